package cn.cyvovan.vzanmanager.activity.postarticle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostedArticleEditOnLineVideoActivity extends BaseActivity implements View.OnClickListener{

	private EditText urlEditText;
	private Button confirmButton;
	private ImageView backButton;
	private TextView titleText;
	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_posted_article_edit_video_online);
	}

	@Override
	protected void initViews() {
		this.backButton = (ImageView)findViewById(R.id.back_image);
		this.backButton.setOnClickListener(this);
		this.titleText = (TextView)findViewById(R.id.title_text);
		this.titleText.setText("视频地址编辑");
		this.urlEditText = (EditText)findViewById(R.id.url_edit);
		
		this.confirmButton = (Button)findViewById(R.id.confirm);
		this.confirmButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.confirm:
			String videoUrl = this.urlEditText.getText().toString().trim();
			if(videoUrl.length() == 0) {
				ToastUtils.showToast(this, "请输入视频地址");
				return;
			}
			if(!videoUrl.startsWith("http://")) {
				ToastUtils.showToast(this, "请输入以http://格式开头的视频地址");
				return;
			}
			String videoShortUrl = parseVideoUrl(videoUrl);
			if(videoShortUrl.length() == 0) {
				ToastUtils.showToast(this, "该地址暂时不支持获取视频分享内容，请更换地址");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("videoUrl", videoUrl);
			intent.putExtra("videoShortUrl", videoShortUrl);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
		
	}

   private String parseVideoUrl(String videoUrl) {
      String result = "";
        String targetUrl = "";
        if(videoUrl.indexOf("v.youku.com/v_show/id_") > 0){
           targetUrl = matchVideoId(videoUrl, "http://player.youku.com/embed/vzanvideo", "id_(.*?)==");
            if(targetUrl.length() == 0) {
               targetUrl = matchVideoId(videoUrl, "http://player.youku.com/embed/vzanvideo", "id_(.*?).html");
           }
           LogUtils.logDebug("url", targetUrl);
            result = targetUrl;
        }else if(videoUrl.indexOf("qq.com") > 0){
           // The appended "==" gives the lazy group an end marker when the vid runs to the end, so
           // "...page.html?vid=abc123" puts vid "abc123" into the iframe template.
           targetUrl = videoUrl + "==";
           targetUrl = matchVideoId(targetUrl, "http://v.qq.com/iframe/player.html?vid=vzanvideo&tiny=0&auto=0", ".html\\?vid=(.*?)==");
           if(targetUrl.length() == 0) {
               targetUrl = matchVideoId(videoUrl + "==", "http://v.qq.com/iframe/player.html?vid=vzanvideo&tiny=0&auto=0", "((.*?){11}).html");
           }
           LogUtils.logDebug("url", targetUrl);
            result = targetUrl;
        }
      return result;
   }

   private String matchVideoId(String videoUrl, String shortUrl, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(videoUrl);
        while (matcher.find()) {
           String oldUrl = matcher.group(1);
           // No slash gives -1, so substring starts at 0 and keeps the whole capture.
           int position = oldUrl.lastIndexOf("/");
           String url = oldUrl.substring(position + 1, oldUrl.length());
            // Only the first match takes effect; after it the placeholder is gone and later calls
            // change nothing.
            shortUrl = shortUrl.replaceAll("vzanvideo", url);

        }
      // A placeholder still present means no match, and the empty string tells the caller the
      // address is unsupported.
      if(shortUrl.contains("vzanvideo")) return "";
        else return shortUrl;
   }

}
