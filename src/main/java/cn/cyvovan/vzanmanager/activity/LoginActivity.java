/*
 * Serves as the entry login screen, offering account-and-password login, WeChat authorization and
 * a link to the separate account login screen. A saved login flag sends the user straight to
 * MainActivity. Both login paths end in a GET request built by ApiUrls, with the response going to
 * a LoginResponseListener tagged "account" or "weixin" and errors going to a LoginErrorListener.
 * The WeChat path has two steps: the click starts authorization through WeiXinLoginHelper, and the
 * public weixinLogin takes the resulting profile fields and sends the server request.
 */
package cn.cyvovan.vzanmanager.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.utils.WebUtils;
import cn.cyvovan.vzanmanager.widget.FirstUseDialog;
import cn.cyvovan.vzanmanager.wxapi.WeiXinLoginHelper;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText usernameField;
    EditText passwordField;
    Button loginButton;
    LinearLayout weixinLayout;
    TextView statusText;
    TextView accountLoginText;
    /**
     * Registered in initViews and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    BroadcastReceiver loginReceiver = new LoginStateReceiver(this);
    Handler handler = new LoginHandler(this);
    private TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initViews() {
        // The receiver is registered before the logged-in check, so it is registered even when
        // this screen finishes at once, and onDestroy can always unregister it.
        IntentFilter filter = new IntentFilter("cn.cyvovan.vzan.login");
        registerReceiver(loginReceiver, filter);

        //判断是否已经登录，如果登录过就跳转到主页面
        boolean isLogined = PreferencesHelper.isLogin(this);
        if (isLogined) {
            startActivity(new Intent(this, MainActivity.class));
            // finish() does not return, so the view setup below still runs for a user who is
            // already logged in.
            finish();
        }

        versionText = (TextView) findViewById(R.id.login_version_text);
        // Prefixes the version name reported by CommonUtils with "v.".
        versionText.setText("v." + CommonUtils.getVersionName(this));

        usernameField = (EditText) findViewById(R.id.login_username);
        usernameField.setText(PreferencesHelper.getUserName(this));
        passwordField = (EditText) findViewById(R.id.login_password);
        passwordField.setText(PreferencesHelper.getUserPass(this));
        loginButton = (Button) findViewById(R.id.login_login_button);
        loginButton.setOnClickListener(this);
        weixinLayout = (LinearLayout) findViewById(R.id.login_weixin_layout);
        weixinLayout.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.login_status_text);
        accountLoginText = (TextView) findViewById(R.id.login_account_login_text);
        // The link text is rendered from HTML only to underline it, so it reads as a link.
        accountLoginText.setText(Html.fromHtml("<u>账号密码登陆</u>"));
        accountLoginText.setOnClickListener(this);
    }

    /**
     * Binds the login type and password to the success listener; weixinLogin passes "weixin" with
     * an empty password, while onClick passes "account" with the typed one.
     */
    private Listener createLoginCallback(String loginType, String password) {
        return new LoginResponseListener(this, loginType, password);
    }

    /**
     * Shows the given message in a dialog built by FirstUseDialog; every call creates a new
     * dialog.
     */
    final void showMessage(String message) {
        FirstUseDialog dialogHelper = new FirstUseDialog(this);
        Dialog dialog = dialogHelper.createFirstUseDialog(message);//创建Dialog
        dialog.show();//显示对话框
    }

    private boolean checkNetwork() {
        boolean result = true;
        if (!WebUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请检查网络是否链接");
            result = false;
        }
        return result;
    }

    /**
     * Sends the WeChat login to the server with the profile values passed in. The buttons were
     * already disabled by the click that started authorization, so only the status text changes
     * here.
     */
    public void weixinLogin(String openid, String accessToken, String refreshToken,
                            String nickname, String sex, String province, String city, String country, String headimgurl) {
        statusText.setText("正在登陆,请稍后...");
        CommonUtils.recordEvent(this, "login_by_weixin");
        String url = ApiUrls.loginByWeiXinUrl(this, openid, accessToken, refreshToken, nickname, sex, province, city, country, headimgurl);
        executeRequest(
                new JsonObjectRequest(Request.Method.GET, url, createLoginCallback("weixin", ""), errorListener(null)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_login_button:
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
                // Both login controls are disabled before the request, so neither path can start a
                // second login while this one is pending.
                if (checkNetwork()) {
                    loginButton.setText("正在登陆...");
                    loginButton.setEnabled(false);
                    weixinLayout.setEnabled(false);
                    CommonUtils.recordEvent(this, "login_by_account");
                    String url = ApiUrls.loginByAccountUrl(this, username, password);
                    executeRequest(
                            new JsonObjectRequest(Request.Method.GET, url, createLoginCallback("account", password), errorListener(null)));
                }
                break;

            case R.id.login_weixin_layout:
                // Authorization only starts when a network is available; afterwards the controls
                // stay disabled, because nothing in this class enables them again.
                if (checkNetwork()) {
                    statusText.setText("正在跳转授权,请稍后...");
                    loginButton.setEnabled(false);
                    weixinLayout.setEnabled(false);
                    WeiXinLoginHelper wxHelper = new WeiXinLoginHelper(this);
                    wxHelper.authorize(SHARE_MEDIA.WEIXIN);
                }
                break;

            case R.id.login_account_login_text:
                // Switching to the account screen finishes this one, so pressing back does not
                // return here.
                startActivity(new Intent(this, LoginAccountActivity.class));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public ErrorListener errorListener(Dialog dialog) {
        return new LoginErrorListener(this, dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

}
