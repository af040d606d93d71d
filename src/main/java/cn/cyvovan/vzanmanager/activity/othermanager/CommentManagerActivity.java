/*
 * Shows one forum's article comments a page at a time and lets a moderator approve, reject or
 * delete them. getDatas builds a GET URL from minisnsId, currentPage and the filter fields, and
 * the reply goes to CommentListLoadCallback. The footer's page buttons and the filter activity
 * change those fields and reload. Item click listeners in this package receive the activity and
 * reach updateCommentState, which maps a menu label to an action. Each moderation action sends a
 * GET to the same check-out URL with a state code, and CommentStateUpdateCallback gets the
 * comment's position and that code.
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
import cn.cyvovan.vzanmanager.adapter.CommentAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.DialogChooseMenuTypeInfo;
import cn.cyvovan.vzanmanager.entity.backgroup.Comment;
import cn.cyvovan.vzanmanager.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class CommentManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回按钮
     **/
    private ImageView backButton;
    /**
     * 筛选按钮
     **/
    private Button filterButton;
    /**
     * 论坛ID
     **/
    private int minisnsId = 0;
    int selectedPosition = 0;
    /**
     * 当前页码
     */
    int currentPage = 1;
    /**
     * 总页数
     */
    int totalPages = 0;
    /**
     * 总条数
     */
    int totalRecords = 0;
    /**
     * 评论ListView
     **/
    ListView commentListView;
    /**
     * 评论adapter
     **/
    CommentAdapter commentAdapter;
    /**
     * 评论数据对象
     **/
    List<Comment> commentList;
    /**
     * 操作菜单：不通过、删除
     */
    List rejectMenuItems;
    /**
     * 操作菜单：通过、不通过、删除
     */
    List reviewMenuItems;
    /**
     * 操作菜单：删除
     */
    List deleteMenuItems;
    /**
     * 布局
     **/
    private LinearLayout pageFooterView;
    /**
     * 上一页按钮
     **/
    private Button prevPageButton;
    /**
     * 页面信息
     **/
    private TextView pageInfoText;
    /**
     * 下一页
     **/
    private Button nextPageButton;

    /**
     * 文章id
     **/
    private String artId = "";
    /**
     * 用户ID 默认为空
     **/
    private String uid = "";
    /**
     * 关键字
     **/
    private String keyword = "";
    /**
     * 评论内容
     **/
    private String content = "";
    /**
     * 评论状态
     **/
    private int state = -999;


    /**
     * A fresh list callback is built for each request. It is given this activity, whose list,
     * adapter and paging fields are package-visible.
     */
    private Listener createListCallback() {
        return new CommentListLoadCallback(this);
    }

    /**
     * position is the comment's index in commentList. state is the same code that goes into the
     * URL: 2, 0 or -1.
     */
    private Listener createActionCallback(int position, int state) {
        return new CommentStateUpdateCallback(this, position, state);
    }

    /**
     * position must be a valid index into commentList, because the comment id is read from it
     * before the request is built. The loading dialog is shown first, and the URL carries state
     * code 2.
     */
    private void approveComment(int position) {
        String url = ApiUrls.articleCommentCheckOutUrl(this, minisnsId, commentList.get(position).getId(), 2);
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createActionCallback(position, 2), errorListener(loadingDialog));
        executeRequest(request);
    }

    /**
     * Matches the label text exactly, and a label outside these five does nothing. The menus built
     * in initViews contain only 通过, 不通过 and 删除.
     */
    void updateCommentState(int position, String commandType) {
        if ("通过".equals(commandType)) {
            approveComment(position);
        } else if ("不通过".equals(commandType)) {
            rejectComment(position);
        } else if ("修改".equals(commandType)) {
            editComment(position);
        } else if ("回复".equals(commandType)) {
            openReply(position);
        } else if ("删除".equals(commandType)) {
            deleteComment(position);
        }
    }

    /**
     * For example, page 2 of 5 with 48 records reads 2/5页面 共48条纪录 and shows both buttons. On page
     * 1 of 1 both buttons are hidden, because the two checks are independent.
     */
    final void updatePageControls() {
        pageInfoText.setText(ApiUrls.borrowBuilder().append(currentPage).append("/").append(totalPages).append("页面").append(" 共").append(totalRecords).append("条纪录").
                toString());
        prevPageButton.setVisibility(View.VISIBLE);
        nextPageButton.setVisibility(View.VISIBLE);
        if (currentPage == 1) {
            prevPageButton.setVisibility(View.GONE);
        }
        if (currentPage == totalPages) {
            nextPageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same as approveComment but with state code 0; deleteComment below uses -1.
     */
    private void rejectComment(int position) {
        String url = ApiUrls.articleCommentCheckOutUrl(this, minisnsId, commentList.get(position).getId(), 0);
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createActionCallback(position, 0), errorListener(loadingDialog));
        executeRequest(request);
    }

    private void deleteComment(int position) {
        String url = ApiUrls.articleCommentCheckOutUrl(this, minisnsId, commentList.get(position).getId(), -1);
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createActionCallback(position, -1), errorListener(loadingDialog));
        executeRequest(request);
    }

    private void openReply(int position) {
        Intent reply = new Intent(this, CommentManagerReplyActivity.class);
        startActivity(reply);
    }

    private void editComment(int position) {
    }

    /**
     * Unlike the moderation actions, the list request does not show the loading dialog itself. The
     * current page and every filter field go into the URL, including state -999 when no filter
     * state has been set.
     */
    @Override
    protected void getDatas() {
        //加载url
        String url = ApiUrls.articleCommentListUrl(this, minisnsId, currentPage, artId, uid, content, state, keyword);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createListCallback(), errorListener(loadingDialog));
        executeRequest(request);

    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.logo);
        backButton.setOnClickListener(this);
        filterButton = (Button) findViewById(R.id.btn_filter_status);
        filterButton.setOnClickListener(this);
        // The three menus share the same item objects. deleteItem is one instance in all three
        // lists and rejectItem is in two, so a change to an item shows in every list that holds
        // it.
        rejectMenuItems = new ArrayList();
        reviewMenuItems = new ArrayList();
        deleteMenuItems = new ArrayList();
        DialogChooseMenuTypeInfo deleteItem = new DialogChooseMenuTypeInfo();
        deleteItem.setActionDescription("删除");
        DialogChooseMenuTypeInfo rejectItem = new DialogChooseMenuTypeInfo();
        rejectItem.setActionDescription("不通过");
        DialogChooseMenuTypeInfo approveItem = new DialogChooseMenuTypeInfo();
        approveItem.setActionDescription("通过");
        rejectMenuItems.add(rejectItem);
        rejectMenuItems.add(deleteItem);
        reviewMenuItems.add(approveItem);
        reviewMenuItems.add(rejectItem);
        reviewMenuItems.add(deleteItem);
        deleteMenuItems.add(deleteItem);
        commentList = new ArrayList();
        // Inflated with no parent; the footer holds the page controls that updatePageControls
        // shows and hides.
        pageFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.load_more_footer_view, null);
        prevPageButton = (Button) pageFooterView.findViewById(R.id.btn_prev_page);
        prevPageButton.setOnClickListener(new CommentPrevPageClickListener(this));
        pageInfoText = (TextView) pageFooterView.findViewById(R.id.tv_page_info);
        nextPageButton = (Button) pageFooterView.findViewById(R.id.btn_next_page);
        nextPageButton.setOnClickListener(new CommentNextPageClickListener(this));
        commentListView = (ListView) findViewById(R.id.lv_comment_manager);
        commentAdapter = new CommentAdapter(this, commentList);
        // The footer is added before setAdapter because older Android releases reject
        // addFooterView once an adapter is set. It is not selectable, so a press on it reaches
        // neither item listener, which index commentList.
        commentListView.addFooterView(pageFooterView, null, false);
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnItemClickListener(new CommentItemClickListener(this));
        commentListView.setOnItemLongClickListener(new CommentItemLongClickListener(this));
        // The first load runs only after the list, adapter and footer are attached, so they exist
        // when the reply arrives.
        getDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Filter results replace artId, uid, content and state, and the list starts again at page 1.
        // keyword keeps its current value.
        if (resultCode == RESULT_OK) {
            artId = data.getStringExtra("artId");
            uid = data.getStringExtra("uid");
            content = data.getStringExtra("content");
            // -999 is also the initial state, so a result without a state extra sends the same
            // value as before any filter was chosen.
            state = data.getIntExtra("state", -999);
            currentPage = 1;
            getDatas();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.btn_filter_status:
                // The current filters are passed to the filter screen, but keyword is not among
                // them. The reply comes back to onActivityResult, which checks only the result
                // code, not the request code.
                Intent filter = new Intent(this, CommentManagerFilterConditionActivity.class);
                filter.putExtra("artId", artId);
                filter.putExtra("uid", uid);
                filter.putExtra("content", content);
                filter.putExtra("state", state);
                startActivityForResult(filter, 1);
                overridePendingTransition(R.anim.translate_activity_in_from_right, R.anim.translate_activity_out_to_left);
                break;
        }
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_comment_manager);
        // minisnsId must be read before initViews runs, because initViews ends with getDatas,
        // which puts it in the list URL. A missing extra gives 0.
        minisnsId = getIntent().getIntExtra("MinisnsId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
