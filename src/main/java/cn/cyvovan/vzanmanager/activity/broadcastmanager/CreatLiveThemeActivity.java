/*
 * Collects a live theme, a remark, a start time and a model type, and passes them as one JSON
 * string to CreatLiveThemeNextNodeMediaActivity. The start time is prefilled with the current
 * moment. On confirm it is parsed and reformatted as a compact timestamp, and an end time exactly
 * one day later is derived in both formats. Tapping the start time resets the timestamp buffers
 * and flags and opens a date picker set to today, while isDateInvalid rejects dates earlier than
 * today. When the next screen returns RESULT_OK under request code 2, this one passes RESULT_OK on
 * and closes.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.backgroup.BroadCastCreatWithLeTv;
import cn.cyvovan.vzanmanager.utils.DateUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreatLiveThemeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read from the "MinisnsId" extra, falling back to its initial value of 0, and forwarded
     * unchanged to the next screen.
     */
    private int minisnsId;
    /**
     * 导航栏返回按钮
     */
    private ImageView backButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 直播间主题
     */
    private EditText themeInput;
    /**
     * 直播简介
     */
    private EditText remarkInput;
    /**
     * 直播开始时间
     */
    private RelativeLayout startTimeLayout;
    /**
     * Holds the start time as yyyy-MM-dd HH:mm:ss text. Confirm parses that exact pattern, so any
     * text written here must match it.
     */
    TextView startTimeView;
    StringBuilder startTimeBuffer;
    private RelativeLayout endTimeLayout;
    private TextView endTimeView;
    private RadioGroup modelTypeGroup;
    private RadioButton defaultModelButton;
    private Button confirmButton;
    /**
     * These hold the start and end times as yyyyMMddHHmmss. They are replaced with new builders on
     * every start-time tap and every confirm.
     */
    private StringBuilder startTimeStamp=new StringBuilder();
    private StringBuilder endTimeStamp=new StringBuilder();
    /**
     * Both flags are reset to false whenever the start-time picker is opened.
     */
    boolean hasStartDate=false;
    boolean hasStartTime=false;
    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_live_theme_create);
        minisnsId=getIntent().getIntExtra("MinisnsId", minisnsId);
    }

    @Override
    protected void initViews() {
        backButton= (ImageView) findViewById(R.id.load_layout_nav_back_button);
        backButton.setOnClickListener(this);
        titleView= (TextView) findViewById(R.id.load_layout_title_textView);
        titleView.setText("创建直播主题");
        themeInput= (EditText) findViewById(R.id.theme_create_theme_input);
        remarkInput= (EditText) findViewById(R.id.theme_create_theme_brief_input);
        startTimeLayout= (RelativeLayout) findViewById(R.id.theme_create_start_time_layout);
        startTimeLayout.setOnClickListener(this);
        startTimeView= (TextView) findViewById(R.id.theme_create_start_time_textView);
        endTimeLayout= (RelativeLayout) findViewById(R.id.theme_create_end_time_layout);
        endTimeLayout.setOnClickListener(this);
        endTimeView= (TextView) findViewById(R.id.theme_create_end_time_textView);

        // Seeds the start time with the current moment, so confirming without picking a date uses
        // now.
        Date date=new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        startTimeView.setText(format.format(date));
        modelTypeGroup= (RadioGroup) findViewById(R.id.theme_create_type_radio_group);
        defaultModelButton= (RadioButton) findViewById(R.id.theme_create_default_model_radioButton);
        defaultModelButton.setChecked(true);
        confirmButton= (Button) findViewById(R.id.theme_create_confirm_button);
        confirmButton.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Codes 0 and 1 fill the theme and the remark
        // from the "content" extra. Code 2 is the next screen started on confirm, and its success
        // closes this one with RESULT_OK as well.
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==0){
                themeInput.setText(data.getStringExtra("content"));
            }else if (requestCode==1){
                remarkInput.setText(data.getStringExtra("content"));
            }else if (requestCode==2){
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.load_layout_nav_back_button:
                finish();
                break;

            case R.id.theme_create_start_time_layout:
                // Fresh builders and cleared flags mean a new pick never appends to an earlier
                // one. DatePickerDialog takes a 0-based month, hence getMonth()-1; isDateInvalid
                // adds 1 back for the same reason.
                startTimeBuffer=new StringBuilder();
                startTimeStamp=new StringBuilder();
                endTimeStamp=new StringBuilder();
                hasStartDate=false;
                hasStartTime=false;
                new DatePickerDialog(this,new DatePickListener(this),DateUtils.getYear(),DateUtils.getMonth()-1, DateUtils.getDayOfMonth()).show();
                break;
            case R.id.theme_create_confirm_button:
                // Both inputs are trimmed, so a theme of only spaces counts as empty and shows the
                // toast.
                String theme=themeInput.getText().toString().trim();
                String remark=remarkInput.getText().toString().trim();
                if ("".equals(theme)||theme==null){
                    ToastUtils.showToast(this,"请先设置直播话题");
                }else {

                    try {
                        // Parses the displayed start text and re-formats the same instant without
                        // separators, turning the 19-character display text into a 14-digit
                        // string.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date=sdf.parse(startTimeView.getText().toString());
                        long startTimeSteps=date.getTime();
                        SimpleDateFormat leTvSdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        startTimeStamp=new StringBuilder();
                        startTimeStamp.append(leTvSdf.format(date));
                        // 结束时间为开始时间后一天
                        date=new Date(startTimeSteps+24*3600*1000);
                        endTimeStamp=new StringBuilder();
                        endTimeStamp.append(leTvSdf.format(date));
                        Intent mIntent=new Intent(this,CreatLiveThemeNextNodeMediaActivity.class);
                        BroadCastCreatWithLeTv broadCastCreat=new BroadCastCreatWithLeTv();
                        broadCastCreat.setTheme(theme);
                        broadCastCreat.setStartTime(startTimeView.getText().toString());
                        broadCastCreat.setStartTimeLeTv(startTimeStamp.toString());
                        // date now holds the end time, so setEndTime gets the start plus one day
                        // in the display format.
                        broadCastCreat.setEndTime(sdf.format(date));
                        broadCastCreat.setEndTimeLeTv(endTimeStamp.toString());
                        broadCastCreat.setRemark(remark);
                        // Model codes are audio 4, image 1, default 2 and text 0. The default
                        // button is checked in initViews, so a code is normally set.
                        // BroadCastLetvRecorderActivity treats type 2 as a live broadcast.
                        if (modelTypeGroup.getCheckedRadioButtonId()==R.id.theme_create_audio_model_radioButton)
                            broadCastCreat.setModelType("4");
                        if (modelTypeGroup.getCheckedRadioButtonId()==R.id.theme_create_image_model_radioButton)
                            broadCastCreat.setModelType("1");
                        if (modelTypeGroup.getCheckedRadioButtonId()==R.id.theme_create_default_model_radioButton)
                            broadCastCreat.setModelType("2");
                        if (modelTypeGroup.getCheckedRadioButtonId()==R.id.theme_create_text_model_radioButton)
                            broadCastCreat.setModelType("0");
                        // The whole form travels as one JSON string under "creatInfo". Request
                        // code 2 is what onActivityResult checks before closing this screen.
                        mIntent.putExtra("MinisnsId",minisnsId);
                        mIntent.putExtra("creatInfo", JSON.toJSONString(broadCastCreat));
                        startActivityForResult(mIntent,2);
                    } catch (ParseException e) {
                        ToastUtils.showToast(this,"时间转换错误，请联系管理员");
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**日期调整*/

    final String formatTwoDigits(int num){
        // Pads values below 10 with a leading zero: 7 gives "07", and 12 gives "12".
        return 10>num ? "0"+num:num+"";
    }

    protected boolean isDateInvalid(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, as DatePickerDialog delivers it, so it is compared as
        // monthOfYear+1. The method returns true and shows a message only for a date before today,
        // checking year, then month, then day; today and later dates return false. Example: if
        // today is in month 6 and monthOfYear is 4, then 4+1 = 5 < 6, so the date is rejected.
        ConfirmDialogBuilder confirmDialogBuilder=new ConfirmDialogBuilder(this);
        if(DateUtils.getYear()>year){
            confirmDialogBuilder.buildMessageDialog("选择日期不能早于当前日期").show();
            return true;
        }else if(DateUtils.getYear() == year){
            if(DateUtils.getMonth()>monthOfYear+1){
                confirmDialogBuilder.buildMessageDialog("选择日期不能早于当前日期").show();
                return true;
            }else if(DateUtils.getMonth() == monthOfYear+1){
                if(DateUtils.getDayOfMonth()>dayOfMonth){
                    confirmDialogBuilder.buildMessageDialog("选择日期不能早于当前日期").show();
                    return true;
                }else{
                    return false;
                }
            }else if(DateUtils.getMonth()<monthOfYear+1){
                return false;
            }else{
                return false;
            }
        }else if(DateUtils.getYear() <year){
            return false;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to BaseActivity; the layout and views are set up in setContenViewAndDatas
        // and initViews.
        super.onCreate(savedInstanceState);

    }
}
