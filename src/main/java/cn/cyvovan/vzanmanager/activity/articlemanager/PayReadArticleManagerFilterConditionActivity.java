/*
 * Edits the article-list filter (category, state and page) and returns it to the caller. getDatas
 * reads the caller's current filter from the Intent and builds the option lists: one category
 * entry holding the passed block, plus five fixed states. initViews calls getDatas before binding
 * views, then selectBlock and selectState mark and show the entries that match the passed values.
 * The confirm button returns the checked entries and the page with RESULT_OK. The query area
 * requests the category list from ApiUrls.articleTypeListUrl, and the reply goes to
 * PayReadBlockListCallback or PayReadBlockErrorCallback.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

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
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.widget.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/*
 * 图文管理的过滤条件页面
 */
public class PayReadArticleManagerFilterConditionActivity extends BaseActivity
		implements View.OnClickListener {

	private int minisnsId;

	private LinearLayout backLayout;
	private TextView backText;
	private TextView confirmText;
	RelativeLayout queryLayout;

	private TextView blockValueText;
	/**
	 * Starts with only the caller's current category, built in getDatas.
	 */
	List blockItems;
	private RelativeLayout blockSelectLayout;

	private TextView stateValueText;
	private List stateItems;

	EditText pageInput;

	private TextView resetText;

	/**
	 * Written by selectBlock whenever an entry matches the requested type.
	 */
	int block = 0;
	private String blockName = "全部";
	private int state = -999;
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.cn_activity_article_manager_filter_condition);
	}

	@Override
	protected void getDatas() {
		super.getDatas();
		Intent intent = getIntent();
		minisnsId = intent.getIntExtra("MinisnsId", 0);
		block = intent.getIntExtra("block", 0);
		blockName = intent.getStringExtra("blockName");
		state = intent.getIntExtra("state", -999);
		// Falls back to page 1 when the caller gives none.
		currentPage = intent.getIntExtra("currentPage", 1);

		blockItems = new ArrayList();

		// The passed category is the only entry and starts checked, so returnResult can send it
		// back unchanged.
		FilterConditionInfo blockInfo = new FilterConditionInfo();
		blockInfo.setCheck(true);
		blockInfo.setDescription(blockName);
		blockInfo.setType(block);
		blockItems.add(blockInfo);

		stateItems = new ArrayList();

		// State codes: -999 全部, -2 机器检测, 0 不通过, 1 待审核, 2 通过; selectState in initViews re-marks the
		// list from the passed state.
		FilterConditionInfo stateInfoDefault = new FilterConditionInfo();
		stateInfoDefault.setCheck(true);
		stateInfoDefault.setDescription("全部");
		stateInfoDefault.setType(-999);

		FilterConditionInfo stateInfoRobot = new FilterConditionInfo();
		stateInfoRobot.setCheck(false);
		stateInfoRobot.setDescription("机器检测");
		stateInfoRobot.setType(-2);

		FilterConditionInfo stateInfoNoPass = new FilterConditionInfo();
		stateInfoNoPass.setCheck(false);
		stateInfoNoPass.setDescription("不通过");
		stateInfoNoPass.setType(0);

		FilterConditionInfo stateInfoPending = new FilterConditionInfo();
		stateInfoPending.setCheck(false);
		stateInfoPending.setDescription("待审核");
		stateInfoPending.setType(1);

		FilterConditionInfo stateInfoPass = new FilterConditionInfo();
		stateInfoPass.setCheck(false);
		stateInfoPass.setDescription("通过");
		stateInfoPass.setType(2);

		stateItems.add(stateInfoDefault);
		stateItems.add(stateInfoRobot);
		stateItems.add(stateInfoNoPass);
		stateItems.add(stateInfoPending);
		stateItems.add(stateInfoPass);

	}

	@Override
	protected void initViews() {
		// getDatas must run first because selectBlock and selectState below loop over the lists it
		// builds.
		getDatas();
		backLayout = (LinearLayout) findViewById(R.id.ll_filter_finish);
		backLayout.setOnClickListener(this);
		backText = (TextView) findViewById(R.id.tv_backup);
		backText.setOnClickListener(this);
		confirmText = (TextView) findViewById(R.id.tv_confirm);
		confirmText.setOnClickListener(this);
		// 查询按钮
		queryLayout = (RelativeLayout) findViewById(R.id.rl_query);
		queryLayout.setOnClickListener(this);
		blockValueText = (TextView) findViewById(R.id.tv_block_selected_value);
		blockSelectLayout = (RelativeLayout) findViewById(R.id.rl_block_select);
		blockSelectLayout.setOnClickListener(this);
		stateValueText = (TextView) findViewById(R.id.tv_state_selected_value);
		pageInput = (EditText) findViewById(R.id.et_page);
		resetText = (TextView) findViewById(R.id.tv_reset);
		resetText.setOnClickListener(this);

		// 更新选择状态
		selectBlock(block);
		// If the passed state matches none of the five codes, every entry ends unchecked,
		// returnResult adds no "state" extra, and the caller falls back to -999.
		selectState(state);
		pageInput.setText(currentPage+"");
	}

	/**
	 * 选择分类
	 * 
	 * @param type
	 *            type=0代表全部分类
	 */
	protected void selectBlock(int type) {
		// Unchecks every entry and checks the one whose type equals the argument, also storing it
		// in block and showing its name; with no match nothing is checked and block keeps its old
		// value.
		for (FilterConditionInfo blockInfo:(List<FilterConditionInfo>)blockItems) {
			blockInfo.setCheck(false);
			if (blockInfo.getType() == type) {
				blockInfo.setCheck(true);
				block = blockInfo.getType();
				blockValueText.setText(blockInfo.getDescription());
			}
		}
	}

	/**
	 * 选择文章状态
	 * 
	 * @param type
	 *            状态类型
	 */
	protected void selectState(int type) {
		// Unlike selectBlock, this leaves the state field alone; only the checked entry carries
		// the choice to returnResult.
		for (FilterConditionInfo stateInfo:(List<FilterConditionInfo>)stateItems) {
			stateInfo.setCheck(false);
			if (stateInfo.getType() == type) {
				stateInfo.setCheck(true);
				stateValueText.setText(stateInfo.getDescription());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_filter_finish:
			finish();
			break;
		case R.id.tv_backup:
			finish();
			break;
		case R.id.tv_confirm:
			returnResult();
			break;
		case R.id.rl_query:
			loadData();
			break;
		case R.id.rl_block_select:
			// Opens a FilterPopupWindow over stateItems, anchored at the category row, and hands
			// the pick to PayReadFilterSelectListener.
			FilterPopupWindow blockSelector = new FilterPopupWindow(this,
					stateItems, new PayReadFilterSelectListener(this));
			blockSelector.showAtLocation(blockSelectLayout, Gravity.NO_GRAVITY, 0, 0);
			break;
		case R.id.tv_reset:
			// selectBlock(0) only matches if an entry of type 0 exists, so the labels are also set
			// directly here.
			blockValueText.setText("全部");
			selectBlock(0);
			stateValueText.setText("全部");
			selectState(-999);
			pageInput.setText("1");
			break;
		}
	}

	/**
	 * 加载分类
	 */
	private void loadData() {
		// The loading dialog is shown before the category request goes out.
		String url = ApiUrls.articleTypeListUrl(this, minisnsId);
		loadingDialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				url, createDataCallback(), createErrorCallback());
		executeRequest(request);
	}

	private Listener createDataCallback()
	{
		return new PayReadBlockListCallback(this);
	}

	private ErrorListener createErrorCallback()
	{
		return new PayReadBlockErrorCallback(this);
	}

	/**
	 * 返回过滤结果
	 */
	private void returnResult()
	{
		Intent intent = new Intent();
		String page = pageInput.getText().toString().trim();
		// An empty page becomes 1; any other text must parse as an int, so "3" sends 3.
		if ("".equals(page)) page = "1";
		intent.putExtra("currentPage", Integer.valueOf(page));
		// Only the first checked entry of each list is returned; if none is checked the extra is
		// left out and the caller uses its defaults of block 0 and state -999.
		for (FilterConditionInfo blockInfo:(List<FilterConditionInfo>)blockItems)
			if (blockInfo.isCheck()) {
				intent.putExtra("block", blockInfo.getType());
				intent.putExtra("blockName", blockInfo.getDescription());
				break;
		}
		for (FilterConditionInfo stateInfo:(List<FilterConditionInfo>)stateItems)
			if (stateInfo.isCheck()) {
				intent.putExtra("state", stateInfo.getType());
				break;
			}
		// setResult comes before finish so the caller's onActivityResult receives RESULT_OK with
		// these extras.
		setResult(RESULT_OK, intent);
		finish();
	}//End returnResult

}
