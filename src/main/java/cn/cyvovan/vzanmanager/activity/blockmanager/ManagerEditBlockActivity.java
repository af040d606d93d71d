/*
 * Form for adding or editing one block. setContenViewAndDatas copies the intent extras into
 * fields, initViews builds the form from those fields, and the confirm button validates the input,
 * builds the save URL and sends it as a GET request. EditBlockResponseListener handles the reply,
 * setting result code 17 and finishing on success so the calling list reloads. SortDigitsWatcher
 * keeps the sort box to digits by passing each change through stripNonDigits.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.regex.Pattern;

/**
 * 这是编辑添加板块的Activity
 *
 */
public class ManagerEditBlockActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView fatherTitleView;
    private EditText blockTitleEdit;
    /**
     * Package-visible so SortDigitsWatcher can read and rewrite it.
     */
    EditText sortEdit;
    private CheckBox defaultCheckBox, adminCheckBox, lockPostCheckBox, lockCommentCheckBox, lockPraiseCheckBox,
            lockRewardCheckBox;
    private TextView createTimeView;

    private Button confirmButton, cancelButton;

    /**
     * Passed unchanged to blockInfosOperUrl; the list screens use operation code 2 only in
     * deleteBlock, which calls blockInfosOperUrl directly.
     */
    private int operateType = 0; // 0 添加，1编辑

    private int minisnsId;
    private int fatherBlockId;
    /**
     * Stays -1 when the BlockId extra is absent, as on the add path, where the list screens send
     * no BlockId.
     */
    private int blockId;

    private String fatherBlockTitle;

    private String blockTitle;
    /**
     * Filled from the "BlocSort" extra; the list screens put that same key, so both sides must
     * change together.
     */
    private int blockSort;
    private boolean blockIsDefault;
    private boolean blockIsAdmin;
    private boolean lockPost;
    private boolean lockComment;
    private boolean lockPraise;
    private boolean lockReward;
    private String createTime;

    private Listener createResponseListener() {
        return new EditBlockResponseListener(this);
    }

    /**
     * Shows loadingDialog before queueing; EditBlockResponseListener dismisses it when a response
     * arrives.
     */
    private void requestSave(String url) {
        LogUtils.logDebug("url", url);
        loadingDialog.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createResponseListener(), errorListener(loadingDialog));
        executeRequest(request);
    }

    /**
     * Removes every character outside 0-9, so "a1-2b" becomes "12", "-5" becomes "5" and an
     * all-letter input becomes an empty string.
     */
    public String stripNonDigits(String input) {
        // 去掉字符串中的所有非数字字符
        return Pattern.compile("[^0-9]").matcher(input).replaceAll("").trim();
    }

    /**
     * Reads the fields filled by setContenViewAndDatas, so those must already be set when this
     * runs.
     */
    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.manager_block_edit_title_tv);
        fatherTitleView = (TextView) findViewById(R.id.manager_block_edit_father_tv);
        blockTitleEdit = (EditText) findViewById(R.id.manager_block_edit_block_edit);
        sortEdit = (EditText) findViewById(R.id.manager_block_edit_block_sort_tv);
        defaultCheckBox = (CheckBox) findViewById(R.id.manager_block_edit_default_cb);
        adminCheckBox = (CheckBox) findViewById(R.id.manager_block_edit_adminmanage_cb);
        lockPostCheckBox = (CheckBox) findViewById(R.id.manager_block_edit_lock_post_cb);
        lockCommentCheckBox = (CheckBox) findViewById(R.id.manager_block_edit_lock_comment_cb);
        lockPraiseCheckBox = (CheckBox) findViewById(R.id.manager_block_edit_lock_praise_cb);
        lockRewardCheckBox = (CheckBox) findViewById(R.id.manager_block_edit_lock_reward_cb);
        createTimeView = (TextView) findViewById(R.id.manager_block_edit_createtime_tv);
        confirmButton = (Button) findViewById(R.id.manager_block_edit_confirm_btn);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.manager_block_edit_cancel_btn);
        cancelButton.setOnClickListener(this);

        // Attached before the setText calls below, so the initial sort value also passes through
        // the digit filter; a stored sort of -3 would show as 3.
        sortEdit.addTextChangedListener(new SortDigitsWatcher(this));

        // Add mode hides the create time row; edit mode shows the CreateTime extra there.
        if (operateType == 0) {
            titleView.setText("添加版块");
            createTimeView.setVisibility(View.GONE);
        } else {
            titleView.setText("编辑版块");
        }

        fatherTitleView.setText(fatherBlockTitle);
        blockTitleEdit.setText(blockTitle);
        // blockSort is 0 when no BlocSort extra was sent, so a new block starts with sort 0.
        sortEdit.setText(blockSort + "");
        defaultCheckBox.setChecked(blockIsDefault);
        adminCheckBox.setChecked(blockIsAdmin);
        lockPostCheckBox.setChecked(lockPost);
        lockCommentCheckBox.setChecked(lockComment);
        lockPraiseCheckBox.setChecked(lockPraise);
        lockRewardCheckBox.setChecked(lockReward);
        createTimeView.setText(createTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manager_block_edit_cancel_btn:
                finish();
                break;
            case R.id.manager_block_edit_confirm_btn:
                String title = blockTitleEdit.getText().toString().trim();
                String sort = sortEdit.getText().toString().trim();
                boolean isDefault = defaultCheckBox.isChecked();
                boolean isAdmin = adminCheckBox.isChecked();
                // The title was trimmed first, so a title of only spaces is rejected here.
                if (title.length() == 0) {
                    ToastUtils.showToast(this, "版块名不能为空！");
                    return;
                }
                // The watcher leaves only digits, so a non-empty sort parses as a non-negative
                // number, but a digit string past 2147483647 makes Integer.valueOf throw
                // NumberFormatException.
                if (sort.length() == 0) {
                    ToastUtils.showToast(this, "排序不能为空！");
                    return;
                }
                // Default and admin go out as 1/0 while the four lock flags go out as booleans.
                String url = ApiUrls.blockInfosOperUrl(
                        this,
                        operateType,
                        minisnsId,
                        fatherBlockId,
                        blockId,
                        title,
                        Integer.valueOf(sort),
                        isDefault ? 1 : 0,
                        isAdmin ? 1 : 0,
                        lockPostCheckBox.isChecked(),
                        lockCommentCheckBox.isChecked(),
                        lockPraiseCheckBox.isChecked(),
                        lockRewardCheckBox.isChecked()
                );
                // The editor stays open until EditBlockResponseListener sees a result of "0".
                requestSave(url);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.manager_block_edit_activity);

        // Each key must match the extras put by editBlock and the add buttons in the three list
        // activities; a missing int takes the default given here, and a missing string gives null.
        operateType = getIntent().getIntExtra("operateType", 0);
        minisnsId = getIntent().getIntExtra("MinisnsId", 0);
        fatherBlockId = getIntent().getIntExtra("FatherBlockId", 0);
        blockId = getIntent().getIntExtra("BlockId", -1);
        fatherBlockTitle = getIntent().getStringExtra("FatherBlockTitle");
        blockTitle = getIntent().getStringExtra("BlockTitle");
        blockSort = getIntent().getIntExtra("BlocSort", 0);
        blockIsDefault = getIntent().getBooleanExtra("isDefault", false);
        blockIsAdmin = getIntent().getBooleanExtra("isAdmin", false);
        lockPost = getIntent().getBooleanExtra("IsLockPost", false);
        lockComment = getIntent().getBooleanExtra("IsLockComment", false);
        lockPraise = getIntent().getBooleanExtra("IsLockPraise", false);
        lockReward = getIntent().getBooleanExtra("IsLockReward", false);
        createTime = getIntent().getStringExtra("CreateTime");

    }

}
