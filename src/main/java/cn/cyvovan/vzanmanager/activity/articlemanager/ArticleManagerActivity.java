/*
 * Shows a paged, filterable list of one community's articles and runs the per-article actions.
 * initViews reads MinisnsId, builds the action menus and paging footer, attaches ArticleAdapter
 * over the articles list, then loads the first page. getDatas turns the current page and filter
 * fields into a GET whose ArticleListCallback receives the result; the listener classes get this
 * activity and use its package-visible fields. The filter screen answers under request code 1, the
 * set and modify screens under code 2, and each OK result reloads.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.app.Activity;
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
import cn.cyvovan.vzanmanager.adapter.ArticleAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.DialogChooseMenuTypeInfo;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

public class ArticleManagerActivity extends BaseActivity implements View.OnClickListener 
{
    ArticleAdapter adapter;
    /**
     * initViews hands this same list object to ArticleAdapter, and handleMenuAction indexes it by
     * the menu's position.
     */
    List articles;
    /**
     * reviewMenuItems holds 设置, 通过, 不通过 and 删除; fullMenuItems also has 修改. Both lists share the
     * same item objects.
     */
    List reviewMenuItems;
    List fullMenuItems;
    
    private ImageView backButton;
    private Button filterButton;
    private LinearLayout footerView;
    private Button prevPageButton;
    private TextView pageInfoText;
    private Button nextPageButton;
    ListView articleListView;
	/**
	 * 微社区ID
	 */
	int minisnsId;
	
	/**
	 * 当前页码
	 */
	int currentPage = 1;
	
	/**
	 * 总页数
	 */
	int totalPages = 0;
	
	/**
	 * 总记录数
	 */
	int totalRecords = 0;
	
	/**
	 * 筛选条件：帖子ID
	 */
	private String artId = "";
	
	/**
	 * 筛选条件：用户ID
	 */
	private String uid = "";
	
	/**
	 * 筛选条件：内容
	 */
	private String content = "";
	
	/**
	 * 筛选条件：板块
	 */
	private int block = 0;
	
	/**
	 * 筛选条件：板块名称
	 */
	private String blockName = "全部";
	
	/**
	 * 筛选条件：置顶
	 */
	private int top = -1;
	
	/**
	 * 筛选条件：精华
	 */
	private int hot = -1;
	
	/**
	 * 筛选条件：审核状态
	 */
	private int state = -999;
	
	/**
	 * 筛选条件：帖子类型
	 */
	private int atype = -999;
	
	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	/**
	 * Only sets the layout, which the findViewById lookups in initViews need to be in place first.
	 */
	@Override
	protected void setContenViewAndDatas() {
        // 初始化布局
        // <editor-fold defaultstate="collapsed" desc=" 设置界面 "> 
		setContentView(R.layout.activity_artcile_manager);
        // </editor-fold> 
	}

	@Override
	protected void initViews() {
        // 初始化视图、监听器与适配器
        // <editor-fold defaultstate="collapsed" desc=" 初始化视图、监听器与适配器 "> 
		Intent intent = getIntent();
		// Falls back to 0 when the starter omits MinisnsId, and that value then goes into every
		// list and state request.
		minisnsId = intent.getIntExtra("MinisnsId", 0);
		
		// 返回按钮
		backButton = (ImageView)findViewById(R.id.iv_backButton_articleManager);
		backButton.setOnClickListener(this);
		
		// 筛选按钮
		filterButton = (Button)findViewById(R.id.btn_filterButton_articleManager);
		filterButton.setOnClickListener(this);
		
		reviewMenuItems = new ArrayList();
		fullMenuItems = new ArrayList();
		
		// Each label is also the dispatch key. handleMenuAction compares these exact strings, so
		// renaming one here without changing it there stops that action from running.
		DialogChooseMenuTypeInfo settingItem = new DialogChooseMenuTypeInfo();
		settingItem.setActionDescription("设置");
		
		DialogChooseMenuTypeInfo modifyItem = new DialogChooseMenuTypeInfo();
		modifyItem.setActionDescription("修改");
		
		DialogChooseMenuTypeInfo passItem = new DialogChooseMenuTypeInfo();
		passItem.setActionDescription("通过");
		
		DialogChooseMenuTypeInfo rejectItem = new DialogChooseMenuTypeInfo();
		rejectItem.setActionDescription("不通过");
		
		DialogChooseMenuTypeInfo deleteItem = new DialogChooseMenuTypeInfo();
		deleteItem.setActionDescription("删除");
		
		reviewMenuItems.add(settingItem);
		reviewMenuItems.add(passItem);
		reviewMenuItems.add(rejectItem);
		reviewMenuItems.add(deleteItem);
		
		fullMenuItems.add(settingItem);
		fullMenuItems.add(modifyItem);
		fullMenuItems.add(passItem);
		fullMenuItems.add(rejectItem);
		fullMenuItems.add(deleteItem);
		
		// 分页控制区
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_list_footer, null);
		
		// 上一页
		prevPageButton = (Button) footerView.findViewById(R.id.footer_prev);
		prevPageButton.setOnClickListener(new PrevPageListener(this));
		
		// 页码信息
		pageInfoText = (TextView) footerView.findViewById(R.id.footer_pageInfo);
		
		// 下一页
		nextPageButton = (Button) footerView.findViewById(R.id.footer_next);
		nextPageButton.setOnClickListener(new ArticleNextPageClickListener(this));
		
		// 初始化列表ListView和适配器
		articleListView = (ListView)findViewById(R.id.lv_articleList_articleManager);
		articles = new ArrayList();
		adapter = new ArticleAdapter(this, articles, new ArticleItemLongClickListener(this));
		// The footer is added before setAdapter because older Android versions throw
		// IllegalStateException when a footer is added after the adapter.
		articleListView.addFooterView(footerView);
		articleListView.setAdapter(adapter);
		
		getDatas();
        // </editor-fold> 
	}
	
	/**
	 * 更新页码信息
	 */
	final void updatePageInfo()
	{
        // 更新页码信息
        // <editor-fold defaultstate="collapsed" desc=" 更新页码信息 "> 
		pageInfoText.setText(ApiUrls.borrowBuilder().append(currentPage).append("/").append(totalPages).append("页面 共").append(totalRecords).append("条纪录").toString());
		
		// Both buttons are reset to visible first so that one hidden by an earlier call reappears.
		// Example: page 1 of 3 with 25 records shows "1/3页面 共25条纪录" with only next visible.
		prevPageButton.setVisibility(View.VISIBLE);
		nextPageButton.setVisibility(View.VISIBLE);
		
		if(currentPage == 1)
		{
			prevPageButton.setVisibility(View.GONE);
		}
		// With totalPages 0, its starting value, next is hidden regardless of page; on page 1 both
		// buttons are then hidden.
		if(currentPage == totalPages || totalPages == 0)
		{
			nextPageButton.setVisibility(View.GONE);
		}
        // </editor-fold> 
	}
	
	/**
	 * 从接口获取所有帖子
	 */
	@Override
	protected void getDatas()
	{
        // <editor-fold defaultstate="collapsed" desc=" 获取帖子列表 "> 
		String url = ApiUrls.articleListUrl(this, minisnsId, currentPage, artId, uid, content, block, top, hot, state, atype);
		
		LogUtils.logDebug("url", url);
		
		// The dialog is shown before sending and is also given to errorListener for the failure
		// path.
		loadingDialog.show();
		
		// Volley delivers the response later through ArticleListCallback, so getDatas returns
		// before the list changes.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createListCallback(), errorListener(loadingDialog));
		executeRequest(request);
        // </editor-fold> 
	}
	
	/**
	 * 获取审核帖子的响应监听器
	 */
	final Listener createReviewCallback()
	{
		// The 通过 and 不通过 results are handled by ArticleStateCallback.
		return new ArticleStateCallback(this);
	}
	
	/**
	 * 获取帖子列表的响应监听器
	 */
	private Listener createListCallback()
	{
		return new ArticleListCallback(this);
	}
	
	/**
	 * 处理菜单操作
	 */
	final void handleMenuAction(int position, String actionDescription)
	{
        // <editor-fold defaultstate="collapsed" desc=" 处理菜单操作 "> 
		if("设置".equals(actionDescription))
		{
			// position must be a valid index into articles for the page currently shown.
			Intent intent = new Intent(ArticleManagerActivity.this, ArticleManagerSetArtRuleActivity.class);
			intent.putExtra("MinisnsId", minisnsId);
			intent.putExtra("article", JSON.toJSONString(articles.get(position)));
			// Request code 2 is shared with 修改, and onActivityResult reloads the list when either
			// returns RESULT_OK.
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
		}
		else if("修改".equals(actionDescription))
		{
			Intent intent = new Intent(ArticleManagerActivity.this, ArticleManagerModifyContentActivity.class);
			intent.putExtra("actionFrom", "修改帖子");
			intent.putExtra("MinisnsId", minisnsId);
			intent.putExtra("artId", ((Article)articles.get(position)).getId());
			intent.putExtra("content", ((Article)articles.get(position)).getContent());
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
		}
		else if("通过".equals(actionDescription))
		{
			// 通过 requests state 2 and 不通过 below requests state 0. Both use ArticleStateCallback
			// and the shared loading dialog.
			String url = ApiUrls.setArticleStateUrl(this, minisnsId, (Article)articles.get(position), 2);
			
			loadingDialog.show();
			
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createReviewCallback(), errorListener(loadingDialog));
			executeRequest(request);
		}
		else if("不通过".equals(actionDescription))
		{
			String url = ApiUrls.setArticleStateUrl(this, minisnsId, (Article)articles.get(position), 0);
			
			loadingDialog.show();
			
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createReviewCallback(), errorListener(loadingDialog));
			executeRequest(request);
		}
		else if("删除".equals(actionDescription))
		{
			ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
			// This branch only shows the prompt. Follow-up work is left to
			// ArticleDeleteConfirmListener, registered through setCancelListener with the
			// position.
			builder.setCancelListener(new ArticleDeleteConfirmListener(this, position));
			builder.buildMessageDialog("您确定要删除该帖子么？").show();
		}
        // </editor-fold> 
	}
	
	/**
	 * Code 1 replaces every filter field from the filter screen and reloads, and code 2 only
	 * reloads. A non-OK result or any other code changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
        // 界面返回
        // <editor-fold defaultstate="collapsed" desc=" 界面返回 "> 
		if(resultCode == Activity.RESULT_OK && requestCode == 1)
		{
			// 帖子筛选返回
			artId = intent.getStringExtra("artId");
			uid = intent.getStringExtra("uid");
			content = intent.getStringExtra("content");
			// These int defaults equal the fields' initial values, so any extra the filter screen
			// omits resets that filter to its starting value.
			block = intent.getIntExtra("block", 0);
			blockName = intent.getStringExtra("blockName");
			top = intent.getIntExtra("top", -1);
			hot = intent.getIntExtra("hot", -1);
			atype = intent.getIntExtra("atype", -999);
			state = intent.getIntExtra("state", -999);
			// The page comes back from the filter screen as well, so getDatas loads the returned
			// page instead of restarting at 1.
			currentPage = intent.getIntExtra("currentPage", 0);
			
			getDatas();
		}
		else if(resultCode == Activity.RESULT_OK && requestCode == 2)
		{
			// 设置或修改帖子返回
			getDatas();
		}
        // </editor-fold> 
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent;
		switch(v.getId())
        {
            case R.id.iv_backButton_articleManager: // 返回
            	finish();
                break;
            case R.id.btn_filterButton_articleManager:
            	// Passes every current filter value and the page so the filter screen can start
            	// from them. Its answer returns to onActivityResult under request code 1.
            	intent = new Intent(ArticleManagerActivity.this, ArticleManagerFilterConditionActivity.class);
            	intent.putExtra("MinisnsId", minisnsId);
            	intent.putExtra("artId", artId);
            	intent.putExtra("uid", uid);
            	intent.putExtra("content", content);
            	intent.putExtra("block", block);
            	intent.putExtra("blockName", blockName);
            	intent.putExtra("top", top);
            	intent.putExtra("hot", hot);
            	intent.putExtra("atype", atype);
            	intent.putExtra("state", state);
            	intent.putExtra("currentPage", currentPage);
            	startActivityForResult(intent, 1);
            	overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            		break;
        }
	}
}
