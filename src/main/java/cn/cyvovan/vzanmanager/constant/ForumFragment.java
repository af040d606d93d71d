/*
 * Shows the signed-in user's forums in a list and lets them open or delete one. createView
 * registers a broadcast receiver, wires the list listeners and calls loadForumList. That request's
 * response refills miniSnsList in place, so the adapter built over that same list sees the change
 * after notifyDataSetChanged. A long press deletes a row only when its account id matches the
 * stored login id, and a successful delete removes that index locally. The empty-state text view
 * also acts as a button whose action depends on its current wording.
 */
package cn.cyvovan.vzanmanager.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.MiniSnsAdapter;
import cn.cyvovan.vzanmanager.activity.MiniSNSManagerMenuActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.ApplyMiniSNSActivity;
import cn.cyvovan.vzanmanager.base.BaseFragment;
import cn.cyvovan.vzanmanager.entity.backgroup.MiniSNSIntroduction;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.widget.CancelCallback;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import cn.cyvovan.vzanmanager.widget.ListViewInScrollView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends BaseFragment implements OnClickListener {
	
	TextView refreshTextView;
	private ListViewInScrollView listView;
	List<MiniSNSIntroduction> miniSnsList;
	private LinearLayout emptyLayout;
	MiniSnsAdapter forumAdapter;
	
	/**
	 * Public so other screens can send a broadcast with this action; every such broadcast makes
	 * refreshReceiver reload the whole list.
	 */
	public static String broadcastAction = "VZanManagerFragmentNew";
	
	/**
	 * Registered in createView and unregistered in onDestroy on the same activity context, so
	 * reloads arrive only while this fragment exists.
	 */
	BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			loadForumList();
		}
	};

	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_forum, null);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		IntentFilter filter = new IntentFilter(broadcastAction);
		getActivityContext().registerReceiver(refreshReceiver, filter);
		
		listView = (ListViewInScrollView) rootView.findViewById(R.id.forum_listview);
		
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.refresh_flay);
		
		// The adapter starts with no rows, so the empty layout with the prompt shows until a load
		// fills the list.
		listView.setEmptyView(emptyLayout);
		
		refreshTextView = (TextView) rootView.findViewById(R.id.forum_refresh_tv);
		
		refreshTextView.setText((Html.fromHtml("暂时无法获取列表,<font color='#61b1f4'>刷新</font>试试")));
		
		refreshTextView.setOnClickListener(this);
		
		// This list object is never replaced; loads clear and refill it, because the adapter keeps
		// this exact reference.
		this.miniSnsList = new ArrayList<MiniSNSIntroduction>();
		forumAdapter = new MiniSnsAdapter(this.getActivityContext(),this.miniSnsList);
		listView.setAdapter(forumAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent intent = new Intent(getActivityContext(),MiniSNSManagerMenuActivity.class);
				intent.putExtra("minisnsId", miniSnsList.get(pos).getId()+"");
				intent.putExtra("creatorId", miniSnsList.get(pos).getAccountId()+"");
				intent.putExtra("minisnsName", miniSnsList.get(pos).getName());
				startActivity(intent);
			}
		});
		
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int pos, long id) {
				// Only the creator may delete: the row's account id must equal the login id in
				// preferences. Anyone else gets an information dialog and no request is sent.
				if(miniSnsList.get(pos).getAccountId().equals(PreferencesHelper.getLoginId(getActivityContext()))){
					ConfirmDialogBuilder deleteForum = new ConfirmDialogBuilder(
							getActivityContext());
					deleteForum.setCancelListener(new CancelCallback() {

						@Override
						public void onCancel() {
							deleteForum(pos);
						}
					});
					deleteForum.buildMessageDialog("您确定要删除该论坛？").show();
				} else {
					ConfirmDialogBuilder deleteForum = new ConfirmDialogBuilder(
							getActivityContext());
					deleteForum.buildMessageDialog("您不是论坛的创建者，没有权限删除论坛!").show();
				}	
				// Returning true consumes the long press, so no item click fires after it.
				return true;
			}
		});
		
		loadForumList();
		
		return rootView;
	}
	
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("VZanManager");
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("VZanManager");
	}
	
	
	@Override
	public void onDestroy() {
		getActivityContext().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	
	//删除论坛
	private void deleteForum(int position){
		// Sends a GET to the delete URL built from the forum's id; the row stays in the list until
		// the response reports success.
		String url = ApiUrls.delMiniSnsUrl(getActivityContext(), miniSnsList.get(position).getId());
		loadingDialog.show();
		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createDeleteCallback(position), createErrorListener()));
	}
	
	/**
	 * 删除论坛回调
	 */
	private Listener createDeleteCallback(final int position) {
		return new Listener() {
			@Override
			public void onResponse(Object obj) {
				handleDeleteResponse((JSONObject) obj);
			}

			public void handleDeleteResponse(JSONObject jsonObject) {
				loadingDialog.dismiss();
				String result = jsonObject.optString("result");
				// Both result codes 0 and 1 count as success; any other value leaves the list
				// untouched. The loading dialog is dismissed first in every case.
				if("0".equals(result)||"1".equals(result)){
					miniSnsList.remove(position);
					forumAdapter.notifyDataSetChanged();
				}
			}
		};
	}
	
	//加载所有论坛
	final void loadForumList() {
		String url = ApiUrls.miniSnsListUrl(getActivityContext());
		loadingDialog.show();
		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createListCallback(), createErrorListener()));
	}
	
	/**
	 * 获取论坛回调
	 */
	private Listener createListCallback() {
		return new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleListResponse((JSONObject) obj);
			}

			public void handleListResponse(JSONObject jsonObject) {
				loadingDialog.dismiss();
				String result = jsonObject.optString("result");
				if ("0".equals(result) || "1".equals(result)) {
					miniSnsList.clear();
					// The data field is parsed as a JSON array of forum entries; clearing first
					// means a reload never duplicates rows.
					miniSnsList.addAll(JSON.parseArray(jsonObject.optString("data"), MiniSNSIntroduction.class));
					forumAdapter.notifyDataSetChanged();
					
					// A successful but empty result swaps the prompt to the create wording, so the
					// next tap opens the apply screen instead of reloading.
					if(miniSnsList.size()==0){
						refreshTextView.setText((Html.fromHtml("您还没有创建论坛,快去<font color='#61b1f4'>创建论坛</font>吧")));
					}
				}
			}
		};
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forum_refresh_tv:
			// The action comes from the prompt's current text: the create wording is checked
			// first, then the refresh wording; text with neither does nothing.
			String text = refreshTextView.getText().toString().trim();
			// 判断当前的信息，是创建论坛还是重新刷新加载
			if (text.contains("创建论坛")) {
				startActivity(new Intent(
						getActivityContext(),
						ApplyMiniSNSActivity.class));
			}else if (text.contains("刷新")) {
				loadForumList();
			}
			
			break;
		}
	}
}
