/*
 * Lets the user rename their login account, with the form shaped by the stored login type. For
 * "weixin" logins the password row is hidden, the request sends type 1, and the bottom button just
 * closes the screen. For other logins a password is required and type 2 is sent. The bottom button
 * then becomes a re-login that clears the login flag, finishes all activities through CommonUtils
 * and opens LoginActivity. Submit validates the trimmed fields, then sends a GET request with a
 * ChangeAccountCallback (this activity plus the new account) as success listener and
 * BaseActivity's errorListener for errors.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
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
 * Change account
 */
public class ChangeAccountActivity extends BaseActivity implements OnClickListener{

    private ImageView backButton;
    private TextView titleView;

    /**
     * Package-private fields can be reached by same-package classes built with this activity.
     */
    LinearLayout accountLayout;
    EditText accountEdit;
    private RelativeLayout bindLayout;
    EditText passwordEdit;

    private Button submitButton;

    LinearLayout resultLayout;
    private TextView resultView;

    private Button logoutButton;

    /**
     * One callback per request, holding the account that was sent.
     */
    private Listener createResponseListener(String account){
        return new ChangeAccountCallback(this, account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContenViewAndDatas(){
        setContentView(R.layout.change_account);
    }

    @Override
    protected void initViews(){
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText("修改账号");
        accountLayout = (LinearLayout) findViewById(R.id.bind_input_layout);
        accountEdit = (EditText) findViewById(R.id.account_edit);
        bindLayout = (RelativeLayout) findViewById(R.id.bind_password_layout);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        addWatchers();
        submitButton = (Button) findViewById(R.id.btn_bind_submit);
        submitButton.setOnClickListener(this);
        resultLayout = (LinearLayout) findViewById(R.id.bind_result_layout);
        resultView = (TextView) findViewById(R.id.account_result_tv);
        logoutButton = (Button) findViewById(R.id.btn_bind_cancel);
        logoutButton.setOnClickListener(this);
        // The result text and button label are only replaced for non-weixin logins; weixin keeps
        // the layout's defaults.
        if("weixin".equals(PreferencesHelper.getLoginType(this))){
            bindLayout.setVisibility(View.GONE);
        }else{
            resultView.setText("账号修改成功,请重新登陆!");
            logoutButton.setText("重新登陆");
        }
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.back_button:
                finish();
                break;

            case R.id.btn_bind_submit:
                String account = accountEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                if(validateInput(account,password)){
                    // The password box text is still passed for weixin logins even though its row
                    // is hidden.
                    String url = ApiUrls.changeAccountUrl(this, account, password, "weixin".equals(PreferencesHelper.getLoginType(this)) ? 1 : 2);
                    executeRequest(new JsonObjectRequest(Request.Method.GET,url,createResponseListener(account),super.errorListener(null)));
                }
                break;
            case R.id.btn_bind_cancel:
                if("weixin".endsWith(PreferencesHelper.getLoginType(this))){
                    finish();
                }else{
                    // The flag is cleared before leaving, so stored state no longer marks the user
                    // as logged in.
                    PreferencesHelper.saveIsLogin(this, false);
                    logout();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast. The account must be
     * non-empty and at least 6 characters ("abcde" is rejected, "abcdef" passes). A password is
     * required only when the login type check says non-weixin.
     */
    private boolean validateInput(String account,String password){
        boolean flag = false;
        if("".equals(account) || account.length() == 0){
            ToastUtils.showToast(this, "新账号不能为空");
            return flag;
        }
        if(account.length() < 6){
            ToastUtils.showToast(this, "新账号长度不能小于6个字符");
            return flag;
        }
        if(!"weixin".endsWith(PreferencesHelper.getLoginType(this))){
            if(password.length() == 0 || "".equals(password)){
                ToastUtils.showToast(this, "密码不能为空");
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    private void logout(){
        // Other activities are finished before LoginActivity starts, so going back cannot reach
        // the screens of the old login.
        CommonUtils.finishAllActivities();
        startActivity(new Intent(ChangeAccountActivity.this,LoginActivity.class));
    }

    private void addWatchers(){
        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordFilterWatcher(this));
    }
}
