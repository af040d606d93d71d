/*
 * Lists the live topics the logged-in user has been invited to and lets them stop a live.
 * guestList is created in setContenViewAndDatas and handed to LiveingAdapter in initViews, which
 * then loads the first page through getDatas. stopLive posts a user id and a topic id. The list
 * load and the stop request both report errors to GuestLoadErrorListener.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.LiveingAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.android.volley.Response.ErrorListener;

public class LiveGuestThemeActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private ListView guestListView;
	LiveingAdapter guestAdapter;
	List guestList;
	private LinearLayout emptyLayout;

	Handler handler = new GuestThemeHandler(this);

	private JsonCallback createJsonCallback() {
		return new GuestListCallback(this);
	}

	/**
	 * Starts from the base map given by ApiUrls.hashParams and adds the two ids. The "topics" key
	 * carries a single topic id, and the result goes to GuestStatusCallback.
	 */
	final void stopLive(int userId, int topicId) {
		String requestUrl = ApiUrls.stopLiveUrl();
		HashMap params = ApiUrls.hashParams(this);
		params.put("userId", userId + "");
		params.put("topics", topicId + "");
		executeJsonObjectPostRequest(requestUrl, createStopLiveCallback(), true, createErrorCallback(), params);
	}

	private JsonCallback createStopLiveCallback() {
		return new GuestStatusCallback(this);
	}

	private ErrorListener createErrorCallback() {
		return new GuestLoadErrorListener(this);
	}

	@Override
	protected void getDatas() {
		HashMap params = new HashMap();
		params.put("uid", PreferencesHelper.getLoginId(this));
		// Only the first page of up to 40 topics is requested; nothing here asks for later pages.
		params.put("pageindex", "0");
		params.put("pagesize", "40");
		loadingDialog.show();
		executeJsonObjectPostRequest(ApiUrls.guestTopicsUrl(this), createJsonCallback(), true, createErrorCallback(),
				params);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbtn_left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title_text);
		titleView.setText("邀请直播列表");
		guestListView = (ListView) findViewById(R.id.guestThemeList);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		// The empty layout shows whenever the adapter holds no rows, including while the first
		// request is still pending.
		guestListView.setEmptyView(emptyLayout);
		guestAdapter = new LiveingAdapter(this, guestList);
		guestAdapter.setListener(new GuestItemActionListener(this));
		guestListView.setAdapter(guestAdapter);
		// The load starts only after the adapter and its item listener are attached.
		getDatas();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_left:
			finish();
			break;
		}
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_guesttheme);
		// The list must exist before initViews passes it to the adapter.
		guestList = new ArrayList();
	}

}
