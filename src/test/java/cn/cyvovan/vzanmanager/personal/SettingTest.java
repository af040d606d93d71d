/*
 * Drives the settings screen through Robolectric. Each test starts from a signed-in main screen,
 * follows the click on setting_layout to the intent it starts, and builds SettingActivity from
 * that same intent, so the screen gets whatever extras the main screen adds. The tests then click
 * rows and dialog buttons and check preferences, files in the cache directory, toasts, and started
 * activities and services. server.db is edited mid-test to change what the update check answers.
 */
package cn.cyvovan.vzanmanager.personal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.LoginActivity;
import cn.cyvovan.vzanmanager.activity.MainActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.SettingActivity;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.versionupdate.UpdataService;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

/** The settings screen, opened from the personal-centre tab of the main screen. */
public class SettingTest extends AppTest {

    /**
     * Set by open() before every test; each test reaches the screen only through this field.
     */
    SettingActivity s;

    @Before
    public void open() {
        // Signing in first matters: the last test expects isLogin to stay true until the logout is
        // actually carried out.
        signIn("admin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.setting_layout).performClick();
        // Takes the intent the click queued; building the settings screen from it, rather than
        // from a fresh intent, keeps any extras the main screen put in.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        s = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
    }

    /**
     * Each call removes and returns the oldest queued intent this activity started, or null when
     * none is left, so two calls in a row give two different starts.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void togglesSavedAndCacheClearedAfterConfirm() throws Exception {
        ((CheckBox) s.findViewById(R.id.cb_message_notice)).setChecked(false);
        ((CheckBox) s.findViewById(R.id.cb_vibrate)).setChecked(false);
        // Only two boxes were unchecked, yet three stored flags are read: the asserts pin which
        // flag each box writes, with isHintRelateToMe left true.
        assertFalse(PreferencesHelper.isHintSound(s));
        assertTrue(PreferencesHelper.isHintRelateToMe(s));
        assertFalse(PreferencesHelper.isHintRelateToSns(s));
        File f = new File(s.getCacheDir(), "c.tmp");
        // A 4096-byte file gives the clear step something to delete, so the final exists() check
        // shows the cache directory was emptied.
        java.nio.file.Files.write(f.toPath(), new byte[4096]);
        s.findViewById(R.id.rl_clear_cache).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(d.getWindow().getDecorView()).contains("确认清空缓存数据？"));
        // In this dialog the view with id cancel carries out the clearing; the looper is then run
        // 500 ms on so the posted work and its toast complete.
        d.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("缓存已清空！", ShadowToast.getTextOfLatestToast());
        assertFalse(f.exists());
    }

    @Test
    public void updateCheckSameVersionThenNewer() throws Exception {
        TextView version = s.findViewById(R.id.tv_version);
        // The label joins version name and code; with code 1 equal to the server's versioncode,
        // the first check reports that no update exists.
        assertEquals("v.1.0(1)", version.getText().toString());
        s.findViewById(R.id.rl_update).performClick();
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s.findViewById(R.id.rl_update).isEnabled());
        // Raising the server's versioncode to 2, above the app's 1, makes the second check offer
        // an update; the semicolon-separated content is shown one item per line.
        server.db.getJSONObject("update").put("versioncode", 2);
        server.db.getJSONObject("update").put("content", "新增提现;修复崩溃");
        s.findViewById(R.id.rl_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        String t = visibleText(d.getWindow().getDecorView());
        assertTrue(t, t.contains("新增提现\n修复崩溃") && t.contains("以后再说") && t.contains("立即更新"));
        // Offering the update leaves the label on the installed version.
        assertEquals("v.1.0(1)", version.getText().toString());
        // In the update dialog the id cancel button starts UpdataService.
        d.findViewById(R.id.cancel).performClick();
        assertEquals(UpdataService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void dialAboutAndLogoutAfterConfirm() {
        s.findViewById(R.id.rl_customer_tel).performClick();
        Intent dial = next(s);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0199", dial.getDataString());
        s.findViewById(R.id.rl_about_us).performClick();
        Intent about = next(s);
        assertEquals(WebViewOptionsActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://forum.example/total/index", about.getStringExtra("url"));
        // The first dialog's confirm button leaves the session in place; only its cancel button
        // logs out, clears isLogin, starts LoginActivity and finishes the screen.
        s.findViewById(R.id.btn_logout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirm).performClick();
        assertTrue(PreferencesHelper.isLogin(s));
        s.findViewById(R.id.btn_logout).performClick();
        d = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(d.getWindow().getDecorView()).contains("您确定要推出登陆？"));
        d.findViewById(R.id.cancel).performClick();
        assertEquals(LoginActivity.class.getName(), next(s).getComponent().getClassName());
        assertFalse(PreferencesHelper.isLogin(s));
        assertTrue(s.isFinishing());
    }
}
