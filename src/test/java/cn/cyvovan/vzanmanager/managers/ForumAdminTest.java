/*
 * Covers the forum admin screens, each opened straight from an intent with a forum id. These are
 * comment paging, filtering and moderation; user filtering, blacklisting, admin rights and profile
 * edits; rule radios; moderators; and applying for a forum after a WeChat login. The static
 * helpers pick entries from the latest list dialog or popup, long-press rows, and hand a filter
 * screen's result intent back to its list. Every check reads rows rendered to text or the server's
 * tables, polling until asynchronous loads and reloads settle.
 */
package cn.cyvovan.vzanmanager.managers;

import static cn.cyvovan.vzanmanager.managers.BlockManagerTest.click;
import static cn.cyvovan.vzanmanager.managers.BlockManagerTest.list;
import static cn.cyvovan.vzanmanager.managers.BlockManagerTest.open;
import static cn.cyvovan.vzanmanager.managers.BlockManagerTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.othermanager.ApplyMiniSNSActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.CommentManagerActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.CommentManagerFilterConditionActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.CommentManagerReplyActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.ModeratorsManagerActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.RuleSettingManagerActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.UserManagerActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.UserManagerChangeInfoActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.UserManagerFilterConditionActivity;
import cn.cyvovan.vzanmanager.activity.LoginActivity;
import cn.cyvovan.vzanmanager.activity.MainActivity;
import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerActivity;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

/** Comments, users, rules, moderators and forum application, each opened as the forum menu / home tab does. */
public class ForumAdminTest extends cn.cyvovan.vzanmanager.AppTest {

    @Before
    public void login() {
        signIn("admin");
    }

    /**
     * MinisnsId is the extra each admin screen reads for its forum.
     */
    static Intent forum(int id) {
        return new Intent().putExtra("MinisnsId", id);
    }

    /** Picks the entry with this text in the latest list dialog; returns the entries it offered. */
    static String menu(String label) {
        // The list is taken from the latest dialog, so menu must follow right after the long press
        // that showed it.
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
        String entries = rows(lv);
        // Each rendered row ends with a newline, so the split gives one label per entry; with 通过,
        // 不通过 and 删除, a label of 不通过 picks position 1.
        int i = java.util.Arrays.asList(entries.split("\n")).indexOf(label);
        lv.getOnItemClickListener().onItemClick(lv, null, i, i);
        // The full text is returned so callers can assert which entries the row's state offered.
        return entries;
    }

    static void longPress(ListView lv, int i) {
        // The position doubles as the id, as the list's listeners are handed both.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, i, i);
    }

    @Test
    public void commentsPageAndOpenTheirArticle() throws Exception {
        CommentManagerActivity a = open(CommentManagerActivity.class, forum(501));
        // Seven comments across two pages; the first page shows one reply, and the other is only
        // on page 2.
        ListView lv = list(a, R.id.lv_comment_manager, "1/2页面 共7条纪录");
        assertTrue(rows(lv).contains("回复内容：拍得真好") && !rows(lv).contains("构图不错"));
        a.findViewById(R.id.btn_next_page).performClick();
        waitFor(() -> rows(lv).contains("2/2页面 共7条纪录"));
        assertTrue(rows(lv).contains("回复内容：构图不错"));
        // The last page hides the next button.
        assertEquals(View.GONE, a.findViewById(R.id.btn_next_page).getVisibility());
        // Position 1 on page 2 opens its article in the web screen, with that article's url as the
        // url extra.
        lv.getOnItemClickListener().onItemClick(lv, null, 1, 1);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewOptionsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://forum.example/t/d-7004", web.getStringExtra("url"));
        // a new filter starts again at page 1
        a.findViewById(R.id.btn_filter_status).performClick();
        CommentManagerFilterConditionActivity f = next(a, CommentManagerFilterConditionActivity.class);
        // Confirming unchanged conditions still returns a result, which sends the list back to
        // 1/2.
        f.findViewById(R.id.confirmButton).performClick();
        // The filter screen's own result intent is passed on, so the list receives exactly the
        // conditions that screen built.
        shadowOf(a).receiveResult(new Intent(a, CommentManagerFilterConditionActivity.class), Activity.RESULT_OK, shadowOf(f).getResultIntent());
        waitFor(() -> rows(lv).contains("1/2页面 共7条纪录"));
    }

