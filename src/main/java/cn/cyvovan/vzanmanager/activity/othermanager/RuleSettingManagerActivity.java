/*
 * Loads a forum's rule settings, shows them as pairs of radio buttons and sends the edited values
 * back to the server. setContenViewAndDatas sets the layout and reads the forum id. initViews then
 * starts the GET load through getDatas and looks up every radio group and button. bindSettings
 * sets the buttons from the minisns and minisnsConfig fields. On save, each group's checked id
 * becomes a code written into those same two objects and a readable summary line, and both objects
 * go into the save URL, with separate callbacks for success and failure.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.backgroup.Minisns;
import cn.cyvovan.vzanmanager.entity.backgroup.MinisnsConfig;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class RuleSettingManagerActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private TextView titleText;
    ScrollView scrollView;
    TextView hintText;
    private RadioGroup orderGroup;
    private RadioButton orderByPostTimeButton, orderByReplyTimeButton;
    private RadioGroup showTimeTypeGroup;
    private RadioButton showTimeTypePostButton, showTimeTypeReplyButton;
    private RadioGroup showTimeRuleGroup;
    private RadioButton relativeTimeButton, absoluteTimeButton;
    private RadioGroup postRuleGroup;
    private RadioButton forceCategoryButton, noLimitButton;
    private RadioGroup homeArticleGroup;
    private RadioButton hotArticleButton, allArticleButton;
    private RadioGroup logoGroup;
    private RadioButton showLogoButton, hideLogoButton;
    private RadioGroup noneTypeGroup;
    private RadioButton showNoneTypeButton, hideNoneTypeButton;
    private RadioGroup needPositionGroup;
    private RadioButton needPositionYesButton, needPositionNoButton;
    private RadioGroup auditGroup;
    private RadioButton auditRequiredButton, auditFreeButton;
    private RadioGroup rewardGroup;
    private RadioButton rewardOnButton, rewardOffButton;
    private RadioGroup payReadGroup;
    private RadioButton payReadOnButton, payReadOffButton;
    Button saveButton;
    /**
     * Read in setContenViewAndDatas with a default of 0 when the Intent has no MinisnsId, and used
     * in both the load and the save URLs.
     */
    private int minisnsId;

    /**
     * minisns and minisnsConfig are read by bindSettings and written by the save handler, so a
     * save needs both to be non-null.
     */
    Minisns minisns;
    MinisnsConfig minisnsConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_rule_setting);
        minisnsId = getIntent().getIntExtra("MinisnsId", 0);
    }

    //按已加载的设置勾选各单选按钮
    final void bindSettings() {
        // Each block has its own null check, so a missing config leaves only the position, no-type
        // and logo groups at their layout state.
        if (minisnsConfig != null) {

            // Each setting is a pair of buttons: value 1 checks the first, and any other value (0,
            // 2 or something else) checks the second.
            needPositionYesButton.setChecked(minisnsConfig.getIsNeedPosition() == 1);
            needPositionNoButton.setChecked(minisnsConfig.getIsNeedPosition() != 1);

            showNoneTypeButton.setChecked(minisnsConfig.getIsShowNoneType() == 1);
            hideNoneTypeButton.setChecked(minisnsConfig.getIsShowNoneType() != 1);

            showLogoButton.setChecked(minisnsConfig.isIsShowLogo());
            hideLogoButton.setChecked(!minisnsConfig.isIsShowLogo());
        }

        if (minisns != null) {
            // For example, getOrderRuleE() 2 checks reply-time ordering, which matches the 2 that
            // the save handler writes for that choice.
            orderByPostTimeButton.setChecked(minisns.getOrderRuleE() == 1);
            orderByReplyTimeButton.setChecked(minisns.getOrderRuleE() != 1);

            showTimeTypePostButton.setChecked(minisns.getShowTimeTypeE() == 1);
            showTimeTypeReplyButton.setChecked(minisns.getShowTimeTypeE() != 1);

            relativeTimeButton.setChecked(minisns.getShowTimeRuleE() == 1);
            absoluteTimeButton.setChecked(minisns.getShowTimeRuleE() != 1);

            forceCategoryButton.setChecked(minisns.getPostRule() == 1);
            noLimitButton.setChecked(minisns.getPostRule() != 1);

            hotArticleButton.setChecked(minisns.getShowArticleType() == 1);
            allArticleButton.setChecked(minisns.getShowArticleType() != 1);


            rewardOnButton.setChecked(minisns.getIsReward() == 1);
            rewardOffButton.setChecked(minisns.getIsReward() != 1);

            // Logo and paid reading are booleans, so the first button follows true and the second
            // follows false.
            payReadOnButton.setChecked(minisns.isIsOpenPayRead());
            payReadOffButton.setChecked(!minisns.isIsOpenPayRead());
        }
    }

    @Override
    protected void getDatas() {

        String url = ApiUrls.minisnsRuleUrl(RuleSettingManagerActivity.this, minisnsId);
        // The dialog is passed to the error listener below so that listener can deal with it on
        // failure; the success path gets only the activity.
        loadingDialog.show();
        executeRequest(new JsonObjectRequest(Request.Method.GET, url, createLoadListener(), errorListener(loadingDialog)));
    }

    @Override
    protected void initViews() {
        // The load is started before any of the buttons below are looked up, so the response
        // handling must not expect them to exist until this method has returned.
        getDatas();
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleText= (TextView)findViewById(R.id.titleText);
        titleText.setText("规则设置");


        scrollView = (ScrollView) findViewById(R.id.scrollView);
        hintText = (TextView) findViewById(R.id.hintText);
        //帖子排序方式
        orderGroup = (RadioGroup) findViewById(R.id.orderGroup);
        orderByPostTimeButton = (RadioButton) findViewById(R.id.orderByPostTimeButton);
        orderByReplyTimeButton = (RadioButton) findViewById(R.id.orderByReplyTimeButton);
        //显示时间类型
        showTimeTypeGroup = (RadioGroup) findViewById(R.id.showTimeTypeGroup);
        showTimeTypePostButton = (RadioButton) findViewById(R.id.showTimeTypePostButton);
        showTimeTypeReplyButton = (RadioButton) findViewById(R.id.showTimeTypeReplyButton);
        //显示时间规则
        showTimeRuleGroup = (RadioGroup) findViewById(R.id.showTimeRuleGroup);
        relativeTimeButton = (RadioButton) findViewById(R.id.relativeTimeButton);
        absoluteTimeButton = (RadioButton) findViewById(R.id.absoluteTimeButton);
        //发帖板块选择
        postRuleGroup = (RadioGroup) findViewById(R.id.postRuleGroup);
        forceCategoryButton = (RadioButton) findViewById(R.id.forceCategoryButton);
        noLimitButton = (RadioButton) findViewById(R.id.noLimitButton);
        //首页默认展示
        homeArticleGroup = (RadioGroup) findViewById(R.id.homeArticleGroup);
        hotArticleButton = (RadioButton) findViewById(R.id.hotArticleButton);
        allArticleButton = (RadioButton) findViewById(R.id.allArticleButton);
        //论坛图标显示
        logoGroup = (RadioGroup) findViewById(R.id.logoGroup);
        showLogoButton = (RadioButton) findViewById(R.id.showLogoButton);
        hideLogoButton = (RadioButton) findViewById(R.id.hideLogoButton);
        //显示无板块帖子
        noneTypeGroup = (RadioGroup) findViewById(R.id.noneTypeGroup);
        showNoneTypeButton = (RadioButton) findViewById(R.id.showNoneTypeButton);
        hideNoneTypeButton = (RadioButton) findViewById(R.id.hideNoneTypeButton);
        //发帖地理位置
        needPositionGroup = (RadioGroup) findViewById(R.id.needPositionGroup);
        needPositionYesButton = (RadioButton) findViewById(R.id.needPositionYesButton);
        needPositionNoButton = (RadioButton) findViewById(R.id.needPositionNoButton);
        //审核显帖

        auditGroup = (RadioGroup) findViewById(R.id.auditGroup);
        auditRequiredButton = (RadioButton) findViewById(R.id.auditRequiredButton);
        auditFreeButton = (RadioButton) findViewById(R.id.auditFreeButton);
        //赞赏功能设置

        rewardGroup = (RadioGroup) findViewById(R.id.rewardGroup);
        rewardOnButton = (RadioButton) findViewById(R.id.rewardOnButton);
        rewardOffButton = (RadioButton) findViewById(R.id.rewardOffButton);

        payReadGroup = (RadioGroup) findViewById(R.id.payReadGroup);
        payReadOnButton = (RadioButton) findViewById(R.id.payReadOnButton);
        payReadOffButton = (RadioButton) findViewById(R.id.payReadOffButton);
        saveButton = (Button) findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);
    }

    private Listener createLoadListener() {
        return new RuleSettingLoadCallback(this);
    }

    private Listener createSaveListener() {
        return new RuleSettingSaveCallback(this);
    }

    private ErrorListener createErrorListener() {
        return new RuleSettingSaveErrorCallback(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backButton:
                RuleSettingManagerActivity.this.finish();
                break;
            case R.id.saveButton:
                // The button is disabled before sending, so further taps do nothing while this
                // save request is being sent.
                saveButton.setEnabled(false);
                saveButton.setText("正在保存设置...");
                // Each group below adds one summary line ending in "<br>", except the last line,
                // for paid reading, which has no separator.
                StringBuilder builder = ApiUrls.borrowBuilder();
                // If neither button in a group is checked, getCheckedRadioButtonId returns -1, so
                // the else branch and its value are used.
                if (orderGroup.getCheckedRadioButtonId() == R.id.orderByPostTimeButton) {
                    builder.append("帖子排序方式：发帖时间－－<br>");
                    minisns.setOrderRuleE(1);
                } else {
                    builder.append("帖子排序方式：回帖时间－－<br>");
                    // Ordering and both time settings use 2 for their second choice, while post
                    // rule, home display, reward, no-type and position use 0; bindSettings reads
                    // all of them as "not 1".
                    minisns.setOrderRuleE(2);
                }
                if (showTimeTypeGroup.getCheckedRadioButtonId() == R.id.showTimeTypePostButton) {
                    builder.append("显示时间类型：发帖时间－－<br>");
                    minisns.setShowTimeTypeE(1);
                } else {
                    builder.append("显示时间类型：回帖时间－－<br>");
                    minisns.setShowTimeTypeE(2);
                }
                if (showTimeRuleGroup.getCheckedRadioButtonId() == R.id.relativeTimeButton) {
                    builder.append("显示时间格式：相对时间－－<br>");
                    minisns.setShowTimeRuleE(1);
                } else {
                    builder.append("显示时间格式：绝对时间－－<br>");
                    minisns.setShowTimeRuleE(2);
                }
                if (postRuleGroup.getCheckedRadioButtonId() == R.id.forceCategoryButton) {
                    builder.append("发帖版块选择：强制分类－－<br>");
                    minisns.setPostRule(1);
                } else {
                    builder.append("发帖版块选择：没有限制－－<br>");
                    minisns.setPostRule(0);
                }
                if (homeArticleGroup.getCheckedRadioButtonId() == R.id.hotArticleButton) {
                    builder.append("首页默认展示：热门帖子－－<br>");
                    minisns.setShowArticleType(1);
                } else {
                    builder.append("首页默认展示：全部帖子－－<br>");
                    minisns.setShowArticleType(0);
                }
                if (logoGroup.getCheckedRadioButtonId() == R.id.showLogoButton) {
                    builder.append("论坛图标显示：显示图标－－<br>");
                    // The logo choice is written to the config object, not to minisns, in line
                    // with how bindSettings reads it back.
                    minisnsConfig.setIsShowLogo(true);
                } else {
                    builder.append("论坛图标显示：隐藏图标－－<br>");
                    minisnsConfig.setIsShowLogo(false);
                }
                if (noneTypeGroup.getCheckedRadioButtonId() == R.id.showNoneTypeButton) {
                    builder.append("显示无板块帖子：显示帖子－－<br>");
                    minisnsConfig.setIsShowNoneType(1);
                } else {
                    builder.append("显示无板块帖子：隐藏帖子－－<br>");
                    minisnsConfig.setIsShowNoneType(0);
                }
                if (needPositionGroup.getCheckedRadioButtonId() == R.id.needPositionYesButton) {
                    builder.append("发帖地理位置：强制获取－－<br>");
                    minisnsConfig.setIsNeedPosition(1);
                } else {
                    builder.append("发帖地理位置：不做限制－－<br>");
                    minisnsConfig.setIsNeedPosition(0);
                }
                // The audit choice only adds a summary line; it writes no value to minisns or
                // minisnsConfig.
                if (auditGroup.getCheckedRadioButtonId() == R.id.auditRequiredButton) {
                    builder.append("审核显帖:需要审核－－<br>");
                } else {
                    builder.append("审核显贴:不需审核－－<br>");
                }
                if (rewardGroup.getCheckedRadioButtonId() == R.id.rewardOnButton) {
                    builder.append("赞赏功能设置:开启赞赏－－<br>");
                    minisns.setIsReward(1);
                } else {
                    builder.append("赞赏功能设置:关闭赞赏－－<br>");
                    minisns.setIsReward(0);
                }
                if (payReadGroup.getCheckedRadioButtonId() == R.id.payReadOnButton) {
                    builder.append("付费阅读开关:开启");
                    minisns.setIsOpenPayRead(true);
                } else {
                    builder.append("付费阅读开关:关闭");
                    minisns.setIsOpenPayRead(false);
                }
                // Both edited objects are packed into the URL, and the request is sent as a GET.
                String url = ApiUrls.alterMinisnsRuleUrl(this, minisnsId, minisns, minisnsConfig);

                // The save uses its own success and error callbacks, not the dialog-based error
                // listener used for the load.
                executeRequest(new JsonObjectRequest(Request.Method.GET, url, createSaveListener(), createErrorListener()));
                break;
        }
    }
}
