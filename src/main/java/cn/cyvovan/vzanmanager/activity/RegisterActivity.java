/*
 * Registration help screen: it shows two ways to register as HTML-styled text and a share button.
 * The button opens a SharePopup built from the Umeng social service, a fixed title and body, the
 * app icon bitmap, and the share URL passed in as the "shareUrl" intent extra.
 */
package cn.cyvovan.vzanmanager.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.widget.SharePopup;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 用户注册流程提示页面
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;

	private TextView stepOneText;
	private TextView stepTwoText;
	private Button shareButton;

	private SharePopup shareDialog;
	
	/**
	 * Created when the field is initialised, using the "com.umeng.share" descriptor and
	 * RequestType.SOCIAL, and passed into every popup this screen builds.
	 */
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	String shareTitle = "账号注册";
	String shareContent = "分享到微信自己的账号，然后在微信打开链接后长按识别二维码，识别成功后即可登陆app！";
	/**
	 * The empty default is replaced in setContenViewAndDatas by the intent extra, which is null
	 * when the launcher did not supply one.
	 */
	String shareUrl ="";

	
	@Override
	protected void initViews() {
		backButton = (ImageView)findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.titleView);
		titleView.setText("账号注册流程");
		stepOneText = (TextView)findViewById(R.id.stepOneText);
		// Html.fromHtml turns the font tags into spans, so the web address here and the button
		// name in the next step are shown in blue.
		stepOneText.setText(Html.fromHtml("方式1: 首次使用,可以在pc端登录<font color='blue'>http://www.forum-home.example</font>扫码注册,注册成功后可以直接在app登陆"));
		stepTwoText = (TextView)findViewById(R.id.stepTwoText);
		stepTwoText.setText(Html.fromHtml("方式2: 点击最底部 <font color='blue'>分享并注册</font> 按钮,分享到自己的微信账号，分享成功后进入微信打开分享链接，然后长按识别二维码，识别成功后即注册成功。注册成功后可以直接在app登陆"));
		shareButton = (Button)findViewById(R.id.shareButton);
		shareButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.shareButton: {
			// Each tap drops the previous popup reference, decodes the icon again and builds a new
			// popup, anchored to backButton's window with NO_GRAVITY at offset 0,0.
			shareDialog = null;
			Bitmap shareBmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon);
			shareDialog = new SharePopup(this, socialService, shareTitle, shareContent, shareUrl, shareBmp);
			shareDialog.showAtLocation(backButton, Gravity.NO_GRAVITY, 0, 0);
		}
			break;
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
		setContentView(R.layout.register_screen);
		// The share URL is read when the content view is set, and the share button click uses
		// whatever value is stored here at that time.
		shareUrl = this.getIntent().getStringExtra("shareUrl");
	}

	
}