    @Test
    public void commentFilterByArticleStateAndReset() throws Exception {
        CommentManagerActivity a = open(CommentManagerActivity.class, forum(501));
        ListView lv = list(a, R.id.lv_comment_manager, "共7条纪录");
        a.findViewById(R.id.btn_filter_status).performClick();
        CommentManagerFilterConditionActivity f = next(a, CommentManagerFilterConditionActivity.class);
        // Article 7002 has two comments, so the filtered list reads 共2条纪录.
        type(f, R.id.artIdInput, "7002");
        f.findViewById(R.id.confirmButton).performClick();
        shadowOf(a).receiveResult(new Intent(a, CommentManagerFilterConditionActivity.class), Activity.RESULT_OK, shadowOf(f).getResultIntent());
        waitFor(() -> rows(lv).contains("共2条纪录"));
        assertTrue(rows(lv).contains("求参数") && rows(lv).contains("同问参数"));
        // a press held on the footer's page text (one page: no buttons) opens nothing
        lv.scrollListBy(10000);
        View info = a.findViewById(R.id.tv_page_info);
        waitFor(info::isShown);
        int[] at = new int[2];
        info.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        // A down, a one-second looper advance past the long-press timeout, and an up at the same
        // point make a real held press on the page text.
        info.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        info.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        // the filter screen opens with the current conditions; reset clears them and "全部" sends no state
        a.findViewById(R.id.btn_filter_status).performClick();
        f = next(a, CommentManagerFilterConditionActivity.class);
        // The filter screen reopens with the conditions in use, here article 7002.
        assertEquals("7002", ((EditText) f.findViewById(R.id.artIdInput)).getText().toString());
        f.findViewById(R.id.resetButton).performClick();
        f.findViewById(R.id.confirmButton).performClick();
        // After a reset the state extra is -999.
        assertEquals(-999, shadowOf(f).getResultIntent().getIntExtra("state", 0));
        shadowOf(a).receiveResult(new Intent(a, CommentManagerFilterConditionActivity.class), Activity.RESULT_OK, shadowOf(f).getResultIntent());
        waitFor(() -> rows(lv).contains("共7条纪录"));
    }

    @Test
    public void commentMenuApprovesRejectsAndDeletes() throws Exception {
        CommentManagerActivity a = open(CommentManagerActivity.class, forum(501));
        ListView lv = list(a, R.id.lv_comment_manager, "求参数");
        longPress(lv, 2); // 903, 待审核
        // The entries follow the comment's state: the pending one gets all three, once reviewed it
        // loses 通过, and the machine-flagged one only gets 删除.
        assertEquals("通过\n不通过\n删除\n", menu("通过"));
        // Approving sets State 2, and the reloaded row shows the new state.
        waitFor(() -> server.find("comments", "id", 903).getIntValue("State") == 2 && rows(lv).contains("903 状态:已审核")); // the list reloaded
        longPress(lv, 2); // now 已审核
        assertEquals("不通过\n删除\n", menu("不通过"));
        // A refusal sets State 0.
        waitFor(() -> server.find("comments", "id", 903).getIntValue("State") == 0);
        longPress(lv, 1); // 902, 机器检测
        assertEquals("删除\n", menu("删除"));
        waitFor(() -> !rows(lv).contains("广告链接"));
        assertNull(server.find("comments", "id", 902));
        longPress(lv, 3); // 905, state 3: confirm
        // For this state delete asks for confirmation instead of offering a menu; cancel is the
        // button that goes ahead.
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        waitFor(() -> server.find("comments", "id", 905) == null);
    }

