/*
 * Drives the login screens end to end: each test builds LoginActivity or LoginAccountActivity,
 * fills the two text fields through type, clicks a button, then checks toasts, dialogs, the next
 * started screen and what PreferencesHelper saved. The server's answer arrives asynchronously, so
 * results that depend on it are awaited with waitFor before asserting, while field checks that
 * need no answer are asserted at once. assertLoggedIn holds the shared checks for a successful
 * login, and the account screens and the weixin button all end in it.
 */
package cn.cyvovan.vzanmanager.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.controller.UMSocialService;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.LoginAccountActivity;
import cn.cyvovan.vzanmanager.activity.LoginActivity;
import cn.cyvovan.vzanmanager.activity.RegisterActivity;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.widget.SharePopup;

public class LoginTest extends ShellTest {

    /**
     * Fills the username and password views found by id; both ids must name TextView subclasses or
     * the cast fails.
     */
    static void type(Activity a, int user, int pass, String u, String p) {
        ((TextView) a.findViewById(user)).setText(u);
        ((TextView) a.findViewById(pass)).setText(p);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners exist before typing; the screen is returned still running so callers can await the
     * asynchronous answer.
     */
    static LoginActivity login(String u, String p) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_username, R.id.login_password, u, p);
        a.findViewById(R.id.login_login_button).performClick();
        return a;
    }

    /** The login is saved, then MainActivity opens 50 ms later. */
    static void assertLoggedIn(Activity a, String loginId) throws Exception {
        // The save must be awaited first: idle(50) runs only messages already queued, so idling
        // before the answer arrives would miss the delayed start.
        waitFor(() -> PreferencesHelper.isLogin(a));
        idle(50);
        assertTrue(a.isFinishing());
        assertEquals("MainActivity", target(next(a)));
        assertEquals(loginId, PreferencesHelper.getLoginId(a));
        // A page address from the login answer must also be saved under the flowCounter key.
        assertEquals("http://community.example/p/i", PreferencesHelper.getLoginUrl(a, "flowCounter"));
    }

    @Test
    public void accountLoginSavesTheUserAndOpensMain() throws Exception {
        LoginActivity a = login("admin", "123456");
        // The password field must hide its text.
        assertTrue(masked(a, R.id.login_password));
        assertLoggedIn(a, "1001");
        // Login type, uid, email and user name all come from the same answer, so this one login
        // fills every value read here.
        assertEquals("account", PreferencesHelper.getLoginType(a));
        assertEquals("wx-1001", PreferencesHelper.getUid(a));
        assertEquals("admin@site.example", PreferencesHelper.getBindEmail(a));
        assertEquals("admin", PreferencesHelper.getUserName(a));
    }

    @Test
    public void accountScreenLogsIn() throws Exception {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The text link leaves LoginActivity, and the intent it started is reused to build the
        // account screen so its extras carry over.
        l.findViewById(R.id.login_account_login_text).performClick();
        Intent i = next(l);
        assertEquals("LoginAccountActivity", target(i));
        LoginAccountActivity a = Robolectric.buildActivity(LoginAccountActivity.class, i).setup().get();
        assertTrue(masked(a, R.id.login_account_password));
        type(a, R.id.login_account_username, R.id.login_account_password, "editor", "654321");
        a.findViewById(R.id.login_account_login_button).performClick();
        assertLoggedIn(a, "1002");
        // This screen also stores the cksValue entry, checked against the session value for user
        // 1002.
        assertEquals("s-1002", PreferencesHelper.getLoginUrl(a, "cksValue"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowToasts() throws Exception {
        // The empty-field toasts need no server round trip, so the latest toast is read right
        // after the click.
        login("", "123456");
        assertEquals("账号不能为空!", ShadowToast.getTextOfLatestToast());
        // A password of one space counts as empty, so the input is blank-checked before any
        // request.
        login("admin", " ");
        assertEquals("密码不能为空 !", ShadowToast.getTextOfLatestToast());
        // A wrong password needs the server's answer: the test waits for its toast, then checks
        // the button is usable again and nothing was saved.
        LoginActivity a = login("admin", "000000");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.login_login_button).isEnabled());
        assertFalse(PreferencesHelper.isLogin(a));
        LoginAccountActivity b = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        type(b, R.id.login_account_username, R.id.login_account_password, "newbie", "111111");
        b.findViewById(R.id.login_account_login_button).performClick();
        // this screen has no first-use branch: the answer's msg is shown as a toast
        waitFor(() -> "http://portal.example/register?u=1003".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.findViewById(R.id.login_account_login_button).isEnabled());
    }

    @Test
    public void firstUseOpensRegisterAndItsShare() throws Exception {
        // The newbie account gets a first-use reply: a dialog appears and no login is saved.
        LoginActivity a = login("newbie", "111111");
        waitFor(() -> dialogWith("首次使用") != null);
        assertFalse(PreferencesHelper.isLogin(a));
        // Confirming the dialog starts the register screen with the address from the answer as the
        // shareUrl extra.
        dialogWith("首次使用").findViewById(R.id.btn_ok).performClick();
        Intent i = next(a);
        assertEquals("http://portal.example/register?u=1003", i.getStringExtra("shareUrl"));
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, i).setup().get();
        // The share button must open a SharePopup that is showing, not just created.
        r.findViewById(R.id.shareButton).performClick();
        assertTrue(shadowOf(r.getApplication()).getLatestPopupWindow() instanceof SharePopup);
        assertTrue(shadowOf(r.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void weixinLoginLogsInThroughTheSignIn() throws Exception {
        Map<String, String> user = new HashMap<>();
        user.put("openid", "wx-1002");
        user.put("nickname", "编辑");
        // Sets the user map the social service hands back for the next weixin authorization; with
        // openid wx-1002 the login that follows is expected to be user 1002.
        UMSocialService.setAuthResult(user);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.login_weixin_layout).performClick();
        assertLoggedIn(a, "1002");
        assertEquals("weixin", PreferencesHelper.getLoginType(a));
    }

    @Test
    public void weixinCancelAndUnknownAccount() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without an auth result set in this test, authorization ends as cancelled: the status
        // text changes and the button is enabled again for a retry.
        a.findViewById(R.id.login_weixin_layout).performClick();
        waitFor(() -> "授权已取消".equals(((TextView) a.findViewById(R.id.login_status_text)).getText().toString()));
        assertTrue(a.findViewById(R.id.login_weixin_layout).isEnabled());
        // An openid with no bound account gives a toast, and the status text returns to its idle
        // label.
        UMSocialService.setAuthResult(java.util.Collections.singletonMap("openid", "wx-404"));
        a.findViewById(R.id.login_weixin_layout).performClick();
        waitFor(() -> "该微信未绑定账号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信登陆", ((TextView) a.findViewById(R.id.login_status_text)).getText().toString());
    }

    @Test
    public void savedLoginGoesStraightToMain() {
        // With a login already saved, LoginActivity finishes during setup and starts MainActivity
        // without waiting for any answer.
        signIn("admin");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("MainActivity", target(next(a)));
    }
}
