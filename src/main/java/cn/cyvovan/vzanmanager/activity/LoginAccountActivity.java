/*
 * Provides the account-and-password login screen: it pre-fills both fields from stored
 * preferences, checks them on the login click, and sends a GET login request whose URL is built by
 * ApiUrls. The result goes to a LoginAccountResponseListener, which is given the login type and
 * password, and failures go to a LoginAccountErrorListener. The login button is disabled before
 * the request is sent, so a second tap cannot queue another request while the first is pending.
 */
package cn.cyvovan.vzanmanager.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.utils.WebUtils;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * 账号密码登录
 */
public class LoginAccountActivity extends BaseActivity implements View.OnClickListener {
    EditText usernameField;
    EditText passwordField;
    Button loginButton;
    Handler handler = new LoginAccountHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_account);
    }

    @Override
    protected void initViews() {

        usernameField = (EditText) findViewById(R.id.login_account_username);
        // Restores the saved user name, and the password below is restored the same way, so a
        // returning user can log in with one tap.
        usernameField.setText(PreferencesHelper.getUserName(this));
        passwordField = (EditText) findViewById(R.id.login_account_password);
        passwordField.setText(PreferencesHelper.getUserPass(this));
        loginButton = (Button) findViewById(R.id.login_account_login_button);
        loginButton.setOnClickListener(this);
    }

    /**
     * Wraps the login type and the entered password in the success listener so the response path
     * can use them; onClick always passes "account".
     */
    private Listener createLoginCallback(String loginType, String password) {
        return new LoginAccountResponseListener(this, loginType, password);
    }

    /**
     * Returns false, after showing a toast, when WebUtils reports no available connection;
     * otherwise returns true.
     */
    private boolean checkNetwork() {
        boolean result = true;
        if (!WebUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请检查网络是否链接");
            result = false;
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_account_login_button:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String username = usernameField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();

                if ("".equals(username) || username.length() == 0) {
                    ToastUtils.showToast(this, "账号不能为空!");
                    return;
                }
                if ("".equals(password) || password.length() == 0) {
                    ToastUtils.showToast(this, "密码不能为空 !");
                    return;
                }
                if (checkNetwork()) {
                    // The label changes and the button is disabled before the request goes out;
                    // nothing in this class turns it back on.
                    loginButton.setText("正在登陆...");
                    loginButton.setEnabled(false);
                    String url = ApiUrls.loginByAccountUrl(this, username, password);
                    executeRequest(
                            new JsonObjectRequest(Request.Method.GET, url, createLoginCallback("account", password), errorListener(null)));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every request from this screen gets an error listener bound to this activity; onClick passes
     * a null dialog.
     */
    @Override
    public ErrorListener errorListener(Dialog dialog) {
        return new LoginAccountErrorListener(this, dialog);
    }

}
