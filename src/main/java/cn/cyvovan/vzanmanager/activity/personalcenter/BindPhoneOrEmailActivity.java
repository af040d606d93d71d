/*
 * Lets the user set one of three account values (nickname, bound phone or bound email) on one
 * screen, whose mode comes from the int extra "fromType". setContenViewAndDatas reads the extras,
 * and initViews wires the views and fills the labels for the mode. onClick then validates the
 * trimmed input, records an event through CommonUtils, builds the matching ApiUrls URL and sends a
 * GET request. That request's success and error callbacks are BindPhoneOrEmailCallback instances,
 * each holding this activity and the input. The package-private views, handler and
 * saveAcceptedValue can be reached by same-package classes built with this activity.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Update phone,email or nick name
 */
public class BindPhoneOrEmailActivity extends BaseActivity implements OnClickListener{

    /**
     * Screen mode from the "fromType" extra, 0 when absent: 0 change nickname, 1 bind phone, 2
     * change bound phone, 3 bind email, 4 change bound email. Any other value leaves the layout's
     * default texts and makes validateInput reject every submit.
     */
    int fromType;

    /**
     * Currently bound account from the "phoneOrEmail" extra, shown only in the label for modes 2
     * and 4. If the extra is missing it is null and string concatenation prints "null".
     */
    private String currentAccount;

    private ImageView backButton;
    /**
     * Fields without private are package-private, so same-package classes built with this activity
     * can reach them.
     */
    TextView titleView;

    LinearLayout inputLayout;
    private TextView label;
    EditText inputEdit;
    TextView errorView;

    Button submitButton;

    LinearLayout tipLayout;

    private TextView resultView;
    private TextView descView;

    private Button cancelButton;

    Handler handler = new BindPhoneOrEmailHandler(this);

    /**
     * A fresh callback per request carries the trimmed input, so the response handling knows which
     * value was sent.
     */
    private Listener createResponseListener(String input){
        return new BindPhoneOrEmailCallback(this, input);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContenViewAndDatas(){
        // Must run before initViews, which branches on fromType and reads currentAccount.
        setContentView(R.layout.bind_phone_or_email);
        fromType = getIntent().getIntExtra("fromType",0);
        currentAccount = getIntent().getStringExtra("phoneOrEmail");
    }

    @Override
    protected void initViews(){
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_tv);

        inputLayout = (LinearLayout) findViewById(R.id.bind_input_layout);
        label = (TextView) findViewById(R.id.bind_label_tv);
        inputEdit = (EditText) findViewById(R.id.bind_input_edit);
        errorView = (TextView) findViewById(R.id.err_tip_tv);
        // Hidden until validateInput fails, and each failure rewrites its text for the mode.
        errorView.setVisibility(View.GONE);
        inputEdit.addTextChangedListener(new BindInputTextWatcher(this));

        tipLayout = (LinearLayout) findViewById(R.id.bind_result_layout);
        resultView = (TextView) findViewById(R.id.bind_result_tv);
        descView = (TextView) findViewById(R.id.label_tv);

        cancelButton = (Button) findViewById(R.id.btn_bind_cancel);
        cancelButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_bind_submit);
        submitButton.setOnClickListener(this);

        // Modes differ only in their texts; nickname mode also hides descView, which holds the
        // login hint used by the other modes.
        if(fromType == 0){//修改昵称
            titleView.setText("修改昵称");
            label.setText("您的昵称：");
            inputEdit.setHint("请输入新的昵称");
            resultView.setText("修改成功!");
            descView.setVisibility(View.GONE);
        }else if(1 == fromType){//绑定手机
            titleView.setText("绑定手机");
            label.setText("您的常用手机");
            inputEdit.setHint("请输入您的手机号码");
            resultView.setText("绑定成功!");
            descView.setText("您可以用绑定的手机登陆VZan管理!");
        }else if(2 == fromType){//修改绑定手机
            titleView.setText("修改绑定手机");
            label.setText("当前绑定手机:" + currentAccount);
            inputEdit.setHint("请输入您的手机号码");
            resultView.setText("修改成功!");
            descView.setText("您可以用绑定的手机登陆VZan管理!");
        }else if(3 == fromType){//绑定邮箱
            titleView.setText("绑定邮箱");
            label.setText("您的常用邮箱");
            inputEdit.setHint("请输入您的邮箱地址");
            // Preset only in mode 3; it stays hidden until a failed validation, which overwrites
            // it anyway.
            errorView.setText("请输入正确格式邮箱地址!");
            resultView.setText("绑定成功!");
            descView.setText("您可以用绑定的邮箱登陆VZan管理!");
        }else if(4 == fromType){//修改绑定邮箱
            titleView.setText("修改绑定邮箱");
            label.setText("当前绑定邮箱:" + currentAccount);
            inputEdit.setHint("请输入您的邮箱地址");
            resultView.setText("修改成功!");
            descView.setText("您可以用绑定的邮箱登陆VZan管理!");
        }
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.back_button:
                finish();
                break;