    @Test
    public void replyScreenRefusesEmptyText() {
        // Opened with no extras; an empty reply is refused before anything is sent.
        CommentManagerReplyActivity r = open(CommentManagerReplyActivity.class, new Intent());
        r.findViewById(R.id.submitButton).performClick();
        assertEquals("回复内容不能为空!", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a filter row's popup and picks the entry with this text. */
    static void choose(Activity f, int row, String label) {
        f.findViewById(row).performClick();
        // The popup is the latest the application shadow saw, so choose must follow the row click;
        // every row whose text contains the label gets a click.
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_data);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (visibleText(lv.getAdapter().getView(i, null, lv)).contains(label)) lv.getOnItemClickListener().onItemClick(lv, null, i, i);
    }

    static void filter(UserManagerActivity a, UserManagerFilterConditionActivity f) {
        // The search closes the filter with a result intent, which is handed back to the list as
        // its result.
        f.findViewById(R.id.search_btn).performClick();
        shadowOf(a).receiveResult(new Intent(a, UserManagerFilterConditionActivity.class), Activity.RESULT_OK, shadowOf(f).getResultIntent());
    }

    @Test
    public void usersFilterAndSortByScoreAscending() throws Exception {
        UserManagerActivity a = open(UserManagerActivity.class, forum(501));
        // Seven users over two pages, sorted by posts from the most.
        ListView lv = list(a, R.id.user_manager_listview, "1/2页面 共7条纪录");
        assertTrue(rows(lv).startsWith("昵称:老张")); // by posts, descending
        a.findViewById(R.id.page_next_btn).performClick();
        waitFor(() -> rows(lv).startsWith("昵称:周周") && rows(lv).contains("2/2页面"));
        a.findViewById(R.id.user_manager_filer).performClick();
        UserManagerFilterConditionActivity f = next(a, UserManagerFilterConditionActivity.class);
        // Score order, ascending, puts 阿王 first on the next load.
        choose(f, R.id.user_manager_sort_layout, "积分");
        choose(f, R.id.user_manager_asc_layout, "升序");
        // The sort row shows the chosen entry as its text.
        assertEquals("积分", ((TextView) f.findViewById(R.id.user_manager_sort_text)).getText().toString());
        filter(a, f);
        waitFor(() -> rows(lv).startsWith("昵称:阿王"));
        a.findViewById(R.id.user_manager_filer).performClick();
        f = next(a, UserManagerFilterConditionActivity.class);
        // One user is muted, so the list shrinks to a single page with one record.
        choose(f, R.id.user_manager_user_state_layout, "禁言");
        keyIn(f, R.id.page_edit, "1x");
        filter(a, f);
        waitFor(() -> rows(lv).contains("1/1页面 共1条纪录"));
        assertTrue(rows(lv).startsWith("昵称:阿王"));
    }

    @Test
    public void usersBlacklistLiftAndAdmin() throws Exception {
        UserManagerActivity a = open(UserManagerActivity.class, forum(501));
        a.findViewById(R.id.user_manager_filer).performClick();
        UserManagerFilterConditionActivity f = next(a, UserManagerFilterConditionActivity.class);
        // Searching by id 2002 leaves one row, so position 0 is that user throughout.
        type(f, R.id.user_manager_id_or_name_edit, "2002");
        filter(a, f);
        ListView lv = list(a, R.id.user_manager_listview, "共1条纪录");
        longPress(lv, 0);
        menu("拉黑");
        waitFor(() -> "已拉黑".equals(ShadowToast.getTextOfLatestToast()));
        // Blacklisting sets State 0, and lifting it later sets State 1.
        assertEquals(0, server.find("forumUsers", "Id", 2002).getIntValue("State"));
        waitFor(() -> rows(lv).contains("黑名单"));
        ArticleManagerActivity articles = open(ArticleManagerActivity.class, forum(501)); // and so do their articles
        ListView al = list(articles, R.id.lv_articleList_articleManager, "1/4页面");
        // That user's article is on page 2 of 4, reached with the footer's next button.
        articles.findViewById(R.id.footer_next).performClick();
        waitFor(() -> rows(al).contains("昵称:小李\n用户状态:黑名单"));
        longPress(lv, 0); // a blacklisted user gets the lift confirm
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        waitFor(() -> server.find("forumUsers", "Id", 2002).getIntValue("State") == 1);
        waitFor(() -> !rows(lv).contains("黑名单"));
        longPress(lv, 0);
        // Granting admin sets UserLevel 1, shown in the row, and revoking it sets 0.
        menu("设置管理员");
        waitFor(() -> rows(lv).contains("管理员"));
        assertEquals(1, server.find("forumUsers", "Id", 2002).getIntValue("UserLevel"));
        longPress(lv, 0);
        menu("取消管理员");
        waitFor(() -> server.find("forumUsers", "Id", 2002).getIntValue("UserLevel") == 0);
    }

    @Test
    public void editUserWithCroppedAvatar() throws Exception {
        UserManagerActivity a = open(UserManagerActivity.class, forum(501));
        ListView lv = list(a, R.id.user_manager_listview, "昵称:小李");
        // Position 2 is 小李, user 2002, the row the edit goes through.
        assertTrue(visibleText(lv.getAdapter().getView(2, null, lv)).contains("昵称:小李"));
        longPress(lv, 2);
        menu("编辑用户");
        UserManagerChangeInfoActivity e = next(a, UserManagerChangeInfoActivity.class);
        assertEquals("小李", ((EditText) e.findViewById(R.id.user_manager_nick_name_edit)).getText().toString());
        // The editor opens filled from the user, female radio checked.
        assertTrue(((RadioButton) e.findViewById(R.id.miniSNS_sex_female)).isChecked());
        e.findViewById(R.id.user_manager_avatar).performClick();
        // The avatar tap starts a pick; its result then starts a crop, each delivered by hand.
        Intent pick = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        Intent crop = shadowOf(e).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop's 300×300 bitmap comes back in the data extra, which is the image the screen
        // uploads.
        shadowOf(e).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        type(e, R.id.user_manager_nick_name_edit, "李子");
        type(e, R.id.user_manager_level_score_edit, "90");
        type(e, R.id.user_manager_exchange_score_edit, "90");
        ((RadioButton) e.findViewById(R.id.miniSNS_sex_male)).setChecked(true);
        e.findViewById(R.id.miniSNS_submit_btn).performClick();
        waitFor(e::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        JSONObject u = server.find("forumUsers", "Id", 2002);
        assertEquals("李子", u.getString("Nickname"));
        assertEquals("男", u.getString("Sex"));
        assertEquals(90, u.getIntValue("AggregateScore"));
        assertEquals(90, u.getIntValue("IntegrateScore"));
        // The stored avatar URL, past its first seven characters, must be a key of what the server
        // stored, so the cropped image was uploaded.
        assertTrue(server.stored.containsKey(u.getString("Headimgurl").substring(7)));
        shadowOf(a).receiveResult(new Intent(a, UserManagerChangeInfoActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> rows(lv).contains("昵称:李子"));
    }

    @Test
    public void editUserRefusesEmptyFieldsAndExchangeAboveLevel() throws Exception {
        JSONObject u = server.find("forumUsers", "Id", 2002);
        // The user's JSON goes in as the OAuthUser extra, which fills the form without a list.
        UserManagerChangeInfoActivity e = open(UserManagerChangeInfoActivity.class, forum(501).putExtra("OAuthUser", u.toJSONString()));
        // Each case is nickname, level score, exchange score and expected toast; 81 against 80
        // trips the rule that exchange may not exceed level.
        String[][] cases = {{"", "80", "30", "昵称不能为空!"}, {"小李", "", "30", "等级积分不能为空!"},
                {"小李", "80", "", "兑换积分不能为空!"}, {"小李", "80", "81", "兑换积分不能大于等级积分!"}};
        for (String[] c : cases) {
            type(e, R.id.user_manager_nick_name_edit, c[0]);
            type(e, R.id.user_manager_level_score_edit, c[1]);
            type(e, R.id.user_manager_exchange_score_edit, c[2]);
            e.findViewById(R.id.miniSNS_submit_btn).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(e.findViewById(R.id.miniSNS_submit_btn).isEnabled());
        assertFalse(e.isFinishing());
        // a save the server refuses gives the button back for another try
        server.table("forumUsers").remove(u);
        type(e, R.id.user_manager_exchange_score_edit, "30");
        e.findViewById(R.id.miniSNS_submit_btn).performClick();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(e.findViewById(R.id.miniSNS_submit_btn).isEnabled());
        assertFalse(e.isFinishing());
    }

    @Test
    public void rulesLoadIntoRadiosAndSave() throws Exception {
        RuleSettingManagerActivity a = open(RuleSettingManagerActivity.class, forum(501));
        // The scroll view shows only once the rules have loaded into the radios.
        waitFor(() -> a.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertTrue(((RadioButton) a.findViewById(R.id.orderByReplyTimeButton)).isChecked());
        assertTrue(((RadioButton) a.findViewById(R.id.showLogoButton)).isChecked());
        assertTrue(((RadioButton) a.findViewById(R.id.payReadOffButton)).isChecked());
        ((RadioButton) a.findViewById(R.id.orderByPostTimeButton)).setChecked(true);
        ((RadioButton) a.findViewById(R.id.hideLogoButton)).setChecked(true);
        ((RadioButton) a.findViewById(R.id.payReadOnButton)).setChecked(true);
        ((RadioButton) a.findViewById(R.id.needPositionYesButton)).setChecked(true);
        // The save ends with a toast and the screen closing.
        a.findViewById(R.id.saveButton).performClick();
        waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject rule = server.find("rules", "MinisnsId", 501);
        // Post-time order is stored as OrderRuleE 1, pay-read on as IsOpenPayRead true, the hidden
        // logo as IsShowLogo false and the position requirement as IsNeedPosition 1.
        assertEquals(1, rule.getJSONObject("minisns").getIntValue("OrderRuleE"));
        assertTrue(rule.getJSONObject("minisns").getBooleanValue("IsOpenPayRead"));
        assertFalse(rule.getJSONObject("minisnsConfig").getBooleanValue("IsShowLogo"));
        assertEquals(1, rule.getJSONObject("minisnsConfig").getIntValue("IsNeedPosition"));
        assertEquals(1, rule.getJSONObject("minisns").getIntValue("PostRule"));
        // an unknown forum shows the server's msg in the hint
        RuleSettingManagerActivity none = open(RuleSettingManagerActivity.class, forum(999));
        waitFor(() -> "论坛不存在".equals(((TextView) none.findViewById(R.id.hintText)).getText().toString()));
    }

    @Test
    public void moderatorRemovedAfterConfirm() {
        // Opened with no extras, the list holds 20 rows; the confirmed removal drops row 0, 路吃0号,
        // leaving 19.
        ModeratorsManagerActivity a = open(ModeratorsManagerActivity.class, new Intent());
        ListView lv = a.findViewById(R.id.moderatroManageListView);
        assertEquals(20, lv.getAdapter().getCount());
        longPress(lv, 0);
        click(ShadowDialog.getLatestDialog(), R.id.cancel);
        assertEquals(19, lv.getAdapter().getCount());
        assertFalse(rows(lv).contains("路吃0号"));
    }

    @Test
    public void applyForumWithTheWeChatNameAndAvatar() throws Exception {
        // Logged out first, so the login screen takes the WeChat path; the map given to
        // setAuthResult supplies the openid, nickname and head image the login receives.
        PreferencesHelper.saveIsLogin(RuntimeEnvironment.getApplication(), false);
        java.util.Map<String, String> wx = new java.util.HashMap<>();
        wx.put("openid", "wx-1001");
        wx.put("nickname", "阿明");
        wx.put("headimgurl", "http://image.site.example/wx.png");
        UMSocialService.setAuthResult(wx);
        LoginActivity l = open(LoginActivity.class, new Intent());
        l.findViewById(R.id.login_weixin_layout).performClick();
        waitFor(() -> PreferencesHelper.isLogin(l));
        // Lets any delayed main-thread message from the login run before next looks for the
        // started screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        MainActivity m = next(l, MainActivity.class);
        View root = m.getWindow().getDecorView();
        waitFor(() -> visibleText(root).contains("读书论坛"));
        m.findViewById(R.id.button_apply_sns).performClick(); // the home tab's apply button
        ApplyMiniSNSActivity a = next(m, ApplyMiniSNSActivity.class);
        // The name starts as the WeChat nickname followed by 的论坛.
        assertEquals("阿明的论坛", ((EditText) a.findViewById(R.id.edit_add_miniSNS_userName)).getText().toString());
        type(a, R.id.edit_add_miniSNS_userName, "摄影论坛");
        a.findViewById(R.id.btn_submit).performClick(); // the name is taken: the server refuses, the button comes back
        // The button's label returning to 申请 marks the end of the refused request.
        waitFor(() -> "申请".equals(((TextView) a.findViewById(R.id.btn_submit)).getText().toString()));
        assertFalse(a.isFinishing());
        type(a, R.id.edit_add_miniSNS_userName, "阿明的论坛");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        JSONObject f = server.find("forums", "Name", "阿明的论坛");
        // The new forum keeps the WeChat head image as its logo, a default notice and the
        // signed-in user among its admins.
        assertEquals("http://image.site.example/wx.png", f.getString("LogoUrl"));
        assertEquals("欢迎来论坛互动!", f.getString("Notice"));
        assertTrue(f.getJSONArray("admins").contains("1001"));
        waitFor(() -> visibleText(root).contains("阿明的论坛")); // the forum list reloads on the broadcast
    }

    @Test
    public void applyForumWithPickedLogo() throws Exception {
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://gallery.example/images/9");
        // Any query on this uri gets a cursor whose only value is the PNG's path, so the picked
        // image resolves to a real file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new BaseCursor() {
            public int getColumnIndex(String name) { return 0; }
            public boolean moveToFirst() { return true; }
            public String getString(int i) { return img.getPath(); }
            public void close() { }
        });
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ApplyMiniSNSActivity a = open(ApplyMiniSNSActivity.class, new Intent());
        // The name is checked first, then the logo; neither refusal sends anything.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("名称不能为空!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_add_miniSNS_userName, "风光论坛");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择论坛图标!", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.circleImage_add_miniSNS_logo).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        // The name is typed again after the pick, then the submit goes through.
        type(a, R.id.edit_add_miniSNS_userName, "风光论坛");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        String logo = server.find("forums", "Name", "风光论坛").getString("LogoUrl");
        // The logo URL, past its first seven characters, must be a key of what the server stored,
        // so the picked file was uploaded.
        assertTrue(logo, server.stored.containsKey(logo.substring(7)));
    }
}
