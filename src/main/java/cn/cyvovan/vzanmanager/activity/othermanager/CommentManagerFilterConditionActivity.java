/*
 * Edits the comment filter (article id, user id, content text and review state) and hands it back
 * to the calling screen as a result Intent. getDatas reads the current filter from the launching
 * Intent and builds five review-state options. initViews shows those values and checks the option
 * whose type matches the incoming state. The options list is shared with a FilterPopupWindow, so
 * changes made there and by reset land in the same list. Confirm returns the trimmed fields plus
 * the checked option's type with RESULT_OK; cancel and back just close the screen.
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
import java.util.Iterator;
import java.util.List;

/**
 * 评论管理器的筛选面板
 */
public class CommentManagerFilterConditionActivity extends BaseActivity implements View.OnClickListener{
    //评论内容筛选 评论所属文章id筛选 发送评论用户id筛选
    private LinearLayout cancelLayout;
    private EditText artIdInput , uidInput , contentInput ;
    private RelativeLayout filterLayout;
    private TextView backButton , confirmButton , selectedText  , resetButton;
    /**
     * Holds FilterConditionInfo items in display order; selectState leaves at most one checked
     * because their five types are all different.
     */
    private List filterConditions;
    private int minisnsId ;
    private String artId = "" , uid = "" , content = "";
    /**
     * -999 is the type of the "全部" option, so an Intent with no "state" extra starts on "all".
     */
    private int stateType = -999;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getDatas() {
        // An absent string extra comes back as null; an absent MinisnsId falls back to 1790 and an
        // absent state to -999.
        minisnsId = getIntent().getIntExtra("MinisnsId",1790);
        artId = getIntent().getStringExtra("artId");
        uid = getIntent().getStringExtra("uid");
        content = getIntent().getStringExtra("content");
        stateType = getIntent().getIntExtra("state" , -999);
        filterConditions =new ArrayList();

        // Only "全部" starts checked here; the check set by selectState in initViews then replaces
        // this default.
        FilterConditionInfo allCondition = new FilterConditionInfo();
        allCondition.setCheck(true);
        allCondition.setDescription("全部");
        allCondition.setType(-999);

        FilterConditionInfo machineCheckCondition =new FilterConditionInfo();
        machineCheckCondition.setCheck(false);
        machineCheckCondition.setDescription("机器检测");
        machineCheckCondition.setType(-2);

        FilterConditionInfo rejectedCondition =new FilterConditionInfo();
        rejectedCondition.setCheck(false);
        rejectedCondition.setDescription("不通过");
        rejectedCondition.setType(0);

        FilterConditionInfo pendingCondition =new FilterConditionInfo();
        pendingCondition.setCheck(false);
        pendingCondition.setDescription("待审核");
        pendingCondition.setType(1);

        FilterConditionInfo approvedCondition =new FilterConditionInfo();
        approvedCondition.setCheck(false);
        approvedCondition.setDescription("已审核");
        approvedCondition.setType(2);


        filterConditions.add(allCondition);
        filterConditions.add(machineCheckCondition);
        filterConditions.add(rejectedCondition);
        filterConditions.add(pendingCondition);
        filterConditions.add(approvedCondition);

    }

    @Override
    protected void initViews() {
        // Must run before selectState at the end of this method, which walks the list built in
        // getDatas.
        getDatas();
        cancelLayout = (LinearLayout) findViewById(R.id.cancelLayout);
        cancelLayout.setOnClickListener(this);

        backButton = (TextView) findViewById(R.id.backText);
        backButton.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);

        artIdInput = (EditText)findViewById(R.id.artIdInput);
        uidInput = (EditText)findViewById(R.id.uidInput);
        contentInput = (EditText)findViewById(R.id.contentInput);
        artIdInput.setText(artId);
        uidInput.setText(uid);
        contentInput.setText(content);
        filterLayout = (RelativeLayout) findViewById(R.id.filterLayout);
        filterLayout.setOnClickListener(this);

        // selectState writes to this view, so it has to be looked up before selectState is called
        // below.
        selectedText = (TextView) findViewById(R.id.selectedText);

        resetButton = (TextView)findViewById(R.id.resetButton);
        resetButton.setOnClickListener(this);

        artIdInput.setText(artId);
        uidInput.setText(uid);
        contentInput.setText(content);
        // For example, state 1 checks "待审核" and shows that label; a value matching no type, such
        // as 5, unchecks every option and leaves the label as the layout set it.
        selectState(stateType);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_comment_filter);
    }

    /**
     * 保存筛选条件
     */
    private void saveFilter(){

        Intent intent = new Intent();
        // Each field is trimmed, so " 1024 " is returned as "1024" and a blank field as "".
        intent.putExtra("artId", artIdInput.getText().toString().trim());
        intent.putExtra("uid", uidInput.getText().toString().trim());
        intent.putExtra("content", contentInput.getText().toString().trim());

        // Takes the first checked option; if none is checked, no "state" extra is added and the
        // caller's default applies when it reads one.
        Iterator<FilterConditionInfo> it = filterConditions.iterator();
        while (it.hasNext()){
            FilterConditionInfo condition = it.next();
            if(condition.isCheck()){
                intent.putExtra("state", condition.getType());
                break;
            }
        }


        // Only confirm sets a result; closing through cancel or back finishes without one, which
        // Android reports to the caller as RESULT_CANCELED.
        setResult(RESULT_OK,intent);

        CommentManagerFilterConditionActivity.this.finish();

    }

    /**
     * Clears every flag first, then checks each option whose type equals state and shows its
     * description in selectedText.
     */
    protected void selectState(int state){
        Iterator<FilterConditionInfo> it = filterConditions.iterator();
        while (it.hasNext()){
            FilterConditionInfo condition = it.next();
            condition.setCheck(false);
            if(condition.getType() == state){
                condition.setCheck(true);
                selectedText.setText(condition.getDescription());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancelLayout:
            case R.id.backText:
                CommentManagerFilterConditionActivity.this.finish();
                break;
            case R.id.confirmButton:
                saveFilter();
                break;
            case R.id.filterLayout:
                // The popup gets the same list object, so a choice made there is what saveFilter
                // later reads.
                FilterPopupWindow filterPopupWindow = new FilterPopupWindow(this, filterConditions, new CommentFilterListener(this));
                filterPopupWindow.showAtLocation(filterLayout, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.resetButton:
                //清空所有的筛选条件
                artIdInput.setText("");
                uidInput.setText("");
                contentInput.setText("");
                selectedText.setText("全部");
                // Checks "全部" again, so reset leaves empty text filters and the "all" state.
                selectState(-999);
                break;
        }
    }
}
