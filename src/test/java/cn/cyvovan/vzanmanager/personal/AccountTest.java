/*
 * Drives the personal account screens end to end under Robolectric against the `server` held by
 * AppTest, checking both what each screen shows and what lands in the server's accounts table. The
 * helpers at the top are shared with other tests. `login` goes through the real login screen,
 * `bind` opens a row of the account centre and submits its single field, and `submitted` waits for
 * the server's toast before running the screen's delayed step. Tests start from `signIn` with a
 * named account, then open UserInfoActivity bare, and reach the screens its rows start through
 * `next`. Rule checks build each form screen directly and expect a toast with no server change.
 */
package cn.cyvovan.vzanmanager.personal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.LoginActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.BindPhoneOrEmailActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.ChangeAccountActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.ChangeHeadImgActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.ChangePassWordActivity;
import cn.cyvovan.vzanmanager.activity.personalcenter.UserInfoActivity;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

/** The account centre (started by nothing, so opened bare) and the screens its rows open. */
public class AccountTest extends AppTest {

    /**
     * The id must exist in the activity's layout, since `findViewById` returns null otherwise. The
     * result is true only when the view and all its ancestors are visible, as `View.isShown`
     * defines it.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** Waits for the server's reply (toasted raw), then lets the screen's 2 s timer run. */
    static void submitted(String reply) throws Exception {
        // Clears earlier toasts first, so a matching text left over from a previous step cannot
        // end the wait early.
        ShadowToast.reset();
        // `String.valueOf` turns "no toast yet" into "null", so the check keeps polling instead of
        // throwing. Using `contains` lets the toast carry extra text around the expected reply.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(reply));
        // Advances the main looper's clock by 2 s so that tasks posted with that delay run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Logs in through the login screen; true when the server accepts it. */
    static boolean login(String name, String pass) throws Exception {
        // Clears the stored login flag first, so the flag read at the end reflects only this
        // attempt.
        PreferencesHelper.saveIsLogin(RuntimeEnvironment.getApplication(), false);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_username, name);
        type(a, R.id.login_password, pass);
        a.findViewById(R.id.login_login_button).performClick();
        // The wait ends on success, or when the login button is enabled again, which the test
        // treats as the server's refusal having arrived.
        waitFor(() -> PreferencesHelper.isLogin(a) || a.findViewById(R.id.login_login_button).isEnabled());
        return PreferencesHelper.isLogin(a);
    }

    /**
     * The server row for loginId 1001, the account that `signIn("admin")` tests change.
     */
    static JSONObject admin() {
        return server.find("accounts", "loginId", "1001");
    }

    /** Opens a row of the account centre and fills its one field. */
    static BindPhoneOrEmailActivity bind(Activity info, int row, String value) {
        info.findViewById(row).performClick();
        BindPhoneOrEmailActivity b = next(info, BindPhoneOrEmailActivity.class);
        type(b, R.id.bind_input_edit, value);
        // The request carries the value typed before this click; typing into the returned screen
        // afterwards does not change what was sent.
        b.findViewById(R.id.btn_bind_submit).performClick();
        return b;
    }

    @Test
    public void accountCentreShowsTheLoginAndRefreshesOnReturn() throws Exception {
        signIn("admin");
        // Built with no intent, so the centre shows whatever account `signIn` stored.
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        String t = visibleText(c.get().getWindow().getDecorView());
        // Each value is matched with a trailing newline, so it must end where a shown text ends
        // rather than merely appear inside a longer one.
        assertTrue(t, t.contains("账号中心\n") && t.contains("admin\n") && t.contains("管理员\n")
                && t.contains("13800001111\n") && t.contains("admin@site.example\n"));
        PreferencesHelper.saveNickName(c.get(), "新昵称");
        // Pausing and resuming checks that the nickname is reread on resume; without it the old
        // nickname would still show.
        c.pause().resume();
        assertEquals("新昵称", text(c.get(), R.id.tv_user_nickname));
    }

