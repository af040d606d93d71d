/*
 * Menu screen for managing one forum, identified by the string extra "minisnsId".
 * setContenViewAndDatas sets the layout and reads the extras, and initViews depends on both: it
 * binds the tiles, hides hiddenItem and sends an admin-check request whose listeners receive this
 * activity. A tile click goes either to a native manager screen, which gets the id as an Integer,
 * or to WebViewOptionsActivity with a forum web URL and a title. The live tile acts according to
 * createRoomState, which other classes in this package can set, and a successful return from room
 * creation also sets it.
 */
package cn.cyvovan.vzanmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.PayReadArticleManagerActivity;
import cn.cyvovan.vzanmanager.activity.blockmanager.ManagerFirstBlockActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.CreatLiveingRoomActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.CommentManagerActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.RuleSettingManagerActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.UserManagerActivity;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleActivity;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * 论坛管理工具主页面
 *
 */
public class MiniSNSManagerMenuActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Kept as the raw string from the intent; every native screen converts it with Integer.valueOf
	 * on click, so it must be a decimal integer for those tiles to open.
	 */
	private String minisnsId;
	/**
	 * The "" default is overwritten in setContenViewAndDatas by the extra, which becomes null when
	 * the extra is absent; it is only read when the live tile is tapped in state 2.
	 */
	private String creatorId = "";
	private String minisnsName;

	private ImageView backButton;
	private TextView titleView;
	/**
	 * 0 makes the live tile do nothing once the memory check passes, 1 opens the existing live
	 * room, and 2 offers room creation to the forum creator; package-visible so other classes here
	 * can set it.
	 */
	int createRoomState = 0;
	private LinearLayout forumHeaderItem;
	private LinearLayout forumInfoItem;
	private LinearLayout articleItem;
	private LinearLayout blockItem;
	private LinearLayout noticeItem;
	private LinearLayout contentItem;
	private LinearLayout commentItem;
	private LinearLayout userItem;
	private LinearLayout pushItem;
	private LinearLayout moderatorItem;
	private LinearLayout statsItem;
	private LinearLayout rewardItem;
	private LinearLayout postedArticleItem;
	private LinearLayout ruleItem;
	private LinearLayout payReadItem;
	/**
	 * Package-visible and set to GONE in initViews, so only code outside this class can make it
	 * visible again.
	 */
	LinearLayout hiddenItem;
	private LinearLayout liveItem;
	private LinearLayout extraItem;

	/**
	 * Builds the admin-check URL for this forum and sends a GET through BaseActivity's
	 * executeRequest; the reply is handled asynchronously by MiniSNSMenuResponseListener or
	 * MiniSNSMenuErrorListener, each holding this activity.
	 */
	private void loadMinisnsData() {
		String url = ApiUrls.isAdminUrl(this, minisnsId);

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createResponseListener(),
				createErrorListener());
		executeRequest(request);
	}

	private Listener createResponseListener() {

		return new MiniSNSMenuResponseListener(this);
	}

	private ErrorListener createErrorListener() {
		return new MiniSNSMenuErrorListener(this);
	}

	/**
	 * forumHeaderItem, contentItem, statsItem and extraItem get no click listener, so tapping them
	 * has no effect in onClick.
	 */
	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("论坛管理");
		forumHeaderItem = (LinearLayout) findViewById(R.id.forum_header_item);
		forumInfoItem = (LinearLayout) findViewById(R.id.forum_info_item);
		forumInfoItem.setOnClickListener(this);
		articleItem = (LinearLayout) findViewById(R.id.article_item);
		articleItem.setOnClickListener(this);
		blockItem = (LinearLayout) findViewById(R.id.block_item);
		blockItem.setOnClickListener(this);
		noticeItem = (LinearLayout) findViewById(R.id.notice_item);
		noticeItem.setOnClickListener(this);
		contentItem = (LinearLayout) findViewById(R.id.content_item);
		commentItem = (LinearLayout) findViewById(R.id.comment_item);
		commentItem.setOnClickListener(this);
		userItem = (LinearLayout) findViewById(R.id.user_item);
		userItem.setOnClickListener(this);
		pushItem = (LinearLayout) findViewById(R.id.push_item);
		pushItem.setOnClickListener(this);
		moderatorItem = (LinearLayout) findViewById(R.id.moderator_item);
		moderatorItem.setOnClickListener(this);
		statsItem = (LinearLayout) findViewById(R.id.stats_item);
		rewardItem = (LinearLayout) findViewById(R.id.reward_item);
		rewardItem.setOnClickListener(this);
		postedArticleItem = (LinearLayout) findViewById(R.id.posted_article_item);
		postedArticleItem.setOnClickListener(this);
		ruleItem = (LinearLayout) findViewById(R.id.rule_item);
		ruleItem.setOnClickListener(this);
		payReadItem = (LinearLayout) findViewById(R.id.pay_read_item);
		payReadItem.setOnClickListener(this);
		hiddenItem = (LinearLayout) findViewById(R.id.hidden_item);
		hiddenItem.setVisibility(View.GONE);
		liveItem = (LinearLayout) findViewById(R.id.live_item);
		liveItem.setOnClickListener(this);
		extraItem = (LinearLayout) findViewById(R.id.extra_item);
		loadMinisnsData();
		CommonUtils.setViewHeightRatio(this, forumHeaderItem, 0.25, 0);
		CommonUtils.setViewHeightRatio(this, contentItem, 0.25, 0);
		CommonUtils.setViewHeightRatio(this, statsItem, 0.25, 0);
		CommonUtils.setViewHeightRatio(this, hiddenItem, 0.25, 0);
		CommonUtils.setViewHeightRatio(this, extraItem, 0.25, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 matches the startActivityForResult in the live tile's creation branch; an
		// OK result moves the state to 1, so the next tap opens LiveRoomActivity instead of the
		// creation screen.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			createRoomState = 1;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.forum_info_item: {
			// Web-backed tiles append the raw minisnsId to a fixed path and hand
			// WebViewOptionsActivity a "url" and a "title" extra.
			String url = "http://www.forum-web.example/wap/MinisnsDetail/" + minisnsId;
			Intent intent = new Intent(this, WebViewOptionsActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "论坛资料");
			startActivity(intent);
		}
			break;
		case R.id.article_item: {
			Intent intent = new Intent(this, ArticleManagerActivity.class);
			// Native screens read "MinisnsId" with a capital M as an Integer, unlike the lowercase
			// string extra this activity reads.
			intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
			startActivity(intent);
		}
			break;
		case R.id.block_item: {
			Intent intent = new Intent(this, ManagerFirstBlockActivity.class);
			intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
			// The block screen additionally gets FatherBlockId set to 0.
			intent.putExtra("FatherBlockId", 0);
			startActivity(intent);
		}
			break;
		case R.id.notice_item: {
			String url = "http://www.forum-web.example/wap/Notice/" + minisnsId;
			Intent intent = new Intent(this, WebViewOptionsActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "公告管理");
			startActivity(intent);
		}
			break;
		case R.id.comment_item: {
			Intent intent = new Intent(this, CommentManagerActivity.class);
			intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
			startActivity(intent);
		}
			break;
		case R.id.user_item: {
			Intent intent = new Intent(this, UserManagerActivity.class);
			intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
			startActivity(intent);
		}
			break;
		case R.id.push_item: {
			String url = "http://www.forum-web.example/wap/Pushsetting/" + minisnsId;
			Intent intent = new Intent(this, WebViewOptionsActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "推广管理");
			startActivity(intent);
		}
			break;
		case R.id.moderator_item: {
			String url = "http://www.forum-web.example/wap/moderators/" + minisnsId;
			Intent intent = new Intent(this, WebViewOptionsActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "版主管理");
			startActivity(intent);
		}
			break;
		case R.id.reward_item: {
			String url = "http://www.forum-web.example/wap/reward/" + minisnsId;
			Intent intent = new Intent(this, WebViewOptionsActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "赞赏管理");
			startActivity(intent);
		}
			break;
		case R.id.posted_article_item: {
			Intent intent = new Intent(this, PostedArticleActivity.class);
			intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
			startActivity(intent);
		}
			break;
		case R.id.rule_item: {
			Intent intent = new Intent(this, RuleSettingManagerActivity.class);
			intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
			startActivity(intent);
		}
			break;
		case R.id.pay_read_item: {
			Intent intent = new Intent(this, PayReadArticleManagerActivity.class);
			intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
			startActivity(intent);
		}
			break;
		case R.id.live_item: {
			CommonUtils.getTotalMemory(this);
			// If the available memory is below 200, matching the 200M shown in the message, the
			// tap ends with a warning dialog and nothing is opened.
			long availableMemory = CommonUtils.getAvailableMemory(this);
			if (availableMemory < 200) {
				new ConfirmDialogBuilder(this).buildDialog("直播最低需要200M可用运行内存!", "取消", "关闭").show();
				return;
			}
			// With state 1 the room opens directly, with 2 creation is offered, and with any other
			// value nothing happens.
			if (this.createRoomState == 1) {
				Intent i = new Intent(this, LiveRoomActivity.class);
				i.putExtra("MinisnsId", Integer.valueOf(minisnsId));
				i.putExtra("minisnsName", minisnsName);
				startActivity(i);
			} else if (this.createRoomState == 2) {
				// The stored login id must equal the creatorId extra; for example, with login id
				// "42" and creatorId "42" the creation screen opens with request code 1, and any
				// other pairing shows the not-creator dialog.
				if (PreferencesHelper.getLoginId(this).equals(this.creatorId)) {
					Intent intent = new Intent(this, CreatLiveingRoomActivity.class);
					intent.putExtra("MinisnsId", Integer.valueOf(minisnsId));
					intent.putExtra("minisnsName", minisnsName);
					startActivityForResult(intent, 1);
				} else {
					new ConfirmDialogBuilder(this).buildDialog("您不是论坛的创建者，不能创建直播间！请联系论坛创建者创建直播间!", "取消", "关闭").show();
				}
			}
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
		setContentView(R.layout.miniapp_manager_menu);
		// All three values come from the launching intent; minisnsId is used by every tile and by
		// loadMinisnsData, which initViews calls.
		minisnsId = getIntent().getStringExtra("minisnsId");
		creatorId = getIntent().getStringExtra("creatorId");
		minisnsName = getIntent().getStringExtra("minisnsName");
	}
}
