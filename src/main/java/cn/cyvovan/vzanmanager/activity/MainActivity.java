/*
 * Hosts the main screen: a three-page pager switched by a radio group, plus startup work done once
 * in onCreate. On creation it refreshes the user's info with a login request, fetches the app key
 * only when a login id is stored, warns when offline, sets up the web socket helper and starts an
 * update check on a background thread. A broadcast receiver for the action "MainActivity" lives
 * from onCreate to onDestroy. Push notifications arrive through the intent: onNewIntent stores the
 * new intent, and onResume reads its "pushkey" bundle to open the matching message screen.
 */
package cn.cyvovan.vzanmanager.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.MainPagerAdapter;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ContextManager;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.WebUtils;
import cn.cyvovan.vzanmanager.webview.MessageRelatedToMeActivity;
import cn.cyvovan.vzanmanager.webview.MessageRelatedToSNSActivity;
import cn.cyvovan.vzanmanager.websocket.WebSocketHelper;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import cn.cyvovan.vzanmanager.widget.MainViewPager;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Pager indexes for the three tabs; they must follow the order in which MainPagerAdapter adds
     * its fragments (home, forum, personal center).
     */
    private static int TAB_FIRST = 0;
    private static int TAB_SECOND = 1;
    private static int TAB_THIRD = 2;
    Handler handler = new MainUpdateHandler(this);
    BroadcastReceiver pushReceiver = new MainTabSwitchReceiver(this);
    private RadioGroup tabGroup;
    private MainViewPager viewPager;
    private MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.addActivity(this);
        setContentView(R.layout.activity_main);
        // The context manager is given the application context, which outlives this activity.
        ContextManager.getInstance().init(getApplicationContext());

        String loginUrl = ApiUrls.loginUrl(this);
        executeRequest(new JsonObjectRequest(Request.Method.GET, loginUrl, createUserInfoCallback(), createErrorListener()));

        String loginId = PreferencesHelper.getLoginId(this);
        // The app key request needs a login id, so it is skipped when the stored id is empty.
        if (!"".equals(loginId)) {
            String appKeyUrl = ApiUrls.getAppKeyUrl(loginId);
            executeRequest(new JsonObjectRequest(Request.Method.GET, appKeyUrl, createSettingsCallback(), createErrorListener()));
        }

        initTabs();

        checkNetworkAndWarn();

        // The context is set on the helper before an instance is constructed, and the new instance
        // is not kept.
        WebSocketHelper.setContext(this);

        new WebSocketHelper();

        checkUpdate();

        IntentFilter filter = new IntentFilter("MainActivity");
        registerReceiver(pushReceiver, filter);
    }

    /**
     * 初始化页面的tab
     */
    private void initTabs() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        //获取ViewPager
        viewPager = (MainViewPager) findViewById(R.id.main_pager);
        viewPager.setAdapter(pagerAdapter);

        // A limit of 4 is more than the three pages, so every page stays alive once created and
        // switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(4);//缓存界面数目

        viewPager.setCurrentItem(0);
        //tab
        tabGroup = (RadioGroup) findViewById(R.id.main_radio_group);
        tabGroup.setOnCheckedChangeListener(this);
    }

    private Listener createUserInfoCallback() {
        return new UserInfoRefreshListener(this);
    }

    private Listener createSettingsCallback() {
        return new KeyInfoResponseListener(this);
    }


    private void checkNetworkAndWarn() {
        if (!WebUtils.isNetworkAvailable(this)) {
            new ConfirmDialogBuilder(this).buildMessageDialog("请检查网络是否链接").show();
        }
    }

    /**
     * 处理请求
     */
    protected void executeRequest(Request request) {
        // Null requests are ignored; any other request is handed to VolleyHelper together with
        // this activity.
        if (request != null && this != null)
            VolleyHelper.addRequest(request, this);
    }

    protected ErrorListener createErrorListener() {
        return new MainErrorListener(this);
    }

    //检测服务器是否存在新版本
    public void checkUpdate() {
        // The check runs on a new thread so it does not block the UI thread; each call starts
        // another thread.
        new Thread(new UpdateCheckRunnable(this)).start();
    }

    @Override
    public void onBackPressed() {
        // Back shows an exit dialog instead of finishing the activity directly.
        CommonUtils.showExitDialog(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that onResume, which runs after this, reads the new push
        // extras instead of the launch intent.
        setIntent(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);

        //从通知直接跳转到评论，跳转后清空（bundle置空）
        Intent intent = getIntent();
        if (intent != null) {
            LogUtils.logDebug("", "intent != null");
            Bundle bundle = intent.getBundleExtra("pushkey");
            if (bundle != null) {
                // Any push bundle clears the notifications. A msgType of "0" opens the messages
                // related to me, "1" opens the SNS messages, and any other value opens nothing.
                CommonUtils.cancelNotifications(this);
                LogUtils.logDebug("MainActivity", "bundle != null");
                String msgType = bundle.getString("msgType");

                if ("0".equals(msgType)) {
                    startActivity(new Intent(this, MessageRelatedToMeActivity.class));
                } else if ("1".equals(msgType)) {
                    startActivity(new Intent(this, MessageRelatedToSNSActivity.class));
                }
            }
            // The extra and the action are cleared so that a later resume, for example after
            // returning from the opened message screen, does not open it again.
            getIntent().removeExtra("pushkey");
            getIntent().setAction("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration at the end of onCreate.
        unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button to its pager index; an unknown id leaves the page unchanged.
        switch (checkedId) {
            case R.id.main_radio_btn_1:
                viewPager.setCurrentItem(TAB_FIRST);
                break;
            case R.id.main_radio_btn_2:
                viewPager.setCurrentItem(TAB_SECOND);
                break;
            case R.id.main_radio_btn_3:
                viewPager.setCurrentItem(TAB_THIRD);
                break;

            default:
                break;
        }
    }
}
