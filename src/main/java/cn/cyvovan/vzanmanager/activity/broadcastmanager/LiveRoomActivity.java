/*
 * Runs the management screen for one live room, identified by the integer extra "MinisnsId": a
 * header with room info, a list of current topics and a list of past records.
 * setContenViewAndDatas sets the layout, reads the id, creates both lists and registers
 * refreshReceiver; initViews then hands those lists to the adapters and calls getDatas, so it
 * depends on that hook having run first. getDatas posts the room-info and topic-list requests.
 * Each response, and each reply to the history, delete, end and stop requests, goes to a separate
 * callback object built with this activity. The receiver stays registered until onDestroy.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.LiveHistoryAdapter;
import cn.cyvovan.vzanmanager.adapter.LiveingAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.LiveHistoryInfo;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class LiveRoomActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout headerLayout;
	
	private ImageView backButton;
	private Button settingsButton;
	private Button inviteButton;
	Button newThemeButton;
	
	private TextView titleView;
	
	ImageView avatarView;
	TextView nameView;
	TextView infoView;
	TextView countView;
	
	String liveInfoJson;
	
	private ListView topicListView;
	LiveingAdapter topicAdapter;
	List topicList;
	
	private ListView historyListView;
	LiveHistoryAdapter historyAdapter;
	List historyList;
	
	/**
	 * refreshReceiver listens for this exact action string from setContenViewAndDatas until
	 * onDestroy.
	 */
	public static String broadcastAction = "cn.cyvovan.vzanmanager.activity.broadcastmanager.BroadcastRoomActivity";
	
	String headImgUrl;
	
	int minisnsId = 0;
	
	/**
	 * Created when the activity is constructed, so RoomHandler runs on the main thread.
	 */
	Handler refreshHandler = new RoomHandler(this);
    
	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_livemanager);
		
		// A missing extra yields 0, which is still sent as mid and put into the topic-list URL.
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);
	
		topicList = new ArrayList();
		historyList = new ArrayList();
		
		IntentFilter intentFilter = new IntentFilter(broadcastAction);
		
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException, so both calls must stay in step.
		registerReceiver(refreshReceiver, intentFilter);
		
	}

	@Override
	protected void getDatas() {
		
		// Both requests below receive this one map, so each posts the login id as gid and the room
		// id as mid.
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("gid", PreferencesHelper.getLoginId(this));

		params.put("mid", String.valueOf(minisnsId));
		// The two requests go out back to back and nothing here orders their responses, so either
		// callback may run first.
		executeJsonObjectPostRequest(ApiUrls.liveUserUrl(), createRoomInfoListener(), true,
				errorListener(loadingDialog), params);
		
		 executeJsonObjectPostRequest(ApiUrls
                 .getLivingListUrl(minisnsId), createTopicListener(), true,
                 errorListener(loadingDialog), params);
		
	}
	
	int userId = 0;

	@Override
	protected void initViews() {
		
		backButton = (ImageView) findViewById(R.id.button_title_back);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.textview_title_tips);
		titleView.setText("直播管理");
		
		headerLayout = (LinearLayout) findViewById(R.id.layout_topic_header);
		
		CommonUtils.setViewHeightRatio(this, headerLayout, 0.36, 0);
		
		avatarView = (ImageView) findViewById(R.id.imageview_topic_avatar);
		nameView = (TextView) findViewById(R.id.textview_topic_name);
		infoView = (TextView) findViewById(R.id.textview_topic_info);
		settingsButton = (Button) findViewById(R.id.button_topic_settings);
		settingsButton.setOnClickListener(this);
		countView = (TextView) findViewById(R.id.textview_topic_count);
		newThemeButton = (Button) findViewById(R.id.button_topic_newtheme);
		// Hidden from the start, so its click case below runs only once the button is made
		// visible.
		newThemeButton.setVisibility(View.GONE);
		inviteButton = (Button) findViewById(R.id.button_topic_invite);
		
		newThemeButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		
		topicListView = (ListView) findViewById(R.id.listview_topic_content);
		
		// The adapters receive the list objects created in setContenViewAndDatas, so those must
		// exist by now.
		topicAdapter = new LiveingAdapter(this, topicList);
		topicAdapter.setListener(new RoomItemActionListener(this));
		topicListView.setAdapter(topicAdapter);

		historyListView = (ListView) findViewById(R.id.listview_topic_history);
		historyAdapter = new LiveHistoryAdapter(this, historyList);
		historyAdapter.setListener(new HistoryDeleteClickListener(this));
		historyListView.setAdapter(historyAdapter);
	
		// Called last so that both adapters and their listeners already exist when responses start
		// arriving.
		getDatas();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Within this class only the new-theme screen is started with request code 1; on RESULT_OK
		// the refresh is posted to RoomHandler as message 0 after 20 ms rather than run inline.
		if(resultCode == Activity.RESULT_OK && requestCode == 1){
			
			refreshHandler.sendEmptyMessageDelayed(0, 20);
			
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_title_back:
			
			finish();
			
			break;
		case R.id.button_topic_settings:
			
			Intent intent = new Intent(this, LiveRoomSettingActivity.class);
			intent.putExtra("MinisnsId", minisnsId);
			startActivity(intent);
			
			break;
		case R.id.button_topic_newtheme:
			
			Intent intent1 = new Intent(this, CreatLiveThemeActivity.class);
            intent1.putExtra("MinisnsId", minisnsId);
            startActivityForResult(intent1, 1);
			
			break;
		case R.id.button_topic_invite:
			
			ToastUtils.showToast(this, "暂时不支持邀请管理员，请到微信端进行邀请管理员");
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * History pages are 1-based; the first loadHistory call asks for page 1.
	 */
	int pageIndex = 1;

	/**
	 * Asks for page pageIndex of this room's history, 20 per page. userId is sent as 0 unless it
	 * was set elsewhere.
	 */
	final void loadHistory() {

		String url = ApiUrls.liveListUrl();
		Map<String, String> params = new HashMap<String, String>();

		params.put("gid", PreferencesHelper.getLoginId(getApplication()));

		params.put("userid", String.valueOf(userId));
		params.put("mid", String.valueOf(minisnsId));
		params.put("page", String.valueOf(pageIndex));
		params.put("pagecount", "20");

		executeJsonObjectPostRequest(url, createHistoryListener(), true,
				createErrorListener(), params);
	}

	protected JsonCallback createHistoryListener() {
		return new HistoryListCallback(this);
	}

	/**
	 * position indexes historyList, so it must lie in 0..size-1; for position 2 the third record's
	 * user id and id form the GET URL, and the same position is handed to
	 * DeleteRecordResponseListener.
	 */
	final void deleteHistory(int position) {

		String url = ApiUrls.delLiveUrl(
				((LiveHistoryInfo) historyList.get(position)).getUserId(),
				((LiveHistoryInfo) historyList.get(position)).getId());
		// The dialog is shown before the request is queued and is also passed to errorListener for
		// the failure path.
		loadingDialog.show();

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				url, createDeleteListener(position), errorListener(loadingDialog));

		executeRequest(request);

	}

	int totalPages = 0;
	int totalCount = 0;

	/**
	 * Posts the base parameters from ApiUrls.hashParams plus userId, topicId and type endTopic;
	 * failures go to EmptyErrorListener instead of the loading-dialog listener.
	 */
	final void endTopic(int userId, int id) {
		String url = ApiUrls.changeLiveStatusUrl();
		Map<String, String> params = ApiUrls.hashParams(this);

		params.put("userId", String.valueOf(userId));
		params.put("topicId", String.valueOf(id));
		params.put("type", "endTopic");
		executeJsonObjectPostRequest(url, createEndTopicListener(), true,
				createErrorListener(), params);
	}

	/**
	 * Same shape as endTopic, but the topic id travels as topics, the result goes to
	 * StartResultCallback and failures use the loading-dialog error listener.
	 */
	final void stopLive(int userId, int id) {
		String url = ApiUrls.stopLiveUrl();
		Map<String, String> params = ApiUrls.hashParams(this);

		params.put("userId", String.valueOf(userId));
		params.put("topics", String.valueOf(id));
		executeJsonObjectPostRequest(url, createStopLiveListener(), true,
				errorListener(loadingDialog), params);
	}

	private JsonCallback createStopLiveListener() {
		return new StartResultCallback(this);
	}

	private JsonCallback createEndTopicListener() {
		return new RoomOperationCallback(this);
	}
	
	private JsonCallback createRoomInfoListener() {
		return new RoomInfoCallback(this);
	}
	
	private Listener createDeleteListener(int position) {
		return new DeleteRecordResponseListener(this, position);
	}

	private JsonCallback createTopicListener() {
		return new LiveListCallback(this);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}
	private ErrorListener createErrorListener() {
		return new EmptyErrorListener(this);
	}

	int resolutionType = 320;
	
	/**
	 * Created as a field initializer, so it already exists when setContenViewAndDatas registers
	 * it.
	 */
	BroadcastReceiver refreshReceiver = new BroadTypeReceiver(this);

}
