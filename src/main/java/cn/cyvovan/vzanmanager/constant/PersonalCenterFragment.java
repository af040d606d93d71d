/*
 * Builds the personal center: account details, settings entries and two unread-message badges fed
 * by broadcasts. A receiver on the PersonalCenterMsg action adds each message count to static
 * counters. While isForeground is true it rewrites the parsed message's notification title and
 * content, updates the matching badge and, if the user's preference allows, posts a system
 * notification. The counters are static, so every instance shares them; onResume redraws both
 * badges from them and onDestroy resets them to zero. createView must run initViews before
 * registering the receiver, because the receiver writes to the badges that initViews creates.
 */
package cn.cyvovan.vzanmanager.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.personalcenter.SettingActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.SocketMessages;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.webview.BillDetailsToSNSActivity;
import cn.cyvovan.vzanmanager.webview.MessageRelatedToMeActivity;
import cn.cyvovan.vzanmanager.webview.MessageRelatedToSNSActivity;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;
import cn.cyvovan.vzanmanager.widget.BadgeView;
import cn.cyvovan.vzanmanager.base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;

//构建个人中心Fragment
public class PersonalCenterFragment extends BaseFragment implements OnClickListener {
	
	/**
	 * Gates badge updates and notifications in the receiver; the counters grow whatever this flag
	 * holds.
	 */
	public static boolean isForeground = true;
	/**
	 * Running total of personal messages since the last onDestroy, shown on relatedToMeBadge.
	 */
	public static int unreadMessageCount = 0;
	/**
	 * Running total of forum activity messages, shown on relatedToSnsBadge.
	 */
	public static int unreadSnsMessageCount = 0;
	
	View rootView;
	
	BadgeView relatedToMeBadge;
	BadgeView relatedToSnsBadge;
	
	private ImageView avatarImage;
	
	private RelativeLayout relatedToMeLayout;
	private RelativeLayout relatedToSnsLayout;
	private RelativeLayout flowCounterLayout;
	private RelativeLayout billDetailsLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout aboutLayout;
	
	
	private RelativeLayout accountLayout;
	private TextView nicknameText;
	private RelativeLayout changePasswordLayout;
	private RelativeLayout bindPhoneLayout;
	private TextView phoneText;
	private RelativeLayout bindEmailLayout;
	private TextView emailText;

	
	BroadcastReceiver personalCenterReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both extras default to 0, so a broadcast without them is handled as a personal
			// message of the plain message type.
			int relateType = intent.getIntExtra("msgRelateType", 0);
			int receiveMsgType = intent.getIntExtra("receiveMsgType", 0);
			String msgString = intent.getStringExtra("msg");
			// The msg extra is parsed for every broadcast, before the branch is chosen; its fields
			// feed the forum titles and the notification.
			SocketMessages socketMessages = JSON.parseObject(msgString, SocketMessages.class);