            case R.id.btn_bind_cancel:
                finish();
                break;
            case R.id.btn_bind_submit:
                // Stays empty only for fromType outside 0..4, but validateInput returns false for
                // those, so a request never goes out with it.
                String url = "";
                String input = inputEdit.getText().toString().trim();
                if(validateInput(input)){
                    // Disabling the button before sending blocks repeated submits while the
                    // request is pending; nothing in this class re-enables it.
                    submitButton.setText("正在提交,请稍后......");
                    submitButton.setEnabled(false);
                    if(fromType == 0){//修改昵称
                        CommonUtils.recordEvent(this, "change_nickname");
                        url = ApiUrls.changeNickNameUrl(this, input);
                    }else if(fromType == 1){//绑定手机
                        CommonUtils.recordEvent(this, "bind_phone");
                        url = ApiUrls.bindPhoneUrl(this, input, 1);
                    }else if(fromType == 2){//修改绑定手机
                        CommonUtils.recordEvent(this, "change_bind_phone");
                        url = ApiUrls.bindPhoneUrl(this, input, 2);
                    }else if(fromType == 3){//绑定邮箱
                        CommonUtils.recordEvent(this, "bind_email");
                        url = ApiUrls.bindEmailUrl(this, input, 1);
                    }else if(fromType == 4){//修改绑定邮箱
                        CommonUtils.recordEvent(this, "change_bind_email");
                        url = ApiUrls.bindEmailUrl(this, input, 2);
                    }
                    LogUtils.logDebug("url", url);
                    // Two separate callback instances, one as Volley's success listener and one as
                    // its error listener, so that class serves as both.
                    executeRequest(new JsonObjectRequest(Request.Method.GET,url,createResponseListener(input),new BindPhoneOrEmailCallback(this, input)));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only for modes 0 to 4 with acceptable input. Empty input is caught first, with
     * a mode-specific message shown both as a toast and in errorView. Modes 1 and 2 then need
     * CommonUtils.isPhoneNumber, and modes 3 and 4 need CommonUtils.isEmail. Mode 0 accepts any
     * non-empty trimmed text.
     */
    private boolean validateInput(String input){
        boolean flag = false;
        if(fromType == 0){//修改昵称
            if("".equals(input) || input.length() == 0){
                ToastUtils.showToast(this, "昵称不能为空!");
                errorView.setText("昵称不能为空!");
                errorView.setVisibility(View.VISIBLE);
                return flag;
            }
            flag = true;
        }else if(1 == fromType || 2 == fromType){//绑定手机、修改绑定手机
            if("".equals(input) || input.length() == 0){
                ToastUtils.showToast(this, "手机号码不能为空!");
                errorView.setText("手机号码不能为空!");
                errorView.setVisibility(View.VISIBLE);
                return flag;
            }
            if(CommonUtils.isPhoneNumber(input)){
                flag = true;
            }else{
                ToastUtils.showToast(this, "请输入正确格式的手机号码!");
                errorView.setText("请输入正确格式的手机号码!");
                errorView.setVisibility(View.VISIBLE);
            }
        }else if(3 == fromType || 4 == fromType){//绑定邮箱、修改绑定邮箱
            if("".equals(input) || input.length() == 0){
                ToastUtils.showToast(this, "邮箱地址不能为空!");
                errorView.setText("邮箱地址不能为空!");
                errorView.setVisibility(View.VISIBLE);
                return flag;
            }
            if(CommonUtils.isEmail(input)){
                flag = true;
            }else{
                ToastUtils.showToast(this, "请输入正确格式的邮箱地址!");
                errorView.setText("请输入正确格式的邮箱地址!");
                errorView.setVisibility(View.VISIBLE);
            }
        }
        return flag;
    }

    /**
     * Stores the accepted value in preferences: the nickname as typed, while phone and email are
     * saved masked.
     */
    final void saveAcceptedValue(String account){
        if(fromType == 0){//修改昵称
            PreferencesHelper.saveNickName(this,account);
        }else if(1 == fromType || 2 == fromType){//绑定手机、修改绑定手机
            // Keeps the first three and last two characters, so 12345678901 becomes 123******01.
            // Needs at least three characters or substring throws.
            String start = account.substring(0, 3);
            String end = account.substring(account.length() - 2, account.length());
            PreferencesHelper.saveBindPhone(this,start + "******" + end);
        }else if(3 == fromType || 4 == fromType){//绑定邮箱、修改绑定邮箱
            String start = account.substring(0, 3);
            // Starts one character before "@", so a local part abcdef gives abc***f followed by
            // "@" and the domain. Needs at least three characters and an "@" at index 1 or later,
            // or substring throws.
            String end = account.substring(account.indexOf("@") - 1, account.length());
            PreferencesHelper.saveBindEmail(this,start + "***" + end);
        }
    }
}
