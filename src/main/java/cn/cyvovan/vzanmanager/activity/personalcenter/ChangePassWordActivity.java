/*
 * Lets the user change their password. If the stored password is still "123456", the old-password
 * row is hidden and that value stands in as the current password. Otherwise the typed current
 * password is used. Submit checks that all three fields are non-empty and that the new password
 * matches the confirmation. It then disables the button and sends a GET request from
 * ApiUrls.changePasswordUrl, with ChangePassWordResultCallback instances as success and error
 * listeners. The package-private loggedOut flag decides whether back, cancel and the system back
 * key just finish this screen or send the user to LoginActivity.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.LoginActivity;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;

import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Change password
 */
public class ChangePassWordActivity extends BaseActivity implements OnClickListener{
    // 标题布局
    private ImageView backButton;
    private TextView titleView;
    // 修改密码布局
    LinearLayout oldPwdLayout;
    /**
     * Package-private fields can be reached by same-package classes built with this activity.
     */
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    // 结果布局
    LinearLayout submitLayout;
    private Button cancelButton;
    Button submitButton;

    /**
     * Starts false; once true, every way out of this screen goes through logout instead of finish.
     */
    boolean loggedOut = false;

    /**
     * Built with this activity and package-private, so same-package code can post to it.
     */
    Handler handler = new ChangePassWordHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContenViewAndDatas(){
        setContentView(R.layout.change_pass_word);
    }

    @Override
    protected void initViews(){
        // 标题布局
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText("修改密码");
        // 修改密码布局
        oldPwdLayout = (LinearLayout) findViewById(R.id.bind_input_layout);
        RelativeLayout oldPwdInputLayout = (RelativeLayout) findViewById(R.id.bind_password_layout);
        oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
        // Matches the check at submit that supplies "123456" as the current password; both must
        // stay in step, or the hidden field's empty text would be sent.
        if("123456".equals(PreferencesHelper.getUserPass(this))){//如果初始密码未修改，则隐藏输入原始密码的框
            oldPwdInputLayout.setVisibility(View.GONE);
        }
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
        confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
        addWatchers();
        // 结果布局
        submitLayout = (LinearLayout) findViewById(R.id.bind_result_layout);
        cancelButton = (Button) findViewById(R.id.btn_bind_cancel);
        cancelButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.btn_bind_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.back_button:
                if(loggedOut){
                    logout();
                }else{
                    finish();
                }
                break;

            case R.id.btn_bind_cancel:
                if(loggedOut){
                    logout();
                }else{
                    finish();
                }
                break;

            case R.id.btn_bind_submit:
                String currentPwd = oldPwdEdit.getText().toString().trim();
                // Overrides whatever the hidden field holds.
                if("123456".equals(PreferencesHelper.getUserPass(this))){//如果初始密码未修改，则当前密码赋值为123456
                    currentPwd = "123456";
                }
                String newPwd = newPwdEdit.getText().toString().trim();
                String confirmPwd = confirmPwdEdit.getText().toString().trim();
                // "".endsWith(x) is true only when x is empty, like the length check. The checks
                // stop at the first failure: new "abc" with confirm "abd" passes all empty checks
                // and stops at the mismatch.
                if("".endsWith(currentPwd) || currentPwd.length() == 0){
                    ToastUtils.showToast(this, "当前密码不能为空!");
                    return;
                }
                if("".endsWith(newPwd) || newPwd.length() == 0){
                    ToastUtils.showToast(this, "新密码不能为空!");
                    return;
                }
                if("".endsWith(confirmPwd) || confirmPwd.length() == 0){
                    ToastUtils.showToast(this, "确认密码不能为空!");
                    return;
                }
                if(!newPwd.equals(confirmPwd)){
                    ToastUtils.showToast(this, "两次输入密码不一致!");
                    return;
                }
                // The button is disabled before sending to block repeated submits; this class
                // never re-enables it.
                submitButton.setText("正在提交,请稍后...");
                submitButton.setEnabled(false);
                String url = ApiUrls.changePasswordUrl(this, currentPwd, newPwd);
                // Separate callback instances serve as Volley's success and error listeners.
                executeRequest(new JsonObjectRequest(Request.Method.GET,url,createResponseListener(),new ChangePassWordResultCallback(this)));
                break;

            default:
                break;
        }
    }

    /**
     * One new callback per request.
     */
    private Listener createResponseListener(){
        return new ChangePassWordResultCallback(this);
    }

    /**
     * System back follows the same rule as the back arrow and cancel button.
     */
    @Override
    public void onBackPressed(){
        if(loggedOut){
            logout();
        }else{
            finish();
        }
    }

    private void logout(){
        // Other activities are finished before LoginActivity starts, so back cannot return to
        // screens of the old session.
        CommonUtils.finishAllActivities();
        startActivity(new Intent(ChangePassWordActivity.this,LoginActivity.class));
    }

    private void addWatchers(){
        oldPwdEdit.addTextChangedListener(new OldPasswordFilterWatcher(this));
        newPwdEdit.addTextChangedListener(new NewPasswordFilterWatcher(this));
        confirmPwdEdit.addTextChangedListener(new RepeatPasswordFilterWatcher(this));
    }

}
