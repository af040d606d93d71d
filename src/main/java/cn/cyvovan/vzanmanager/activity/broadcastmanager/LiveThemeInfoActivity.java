/*
 * Shows the details of one live topic and offers sharing, guest invitation, entering the live and
 * opening a recorder. setContenViewAndDatas reads the room id and cover URL extras and rebuilds
 * shareUrl and inviteUrl from the stored host. initViews then parses the topic from the
 * "liveinginfo" JSON extra into liveInfo, fills the views, appends the topic id to both URLs and
 * decides which controls show, so it must run second. A topic without a push address gets one
 * through loadRtmpAddress and PushUrlCallback. onClick picks the enter path by modelType, and a
 * RESULT_OK for request code 1 closes the screen.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.livestream.LeCloudApi;
import cn.cyvovan.vzanmanager.nodemedia.ActionDialog;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CircleView;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import cn.cyvovan.vzanmanager.widget.SharePopup;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Map;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class LiveThemeInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout rootLayout;

	private LinearLayout recordLayout;

	private ImageView coverImage;

	private Button enterButton;
	private Button recordButton;

	private TextView remarkLabel;

	private TextView remarkView;

	private TextView typeView;

	private TextView startTimeView;

	private TextView liveTitleView;

	private TextView titleLabel;

	private TextView viewCountView;

	private CircleView shareView;

	private CircleView inviteShareView;

	private String headImageUrl;

	private SharePopup sharePopup;

	private int minisnsId = 0;
	
	/**
	 * Built once at construction and passed to every SharePopup created in onClick.
	 */
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	
	/**
	 * Starting values only: setContenViewAndDatas replaces both URLs, and initViews overwrites all
	 * six strings.
	 */
	String shareTitle = "我正在直播";
	String shareContent = "我正在直播，欢迎小伙伴来点赞！";
	String shareUrl = "http://live.example/live/tvchat-";
	
	String inviteContent = "来做我直播嘉宾吧！";
	String inviteTitle = "直播主题:欢迎小伙伴来点赞！";
	String inviteUrl = "http://live.example/live/liveing-";
	
	long beginTime = 0L;
	long endTime = 0L;
	long lastTime = 0L;
	long totalTime = 0L;
	String lastMessage = "";
	
	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_livemanager_theme_info);

		minisnsId = getIntent().getIntExtra("MinisnsId", 0);

		headImageUrl = getIntent().getStringExtra("headimgurl");
	
		// Host plus path; initViews appends the topic id, so with id 57 the share link ends in
		// /live/tvchat-57.
		shareUrl = PreferencesHelper.getHost(this) + "/live/tvchat-";
		inviteUrl = PreferencesHelper.getHost(this) + "/live/liveing-";
	}

	LiveingInfo liveInfo;
	CheckBox toggleCheck;
	TextView toggleLabel;

	@Override
	protected void initViews() {

		// Everything below reads liveInfo, so the extra must carry JSON that fastjson maps onto
		// LiveingInfo.
		liveInfo = JSON.parseObject(
				getIntent().getStringExtra("liveinginfo"),
				LiveingInfo.class);

		shareView = (CircleView) findViewById(R.id.button_livemanager_share);
		shareView.setBackgroundColor(Color.parseColor("#ff8a00"));
		shareView.setOnClickListener(this);

		inviteShareView = (CircleView) findViewById(R.id.button_topic_invite);
		inviteShareView.setBackgroundColor(Color.parseColor("#ff8a00"));
		inviteShareView.setOnClickListener(this);

		titleLabel = (TextView) findViewById(R.id.textview_livemanager_themeinfo_title_label);

		viewCountView = (TextView) findViewById(R.id.textview_livemanager_themeinfo_viewcount);

		liveTitleView = (TextView) findViewById(R.id.textview_livemanager_themeinfo_livetitle);
		startTimeView = (TextView) findViewById(R.id.textview_livemanager_themeinfo_starttime);
		typeView = (TextView) findViewById(R.id.textview_livemanager_themeinfo_type);
		remarkView = (TextView) findViewById(R.id.textview_livemanager_themeinfo_remark);

		remarkLabel = (TextView) findViewById(R.id.textview_livemanager_themeinfo_remark_label);

		coverImage = (ImageView) findViewById(R.id.imageview_livemanager_themeinfo_cover);

		enterButton = (Button) findViewById(R.id.button_livemanager_themeinfo_enter);
		enterButton.setOnClickListener(this);

		recordButton = (Button) findViewById(R.id.button_livemanager_themeinfo_record);
		recordButton.setOnClickListener(this);

		recordButton.setVisibility(View.GONE);

		rootLayout = (LinearLayout) findViewById(R.id.layout_topic_root);
		rootLayout.setOnClickListener(this);

		rtmpView = (TextView) findViewById(R.id.textview_livemanager_themeinfo_rtmp);

		rtmpView.setOnLongClickListener(new PushUrlLongClickListener(this));

		recordLayout = (LinearLayout) findViewById(R.id.layout_livemanager_record);

		// modelType 4 is the voice type, per the label built further down, and has no record
		// toggle.
		if(liveInfo.getModelType() == 4){
			
			recordLayout.setVisibility(View.GONE);
			
		}
		
		toggleCheck = (CheckBox) findViewById(R.id.check_livemanager_record);

		toggleLabel = (TextView) findViewById(R.id.textview_livemanager_record_label);
		
		toggleCheck.setOnCheckedChangeListener(new OrientationCheckListener(this));
		
		// A missing MinisnsId extra yields 0, which hides the cover, the record toggle and the
		// invite button.
		if (minisnsId == 0) {
			coverImage.setVisibility(View.INVISIBLE);
			
			recordLayout.setVisibility(View.GONE);
			
			inviteShareView.setVisibility(View.INVISIBLE);
			
		}

		if (liveInfo.getStatus() == 1) {

			enterButton.setText("继续直播");

		}

		// The visibility blocks run in order and later ones win: isrecord 1 with activityid "abc"
		// and modelType 2 first shows record and hides enter, then the modelType 2 block reverses
		// that. If this first test fails, recordButton stays GONE from above.
		if ((liveInfo.getIsrecord() == -1 || liveInfo.getIsrecord() == 1)
				&& !"".equals(liveInfo.getActivityid())) {
			recordButton.setVisibility(View.VISIBLE);
			enterButton.setVisibility(View.GONE);
		}
		if (liveInfo.getIsrecord() == 0) {
			recordButton.setVisibility(View.GONE);
			enterButton.setVisibility(View.VISIBLE);
		}
		if ("".equals(liveInfo.getActivityid())) {// activity为空，只有enter按钮

			enterButton.setVisibility(View.VISIBLE);
		}

		if (liveInfo.getModelType() == 2) {

			recordButton.setVisibility(View.GONE);
			enterButton.setVisibility(View.VISIBLE);

		}

		titleLabel.setText("【本次话题】" + liveInfo.getTitle());

		viewCountView.setText("累计" + liveInfo.getViewcts() + "人收看");

		liveTitleView.setText(liveInfo.getTitle());

		startTimeView.setText(liveInfo.getStarttime());

		String typeTxt = "公开直播";

		// types is a string code: "1" is encrypted, "2" is paid, anything else keeps the public
		// label; getTypes() must not return null here.
		if (liveInfo.getTypes().equals("1")) {
			typeTxt = "加密直播";

		} else if (liveInfo.getTypes().equals("2")) {
			typeTxt = "付费直播";
		}
		String modelTxt = "(视频直播)";
		if (liveInfo.getModelType() == 4) {
			modelTxt = "(语音直播)";
		}
		typeView.setText(typeTxt + modelTxt);

		remarkView.setText(liveInfo.getRemark());

		// With minisnsId 0 the cover is hidden above and is not loaded; otherwise headImageUrl
		// loads at 120 by 120 with the default cover as placeholder and error image.
		if (!liveInfo.equals("") && minisnsId != 0) {
			ImageLoadHelper.loadImageWithSize(coverImage, headImageUrl,
					R.drawable.live_default_cover,
					R.drawable.live_default_cover, 120, 120);
		}
		
		if (remarkView.getText().equals("")) {
			remarkView.setVisibility(View.GONE);
			remarkLabel.setVisibility(View.GONE);
		}

		// A stored address is shown after fullwidth characters are folded to ASCII by toHalfWidth.
		if (!"".equals(liveInfo.getRtmp())) {
			rtmpView.setText("推流地址(长按复制):"
					+ toHalfWidth(liveInfo.getRtmp()));

		}else{
			//重新获取推流地址
			loadRtmpAddress();
			
		}

		shareTitle = liveInfo.getTitle();
		
		shareContent = liveInfo.getRemark();
		
		shareUrl = shareUrl + liveInfo.getId();
		
		// sharegst is the time initViews ran, not the time of sharing; the topic's user id and
		// action=appinvite follow.
		inviteUrl = inviteUrl + liveInfo.getId() + "?sharegst=" + System.currentTimeMillis() + "&uid=" + liveInfo.getUserId() + "&action=appinvite";
		
		inviteContent = "我正在做视频直播来做我直播嘉宾吧！";
		inviteTitle = "直播主题:" + liveInfo.getTitle() ;

		// Voice topics hide the push address and replace the invite text set just above.
		if (liveInfo.getModelType() == 4) {
			rtmpView.setVisibility(View.GONE);
			inviteContent = "我正在做音频直播来做我直播嘉宾吧！";
		}
	}

	/**
	 * Fetches by GET with the query built by LeCloudApi from the topic's activityid; the reply
	 * goes to PushUrlCallback and failures to SilentErrorCallback.
	 */
	private void loadRtmpAddress() {
		
		String url = ApiUrls.liveExecuteUrl();
		String urlParams = LeCloudApi.getPushUrlParams(liveInfo.getActivityid());
		Listener responseListener = createRtmpListener();
		executeRequest(new JsonObjectRequest(Request.Method.GET, url + "?" + urlParams, responseListener, createErrorListener()));
		
	}

	TextView rtmpView;

	// The push address fetched for a cloud topic; liveInfo.rtmp stays empty, so 进入 opens the cloud recorder.
	String pushUrl;

	// 全角字符转半角
	public String toHalfWidth(String input) {

		char bs[] = input.toCharArray();
		for (int i = 0; i < bs.length; i++) {
			// 12288 is the ideographic space U+3000 and becomes an ASCII space; 65281 to 65374 are
			// the fullwidth forms U+FF01 to U+FF5E, and subtracting 65248 maps them onto ASCII 33
			// to 126, so fullwidth zero 65296 becomes 48, '0'.
			if (bs[i] == 12288) {
				bs[i] = ' ';

			} else if (bs[i] > 65280 && bs[i] < 65375) {
				bs[i] = (char) (bs[i] - 65248);

			}
		}
		return new String(bs);

	}

	/**
	 * Posts the base parameters plus userId and the topic id as topics; StartLiveResultHandler
	 * receives the reply.
	 */
	private void startLive(int userId, int id) {
		String url = ApiUrls.startLiveUrl();
		Map<String, String> params = ApiUrls.hashParams(this);

		params.put("userId", String.valueOf(userId));
		params.put("topics", String.valueOf(id));
		executeJsonObjectPostRequest(url, createStartLiveListener(), true,
				errorListener(loadingDialog), params);
	}

	private JsonCallback createStartLiveListener() {
		return new StartLiveResultHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child started for result with request code 1 that returns RESULT_OK also closes this
		// screen.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_topic_invite:

			// A fresh popup is built on each click so it carries the strings and URLs that
			// initViews set.
			sharePopup = null;

			Bitmap inviteIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);

			sharePopup = new SharePopup(this, socialService, inviteContent, inviteTitle, inviteUrl,
					inviteIcon);

			sharePopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);

			break;
		case R.id.button_livemanager_share:

			sharePopup = null;

			Bitmap shareIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);

			sharePopup = new SharePopup(this, socialService, shareTitle, shareContent, shareUrl,
					shareIcon);

			sharePopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);

			break;
		case R.id.button_livemanager_themeinfo_enter:

			// modelType 2 asks for confirmation first, with StartLiveClickListener registered
			// through setCancelListener; 3 starts the live at once through startLive; 4 opens an
			// ActionDialog wired to AudioPublishLauncher; other values do nothing.
			if(liveInfo.getModelType() == 2){
				
				ConfirmDialogBuilder alertDlg = new ConfirmDialogBuilder(this);
				alertDlg.setCancelListener(new StartLiveClickListener(this));

				// The wording depends on rtmp: with an address it points to the middle red button,
				// without one to the lower-right one.
				if (!"".equals(liveInfo.getRtmp())) {
					
					alertDlg.buildDialog(
							"进入直播窗口，请点击中间的红色按钮开始直播！直播过程中请不要退出该窗口或者最小化该窗口，以免造成信号中断！",
							"取消", "下一步").show();
					
				} else {
					
					alertDlg.buildDialog(
							"进入直播窗口，请点右下角的红色按钮开始直播！直播过程中请不要退出该窗口或者最小化该窗口，以免造成信号中断！",
							"取消", "下一步").show();
				}
				
			}else if(liveInfo.getModelType() == 3){
				
				startLive(liveInfo.getUserId(), liveInfo.getId());
				
			}else if(liveInfo.getModelType() == 4){
				
				ActionDialog actionDialog = new ActionDialog(this);
				
				actionDialog.setListener(new AudioPublishLauncher(this));
				
				actionDialog.createDialog().show();
				
			}

			break;
		case R.id.button_livemanager_themeinfo_record:
			// The record path also confirms first, handing OpenRecorderListener to
			// setCancelListener.
			ConfirmDialogBuilder alertDlg = new ConfirmDialogBuilder(this);
			alertDlg.setCancelListener(new OpenRecorderListener(this));
			alertDlg.buildDialog("进入录播窗口，请点击左下角的红色按钮开始录播！录播过程中请不要退出该窗口或者最小化该窗口，以免造成信号中断！",
					"忽略", "知道了").show();

			break;
		// rootLayout has its own click listener, so a tap that reaches it closes the screen.
		case R.id.layout_topic_root:

			finish();

			break;

		default:
			break;
		}

	}

	private Listener createRtmpListener() {
		return new PushUrlCallback(this);
	}

	private ErrorListener createErrorListener() {
		return new SilentErrorCallback(this);
	}

}
