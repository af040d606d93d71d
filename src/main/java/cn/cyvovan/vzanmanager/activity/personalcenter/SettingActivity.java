/*
 * Settings screen: each of the three check boxes mirrors one stored PreferencesHelper flag. Rows
 * clear the cache, check for updates, dial customer service, open an about page in
 * WebViewOptionsActivity, or log out. Cache clearing and logout only open a ConfirmDialogBuilder
 * dialog and leave the rest to CacheClearListener and LogoutListener. The update check disables
 * its row, shows a progress text and runs UpdateCheckRunnable on a new thread. uiHandler is a
 * SettingHandler created with this activity.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.CacheUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private ImageView backButton;
    private TextView title;
    private CheckBox messageNoticeBox;
    private CheckBox soundBox;
    private CheckBox vibrateBox;
    private RelativeLayout clearCacheLayout;
    /**
     * Package-visible, unlike most views here, so other classes in this package can reach them.
     */
    TextView cacheSizeText;
    RelativeLayout updateLayout;
    TextView versionText;
    private RelativeLayout customerCallLayout;
    private RelativeLayout aboutLayout;
    private Button logoutButton;

    Handler uiHandler = new SettingHandler(this);
    /**
     * Both start at zero, and this class never writes them after construction.
     */
    long lastClickTime = 0l;
    long lastCheckTime = 0l;

    /**
     * Adds the sizes of the internal and external cache folders and formats the sum with
     * CacheUtils.formatSize. If either step throws, the stack trace is printed and an empty string
     * is returned, so the size label shows blank.
     */
    final String getCacheSize() {
        String fileSize = "";
        try {
            long totalSize = CacheUtils.getFolderSize(this.getCacheDir()) + CacheUtils.getFolderSize(this.getExternalCacheDir());
            fileSize = CacheUtils.formatSize(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSize;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("设置");
        messageNoticeBox = (CheckBox) findViewById(R.id.cb_message_notice);
        // Each listener is attached before setChecked. When the stored value differs from the
        // box's current state, onCheckedChanged fires and saves that same value back.
        messageNoticeBox.setOnCheckedChangeListener(this);
        messageNoticeBox.setChecked(PreferencesHelper.isHintSound(this));
        soundBox = (CheckBox) findViewById(R.id.cb_sound);
        soundBox.setOnCheckedChangeListener(this);
        soundBox.setChecked(PreferencesHelper.isHintRelateToMe(this));
        vibrateBox = (CheckBox) findViewById(R.id.cb_vibrate);
        vibrateBox.setOnCheckedChangeListener(this);
        vibrateBox.setChecked(PreferencesHelper.isHintRelateToSns(this));
        clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        clearCacheLayout.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
        cacheSizeText.setText(getCacheSize());
        updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
        updateLayout.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText("v." + CommonUtils.getVersionName(this));
        customerCallLayout = (RelativeLayout) findViewById(R.id.rl_customer_tel);
        customerCallLayout.setOnClickListener(this);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about_us);
        aboutLayout.setOnClickListener(this);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(this);
    }

    /**
     * Each box writes its own flag as soon as it changes, with no separate save step; ids not
     * listed are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_message_notice:
                PreferencesHelper.saveHintSound(this, isChecked);
                break;
            case R.id.cb_sound:
                PreferencesHelper.saveHintRelateToMe(this, isChecked);
                break;
            case R.id.cb_vibrate:
                PreferencesHelper.saveHintRelateToSns(this, isChecked);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_clear_cache:
                CommonUtils.recordEvent(this, "setting_clean_cache");
                ConfirmDialogBuilder cacheBuilder = new ConfirmDialogBuilder(this);
                // Nothing is deleted here; what happens on the dialog's buttons is up to
                // CacheClearListener, passed in through setCancelListener.
                cacheBuilder.setCancelListener(new CacheClearListener(SettingActivity.this));
                cacheBuilder.buildMessageDialog("确认清空缓存数据？").show();
                break;
            case R.id.rl_update:
                CommonUtils.getVersionCode(this);
                CommonUtils.recordEvent(this, "setting_update_version");
                // The row is disabled so further taps cannot start more check threads while it
                // stays off.
                updateLayout.setEnabled(false);
                versionText.setText("正在检查版本，请稍等...");
                // The check runs off the UI thread; UpdateCheckRunnable is given this activity.
                Thread workThread = new Thread(new UpdateCheckRunnable(this));
                workThread.start();
                break;
            case R.id.rl_customer_tel:
                CommonUtils.recordEvent(this, "setting_customer_call");
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent telIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0199"));
                startActivity(telIntent);
                break;
            case R.id.rl_about_us:
                CommonUtils.recordEvent(this, "setting_about_vzan");
                Intent intent = new Intent(SettingActivity.this, WebViewOptionsActivity.class);
                intent.putExtra("url", "http://forum.example/total/index");
                intent.putExtra("title", "关于Forumly");
                startActivity(intent);
                break;
            case R.id.btn_logout:
                CommonUtils.recordEvent(this, "login_out");
                ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this);
                // As with clearing the cache, the dialog only asks; the logout itself is left to
                // LogoutListener.
                dialogBuilder.setCancelListener(new LogoutListener(SettingActivity.this));
                dialogBuilder.buildDialog("您确定要推出登陆？", "取消", "确定").show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_setting);
    }
}
