/*
 * Lets the user edit the article filter conditions and returns them to the calling screen as a
 * result intent. getDatas reads the current filters from the launching intent and builds one
 * option list per choice field: block, top, hot, article type and review state. initViews calls
 * getDatas, binds the views, fills the text boxes and marks the matching option in each list
 * through the select methods. Taps on the choice rows open a FilterPopupWindow over the matching
 * list, and reset restores the defaults. Confirm runs submit, which reads the text boxes, the page
 * box and the checked option of each list into the result and finishes.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 文章管理筛选条件设置界面
 */
public class ArticleManagerFilterConditionActivity extends BaseActivity
		implements OnClickListener {

	/**
	 * 返回按钮
	 */
	private LinearLayout backLayout;
	private TextView cancelButton;
	private TextView confirmButton;
	/**
	 * 文章ID
	 */
	private EditText artIdEdit;
	/**
	 * 用户UID
	 */
	private EditText uidEdit;
	/**
	 * 内容关键字
	 */
	private EditText contentEdit;
	/**
	 * Tapping this row runs search, which requests the block list from the server.
	 */
	RelativeLayout searchLayout;
	/**
	 * 板块
	 */
	private TextView blockText;
	/**
	 * 置顶
	 */
	private RelativeLayout topLayout;
	private TextView topText;
	/**
	 * 精华
	 */
	private RelativeLayout hotLayout;
	private TextView hotText;

	/**
	 * 文章类型
	 */
	private RelativeLayout atypeLayout;
	private TextView atypeText;

	/**
	 * 审核状态
	 */
	private RelativeLayout stateLayout;
	private TextView stateText;

	/**
	 * 页数
	 */
	EditText pageEdit;
	/**
	 * 重置
	 */
	private TextView resetButton;

	/**
	 * Read from the "MinisnsId" extra, defaulting to 0, and used only to build the block list URL
	 * in search.
	 */
	private int minisnsId;

	// 筛选条件:
	// 文章id
	private String artId = "";
	// 用户id
	private String uid = "";
	// 内容
	private String content;
	// 板块
	int block = 0;
	/**
	 * Description for the single block entry that getDatas creates before any server data arrives.
	 */
	private String blockName = "全部";
	// 置顶
	private int top = -1;
	// 精华
	private int hot = -1;
	// 类型
	private int atype = -999;
	// 状态
	private int state = -999;
	/**
	 * Holds FilterConditionInfo items. submit sends the type and description of the first checked
	 * item, so the list should have one checked entry at a time.
	 */
	List blockList;
	/**
	 * Fixed option lists built in getDatas. Each "全部" entry carries -1 or -999, the same value
	 * getDatas uses as the default when the caller leaves the extra out, so an absent extra shows
	 * as "全部".
	 */
	private List topList, hotList, atypeList, stateList;
	/**
	 * Seeds the page box. submit reads the box again rather than this field.
	 */
	private int currentPage = 1;

	/**
	 * Sends RESULT_OK with every condition as an extra. If a list has no checked item, its extra
	 * is left out, so the receiver's own default for that key applies.
	 */
	private void submit() {
		Intent intent = new Intent();

		intent.putExtra("artId", artIdEdit.getText().toString().trim());
		intent.putExtra("uid", uidEdit.getText().toString().trim());
		intent.putExtra("content", contentEdit.getText().toString().trim());

		// A search by article id, uid or content overrides the page box and starts from page 1.
		// For example, artId "123" with page "5" sends currentPage 1.
		if (!"".equals(artIdEdit.getText().toString().trim())
				|| !"".equals(uidEdit.getText().toString().trim())
				|| !"".equals(contentEdit.getText().toString().trim())) {
			pageEdit.setText("1");
		}

		// An empty page box is sent as page 1 instead of being parsed.
		String curPage = pageEdit.getText().toString().trim();
		if ("".equals(curPage)) {
			curPage = "1";
		}
		intent.putExtra("currentPage", Integer.valueOf(curPage));

		// Stops at the first checked entry. Block is the only list whose description (blockName)
		// is sent along with its type.
		for (Object object : blockList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			if (info.isCheck()) {
				intent.putExtra("block", info.getType());
				intent.putExtra("blockName", info.getDescription());
				break;
			}
		}

		for (Object object : topList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			if (info.isCheck()) {
				intent.putExtra("top", info.getType());
				break;
			}
		}

		for (Object object : hotList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			if (info.isCheck()) {
				intent.putExtra("hot", info.getType());
				break;
			}
		}

		for (Object object : atypeList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			if (info.isCheck()) {
				intent.putExtra("atype", info.getType());
				break;
			}
		}

		for (Object object : stateList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			if (info.isCheck()) {
				intent.putExtra("state", info.getType());
				break;
			}
		}

		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Shows the loading dialog before queuing the GET. Dismissing it and handling the response are
	 * left to the callback objects, which receive this activity.
	 */
	private void search() {
		String searchUrl = ApiUrls.articleTypeListUrl(this, minisnsId);
		loadingDialog.show();
		executeRequest(new JsonObjectRequest(Request.Method.GET, searchUrl, createSuccessListener(), createErrorListener()));
	}

	private Listener createSuccessListener() {
		return new ArticleFilterBlockCallback(this);
	}

	private ErrorListener createErrorListener() {
		return new ArticleFilterBlockErrorCallback(this);
	}

	/**
	 * Unchecks every entry, then checks each one whose type equals the argument, stores it in
	 * block and shows its description. If nothing matches, nothing stays checked and the label
	 * keeps its old text.
	 */
	protected void selectBlock(int type) {
		for (Object object : blockList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			info.setCheck(false);

			if (info.getType() == type) {
				info.setCheck(true);
				block = info.getType();
				blockText.setText(info.getDescription());
			}
		}
	}

	/**
	 * Same pattern as selectBlock, but the top field is not updated. The checked flag in topList
	 * alone decides what submit sends.
	 */
	protected void selectTop(int type) {
		for (Object object : topList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			info.setCheck(false);

			if (info.getType() == type) {
				info.setCheck(true);
				topText.setText(info.getDescription());
			}
		}
	}

	/**
	 * Same pattern for the hot list. The hot field is not updated.
	 */
	protected void selectHot(int type) {
		for (Object object : hotList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			info.setCheck(false);

			if (info.getType() == type) {
				info.setCheck(true);
				hotText.setText(info.getDescription());
			}
		}
	}

	/**
	 * Same pattern for the article type list.
	 */
	protected void selectAtype(int type) {
		for (Object object : atypeList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			info.setCheck(false);

			if (info.getType() == type) {
				info.setCheck(true);
				atypeText.setText(info.getDescription());
			}
		}
	}

	/**
	 * Same pattern for the review state list. Its label view is stateText.
	 */
	protected void selectState(int type) {
		for (Object object : stateList) {
			FilterConditionInfo info = (FilterConditionInfo) object;
			info.setCheck(false);

			if (info.getType() == type) {
				info.setCheck(true);
				stateText.setText(info.getDescription());
			}
		}
	}

	/**
	 * Must run before any select method is called, because it creates the lists those methods
	 * iterate. initViews calls it first for that reason.
	 */
	@Override
	protected void getDatas() {
		super.getDatas();
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);

		artId = getIntent().getStringExtra("artId");
		uid = getIntent().getStringExtra("uid");
		content = getIntent().getStringExtra("content");
		block = getIntent().getIntExtra("block", 0);
		blockName = getIntent().getStringExtra("blockName");
		top = getIntent().getIntExtra("top", -1);
		hot = getIntent().getIntExtra("hot", -1);
		atype = getIntent().getIntExtra("atype", -999);
		state = getIntent().getIntExtra("state", -999);
		currentPage = getIntent().getIntExtra("currentPage", 1);

		// Block starts with one checked entry built from the incoming block and blockName. This
		// keeps the caller's block selectable and lets submit send it back even if search is never
		// run.
		blockList = new ArrayList();
		FilterConditionInfo blockAllInfo = new FilterConditionInfo();
		blockAllInfo.setCheck(true);
		blockAllInfo.setDescription(blockName);
		blockAllInfo.setType(block);
		blockList.add(blockAllInfo);

		topList = new ArrayList();
		FilterConditionInfo topAllInfo = new FilterConditionInfo();
		topAllInfo.setCheck(true);
		topAllInfo.setDescription("全部");
		topAllInfo.setType(-1);
		FilterConditionInfo topCheckInfo = new FilterConditionInfo();
		topCheckInfo.setCheck(false);
		topCheckInfo.setDescription("置顶");
		topCheckInfo.setType(1);
		FilterConditionInfo topUnCheckInfo = new FilterConditionInfo();
		topUnCheckInfo.setCheck(false);
		topUnCheckInfo.setDescription("不置顶");
		topUnCheckInfo.setType(0);
		topList.add(topAllInfo);
		topList.add(topCheckInfo);
		topList.add(topUnCheckInfo);

		hotList = new ArrayList();
		FilterConditionInfo hotAllInfo = new FilterConditionInfo();
		hotAllInfo.setCheck(true);
		hotAllInfo.setDescription("全部");
		hotAllInfo.setType(-1);
		FilterConditionInfo hotCheckInfo = new FilterConditionInfo();
		hotCheckInfo.setCheck(false);
		hotCheckInfo.setDescription("精华");
		hotCheckInfo.setType(1);
		FilterConditionInfo hotUnCheckInfo = new FilterConditionInfo();
		hotUnCheckInfo.setCheck(false);
		hotUnCheckInfo.setDescription("非精华");
		hotUnCheckInfo.setType(0);
		hotList.add(hotAllInfo);
		hotList.add(hotCheckInfo);
		hotList.add(hotUnCheckInfo);

		atypeList = new ArrayList();
		FilterConditionInfo atypeAllInfo = new FilterConditionInfo();
		atypeAllInfo.setCheck(true);
		atypeAllInfo.setDescription("全部");
		atypeAllInfo.setType(-999);
		FilterConditionInfo atypeCheckInfo = new FilterConditionInfo();
		atypeCheckInfo.setCheck(false);
		atypeCheckInfo.setDescription("普通帖子");
		atypeCheckInfo.setType(0);
		FilterConditionInfo atypeUnCheckInfo = new FilterConditionInfo();
		atypeUnCheckInfo.setCheck(false);
		atypeUnCheckInfo.setDescription("悬赏帖");
		atypeUnCheckInfo.setType(1);
		atypeList.add(atypeAllInfo);
		atypeList.add(atypeCheckInfo);
		atypeList.add(atypeUnCheckInfo);

		// Review state options: "全部" -999, "机器检测" -2, "不通过" 0, "待审核" 1 and "通过" 2.
		stateList = new ArrayList();
		FilterConditionInfo stateAllInfo = new FilterConditionInfo();
		stateAllInfo.setCheck(true);
		stateAllInfo.setDescription("全部");
		stateAllInfo.setType(-999);
		FilterConditionInfo stateMechineInfo = new FilterConditionInfo();
		stateMechineInfo.setCheck(false);
		stateMechineInfo.setDescription("机器检测");
		stateMechineInfo.setType(-2);
		FilterConditionInfo stateDisapprovedInfo = new FilterConditionInfo();
		stateDisapprovedInfo.setCheck(false);
		stateDisapprovedInfo.setDescription("不通过");
		stateDisapprovedInfo.setType(0);
		FilterConditionInfo stateCheckingInfo = new FilterConditionInfo();
		stateCheckingInfo.setCheck(false);
		stateCheckingInfo.setDescription("待审核");
		stateCheckingInfo.setType(1);
		FilterConditionInfo statePassedInfo = new FilterConditionInfo();
		statePassedInfo.setCheck(false);
		statePassedInfo.setDescription("通过");
		statePassedInfo.setType(2);
		stateList.add(stateAllInfo);
		stateList.add(stateMechineInfo);
		stateList.add(stateDisapprovedInfo);
		stateList.add(stateCheckingInfo);
		stateList.add(statePassedInfo);
	}

	/**
	 * The findViewById lookups depend on the layout that setContenViewAndDatas sets with
	 * setContentView.
	 */
	@Override
	protected void initViews() {
		getDatas();
		backLayout = (LinearLayout) findViewById(R.id.iv_article_manager_filter_back);
		backLayout.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.tv_article_manager_filter_cancel);
		cancelButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.tv_article_manager_filter_confirm);
		confirmButton.setOnClickListener(this);

		artIdEdit = (EditText) findViewById(R.id.et_article_manager_filter_article_number);
		uidEdit = (EditText) findViewById(R.id.et_article_manager_filter_uid);
		contentEdit = (EditText) findViewById(R.id.et_article_manager_filter_content);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_article_manager_filter_search);
		searchLayout.setOnClickListener(this);
		blockText = (TextView) findViewById(R.id.tv_article_manager_filter_block);
		topLayout = (RelativeLayout) findViewById(R.id.rl_article_manager_filter_top);
		topLayout.setOnClickListener(this);
		topText = (TextView) findViewById(R.id.tv_article_manager_filter_top);
		hotLayout = (RelativeLayout) findViewById(R.id.rl_article_manager_filter_hot);
		hotLayout.setOnClickListener(this);
		hotText = (TextView) findViewById(R.id.tv_article_manager_filter_hot);
		atypeLayout = (RelativeLayout) findViewById(R.id.rl_article_manager_filter_atype);
		atypeLayout.setOnClickListener(this);
		atypeText = (TextView) findViewById(R.id.tv_article_manager_filter_atype);
		stateLayout = (RelativeLayout) findViewById(R.id.rl_article_manager_filter_state);
		stateLayout.setOnClickListener(this);
		stateText = (TextView) findViewById(R.id.tv_article_manager_filter_sort);
		pageEdit = (EditText) findViewById(R.id.et_article_manager_filter_page);
		resetButton = (TextView) findViewById(R.id.tv_article_manager_filter_reset);
		resetButton.setOnClickListener(this);

		// Fills the text boxes with the values read in getDatas, so reopening the screen shows the
		// previous filters.
		artIdEdit.setText(artId);
		uidEdit.setText(uid);
		contentEdit.setText(content);

		// Marks the incoming selection in each list and updates the matching label.
		selectBlock(block);

		selectTop(top);

		selectHot(hot);

		selectAtype(atype);

		selectState(state);
		
		// Adding "" converts the int page to text for the EditText.
		pageEdit.setText(currentPage+"");
	}

	@Override
	public void onClick(View view) {
		// Back and cancel both finish without setting a result. Only confirm returns data.
		switch (view.getId()) {
		case R.id.iv_article_manager_filter_back:
			finish();
			break;
		case R.id.tv_article_manager_filter_cancel:
			finish();
			break;
		case R.id.tv_article_manager_filter_confirm:
			submit();
			break;
		case R.id.rl_article_manager_filter_search:
			search();
			break;
		// Each popup gets this activity, the list it edits and a listener object that receives
		// this activity. The popup is shown at the window origin, because NO_GRAVITY is used with
		// offsets 0 and 0.
		case R.id.rl_article_manager_filter_top:
			new FilterPopupWindow(this, topList,
					new ArticleFilterTopListener(this)).showAtLocation(
					topLayout, Gravity.NO_GRAVITY, 0,
					0);
			break;
		case R.id.rl_article_manager_filter_hot:
			new FilterPopupWindow(this, hotList,
					new ArticleFilterHotListener(this)).showAtLocation(
					hotLayout, Gravity.NO_GRAVITY, 0,
					0);
			break;
		case R.id.rl_article_manager_filter_atype:
			new FilterPopupWindow(this, atypeList,
					new ArticleFilterAtypeListener(this)).showAtLocation(
					atypeLayout, Gravity.NO_GRAVITY, 0, 0);
			break;
		case R.id.rl_article_manager_filter_state:
			new FilterPopupWindow(this, stateList,
					new ArticleFilterStateListener(this)).showAtLocation(
					stateLayout, Gravity.NO_GRAVITY, 0, 0);
			break;
		// Clears the text boxes, selects the default value in every list and sets the page back to
		// 1.
		case R.id.tv_article_manager_filter_reset:
			artIdEdit.setText("");
			uidEdit.setText("");
			contentEdit.setText("");
			// The label is set before selectBlock(0) because selectBlock leaves the text untouched
			// when no entry has type 0.
			blockText.setText("全部");
			selectBlock(0);
			topText.setText("全部");
			selectTop(-1);
			hotText.setText("全部");
			selectHot(-1);
			atypeText.setText("全部");
			selectAtype(-999);
			stateText.setText("全部");
			selectState(-999);
			pageEdit.setText("1");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Only sets the layout. Data loading happens in getDatas, which initViews calls.
	 */
	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_article_manager_filter_condition);
	}
}
