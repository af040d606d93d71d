/*
 * Screen listing the blocks under one second-level block, the deepest level in this package.
 * Loading, adding, editing and deleting follow the same flow as the other two levels: getDatas
 * fills blocks through ThirdBlockLoadCallback, the editor opens with request code 0, and delete
 * goes through a confirmation dialog. No tap listener is set on the rows, only a long-click
 * listener. After a successful save it reloads and broadcasts
 * ManagerSecondBlockActivity.refreshAction; it registers no receiver of its own.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.Intent;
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
 * 这是三级板块的Activity
 * 
 */
public class ManagerThirdBlockActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private ImageView addButton;
    private ListView listView;

    private int minisnsId;
    private int fatherBlockId;
    /**
     * Shown after 三级版块: in the header and after 父版块： in the editor.
     */
    private String fatherBlockTitle;
    BlockManagerAdapter adapter;
    private LinearLayout emptyView;

    private Listener createLoadListener() {
        return new ThirdBlockLoadCallback(this);
    }

    private Listener createDeleteListener(final int deletePosition) {
        return new ThirdBlockDeleteCallback(this, deletePosition);
    }

    /**
     * Fills the editor with blockInfo and this screen's parent; the keys, including BlocSort, must
     * match what ManagerEditBlockActivity reads.
     */
    void editBlock(BlockInfo blockInfo) {
        Intent intent = new Intent(ManagerThirdBlockActivity.this,
                ManagerEditBlockActivity.class);

        intent.putExtra("operateType", 1);
        intent.putExtra("MinisnsId", minisnsId);
        intent.putExtra("FatherBlockId", fatherBlockId);
        intent.putExtra("FatherBlockTitle", "父版块：" + fatherBlockTitle);
        intent.putExtra("BlockId", blockInfo.getId());
        intent.putExtra("BlockTitle", blockInfo.getTitle());
        intent.putExtra("BlocSort", blockInfo.getSort());
        // 1 becomes a checked box; any other value leaves it unchecked.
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
     * Shows the dialog only; the block and row position go to ThirdBlockDeleteDialogCallback as
     * its cancel listener.
     */
    final void confirmDelete(BlockInfo blockInfo, int deletePosition) {
        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this);
        dialogBuilder.setCancelListener(new ThirdBlockDeleteDialogCallback(
                this, blockInfo, deletePosition));
        dialogBuilder
                .buildDialog("您确定要删除该板块？", "取消", "确定").show();

    }

    final void deleteBlock(BlockInfo blockInfo, int deletePosition) {
        // Operation code 2 under fatherBlockId; default and admin are sent as 0 and all four lock
        // flags as false.
        String deleteUrl = ApiUrls.blockInfosOperUrl(this, 2, minisnsId,
                fatherBlockId, blockInfo.getId(), blockInfo.getTitle(),
                blockInfo.getSort(), 0, 0, false, false, false, false);
        LogUtils.logDebug("url", deleteUrl);
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, deleteUrl,
                createDeleteListener(deletePosition),
                errorListener(loadingDialog));
        executeRequest(request);
    }

    /**
     * The adapter is built over this same list object, so row positions index into it.
     */
    List<BlockInfo> blocks = new ArrayList<BlockInfo>();

    @Override
    protected void getDatas() {
        // Runs the BaseActivity getDatas first, which the first- and second-level screens do not
        // call.
        super.getDatas();
        String loadUrl = ApiUrls.blockInfosUrl(this, minisnsId, fatherBlockId);
        LogUtils.logDebug("url", loadUrl);
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, loadUrl,
                createLoadListener(), errorListener(loadingDialog));
        executeRequest(request);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.edit_block_bar_return);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.edit_block_bar_title);
        titleView.setText("三级版块:" + fatherBlockTitle);
        addButton = (ImageView) findViewById(R.id.edit_block_bar_add_btn);
        addButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.manager_thirdblock_listview);
        emptyView = (LinearLayout) findViewById(R.id.listview_empty);
        // Passes true where the first- and second-level lists pass false.
        adapter = new BlockManagerAdapter(this, blocks,
                true);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        // The upper levels also set a tap listener here that opens the next level.
        listView.setOnItemLongClickListener(new ThirdBlockItemLongClickListener(
                this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is set by EditBlockResponseListener only when the server reports a result of "0".
        if (requestCode == 0 && resultCode == 17) {
            getDatas();
            // Lets the second-level list react to the change through its own blockReceiver.
            sendBroadcast(new Intent(ManagerSecondBlockActivity.refreshAction));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_block_bar_return:
                finish();
                break;
            case R.id.edit_block_bar_add_btn:
                Intent intent = new Intent(ManagerThirdBlockActivity.this,
                        ManagerEditBlockActivity.class);

                intent.putExtra("operateType", 0);
                intent.putExtra("MinisnsId", minisnsId);
                intent.putExtra("FatherBlockTitle", "父版块：" + fatherBlockTitle);
                intent.putExtra("FatherBlockId", fatherBlockId);
                // New blocks start with the default box checked; BlockId is not sent, so the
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
        // getDatas uses minisnsId and fatherBlockId, so they must be read from the intent before
        // this call.
        getDatas();
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.manager_thirdblock_activity);

        // Missing extras fall back to 0 here, where the second-level screen falls back to -1.
        minisnsId = getIntent().getIntExtra("MinisnsId", 0);
        fatherBlockId = getIntent().getIntExtra("FatherBlockId", 0);
        fatherBlockTitle = getIntent().getStringExtra("FatherBlockTitle");
    }

}