    @Test
    public void nicknamePhoneAndEmailChangedFromTheAccountCentre() throws Exception {
        signIn("admin");
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        BindPhoneOrEmailActivity b = bind(c.get(), R.id.rl_bind_account, "老张");
        // Typed after `bind` already clicked submit, so the server must keep the first nickname,
        // which the assert on `admin()` below confirms.
        type(b, R.id.bind_input_edit, "老李");
        submitted("修改成功");
        // On success the input area hides and a result area, titled with the reply, replaces it.
        assertFalse(shown(b, R.id.bind_input_layout));
        assertTrue(shown(b, R.id.bind_result_layout));
        assertEquals("修改成功", text(b, R.id.title_tv));
        assertEquals("老张", admin().getString("nickname"));
        b = bind(c.get(), R.id.rl_change_phone, "13912345678");
        // Before a change, the label shows the phone currently bound.
        assertEquals("当前绑定手机:13800001111", text(b, R.id.bind_label_tv));
        submitted("修改成功");
        assertEquals("13912345678", admin().getString("bindPhone"));
        b = bind(c.get(), R.id.rl_bind_email, "newmail@site.example");
        submitted("修改成功");
        assertEquals("newmail@site.example", admin().getString("bindEmail"));
        // Resuming reloads the centre with masked values. 13912345678 keeps its first 3 and last 2
        // digits with 6 stars between. newmail keeps "new" and "l", with 3 stars for "mai".
        c.pause().resume();
        String t = visibleText(c.get().getWindow().getDecorView());
        assertTrue(t, t.contains("老张\n") && t.contains("139******78\n") && t.contains("new***l@site.example\n"));
        // Logging in again with the unchanged password pulls the server's new values into
        // preferences, checked next.
        assertTrue(login("admin", "123456"));
        assertEquals("老张", PreferencesHelper.getNickName(c.get()));
        assertEquals("13912345678", PreferencesHelper.getBindPhone(c.get()));
    }

    @Test
    public void firstBindingOfPhoneAndEmail() throws Exception {
        // The editor account starts with no phone or email bound.
        signIn("editor");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // a refused binding shows no result, stores nothing and can be sent again
        BindPhoneOrEmailActivity b = bind(info, R.id.rl_change_phone, "13800001111");
        // 13800001111 is admin's phone, so the server refuses it as taken by another account.
        submitted("已被其他账号绑定");
        assertTrue(shown(b, R.id.bind_input_layout) && b.findViewById(R.id.btn_bind_submit).isEnabled());
        // Nothing is stored on refusal: editor's phone stays empty.
        assertEquals("", PreferencesHelper.getBindPhone(b));
        b = bind(info, R.id.rl_change_phone, "13712345678");
        // With nothing bound yet, the screen is titled for binding; after success the title
        // becomes the server's reply.
        assertEquals("绑定手机", text(b, R.id.title_tv));
        submitted("绑定成功");
        assertEquals("绑定成功", text(b, R.id.title_tv));
        b = bind(info, R.id.rl_bind_email, "ed@site.example");
        submitted("绑定成功");
        // loginId 1002 is editor's row.
        JSONObject ed = server.find("accounts", "loginId", "1002");
        assertEquals("13712345678", ed.getString("bindPhone"));
        assertEquals("ed@site.example", ed.getString("bindEmail"));
    }

    @Test
    public void eachFieldRuleStopsTheRequest() {
        signIn("editor");
        // Each case is fromType, input and expected error. Type 0 checks the nickname, 1 and 2 a
        // phone, and 3 and 4 an email. "12345678901" is refused despite having 11 digits, and
        // "1380000111" has only 10. A lone space counts as empty.
        String[][] cases = {{"0", "", "昵称不能为空!"}, {"1", "", "手机号码不能为空!"}, {"1", "12345678901", "请输入正确格式的手机号码!"},
                {"2", "1380000111", "请输入正确格式的手机号码!"}, {"3", " ", "邮箱地址不能为空!"}, {"4", "a@b", "请输入正确格式的邮箱地址!"}};
        for (String[] k : cases) {
            // Built directly with a fromType and an empty phoneOrEmail, so no account centre is
            // involved.
            BindPhoneOrEmailActivity b = Robolectric.buildActivity(BindPhoneOrEmailActivity.class,
                    new Intent().putExtra("fromType", Integer.parseInt(k[0])).putExtra("phoneOrEmail", "")).setup().get();
            type(b, R.id.bind_input_edit, k[1]);
            b.findViewById(R.id.btn_bind_submit).performClick();
            // The error appears both as a toast and in the err_tip view.
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
            assertEquals(k[2], text(b, R.id.err_tip_tv));
            // Editing the field hides the error again and leaves submit enabled, so the user can
            // retry in place.
            type(b, R.id.bind_input_edit, k[1] + "x");
            assertFalse(shown(b, R.id.err_tip_tv));
            assertTrue(b.findViewById(R.id.btn_bind_submit).isEnabled());
        }
    }

