/*
 * Lists the paid-reading articles of one community page by page and runs moderation actions on
 * them. getDatas builds the list URL from minisnsId, currentPage, block and state, and sends its
 * reply to PayReadArticleListCallback. The row listener given to the adapter leads through
 * MenuActionListener to handleMenuAction, which either opens another screen for a result or sends
 * a state change that ActionResultCallback follows with a reload. The filter screen returns under
 * request code 1 and the editors under code 2; a RESULT_OK from either reloads the list.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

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
import cn.cyvovan.vzanmanager.adapter.ArticleDetailAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.DialogChooseMenuTypeInfo;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * 付费阅读-文章管理页面
 */
public class PayReadArticleManagerActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;

	private Button filterButton;
	ListView articleListView;
	ArticleDetailAdapter articleAdapter;
	/**
	 * This list is shared with articleAdapter from initViews, so updates must change this same
	 * instance rather than assign a new list.
	 */
	List articles;
	private LinearLayout footerLayout;
	private Button prevPageButton;
	private TextView pageInfoText;
	private Button nextPageButton;

	private Listener createListLoadCallback()
	{
		return new PayReadArticleListCallback(this);
	}

	/**
	 * Read from the "MinisnsId" extra in initViews (0 if absent) and sent with every list and
	 * state request.
	 */
	int minisnsId;

	/**
	 * Starts at 1. PayReadArticleListCallback overwrites it with the server's "page".
	 */
	int currentPage = 1;

	/**
	 * 0 means no page count is known yet, and updatePageInfo then hides the next button.
	 */
	int totalPages = 0;

	int totalCount = 0;

	/**
	 * Block 0 named "全部" is the no-category filter, the same value the filter screen's reset
	 * selects.
	 */
	private int block = 0;

	private String blockName = "全部";

	/**
	 * -999 is the "全部" (all states) code used by the filter screen.
	 */
	private int state = -999;

	/**
	 * MenuActionListener passes this index to handleMenuAction as the article position.
	 */
	int selectedIndex = 0;

	/**
	 * Both lists are built in initViews from the same item objects: settingMenuItems holds 设置, 通过,
	 * 不通过 and 删除, and pendingMenuItems also has 修改 after 设置.
	 */
	List settingMenuItems;
	List pendingMenuItems;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_backup:
			finish();
			break;
		case R.id.btn_filter:// 过滤条件筛选页面
			// The filter screen gets the current filter and page so it can pre-fill them; request
			// code 1 makes onActivityResult adopt what it returns.
			Intent intent = new Intent(this, PayReadArticleManagerFilterConditionActivity.class);
			intent.putExtra("MinisnsId", minisnsId);
			intent.putExtra("block", block);
			intent.putExtra("blockName", blockName);
			intent.putExtra("state", state);
			intent.putExtra("currentPage", currentPage);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.cn_activity_enter, R.anim.cn_activity_exit);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.cn_activity_pay_read_article_manager);
	}

	@Override
	protected void getDatas() {
		String url = ApiUrls.articleListUrl(this, minisnsId, currentPage, "",
				"", "", block, -1, -1, state, 7);
		LogUtils.logDebug("url", url);
		loadingDialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createListLoadCallback(), errorListener(loadingDialog));
		executeRequest(request);
	}

	/**
	 * Dispatches on the menu label, so each label tested here must match the text set in initViews
	 * exactly. position is an index into articles.
	 */
	final void handleMenuAction(int position, String text)
	{
		if ("设置".equals(text))
		{// 设置
			// 设置 sends the whole article as JSON, which ArticleManagerSetArtRuleActivity parses
			// back; request code 2 makes a successful return reload the list.
			Intent intent = new Intent(this, ArticleManagerSetArtRuleActivity.class);
			intent.putExtra("MinisnsId", minisnsId);
			intent.putExtra("article", JSON.toJSONString(articles.get(position)));
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.cn_activity_enter, R.anim.cn_activity_exit);
		}
		else if ("修改".equals(text))
		{// 修改
			Intent intent = new Intent(PayReadArticleManagerActivity.this,
					ArticleManagerModifyContentActivity.class);
			intent.putExtra("actionFrom", "修改帖子");
			intent.putExtra("MinisnsId", minisnsId);
			// 修改 passes only the article id and content, not the whole article.
			intent.putExtra("artId", ((Article) articles.get(position)).getId());
			intent.putExtra("content", ((Article) articles.get(position)).getContent());
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.cn_activity_enter,R.anim.cn_activity_exit);
		}
		else if ("通过".equals(text))
		{
			// 通过 sends state 2 and 不通过 sends state 0, the same codes the filter screen uses for
			// those labels.
			String url = ApiUrls.setArticleStateUrl(this, minisnsId, (Article) articles.get(position), 2);
			loadingDialog.show();
			executeRequest(new JsonObjectRequest(Request.Method.GET, url, createActionCallback(), errorListener(loadingDialog)));
		}
		else if ("不通过".equals(text))
		{
			String url = ApiUrls.setArticleStateUrl(this, minisnsId, (Article) articles.get(position), 0);
			loadingDialog.show();
			executeRequest(new JsonObjectRequest(Request.Method.GET, url, createActionCallback(), errorListener(loadingDialog)));
		}
		else if ("删除".equals(text))
		{
			// 删除 only asks for confirmation here; DeleteConfirmListener keeps the position and
			// sends the request.
			ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
			builder.setCancelListener(new DeleteConfirmListener(this, position));
			builder.buildMessageDialog("您确定要删除该帖子么？").show();
		}
	}

	/**
	 * Returns a new ActionResultCallback for each pass, reject or delete request.
	 */
	final Listener createActionCallback() {
	
		return new ActionResultCallback(this);
	}

	@Override
	protected void initViews() {
		// minisnsId must be read before the getDatas call at the end of this method, because the
		// list URL needs it.
		minisnsId = getIntent().getIntExtra("MinisnsId", 0);

		backButton = (ImageView) findViewById(R.id.iv_backup);
		backButton.setOnClickListener(this);
		filterButton = (Button) findViewById(R.id.btn_filter);
		filterButton.setOnClickListener(this);

		settingMenuItems = new ArrayList();
		pendingMenuItems = new ArrayList();
		DialogChooseMenuTypeInfo setting = new DialogChooseMenuTypeInfo();
		setting.setActionDescription("设置");
		DialogChooseMenuTypeInfo modify = new DialogChooseMenuTypeInfo();
		modify.setActionDescription("修改");
		DialogChooseMenuTypeInfo pass = new DialogChooseMenuTypeInfo();
		pass.setActionDescription("通过");
		DialogChooseMenuTypeInfo notPass = new DialogChooseMenuTypeInfo();
		notPass.setActionDescription("不通过");
		DialogChooseMenuTypeInfo delete = new DialogChooseMenuTypeInfo();
		delete.setActionDescription("删除");
		
		// The two lists share the same item objects, so a change to one item shows up in both
		// menus.
		settingMenuItems.add(setting);
		settingMenuItems.add(pass);
		settingMenuItems.add(notPass);
		settingMenuItems.add(delete);
		
		pendingMenuItems.add(setting);
		pendingMenuItems.add(modify);
		pendingMenuItems.add(pass);
		pendingMenuItems.add(notPass);
		pendingMenuItems.add(delete);

		// 设置底部布局
		footerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.cn_listview_text_footer, null);
		prevPageButton = (Button) footerLayout
				.findViewById(R.id.btn_listview_pre_page);
		prevPageButton.setOnClickListener(new PayReadPrevPageClickListener(this));
		pageInfoText = (TextView) footerLayout
				.findViewById(R.id.tv_listview_page_info);

		nextPageButton = (Button) footerLayout
				.findViewById(R.id.btn_listview_next_page);
		nextPageButton.setOnClickListener(new PayReadNextPageClickListener(
				this));

		articleListView = (ListView) findViewById(R.id.lv_articles);

		articles = new ArrayList();
		articleAdapter = new ArticleDetailAdapter(this,
				articles, new PayReadItemLongClickListener(this));
		// The footer is added before setAdapter, which older ListView versions require.
		articleListView.addFooterView(footerLayout);
		articleListView.setAdapter(articleAdapter);
		// The first load comes last, after the list, adapter and footer it updates all exist.
		getDatas();
	}

	final void updatePageInfo()
	{
		// With currentPage 2, totalPages 5 and totalCount 93, this shows "2/5页面 共93条纪录".
		pageInfoText.setText(ApiUrls.borrowBuilder().append(currentPage).append("/").append(totalPages).append("页面 共").append(totalCount).append("条纪录").toString());
		// Both buttons are made visible first so each call hides only what applies: page 1 of 1
		// hides both, page 3 of 5 hides neither, and page 1 with totalPages 0 hides both.
		prevPageButton.setVisibility(View.VISIBLE);
		nextPageButton.setVisibility(View.VISIBLE);
		if (currentPage == 1) prevPageButton.setVisibility(View.GONE);
		if (currentPage == totalPages || totalPages == 0) 
			nextPageButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Missing extras fall back to block 0, state -999 and page 0; blockName becomes null when
		// absent.
		if (resultCode == RESULT_OK && requestCode == 1) {
			block = data.getIntExtra("block", 0);
			blockName = data.getStringExtra("blockName");
			state = data.getIntExtra("state", -999);
			currentPage = data.getIntExtra("currentPage", 0);
			getDatas();
		}else if (resultCode == RESULT_OK && requestCode == 2) {
			getDatas();
		}
		
	}// 接收比如修改帖子返回时

}
