/*
 * Edits the content of an existing post or reply. setContenViewAndDatas reads the intent extras,
 * sets the layout and runs getDatas, which GETs the article model with the loading dialog shown.
 * initViews sets the title from actionFrom, fills the content box and hides the send button. When
 * send is pressed with non-empty text, the image ids in imageList are joined with commas and
 * submitArticle posts a signed edit request built from the loaded article.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.ArticleImageAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.entity.backgroup.ArticleImg;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.EmotionPanel;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.GridViewInScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * 文章管理修改内容界面
 */
public class ArticleManagerModifyContentActivity extends BaseActivity implements
		OnClickListener {

	private ImageView backButton;
	/** 标题 */
	private TextView titleText;

	EditText contentEdit;
	/** 发布内容图片 */
	GridViewInScrollView imageGrid;
	List imageList;
	ArticleImageAdapter imageAdapter;
	/** 提交按钮 */
	Button submitButton;

	private String actionFrom = "";

	private String content = "";

	private int minisnsId = 0;

	private int artId = 0;

	/**
	 * Read by submitArticle for the id, title, type and media fields, so it must be non-null
	 * before the send button is handled.
	 */
	Article article;

	ArrayList pendingImages = new ArrayList();

	private Listener createLoadListener() {
		return new ArticleModifyLoadCallback(this);
	}

	/**
	 * Builds a signature over a TreeMap, so its four keys are in sorted order. It then posts that
	 * signature with the edit fields. Each article-specific value comes from the loaded article,
	 * except the edited content and the image id string.
	 */
	private void submitArticle(String content, String images) {
		final String url = ApiUrls.articleEditUrl(this);
		LogUtils.logDebug("url", url);
		String accountId = PreferencesHelper.getLoginId(this);
		// 签名验证
		TreeMap<String, String> signParams = new TreeMap<String, String>();
		// The same timestamp string goes into both the signed map and the posted body, so the two
		// always match.
		String timestamp = CommonUtils.getCurrentTimeMillisString();
		signParams.put("accountId", String.valueOf(accountId));
		signParams.put("timestamp", timestamp);
		signParams.put("versionCode", "1");
		signParams.put("deviceType", "1");
		String sign = VolleyHelper.createSign(signParams,
				PreferencesHelper.getLoginId(this));

		Map<String, String> detailsParams = new HashMap<String, String>();
		detailsParams.put("minisnsId", String.valueOf(minisnsId));
		detailsParams.put("accountId", String.valueOf(accountId));
		detailsParams.put("haid", String.valueOf(article.getId()));
		// The typed text passes through EmotionPanel.replaceEmotionTags before it is posted.
		detailsParams.put("content",
				EmotionPanel.replaceEmotionTags(this, content));
		detailsParams.put("txtTitle", article.getTitle());
		detailsParams.put("hisAdv", String.valueOf(article.getIsAdv()));
		detailsParams.put("hisNew", "1");
		detailsParams.put("selType",
				String.valueOf(article.getArticleTypeId()));
		// Comma-separated ArticleImg ids built in onClick. It is empty when imageList is null or
		// empty.
		detailsParams.put("articleImglist", images);
		detailsParams.put("audioid", article.getRecordList());
		detailsParams.put("Vid", article.getVideoIds() + "");
		detailsParams.put("vUrl", article.getVideoList());
		detailsParams.put("timestamp", timestamp);
		detailsParams.put("versionCode", "1");
		detailsParams.put("deviceType", "1");
		detailsParams.put("sign", sign);

		executeJsonObjectPostRequest(url, createJsonCallback(), false,
				createErrorCallback(), detailsParams);
	}

	private JsonCallback createJsonCallback() {
		return new ArticleModifyResultCallback(this);
	}

	private ErrorListener createErrorCallback() {
		return new ArticleModifyErrorCallback(this);
	}

	@Override
	protected void getDatas() {
		// Uses minisnsId and artId, so it must run after setContenViewAndDatas has read those
		// extras. Otherwise both would still be 0.
		final String url = ApiUrls.articleModelUrl(this, minisnsId, artId);

		loadingDialog.show();
		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createLoadListener(),
				errorListener(loadingDialog)));
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_public_title_bar_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_public_title_bar_title);

		// A missing "actionFrom" extra leaves actionFrom null. Both equals checks then fail and
		// the generic title "修改" is shown.
		if ("修改帖子".equals(actionFrom)) {
			titleText.setText("修改帖子");
		} else if ("修改回复".equals(actionFrom)) {
			titleText.setText("修改回复");
		} else {
			titleText.setText("修改");
		}

		contentEdit = (EditText) findViewById(R.id.et_article_manager_modify_content_content);
		imageGrid = (GridViewInScrollView) findViewById(R.id.gv_article_manager_modify_content_image);
		// getStringExtra returns null when "content" was not passed, so the box is filled only
		// when text exists. The caret is placed at the end of it.
		if(content != null){
			contentEdit.setText(content);
			contentEdit.setSelection(content.length());
		}
		submitButton = (Button) findViewById(R.id.btn_public_title_bar_send);
		submitButton.setOnClickListener(this);
		submitButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_public_title_bar_back:
			finish();
			break;
		case R.id.btn_public_title_bar_send:
			// 发送
			String contentText = contentEdit.getText().toString().trim();
			// Content is trimmed before the check, so whitespace-only text counts as empty.
			if (contentText.length() == 0) {
				ToastUtils.showToast(this, "内容不能为空!");
			} else {
				// Appends every id but the last with a trailing comma, then the last one alone.
				// For example, ids 5, 8 and 9 give "5,8,9".
				StringBuilder images = ApiUrls.borrowBuilder();
				if (imageList != null && imageList.size() != 0) {
					for (int i = 0; i < imageList.size() - 1; i++) {
						images.append(
								((ArticleImg) imageList.get(i)).getId()).append(
								",");
					}
					images.append(((ArticleImg) imageList.get(imageList.size() - 1))
							.getId());
				}

				submitArticle(contentText, images.toString());
				// Disabling the button after sending blocks a second tap from posting the same
				// edit again while the request is in flight.
				submitButton.setEnabled(false);
				submitButton.setText("正在提交,请稍后...");
				break;
			}
		// The empty-content branch has no break of its own and reaches here, which only breaks.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {

		// Extras are read before getDatas runs, because getDatas builds its URL from minisnsId and
		// artId.
		actionFrom = getIntent().getStringExtra("actionFrom");
		content = getIntent().getStringExtra("content");
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);
		artId = getIntent().getIntExtra("artId", 0);

		setContentView(R.layout.activity_article_manager_modify_content);

		getDatas();
	}
}
