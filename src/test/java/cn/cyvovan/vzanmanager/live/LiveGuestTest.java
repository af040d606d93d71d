/*
 * Robolectric tests for the guest-topic list, invitation-link verification, the second step of
 * creating a cloud theme, and the mobile recorder skin. Each test signs in as a role and starts a
 * screen with the extras it reads. It then drives the screen through clicks, typing and activity
 * results, and waits on asynchronous work with `until` or `waitFor`. Finally it checks toasts,
 * dialog text, visible rows and the rows stored by the shared `server` in tables such as
 * "liveTopics" and "cloudActivities".
 */
package cn.cyvovan.vzanmanager.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.MainActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.CreatLiveThemeNextActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveGuestThemeActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveThemeInfoActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveUrlVerifyActivity;
import cn.cyvovan.vzanmanager.nodemedia.NodeMedialRecorderActivity;

/** Guest lives from the home tab, and the screens nothing starts, started with the extras they read. */
public class LiveGuestTest extends LiveTest {

    @Test
    public void guestListStartsAndStopsFromTheHomeTab() throws Exception {
        // Signing in comes before any screen starts, so the screen is created with a user already
        // in place.
        signIn("admin");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.button_live_guest).performClick();
        LiveGuestThemeActivity g = next(main, LiveGuestThemeActivity.class);
        // The guest list fills asynchronously, so the test waits for exactly two rows before it
        // taps any of them.
        waitFor(() -> count(g, R.id.guestThemeList) == 2);
        // For row 1, start opens a dialog that sends the user to WeChat rather than opening a
        // screen. The test reads that dialog's decor view to find the text.
        row(g, R.id.guestThemeList, 1).findViewById(R.id.start_live).performClick();
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("图文直播请到微信端进行直播!"));
        // Stopping a topic that has not started shows a toast straight away, with no confirm
        // dialog.
        row(g, R.id.guestThemeList, 1).findViewById(R.id.stop_live).performClick();
        assertEquals("直播还没开始", ShadowToast.getTextOfLatestToast());
        row(g, R.id.guestThemeList, 0).findViewById(R.id.start_live).performClick();
        assertEquals("读书会", text(next(g, LiveThemeInfoActivity.class), R.id.textview_livemanager_themeinfo_livetitle));
        // Stopping row 0 asks for confirmation first. The row text and the server status only
        // change after `confirm()`.
        row(g, R.id.guestThemeList, 0).findViewById(R.id.stop_live).performClick();
        confirm();
        until(() -> visibleText(row(g, R.id.guestThemeList, 0)).contains("直播已结束"));
        // The stop reaches the server row: topic 901's status becomes 0, which matches the ended
        // text shown on the row.
        assertEquals(0, server.find("liveTopics", "Id", 901).getIntValue("status"));
    }

    @Test
    public void refreshListingNoGuestLivesEmptiesTheList() throws Exception {
        signIn("admin");
        // The guest screen is started directly rather than from the home tab, and gets the same
        // two rows.
        LiveGuestThemeActivity g = start(LiveGuestThemeActivity.class, new Intent());
        waitFor(() -> count(g, R.id.guestThemeList) == 2);
        server.find("liveTopics", "Id", 901).getJSONArray("guests").clear(); // both invitations withdrawn: the refresh lists none
        server.find("liveTopics", "Id", 902).getJSONArray("guests").clear();
        // After the confirmed stop the screen reloads its list. Because both guest arrays were
        // emptied first, the reload returns no rows.
        row(g, R.id.guestThemeList, 0).findViewById(R.id.stop_live).performClick();
        confirm();
        until(() -> count(g, R.id.guestThemeList) == 0);
        // The empty layout is shown only once the list reaches zero rows.
        assertEquals(android.view.View.VISIBLE, g.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void invitationLinkIsVerifiedIntoTheTopic() throws Exception {
        signIn("editor");
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 512L << 20 is 512 × 1,048,576 = 536,870,912 bytes. It is set on the shadowed
        // ActivityManager before the verify screen is created.
        mem.availMem = 512L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        LiveUrlVerifyActivity v = start(LiveUrlVerifyActivity.class, new Intent());
        v.findViewById(R.id.liveurl_verify).performClick();
        // The empty-input check runs before any URL parsing.
        assertEquals("验证地址不能为空!", ShadowToast.getTextOfLatestToast());
        // This URL carries the same query as the accepted one below and differs only in its host,
        // so the rejection depends on the host alone.
        type(v, R.id.liveurl_input, "http://live.example/live?MinisnsId=501&liveId=801");
        v.findViewById(R.id.liveurl_verify).performClick();
        assertEquals("请输入正确的验证地址", ShadowToast.getTextOfLatestToast());
        type(v, R.id.liveurl_input, "http://live.vzan.example/live?MinisnsId=501&liveId=801");
        v.findViewById(R.id.liveurl_verify).performClick();
        // A successful verification finishes this screen and starts the topic detail.
        until(v::isFinishing);
        LiveThemeInfoActivity info = next(v, LiveThemeInfoActivity.class);
        assertEquals("周末外拍", text(info, R.id.textview_livemanager_themeinfo_livetitle));
        // Guest ids are stored as strings, so the check is for the string "1002".
        assertTrue(server.find("liveTopics", "Id", 801).getJSONArray("guests").contains("1002"));
    }

    @Test
    public void cloudThemeStepTwoCreatesTheActivityThenTheTopic() throws Exception {
        // The helper sets a password but no password hint, so creating is refused with a toast
        // until the hint is typed.
        CreatLiveThemeNextActivity c = cloudPasswordTheme();
        c.findViewById(R.id.btn_broadcast_create).performClick();
        assertEquals("请设置密码提示问题", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_ctcl_password_warn, "提示");
        c.findViewById(R.id.btn_broadcast_create).performClick();
        until(c::isFinishing);
        // A successful create returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        JSONObject t = server.find("liveTopics", "title", "云主题");
        assertEquals("http://player.letvcloud.example/" + t.getString("activityid"), t.getString("tvurl"));
        // A cloud activity named after the theme is stored under the same `activityid` as the
        // topic.
        assertEquals("云主题", server.find("cloudActivities", "activityId", t.getString("activityid")).getString("activityName"));
    }

    /** Step two of a cloud theme, as admin in forum 501, with a password theme in graphic mode and password pw1. */
    private CreatLiveThemeNextActivity cloudPasswordTheme() throws Exception {
        signIn("admin");
        // The `creatInfo` JSON gives each time twice: once as "yyyy-MM-dd HH:mm:ss" and once as
        // compact digits in the `LeTv` fields.
        CreatLiveThemeNextActivity c = start(CreatLiveThemeNextActivity.class, new Intent().putExtra("MinisnsId", 501)
                .putExtra("creatInfo", "{\"theme\":\"云主题\",\"remark\":\"\",\"startTime\":\"2026-12-20 10:00:00\",\"endTime\":\"2026-12-21 10:00:00\","
                        + "\"startTimeLeTv\":\"20261220100000\",\"endTimeLeTv\":\"20261221100000\",\"modelType\":\"2\"}"));
        // The password radio is chosen before the graphic model and before the password is typed.
        // Callers then add the hint or a cover.
        c.findViewById(R.id.rb_ctcl_password).performClick();
        c.findViewById(R.id.rb_ctcl_model_graphic).performClick();
        type(c, R.id.et_ctcl_password, "pw1");
        return c;
    }

    @Test
    public void cloudThemeWithACoverKeepsItsPassword() throws Exception {
        CreatLiveThemeNextActivity c = cloudPasswordTheme();
        type(c, R.id.et_ctcl_password_warn, "提示");
        // External storage is reported as mounted before the cover is tapped, so the take-picture
        // choice can run.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        c.findViewById(R.id.iv_ctcl_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_picture).performClick();
        Intent camera = shadowOf(c).getNextStartedActivity();
        // The camera intent's `output` extra names the file the screen expects. A 40×40 JPEG at
        // quality 90 is written there to stand for the shot.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(MediaScan.file(camera.getParcelableExtra("output")))) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Thread.sleep(1100); // the screen names its copy by the second, apart from the shot
        // Delivering RESULT_OK with no data makes the screen use the file it asked the camera to
        // write.
        shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
        c.findViewById(R.id.btn_broadcast_create).performClick();
        until(c::isFinishing);
        JSONObject t = server.find("liveTopics", "title", "云主题");
        // A password theme is stored with `types` "1". The password and hint come through the
        // cover path unchanged.
        assertEquals("1", t.getString("types"));
        assertEquals("pw1", t.getString("Password"));
        assertEquals("提示", t.getString("PasswordWarn"));
    }

    @Test
    public void mobileSkinRecorderReportsStartAndEnd() throws Exception {
        signIn("admin");
        // The test later polls `t` itself, so it relies on `find` returning the stored object and
        // not a copy.
        JSONObject t = server.find("liveTopics", "Id", 801);
        NodeMedialRecorderActivity r = start(NodeMedialRecorderActivity.class, new Intent()
                .putExtra("liveinginfo", t.toJSONString()).putExtra("isScreenOrientation", false).putExtra("pushName", "801"));
        ViewGroup skin = r.findViewById(R.id.recorderView);
        // The skin's start control has no id, so it is reached as the last child of
        // `recorderView`.
        skin.getChildAt(skin.getChildCount() - 1).performClick();
        until(() -> t.getIntValue("status") == 1);
        r.findViewById(R.id.btn_end).performClick();
        confirm();
        until(r::isFinishing);
        // Ending after confirmation puts the topic back to status 0 and finishes the recorder.
        assertEquals(0, t.getIntValue("status"));
    }
}
