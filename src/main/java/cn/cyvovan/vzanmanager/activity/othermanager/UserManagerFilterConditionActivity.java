/*
 * Edits the user-list query: keyword, user state, sort key, sort order and page. getDatas reads
 * the incoming values from the intent and builds three option lists, each with a default item
 * checked. initViews binds the views and then uses checkState, checkSort and checkAsc to mark the
 * option matching each incoming value. Tapping a row opens a FilterPopupWindow over that row's
 * list. submitFilter returns the checked option types and the page as RESULT_OK extras, and the
 * reset button restores the defaults.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.FilterConditionInfo;
import cn.cyvovan.vzanmanager.widget.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class UserManagerFilterConditionActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 后退
	 */
	private LinearLayout backLayout;

	/**
	 * 取消按钮
	 */
	private TextView cancelButton;

	/**
	 * 搜索按钮
	 */
	private TextView confirmButton;

	/**
	 * 用户ID或者昵称
	 */
	private EditText keywordEdit;

	/**
	 * 用户状态
	 */
	private RelativeLayout stateLayout;

	/**
	 * 用户状态
	 */
	private TextView stateText;

	/**
	 * 排序
	 */
	private RelativeLayout sortLayout;

	/**
	 * 排序
	 */
	private TextView sortText;

	/**
	 * 升降序
	 */
	private RelativeLayout ascLayout;

	/**
	 * 升降序
	 */
	private TextView ascText;

	/**
	 * Holds the page number as text. submitFilter parses it, so it should contain digits.
	 */
	EditText pageEdit;

	/**
	 * 重置
	 */
	private TextView resetButton;

	/**
	 * 用户状态
	 */
	private List stateItems;

	/**
	 * 排序
	 */
	private List sortItems;
	/**
	 * 升降序
	 */
	private List ascItems;

	/**
	 * Incoming query values, used only to prefill the form in initViews.
	 */
	private String keyword;
	private int currentPage;
	private int state;
	private int sort;
	private int asc;

	private void submitFilter() {
		Intent intent = new Intent();
		intent.putExtra("IdOrName", keywordEdit.getText().toString().trim());
		// A non-empty keyword forces page 1 by rewriting pageEdit before it is read. For example,
		// keyword "abc" with page 7 returns page 1. An empty page field is also sent as 1.
		if (!"".equals(keywordEdit.getText().toString().trim())) {
			pageEdit.setText("1");
		}
		String pageString = pageEdit.getText().toString().trim();
		intent.putExtra("currentPage", (Integer.valueOf("".equals(pageString) ? "1"
				: pageString)));

		FilterConditionInfo conditionInfo;
		// The first checked option wins. If none is checked, no "State" extra is sent and
		// UserManagerActivity falls back to -1. Sort and ASC fall back to 1 and 0 the same way.
		for (int i = 0; i < stateItems.size(); i++) {
			conditionInfo = (FilterConditionInfo) stateItems.get(i);
			if (conditionInfo.isCheck()) {
				intent.putExtra("State", conditionInfo.getType());
				break;
			}
		}

		for (int i = 0; i < sortItems.size(); i++) {
			conditionInfo = (FilterConditionInfo) sortItems.get(i);
			if (conditionInfo.isCheck()) {
				intent.putExtra("Sort", conditionInfo.getType());
				break;
			}
		}

		for (int i = 0; i < ascItems.size(); i++) {
			conditionInfo = (FilterConditionInfo) ascItems.get(i);
			if (conditionInfo.isCheck()) {
				intent.putExtra("ASC", conditionInfo.getType());
				break;
			}
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Clears every option, then checks the one whose type matches. An unknown type leaves none
	 * checked and stateText unchanged; for example, type 0 checks "禁言".
	 */
	protected void checkState(int stateCheckType) {
		FilterConditionInfo conditionInfo;
		for (int i = 0; i < stateItems.size(); i++) {
			conditionInfo = (FilterConditionInfo) stateItems.get(i);
			conditionInfo.setCheck(false);
			if (conditionInfo.getType() == stateCheckType) {
				conditionInfo.setCheck(true);
				stateText.setText(conditionInfo.getDescription());
			}
		}
	}

	/**
	 * Same rule as checkState, applied to sortItems and sortText.
	 */
	protected void checkSort(int sortType) {
		FilterConditionInfo conditionInfo;
		for (int i = 0; i < sortItems.size(); i++) {
			conditionInfo = (FilterConditionInfo) sortItems.get(i);
			conditionInfo.setCheck(false);
			if (conditionInfo.getType() == sortType) {
				conditionInfo.setCheck(true);
				sortText.setText(conditionInfo.getDescription());
			}
		}
	}

	/**
	 * Same rule as checkState, applied to ascItems and ascText.
	 */
	protected void checkAsc(int ascType) {
		FilterConditionInfo conditionInfo;
		for (int i = 0; i < ascItems.size(); i++) {
			conditionInfo = (FilterConditionInfo) ascItems.get(i);
			conditionInfo.setCheck(false);
			if (conditionInfo.getType() == ascType) {
				conditionInfo.setCheck(true);
				ascText.setText(conditionInfo.getDescription());
			}
		}
	}

	/**
	 * Builds the option lists locally. The defaults (-1 all, sort 1 by posts, asc 0 descending)
	 * match those UserManagerActivity starts with. The state types are -1 all, 1 admin and 0
	 * muted; the sort types are 1, 2, 4 and 5; the order types are 0 descending and 1 ascending.
	 */
	@Override
	protected void getDatas() {
		super.getDatas();
		keyword = getIntent().getStringExtra("IdOrName");
		state = getIntent().getIntExtra("State", -1);
		sort = getIntent().getIntExtra("Sort", 1);
		asc = getIntent().getIntExtra("ASC", 0);
		currentPage = getIntent().getIntExtra("currentPage", 1);
		stateItems = new ArrayList<FilterConditionInfo>();

		FilterConditionInfo allCondition = new FilterConditionInfo();
		allCondition.setCheck(true);
		allCondition.setDescription("全部");
		allCondition.setType(-1);

		FilterConditionInfo adminCondition = new FilterConditionInfo();
		adminCondition.setCheck(false);
		adminCondition.setDescription("管理员");
		adminCondition.setType(1);

		FilterConditionInfo mutedCondition = new FilterConditionInfo();
		mutedCondition.setCheck(false);
		mutedCondition.setDescription("禁言");
		mutedCondition.setType(0);

		stateItems.add(allCondition);
		stateItems.add(adminCondition);
		stateItems.add(mutedCondition);

		sortItems = new ArrayList<FilterConditionInfo>();

		FilterConditionInfo postCountCondition = new FilterConditionInfo();
		postCountCondition.setCheck(true);
		postCountCondition.setDescription("发帖数");
		postCountCondition.setType(1);

		FilterConditionInfo replyCountCondition = new FilterConditionInfo();
		replyCountCondition.setCheck(false);
		replyCountCondition.setDescription("回贴数");
		replyCountCondition.setType(2);

		FilterConditionInfo levelCountCondition = new FilterConditionInfo();
		levelCountCondition.setCheck(false);
		levelCountCondition.setDescription("积分");
		levelCountCondition.setType(4);

		FilterConditionInfo registerTimeCondition = new FilterConditionInfo();
		registerTimeCondition.setCheck(false);
		registerTimeCondition.setDescription("注册时间");
		registerTimeCondition.setType(5);

		sortItems.add(postCountCondition);
		sortItems.add(replyCountCondition);
		sortItems.add(levelCountCondition);
		sortItems.add(registerTimeCondition);

		ascItems = new ArrayList<FilterConditionInfo>();

		FilterConditionInfo descCondition = new FilterConditionInfo();
		descCondition.setCheck(true);
		descCondition.setDescription("降序");
		descCondition.setType(0);

		FilterConditionInfo ascCondition = new FilterConditionInfo();
		ascCondition.setCheck(false);
		ascCondition.setDescription("升序");
		ascCondition.setType(1);

		ascItems.add(descCondition);
		ascItems.add(ascCondition);

	}

	@Override
	protected void initViews() {
		// This must run before the check calls below, because they walk the lists it builds, and
		// those calls also need the text views bound in between.
		getDatas();

		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		cancelButton = (TextView) findViewById(R.id.back_text);
		cancelButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.search_btn);
		confirmButton.setOnClickListener(this);

		keywordEdit = (EditText) findViewById(R.id.user_manager_id_or_name_edit);

		stateLayout = (RelativeLayout) findViewById(R.id.user_manager_user_state_layout);
		stateLayout.setOnClickListener(this);
		stateText = (TextView) findViewById(R.id.user_manager_user_state_text);

		sortLayout = (RelativeLayout) findViewById(R.id.user_manager_sort_layout);
		sortLayout.setOnClickListener(this);
		sortText = (TextView) findViewById(R.id.user_manager_sort_text);

		ascLayout = (RelativeLayout) findViewById(R.id.user_manager_asc_layout);
		ascLayout.setOnClickListener(this);
		ascText = (TextView) findViewById(R.id.user_manager_asc_text);

		pageEdit = (EditText) findViewById(R.id.page_edit);

		resetButton = (TextView) findViewById(R.id.user_manager_reset_btn);
		resetButton.setOnClickListener(this);

		keywordEdit.setText(keyword);
		checkState(state);
		checkSort(sort);
		checkAsc(asc);
		pageEdit.setText(currentPage + "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_user_filter_condition);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.back_text:
			finish();
			break;
		case R.id.search_btn:
			submitFilter();
			break;
		case R.id.user_manager_user_state_layout:
			FilterPopupWindow stateFilterWindow = new FilterPopupWindow(
					UserManagerFilterConditionActivity.this, stateItems,
					new FilterStateListener(UserManagerFilterConditionActivity.this));
			// 显示窗口
			stateFilterWindow.showAtLocation(stateLayout, Gravity.NO_GRAVITY, 0,
					0);
			break;
		case R.id.user_manager_sort_layout:
			FilterPopupWindow sortFilterWindow = new FilterPopupWindow(
					UserManagerFilterConditionActivity.this, sortItems,
					new FilterSortListener(UserManagerFilterConditionActivity.this));
			// 显示窗口
			sortFilterWindow.showAtLocation(sortLayout, Gravity.NO_GRAVITY, 0, 0);
			break;
		case R.id.user_manager_asc_layout:
			FilterPopupWindow ascFilterWindow = new FilterPopupWindow(
					UserManagerFilterConditionActivity.this, ascItems,
					new FilterAscListener(UserManagerFilterConditionActivity.this));
			// 显示窗口
			ascFilterWindow.showAtLocation(ascLayout, Gravity.NO_GRAVITY, 0, 0);
			break;
		// Restores the same defaults getDatas uses. The check calls set the same texts again from
		// the matching options.
		case R.id.user_manager_reset_btn:
			keywordEdit.setText("");
			pageEdit.setText("1");
			stateText.setText("全部");
			checkState(-1);

			sortText.setText("发帖数");
			checkSort(1);

			ascText.setText("降序");
			checkAsc(0);
			break;
		}
	}

}
