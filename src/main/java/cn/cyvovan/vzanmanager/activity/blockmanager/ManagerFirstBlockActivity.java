/*
 * Screen listing the first-level blocks of one MinisnsId. setContenViewAndDatas reads the intent,
 * registers blockReceiver for refreshAction and loads the list. getDatas sends a GET whose reply
 * goes to FirstBlockLoadCallback, and the blocks list is shared with the adapter and the tap
 * listener. The add button and editBlock open ManagerEditBlockActivity with request code 0, and a
 * result of 17 reloads the list. confirmDelete shows a confirmation dialog, and deleteBlock sends
 * the delete request together with the row position.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.BlockManagerAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一级板块的Activity
 */
public class ManagerFirstBlockActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView addButton;
    private ListView listView;
    BlockManagerAdapter adapter;

    private int minisnsId;
    /**
     * The 0 here is replaced in setContenViewAndDatas by the FatherBlockId extra, or by -1 when
     * that extra is absent.
     */
    private int fatherBlockId = 0;
    /**
     * Created with the activity itself; FirstBlockReceiver reloads the list through getDatas on
     * each broadcast.
     */
    BroadcastReceiver blockReceiver = new FirstBlockReceiver(this);
    /**
     * ManagerSecondBlockActivity broadcasts this same field after a successful save there, so both
     * sides read one value.
     */
    public static String refreshAction = "cn.cyvovan.ManagerFirstBroadCast";

    private LinearLayout emptyView;

    private Listener createLoadListener() {
        return new FirstBlockLoadCallback(this);
    }

    /**
     * Hands the row position to FirstBlockDeleteCallback along with this activity.
     */
    private Listener createDeleteListener(final int deletePosition) {
        return new FirstBlockDeleteCallback(this, deletePosition);
    }

    /**
     * Opens the editor in edit mode (operateType 1), prefilled from blockInfo; request code 0 is
     * what onActivityResult checks for.
     */
    void editBlock(BlockInfo blockInfo) {
        Intent intent = new Intent(ManagerFirstBlockActivity.this,
            ManagerEditBlockActivity.class);

        intent.putExtra("operateType", 1);
        intent.putExtra("MinisnsId", minisnsId);
        intent.putExtra("FatherBlockId", "0");
        intent.putExtra("FatherBlockTitle", "一级版块");
        intent.putExtra("BlockId", blockInfo.getId());
        intent.putExtra("BlockTitle", blockInfo.getTitle());
        intent.putExtra("BlocSort", blockInfo.getSort());
        // The editor's checkboxes take booleans, so only 1 counts as checked; 0 and 2 both give
        // false.
        intent.putExtra("isDefault", 1 == blockInfo.getIsDefault());
        intent.putExtra("isAdmin", 1 == blockInfo.getIsAdmin());
        intent.putExtra("IsLockPost", blockInfo.isIsLockPost());
        intent.putExtra("IsLockComment", blockInfo.isIsLockComment());
        intent.putExtra("IsLockPraise", blockInfo.isIsLockPraise());
        intent.putExtra("IsLockReward", blockInfo.isIsLockReward());
        intent.putExtra("CreateTime", blockInfo.getCreateDate());
        startActivityForResult(intent, 0);
    }

    /**
     * Only builds and shows the dialog; the block and position go to
     * FirstBlockDeleteDialogCallback, which is set as the dialog's cancel listener.
     */
    final void confirmDelete(BlockInfo blockInfo, int deletePosition) {
        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this);
        dialogBuilder.setCancelListener(new FirstBlockDeleteDialogCallback(this, blockInfo, deletePosition));
        dialogBuilder
            .buildDialog("您确定要删除该板块？", "取消", "确定").show();
    }

    /**
     * 刪除板塊
     *
     * @param blockInfo       板塊的模型
     */
    final void deleteBlock(BlockInfo blockInfo, int deletePosition) {

        // Operation code 2 with parent 0, default and admin 0 and all lock flags false; only the
        // id, title and sort come from the block.
        String deleteUrl = ApiUrls.blockInfosOperUrl(this, 2, minisnsId,
            0, blockInfo.getId(), blockInfo.getTitle(),
            blockInfo.getSort(), 0, 0, false, false, false, false);
        LogUtils.logDebug("url", deleteUrl);
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, deleteUrl, createDeleteListener(deletePosition), errorListener(loadingDialog));
        executeRequest(request);

    }

    /**
     * Shared by reference with the adapter and FirstBlockItemClickListener, so row positions index
     * straight into it.
     */
    List<BlockInfo> blocks = new ArrayList<BlockInfo>();

    /**
     * Called at startup, after an edit result of 17 and on each refreshAction broadcast; shows
     * loadingDialog before queueing the request.
     */
    @Override
    protected void getDatas() {
        String loadUrl = ApiUrls.blockInfosUrl(this, minisnsId, fatherBlockId);
        LogUtils.logDebug("url", loadUrl);
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, loadUrl, createLoadListener(), errorListener(loadingDialog));
        executeRequest(request);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.edit_block_bar_return);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.edit_block_bar_title);
        titleView.setText("版块管理:一级版块");
        addButton = (ImageView) findViewById(R.id.edit_block_bar_add_btn);
        addButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.manager_firstblock_listview);
        emptyView = (LinearLayout) findViewById(R.id.listview_empty);
        adapter = new BlockManagerAdapter(this, blocks, false);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView); // !!!!注意一定要设置 emptyView
        listView.setOnItemClickListener(new FirstBlockItemClickListener(this));
        listView.setOnItemLongClickListener(new FirstBlockItemLongClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the code EditBlockResponseListener sets only on a successful save, so a cancelled
        // or failed edit does not reload.
        if (requestCode == 0 && resultCode == 17) {
            getDatas();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_block_bar_return:
                finish();
                break;
            case R.id.edit_block_bar_add_btn:
                Intent intent = new Intent(ManagerFirstBlockActivity.this,
                    ManagerEditBlockActivity.class);

                intent.putExtra("operateType", 0);
                intent.putExtra("MinisnsId", minisnsId);
                intent.putExtra("FatherBlockTitle", "一级版块");
                intent.putExtra("FatherBlockId", "0");
                // A new block starts with the default box checked; no BlockId is sent, so the
                // editor keeps -1.
                intent.putExtra("isDefault", true);
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in setContenViewAndDatas; Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        unregisterReceiver(blockReceiver);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.manager_firstblock_activity);

        minisnsId = getIntent().getIntExtra("MinisnsId", -1);
        // fatherBlockId then goes into every blockInfosUrl call that getDatas makes.
        fatherBlockId = getIntent().getIntExtra("FatherBlockId", -1);

        IntentFilter filter = new IntentFilter(refreshAction);
        registerReceiver(blockReceiver, filter);

        // Loads once here; later reloads come from onActivityResult and blockReceiver.
        getDatas();
    }

}
