/*
 * Shows a paged list of the users of one circle, given by the "MinisnsId" extra. Each page comes
 * from a GET whose URL carries the query fields keyword, state, sort and asc, plus currentPage. A
 * long press leads to updateUserLevel, which maps a chosen menu label to a blacklist or admin
 * request or to the edit screen. The filter screen (request 1) returns new query fields and the
 * edit screen (request 8) returns a save; both cause a reload. The footer buttons page through the
 * list, and updatePageText redraws the label and hides whichever button would step past an end.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.UserListAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.DialogChooseMenuTypeInfo;
import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class UserManagerActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 后退
	 */
	private ImageView backButton;

	/**
	 * 筛选条件
	 */
	private Button filterButton;

	/**
	 * ListView的底部
	 */
	private LinearLayout footerView;

	/**
	 * 上一页
	 */
	private Button prevButton;

	/**
	 * 当前页
	 */
	private TextView pageText;

	/**
	 * 下一页
	 */
	private Button nextButton;

	/**
	 * 用户列表
	 */
	ListView listView;

	/**
	 * 圈子ID
	 */
	private int minisnsId;

	/**
	 * 适配器
	 */
	UserListAdapter adapter;

	/**
	 * 用户列表
	 */
	List<OAuthUser> users;
	/**
	 * 菜单列表
	 */
	List menuItems;
	/**
	 * 管理员菜单列表
	 */
	List adminMenuItems;

	/**
	 * Not read anywhere in this class.
	 */
	int selectedPosition = 0;
	/**
	 * 当前页码 默认从第一页开始
	 */
	int currentPage = 1;

	/**
	 * Total pages and total records; both stay 0 until a list response sets them.
	 */
	int totalPages = 0;

	int totalCount = 0;

	/**
	 * 查询条件关键字
	 */
	private String keyword = "";

	/**
	 * 查询条件 个人状态
	 */
	private int state = -1;

	/**
	 * 查询条件 排序方式
	 */
	private int sort = 1;

	/**
	 * 查询条件 升序还是降序
	 */
	private int asc = 0;

	/**
	 * Builds a label such as "2/5页面 共48条纪录". On page 1 of 1, both buttons end up hidden.
	 */
	final void updatePageText() {
		pageText.setText(ApiUrls.borrowBuilder().append(currentPage)
				.append("/").append(totalPages)
				.append("页面 共").append(totalCount).append("条纪录")
				.toString());

		// Both buttons are made visible first so that a button hidden on an earlier page comes
		// back.
		prevButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);

		if (currentPage == 1) {
			prevButton.setVisibility(View.GONE);
		}
		if (currentPage == totalPages) {
			nextButton.setVisibility(View.GONE);
		}

	}

	@Override
	protected void getDatas() {
		// Every query field goes into the URL, so a reload after any field changes reflects all
		// current settings.
		String url = ApiUrls.userListUrl(this, minisnsId, currentPage, keyword,
				state, sort, asc);
		LogUtils.logDebug("url", url);
		loadingDialog.show();
		// The same loading dialog is handed to the error listener, which pairs with the show()
		// just above.
		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createDatasListener(), errorListener(loadingDialog)));
	}

	private Listener createDatasListener() {
		return new UserManagerLoadCallback(this);
	}

	@Override
	protected void initViews() {
		// Defaults to 0 when the extra is missing.
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		filterButton = (Button) findViewById(R.id.user_manager_filer);
		filterButton.setOnClickListener(this);

		footerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.inflate_listlivewfooter, null);

		prevButton = (Button) footerView.findViewById(R.id.page_prev_btn);
		prevButton.setOnClickListener(new UserManagerPrevPageClickListener(
				UserManagerActivity.this));
		pageText = (TextView) footerView.findViewById(R.id.page_text);
		nextButton = (Button) footerView.findViewById(R.id.page_next_btn);
		nextButton.setOnClickListener(new UserManagerNextPageClickListener(
				UserManagerActivity.this));

		listView = (ListView) findViewById(R.id.user_manager_listview);
		users = new ArrayList<OAuthUser>();

		// The description strings set below are the exact labels updateUserLevel compares against,
		// so a renamed label stops its action.
		menuItems = new ArrayList<DialogChooseMenuTypeInfo>();
		adminMenuItems = new ArrayList<DialogChooseMenuTypeInfo>();

		DialogChooseMenuTypeInfo blacklistItem = new DialogChooseMenuTypeInfo();
		blacklistItem.setActionDescription("拉黑");
		DialogChooseMenuTypeInfo setAdminItem = new DialogChooseMenuTypeInfo();
		setAdminItem.setActionDescription("设置管理员");
		DialogChooseMenuTypeInfo editItem = new DialogChooseMenuTypeInfo();
		editItem.setActionDescription("编辑用户");
		DialogChooseMenuTypeInfo removeAdminItem = new DialogChooseMenuTypeInfo();
		removeAdminItem.setActionDescription("取消管理员");

		// The order added here is the order the items appear in; editItem is shared by both
		// lists.
		menuItems.add(blacklistItem);
		menuItems.add(editItem);
		menuItems.add(setAdminItem);

		adminMenuItems.add(editItem);
		adminMenuItems.add(removeAdminItem);

		adapter = new UserListAdapter(this, users);
		// The footer is added before setAdapter, which older Android releases require for
		// addFooterView.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new UserManagerItemLongClickListener(
				UserManagerActivity.this));
		// The first page loads only after the views, lists and adapter exist, because the load
		// callback fills them.
		getDatas();
	}

	/**
	 * Matches the action text exactly. "拉黑" sends check state 0 and "取消黑名单" sends 1; "设置管理员" sends
	 * admin 1 and "取消管理员" sends 0. "编辑用户" opens the editor with the user serialized as JSON. Any
	 * other text does nothing.
	 */
	final void updateUserLevel(int position, String action) {
		if ("拉黑".equals(action)) {
			setBlacklist(position, 0);
		} else if ("取消黑名单".equals(action)) {
			setBlacklist(position, 1);
		} else if ("设置管理员".equals(action)) {
			setAdmin(position, 1);
		} else if ("取消管理员".equals(action)) {
			setAdmin(position, 0);
		} else if ("编辑用户".equals(action)) {
			Intent intent = new Intent(this, UserManagerChangeInfoActivity.class);
			intent.putExtra("OAuthUser",
					JSON.toJSONString(users.get(position)));
			intent.putExtra("MinisnsId", minisnsId);
			// Request code 8 is the one onActivityResult reloads on.
			startActivityForResult(intent, 8);
		}
	}

	/**
	 * position indexes users, so it must fall within the currently loaded page.
	 */
	private void setBlacklist(int position, int checkState) {
		String url = ApiUrls.userCheckUrl(this, minisnsId,
				users.get(position).getId(), checkState);
		// The reply goes to UserOperationCallback, which reloads the list when the result is "0"
		// or "1".
		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createOperationListener(), errorListener(loadingDialog)));
	}

	private void setAdmin(int position, int administrator) {
		String url = ApiUrls.alterUserAdminUrl(this, minisnsId,
				users.get(position).getId(), administrator);
		// Admin changes are answered by a different callback from blacklist changes.
		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createAdminListener(), errorListener(loadingDialog)));
	}

	private Listener createOperationListener() {
		return new UserOperationCallback(this);
	}

	private Listener createAdminListener() {
		return new UserManagerRefreshCallback(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the filter screen. Its extras overwrite all five query fields before
		// reloading.
		if (resultCode == RESULT_OK
				&& requestCode == 1) {
			keyword = data.getStringExtra("IdOrName");

			currentPage = data.getIntExtra("currentPage", 1);

			state = data.getIntExtra("State", -1);

			sort = data.getIntExtra("Sort", 1);

			asc = data.getIntExtra("ASC", 0);
			// Clamps the requested page. With 5 pages, a request for 9 becomes 5. With 0 pages
			// (nothing loaded yet), the first step gives 0 and the second raises it to 1.
			if (currentPage > totalPages) {
				currentPage = totalPages;
			}
			if (currentPage < 1) {
				currentPage = 1;
			}
			getDatas();
		} else if (resultCode == RESULT_OK
				&& requestCode == 8) {
			// A successful edit only reloads the list; the query is kept.
			getDatas();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_user_manager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.user_manager_filer:
			Intent intent = new Intent(UserManagerActivity.this,
					UserManagerFilterConditionActivity.class);
			// The current query is passed along so the filter screen opens prefilled, and the
			// extra names match the ones read back in onActivityResult.
			intent.putExtra("IdOrName", keyword);
			intent.putExtra("State", state);
			intent.putExtra("Sort", sort);
			intent.putExtra("ASC", asc);
			intent.putExtra("currentPage", currentPage);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_bottom_in_anim,
					R.anim.slide_in_from_nullanim);
			break;
		}
	}
}
