/*
 * Drives live-theme creation. Step one takes a title, a brief and a model from the room and starts
 * step two, which adds access rules and a cover photo and posts the theme. The tests then read the
 * stored topic from the server's liveTopics table. stepTwo skips step one by handing the second
 * screen a ready creatInfo JSON, and the validation tests check each refusal toast before anything
 * is sent. Results are passed back by hand, from step two to step one to the room.
 */
package cn.cyvovan.vzanmanager.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.CreatLiveThemeActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.CreatLiveThemeNextNodeMediaActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;

/** A theme in two steps from the room, with a password and a cover; its required fields. */
public class LiveThemeCreateTest extends LiveTest {

    /**
     * Builds step two with the extras step one passes: the forum id and a JSON string of theme,
     * remark, times and modelType. model is spliced into that string unescaped, so it must not
     * contain a quote.
     */
    static CreatLiveThemeNextNodeMediaActivity stepTwo(int minisnsId, String model) {
        signIn("admin");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreatLiveThemeNextNodeMediaActivity.class).putExtra("MinisnsId", minisnsId)
                .putExtra("creatInfo", "{\"theme\":\"新主题\",\"remark\":\"简介\",\"startTime\":\"2026-12-20 10:00:00\",\"endTime\":\"2026-12-21 10:00:00\",\"modelType\":\"" + model + "\"}");
        return start(CreatLiveThemeNextNodeMediaActivity.class, i);
    }

    @Test
    public void themeWithPasswordAndCoverIsListedInTheRoom() throws Exception {
        LiveRoomActivity room = openRoom();
        room.findViewById(R.id.button_topic_newtheme).performClick();
        // peek leaves the intent queued for next to consume; it is kept so the room's result can
        // later be delivered against this same request.
        Intent toStep1 = shadowOf(room).peekNextStartedActivity();
        CreatLiveThemeActivity step1 = next(room, CreatLiveThemeActivity.class);
        type(step1, R.id.theme_create_theme_input, "新主题");
        type(step1, R.id.theme_create_theme_brief_input, "简介");
        // The audio radio is what the stored topic reports as modelType 4 below.
        step1.findViewById(R.id.theme_create_audio_model_radioButton).performClick();
        step1.findViewById(R.id.theme_create_confirm_button).performClick();
        Intent toStep2 = shadowOf(step1).peekNextStartedActivity();
        CreatLiveThemeNextNodeMediaActivity step2 = next(step1, CreatLiveThemeNextNodeMediaActivity.class);

        step2.findViewById(R.id.rb_pwdliveing).performClick();
        type(step2, R.id.et_liveroompassword, "abc123");
        type(step2, R.id.et_liveroompasswordmsg, "字母加数字");
        // External storage is reported mounted before the photo tap; applyForumWithPickedLogo does
        // the same before its pick.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        step2.findViewById(R.id.iv_livethemenode_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_picture).performClick();
        Intent camera = shadowOf(step2).getNextStartedActivity();
        // The camera intent's output extra names the file the screen will read; a 40×40 JPEG is
        // written there as if the camera had taken it.
        File shot = MediaScan.file(camera.getParcelableExtra("output"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Thread.sleep(1100); // the shot takes a moment: the screen names its copy by the second, apart from the shot
        // The result carries no data, so the photo can only come from the output file written
        // above.
        shadowOf(step2).receiveResult(camera, Activity.RESULT_OK, null);
        step2.findViewById(R.id.btn_themecreat).performClick();
        // until advances the looper, so the upload and the create request can finish before the
        // screen closes.
        until(step2::isFinishing);

        JSONObject t = server.find("liveTopics", "title", "新主题");
        // Each stored field is checked against what was picked or typed: modelType from the audio
        // radio, Password and PasswordWarn from the two edits, and a cover URL on the image host
        // after the upload.
        assertEquals(4, t.getIntValue("modelType"));
        assertEquals("1", t.getString("types"));
        assertEquals("abc123", t.getString("Password"));
        assertEquals("字母加数字", t.getString("PasswordWarn"));
        assertTrue(t.getString("coverImgUrl").startsWith("http://image.site.example/"));
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        // Step one finishes once step two reports RESULT_OK, and the room reloads its content list
        // on its own result, which then counts 5 rows with the new theme.
        shadowOf(step1).receiveResult(toStep2, Activity.RESULT_OK, null);
        assertTrue(step1.isFinishing());
        shadowOf(room).receiveResult(toStep1, Activity.RESULT_OK, null);
        until(() -> count(room, R.id.listview_topic_content) == 5);
    }

    @Test
    public void stepOneNeedsATheme() {
        signIn("admin");
        // Opened straight with forum 501 and an empty theme field, so the first check refuses the
        // confirm.
        CreatLiveThemeActivity step1 = start(CreatLiveThemeActivity.class, new Intent().putExtra("MinisnsId", 501));
        step1.findViewById(R.id.theme_create_confirm_button).performClick();
        assertEquals("请先设置直播话题", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the refusal stops the click before step two.
        assertEquals(null, shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void stepTwoChecksPasswordHintAndAmount() throws Exception {
        CreatLiveThemeNextNodeMediaActivity step2 = stepTwo(501, "2");
        step2.findViewById(R.id.rb_pwdliveing).performClick();
        // Password mode with no password is the first refusal; each later click fixes one field
        // and meets the next check: password, its hint, amount, then amount format.
        step2.findViewById(R.id.btn_themecreat).performClick();
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.et_liveroompassword, "abc");
        step2.findViewById(R.id.btn_themecreat).performClick();
        assertEquals("请设置密码提示问题", ShadowToast.getTextOfLatestToast());
        step2.findViewById(R.id.rb_payliveing).performClick();
        step2.findViewById(R.id.btn_themecreat).performClick();
        assertEquals("请输入收费金额", ShadowToast.getTextOfLatestToast());
        // "1.2.3" has two dots, so it is present but not a number, and gets the format toast
        // instead of the empty-amount one.
        type(step2, R.id.et_liveroomInputEditText, "1.2.3");
        step2.findViewById(R.id.btn_themecreat).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the button enabled, so the next try needs no reset.
        assertTrue(step2.findViewById(R.id.btn_themecreat).isEnabled());
        type(step2, R.id.et_liveroomInputEditText, "9.99");
        ((android.widget.CheckBox) step2.findViewById(R.id.cb_screen)).setChecked(true);
        step2.findViewById(R.id.btn_themecreat).performClick();
        until(step2::isFinishing);
        JSONObject t = server.find("liveTopics", "title", "新主题");
        // 9.99 is stored as payfei "999", the amount times 100, and the checked screen box as
        // isScreen 1.
        assertEquals("999", t.getString("payfei"));
        assertEquals(1, t.getIntValue("isScreen"));
    }

    @Test
    public void serverRefusalKeepsStepTwoOpen() throws Exception {
        // Forum 502 makes the server refuse the create with a msg, which the screen shows as a
        // toast while it stays open and keeps the button enabled.
        CreatLiveThemeNextNodeMediaActivity step2 = stepTwo(502, "2");
        step2.findViewById(R.id.btn_themecreat).performClick();
        until(() -> "直播间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        assertTrue(step2.findViewById(R.id.btn_themecreat).isEnabled());
    }
}