			// 我的消息
			if (relateType == 0) {
				// The count is added even when the fragment is not in front, so a later onResume
				// shows the accumulated total. Example: a total of 2 plus a broadcast with
				// msgCount 1 gives 3.
				int msgCount = intent.getIntExtra("msgCount", 0);
				unreadMessageCount = unreadMessageCount + msgCount;
				if (isForeground) {
					// A zero count changes nothing on screen and posts no notification.
					if (msgCount > 0) {
						// 消息
						if (receiveMsgType == 0) {
							socketMessages.setNotifyTitle("我的消息:消息提醒");
							socketMessages.setNotifyContent("我的消息:您有"
									+ msgCount + "条未读消息!");
							updateBadge(relatedToMeBadge, unreadMessageCount);
						}
						// 回帖
						else if (receiveMsgType == 1) {
							socketMessages.setNotifyTitle("我的消息:回帖消息");
							// The bracketed total appears only when the running total is above
							// one. A total of 3 yields content containing [3条], while a total of 1
							// gets the plain sentence.
							if (unreadMessageCount > 1) {
								socketMessages.setNotifyContent("我的消息:"
										+ "[" + unreadMessageCount + "条]:"
										+ "您的帖子有新的回复，请注意查看");
							} else {
								socketMessages.setNotifyContent("我的消息:"
										+ "您的帖子有新的回复，请注意查看");
							}
							updateBadge(relatedToMeBadge, unreadMessageCount);
						}
						// 点赞
						else if (receiveMsgType == 2) {
							socketMessages.setNotifyTitle("我的消息:点赞消息");
							if (unreadMessageCount > 1) {
								socketMessages.setNotifyContent("我的消息:"
										+ "[" + unreadMessageCount + "条]:"
										+ "您的帖子有新的点赞动态，请注意查看");
							} else {
								socketMessages.setNotifyContent("我的消息:"
										+ "您的帖子有新的点赞动态，请注意查看");
							}
							updateBadge(relatedToMeBadge, unreadMessageCount);
						}
						// 赞赏
						else if (receiveMsgType == 6) {
							socketMessages.setNotifyTitle("我的消息:赞赏消息");
							if (unreadMessageCount > 1) {
								socketMessages.setNotifyContent("我的消息:"
										+ "[" + unreadMessageCount + "条]:"
										+ "您的帖子有新的打赏，请注意查看");
							} else {
								socketMessages.setNotifyContent("我的消息:"
										+ "您的帖子有新的打赏，请注意查看");
							}
							updateBadge(relatedToMeBadge, unreadMessageCount);
						}
						
						//开启通知
						if(PreferencesHelper.isHintRelateToMe(getActivityContext())){
							CommonUtils.showNotification(socketMessages,
									getActivityContext(), "0");
						}			
					}
				}
			}
			// 论坛动态
			else if (relateType == 1) {
				// Forum activity uses its own counter and badge, and the message's own msg text
				// becomes the title and content.
				int msgCount = intent.getIntExtra("msgCount", 0);
				unreadSnsMessageCount = unreadSnsMessageCount+ msgCount;
				if (isForeground) {
					if (msgCount > 0) {
						socketMessages.setNotifyTitle("论坛动态:"+ socketMessages.getMsg());
						if (unreadSnsMessageCount > 1) {
							socketMessages.setNotifyContent("论坛动态"+ "["+ unreadSnsMessageCount+ "条]:"+ socketMessages.getMsg());
						} else {
							socketMessages.setNotifyContent("论坛动态:"
									+ socketMessages.getMsg());
						}
						updateBadge(relatedToSnsBadge, unreadSnsMessageCount);
						
						//开启通知
						if(PreferencesHelper.isHintRelateToSns(getActivityContext())){
							// Forum notifications go through showNotificationAlt with the string
							// 1, while personal messages use showNotification with 0, and each is
							// gated by its own preference.
							CommonUtils.showNotificationAlt(socketMessages,
									getActivityContext(), "1");
						}
					}
				}
			}
		}
	};
	
	
	
	/**
	 * Styles a badge with white size-12 text on green and zero offset, and leaves it hidden until
	 * updateBadge gets a nonzero count.
	 */
	private void setupBadge(BadgeView badge) {
		badge.reset();
		badge.setTextColor(Color.WHITE);
		badge.setBadgePosition(4);
		badge.setTextSize(12);
		badge.setOffset(
				CommonUtils.dpToPx(getActivityContext(), 0),
				CommonUtils.dpToPx(getActivityContext(), 0));
		badge.setBadgeBackgroundColor(Color.GREEN);
		badge.hide();
	}
	
	
	private void initViews(){
		avatarImage = (ImageView) rootView.findViewById(R.id.setting_avatar);
		avatarImage.setOnClickListener(this);
		
		relatedToMeLayout = (RelativeLayout) rootView.findViewById(R.id.message_related_to_me_layout);
		relatedToMeLayout.setOnClickListener(this);
		TextView relatedToMeCountText = (TextView) rootView.findViewById(R.id.related_to_me_count_text);
		relatedToMeBadge = new BadgeView(getActivityContext(), relatedToMeCountText);
		setupBadge(relatedToMeBadge);
		// Starting at 0 clears the text, so the first nonzero count always differs from the shown
		// text and makes the badge appear.
		updateBadge(relatedToMeBadge, 0);
		
		relatedToSnsLayout = (RelativeLayout) rootView.findViewById(R.id.message_related_to_sns_layout);
		relatedToSnsLayout.setOnClickListener(this);
		TextView relatedToSnsCountText = (TextView) rootView.findViewById(R.id.related_to_sns_count_text);
		relatedToSnsBadge = new BadgeView(getActivityContext(), relatedToSnsCountText);
		setupBadge(relatedToSnsBadge);
		updateBadge(relatedToSnsBadge, 0);

		
		flowCounterLayout = (RelativeLayout) rootView.findViewById(R.id.flow_counter_layout);
		flowCounterLayout.setOnClickListener(this);
		
		billDetailsLayout = (RelativeLayout) rootView.findViewById(R.id.bill_details_layout);
		billDetailsLayout.setOnClickListener(this);
		
		settingLayout = (RelativeLayout) rootView.findViewById(R.id.setting_layout);
		settingLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) rootView.findViewById(R.id.about_layout);
		aboutLayout.setOnClickListener(this);
		
		accountLayout = (RelativeLayout) rootView.findViewById(R.id.find_password_layout_1);
		accountLayout.setOnClickListener(this);
		nicknameText = (TextView) rootView.findViewById(R.id.nickname_tv);
		
		changePasswordLayout = (RelativeLayout) rootView.findViewById(R.id.change_password_layout);
		changePasswordLayout.setOnClickListener(this);
		
		bindPhoneLayout = (RelativeLayout) rootView.findViewById(R.id.account_item_layout);
		bindPhoneLayout.setOnClickListener(this);
		phoneText = (TextView) rootView.findViewById(R.id.phone_number_tv);
		phoneText.setText(PreferencesHelper.getBindPhone(getActivityContext()));
		
		bindEmailLayout = (RelativeLayout) rootView.findViewById(R.id.email_layout);
		bindEmailLayout.setOnClickListener(this);
		emailText = (TextView) rootView.findViewById(R.id.email_tv);
		emailText.setText(PreferencesHelper.getBindEmail(getActivityContext()));
		
		// Posts the stored uid to the share host URL; a result of 1 stores the returned msg as the
		// host in preferences.
		String host = ApiUrls.appShareHostUrl();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", PreferencesHelper.getUid(getActivityContext()));
		
		executeJsonObjectPostRequest(host, createUserInfoCallback(), false, createErrorListener(), map);

	}
	
	private JsonCallback createUserInfoCallback() {
		return new JsonCallback() {
			@Override
			public void onJson(JSONObject jsonObject) {
				String result = jsonObject.optString("result");
				// Any other result leaves the saved host unchanged.
				if ("1".equals(result))
					PreferencesHelper.saveHost(getActivityContext(),jsonObject.optString("msg"));
			}
		};
	}
	
	
	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.fragment_personal_center, null);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));
			
			// initViews reads from rootView, so it must come after the inflate.
			initViews();
			
			// Registered after initViews so no broadcast reaches the receiver before the badges
			// exist; onDestroy unregisters it.
			IntentFilter intentFilter = new IntentFilter("cn.cyvovan.vzanmanager.PersonalCenterMsg");
			getActivityContext().registerReceiver(personalCenterReceiver, intentFilter);
				
			return rootView;
	}	
	
	/**
	 * 更新badge
	 * @param badge
	 */
	public void updateBadge(BadgeView badge,int count){
		if(count==0){
			badge.setText("");
			badge.hide();
		} else {
			// Skips the update when the badge already shows this count, so repeated updates with
			// the same total do not call show again; a count of 0 always clears and hides it.
			if (!badge.getText().toString().equals(count+"")) {
				badge.setText(count + "");
				badge.show(true);
			}
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    
	    // Redraws both badges from the static totals, which may have grown while the receiver
	    // skipped badge updates.
	    updateBadge(relatedToMeBadge, unreadMessageCount);
		updateBadge(relatedToSnsBadge, unreadSnsMessageCount);
		
        isForeground = true;
        
	    // The name and avatar are read again from preferences on every resume, so changes made on
	    // other screens show up on return.
	    nicknameText.setText(PreferencesHelper.getUserName(getActivityContext()));
		ImageLoadHelper.loadImageAlt(avatarImage,PreferencesHelper.getHeadImg(getActivityContext())
				,R.drawable.mrtx
				,R.drawable.mrtx
				,-1,-1);
	    
	    MobclickAgent.onPageStart("VZanPersonalCenter");
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("VZanPersonalCenter");
	}
	
	@Override
	public void onDestroy() {
		getActivityContext().unregisterReceiver(personalCenterReceiver);
		super.onDestroy();
		// The counters are cleared after unregistering, so the next instance starts with empty
		// badges.
		unreadMessageCount = 0;
		unreadSnsMessageCount = 0;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_avatar:
			CommonUtils.recordEvent(getActivityContext(), "user_info");
			ToastUtils.showToast(getActivityContext(), "暂未支持修改头像功能");
			break;
		case R.id.message_related_to_me_layout:
			// Opening a message list first cancels the app's posted notifications through
			// CommonUtils.
			CommonUtils.cancelNotifications(getActivityContext());
			startActivity(new Intent(getActivityContext(),MessageRelatedToMeActivity.class));
			break;
		case R.id.message_related_to_sns_layout:
			CommonUtils.cancelNotifications(getActivityContext());
			startActivity(new Intent(getActivityContext(),MessageRelatedToSNSActivity.class));
			break;
		case R.id.flow_counter_layout:
			// Opens the same flow-counter web view as the home menu: URL from preferences, sharing
			// off.
			String flowCounterUrl = PreferencesHelper.getLoginUrl(getActivityContext(), "flowCounter");
			Intent intent = new Intent(getActivityContext(),WebViewOptionsActivity.class);
			intent.putExtra("url", flowCounterUrl);
			intent.putExtra("canShare", false);
			intent.putExtra("title", "流量统计");
			startActivity(intent);
			break;
		case R.id.bill_details_layout:
			CommonUtils.cancelNotifications(getActivityContext());
			startActivity(new Intent(getActivityContext(),BillDetailsToSNSActivity.class));
			break;
		case R.id.setting_layout:
			CommonUtils.recordEvent(getActivityContext(), "setting");
			startActivity(new Intent(getActivityContext(),SettingActivity.class));
			break;
		case R.id.about_layout:
			CommonUtils.recordEvent(getActivityContext(), "setting_about_vzan");
			// Unlike the flow-counter page, this web view allows sharing.
			Intent aboutIntent = new Intent(getActivityContext(),WebViewOptionsActivity.class);
			aboutIntent.putExtra("url", "http://forum.example");
			aboutIntent.putExtra("canShare", true);
			aboutIntent.putExtra("title", "示例论坛");
			startActivity(aboutIntent);
			break;
		// The account, password, phone and email entries only show a toast saying the change is
		// not supported yet.
		case R.id.find_password_layout_1:
			ToastUtils.showToast(getActivityContext(), "暂未支持修改账号功能");
			break;
		case R.id.change_password_layout:
			ToastUtils.showToast(getActivityContext(), "暂未支持修改密码功能");
			break;
		case R.id.account_item_layout:
			ToastUtils.showToast(getActivityContext(), "暂未支持修改绑定手机功能");
			break;
		case R.id.email_layout:
			ToastUtils.showToast(getActivityContext(), "暂未支持修改绑定邮箱功能");
			break;
		default:
			break;
		}

	}

}