    @Test
    public void changeAccountThenLoginWithTheNewName() throws Exception {
        signIn("admin");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.rl_change_account).performClick();
        ChangeAccountActivity a = next(info, ChangeAccountActivity.class);
        type(a, R.id.account_edit, "boss_2026!");
        // The account field drops the underscore and the "!", keeping letters and digits only.
        assertEquals("boss2026", text(a, R.id.account_edit));
        type(a, R.id.password_edit, "123456");
        assertTrue(masked(a, R.id.password_edit));
        a.findViewById(R.id.btn_bind_submit).performClick();
        // Success shows as the result layout appearing, not as a toast.
        waitFor(() -> shown(a, R.id.bind_result_layout));
        assertEquals("boss2026", PreferencesHelper.getUserName(a));
        assertEquals("boss2026", admin().getString("memberName"));
        // After a successful change, the cancel button becomes the way back to login.
        assertEquals("重新登陆", text(a, R.id.btn_bind_cancel));
        a.findViewById(R.id.btn_bind_cancel).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Leaving for login also clears the login flag.
        assertFalse(PreferencesHelper.isLogin(a));
        // The old name no longer logs in; the same password with the new name does.
        assertFalse(login("admin", "123456"));
        assertTrue(login("boss2026", "123456"));
    }

    @Test
    public void changeAccountRules() throws Exception {
        signIn("admin");
        // Each case is name, password and toast: an empty name, a 5-character name and an empty
        // password each stop the request, so no result view appears.
        String[][] cases = {{"", "1", "新账号不能为空"}, {"abc12", "1", "新账号长度不能小于6个字符"}, {"abcdef", "", "密码不能为空"}};
        for (String[] k : cases) {
            ChangeAccountActivity a = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
            type(a, R.id.account_edit, k[0]);
            type(a, R.id.password_edit, k[1]);
            a.findViewById(R.id.btn_bind_submit).performClick();
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
            assertFalse(shown(a, R.id.bind_result_layout));
        }
        // a refused change keeps the form and the stored account
        ChangeAccountActivity r = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        // "editor" already belongs to another account, so the server refuses the change.
        type(r, R.id.account_edit, "editor");
        type(r, R.id.password_edit, "123456");
        r.findViewById(R.id.btn_bind_submit).performClick();
        waitFor(() -> "账号已存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(r, R.id.bind_input_layout) && !shown(r, R.id.bind_result_layout));
        // The stored name stays "admin".
        assertEquals("admin", PreferencesHelper.getUserName(r));
        // a weixin login has no password row and is sent as changeType 1
        PreferencesHelper.saveLoginType(RuntimeEnvironment.getApplication(), "weixin");
        ChangeAccountActivity w = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        assertFalse(shown(w, R.id.bind_password_layout));
        type(w, R.id.account_edit, "wxboss");
        w.findViewById(R.id.btn_bind_submit).performClick();
        // No password was typed, yet the change goes through, as the server's memberName shows.
        waitFor(() -> "wxboss".equals(admin().getString("memberName")));
        w.findViewById(R.id.btn_bind_cancel).performClick();
        // For this login type, cancel after success finishes the screen instead of starting login.
        assertTrue(w.isFinishing());
    }

    @Test
    public void changePasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        signIn("admin");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.rl_change_password).performClick();
        ChangePassWordActivity p = next(info, ChangePassWordActivity.class);
        // For admin the old-password row is hidden, so only the new password and its confirmation
        // are entered.
        assertFalse(shown(p, R.id.bind_password_layout));
        assertTrue(shown(p, R.id.new_pwd_edit));
        type(p, R.id.new_pwd_edit, "abc789");
        type(p, R.id.confirm_pwd_edit, "abc789");
        p.findViewById(R.id.btn_bind_submit).performClick();
        // On success the server stores abc789, and the app logs out and clears the stored
        // password.
        submitted("修改成功");
        assertEquals("abc789", admin().getString("password"));
        assertTrue(shown(p, R.id.bind_result_layout));
        assertFalse(PreferencesHelper.isLogin(p));
        assertEquals("", PreferencesHelper.getUserPass(p));
        // Going back from the result starts the login screen.
        p.onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login("admin", "123456"));
        assertTrue(login("admin", "abc789"));
    }

    @Test
    public void changePasswordRulesAndAWrongOldPassword() throws Exception {
        signIn("editor");
        // Each case is old, new, confirm and toast. Fields are checked in that order, so the first
        // empty one wins. A mismatch is reported only once all three are filled.
        String[][] cases = {{"", "a1", "a1", "当前密码不能为空!"}, {"654321", "", "a1", "新密码不能为空!"},
                {"654321", "a1", "", "确认密码不能为空!"}, {"654321", "a1", "a2", "两次输入密码不一致!"}};
        for (String[] k : cases) {
            ChangePassWordActivity p = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
            // For editor the old-password row is shown.
            assertTrue(shown(p, R.id.bind_password_layout));
            type(p, R.id.old_pwd_edit, k[0]);
            type(p, R.id.new_pwd_edit, k[1]);
            type(p, R.id.confirm_pwd_edit, k[2]);
            p.findViewById(R.id.btn_bind_submit).performClick();
            assertEquals(k[3], ShadowToast.getTextOfLatestToast());
            // Cancel finishes the screen even after a refused submit.
            p.findViewById(R.id.btn_bind_cancel).performClick();
            assertTrue(p.isFinishing());
        }
        ChangePassWordActivity p = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        assertTrue(masked(p, R.id.old_pwd_edit) && masked(p, R.id.new_pwd_edit) && masked(p, R.id.confirm_pwd_edit));
        type(p, R.id.old_pwd_edit, "000000");
        type(p, R.id.new_pwd_edit, "n3w!");
        // The new-password field keeps letters and digits only, so "n3w!" becomes "n3w"; the
        // confirm field is typed to match.
        assertEquals("n3w", text(p, R.id.new_pwd_edit));
        type(p, R.id.confirm_pwd_edit, "n3w");
        p.findViewById(R.id.btn_bind_submit).performClick();
        // "000000" is not editor's password, so the server refuses the change.
        submitted("原密码错误");
        assertEquals("654321", server.find("accounts", "loginId", "1002").getString("password"));
        // Editor's password stays 654321 both on the server and in preferences, and the user stays
        // logged in.
        assertTrue(PreferencesHelper.isLogin(p) && "654321".equals(PreferencesHelper.getUserPass(p)));
        assertFalse(shown(p, R.id.bind_result_layout));
        assertTrue(p.findViewById(R.id.btn_bind_submit).isEnabled());
    }

    @Test
    public void avatarPickedCroppedCompressedAndPreviewed() throws Exception {
        signIn("admin");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.iv_user_avatar).performClick();
        ChangeHeadImgActivity h = next(info, ChangeHeadImgActivity.class);
        h.findViewById(R.id.btn_bind_submit).performClick();
        // Submitting before choosing a picture only toasts.
        assertEquals("请先选择上传文件", ShadowToast.getTextOfLatestToast());
        h.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(h).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Picking asks for an image from external media storage.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The picked content uri is passed on to a crop request.
        shadowOf(h).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(h).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // The crop asks for 300 wide, and the fake crop returns a 300 by 300 bitmap in the "data"
        // extra.
        shadowOf(h).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // Once a cropped bitmap arrives, the upload progress view shows.
        assertTrue(shown(h, R.id.view_upload_progress));
        h.findViewById(R.id.btn_bind_submit).performClick();
        // The submit's toast carries the saved file's path, which is read back here as a File.
        File saved = new File(String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The name must be IMG_, 8 digits, an underscore, 6 digits and .jpg, and the file must not
        // be empty.
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg") && saved.length() > 0);
        // After submitting, picking another photo is disabled.
        assertFalse(h.findViewById(R.id.btn_pick_photo).isEnabled());
    }
}
