/*
 * Covers the main screen and the per-forum menu: tests sign a user in, start MainActivity or
 * MiniSNSManagerMenuActivity, and drive tabs, list rows, broadcasts and buttons while checking
 * dialogs, toasts and started intents. The shared server object is edited before or during a test
 * to steer what the screens load, and reading it back shows what the app deleted. Work that
 * depends on a server answer is awaited with waitFor; where the expected result is that nothing
 * changes, the tests sleep in real time and then idle the main looper. menu builds the forum menu
 * for a chosen user, forum, creator and free memory, since the live-room row depends on all of
 * them.
 */
package cn.cyvovan.vzanmanager.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.MainActivity;
import cn.cyvovan.vzanmanager.activity.MiniSNSManagerMenuActivity;
import cn.cyvovan.vzanmanager.constant.ForumFragment;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

public class MainTest extends ShellTest {

    @Test
    public void mainStartRefreshesLoginAndKeyAndSwitchesTabs() throws Exception {
        signIn("admin");
        // The nickname is changed on the server before the screen starts, so the new name can come
        // only from the refresh MainActivity does on start.
        server.find("accounts", "memberName", "admin").put("nickname", "新名字");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nickname and user id are awaited together because both come from the same refresh.
        waitFor(() -> "新名字".equals(PreferencesHelper.getNickName(a)) && "u1001".equals(PreferencesHelper.getUserId(a)));
        assertEquals("key1001", PreferencesHelper.getUuid(a));
        assertEquals("http://community.example/p/i", PreferencesHelper.getLoginUrl(a, "flowCounter"));
        ViewPager pager = a.findViewById(R.id.main_pager);
        // Each radio button picks the pager page one below its number: button 3 shows page 2,
        // button 1 shows page 0.
        a.findViewById(R.id.main_radio_btn_3).performClick();
        assertEquals(2, pager.getCurrentItem());
        a.findViewById(R.id.main_radio_btn_1).performClick();
        assertEquals(0, pager.getCurrentItem());
        // A broadcast with action MainActivity and a currentItem extra also moves the pager; it is
        // delivered through the looper, hence the wait.
        a.sendBroadcast(new Intent("MainActivity").putExtra("currentItem", 1));
        waitFor(() -> pager.getCurrentItem() == 1);
        // Back does not leave at once; it asks for confirmation in a dialog.
        a.onBackPressed();
        assertNotNull(dialogWith("您确定要退出"));
    }

    @Test
    public void noNetworkWarnsOnStart() {
        // Reports no active network before the screen starts, so the start-up check sees it.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main("admin");
        assertNotNull(dialogWith("请检查网络是否链接"));
    }

    @Test
    public void networkLossShowsTheToast() {
        Context c = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi are both marked available but not connected, so no network type is
        // usable when the broadcast is handled.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
        // No screen is started in this test, so the toast comes from a receiver reached through
        // the application context; idle(0) delivers the broadcast.
        c.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTabButtonsOpenTheirScreens() throws Exception {
        MainActivity a = main("admin");
        // The flow counter button uses the page address saved by the login refresh, so that
        // address is awaited before clicking.
        waitFor(() -> !"".equals(PreferencesHelper.getLoginUrl(a, "flowCounter")));
        a.findViewById(R.id.button_apply_sns).performClick();
        assertEquals("ApplyMiniSNSActivity", target(next(a)));
        a.findViewById(R.id.button_flow_counter).performClick();
        Intent i = next(a);
        assertEquals("WebViewOptionsActivity", target(i));
        // The flow counter screen gets that saved address and its title as extras.
        assertEquals("http://community.example/p/i", i.getStringExtra("url"));
        assertEquals("流量统计", i.getStringExtra("title"));
        a.findViewById(R.id.button_live_guest).performClick();
        assertEquals("LiveGuestThemeActivity", target(next(a)));
    }

    @Test
    public void forumListDeletesOwnForumAndOpensTheMenu() throws Exception {
        MainActivity a = main("admin");
        ListView list = a.findViewById(R.id.forum_listview);
        // The admin account owns two forums on the server.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // each forum shows its own logo
        assertNotEquals(picture(list.getAdapter().getView(0, null, list).findViewById(R.id.live_head_img)).getPixel(0, 0),
                picture(list.getAdapter().getView(1, null, list).findViewById(R.id.live_head_img)).getPixel(0, 0));
        // Long-pressing row 0 (forum 501) offers deletion; the dialog's button with id cancel is
        // the one that deletes, and the server then no longer has forum 501.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        dialogWith("您确定要删除该论坛").findViewById(R.id.cancel).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(server.find("forums", "Id", 501));
        // Row 0 is now forum 502, created by user 1002 rather than admin, so the long press only
        // explains that admin is not the creator, and the server keeps it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertNotNull(dialogWith("您不是论坛的创建者"));
        assertNotNull(server.find("forums", "Id", 502));
        // A plain click opens the forum menu with the forum id, creator id and name as string
        // extras.
        list.performItemClick(null, 0, 0);
        Intent i = next(a);
        assertEquals("MiniSNSManagerMenuActivity", target(i));
        assertEquals("502", i.getStringExtra("minisnsId"));
        assertEquals("1002", i.getStringExtra("creatorId"));
        assertEquals("读书论坛", i.getStringExtra("minisnsName"));
    }

    @Test
    public void emptyForumListOffersCreateAndRefreshReloads() throws Exception {
        // newbie has no forums, so the list's empty text offers to create one, and clicking it
        // opens the apply screen.
        MainActivity a = main("newbie");
        TextView empty = a.findViewById(R.id.forum_refresh_tv);
        waitFor(() -> empty.getText().toString().contains("创建论坛"));
        empty.performClick();
        assertEquals("ApplyMiniSNSActivity", target(next(a)));
        // Adds a forum for account 1003 straight into the server table; the list picks it up after
        // the ForumFragment broadcast triggers a reload.
        server.table("forums").add(JSON.parseObject("{\"Id\":503,\"AccountId\":\"1003\",\"Name\":\"新论坛\",\"LogoUrl\":\"\",\"Notice\":\"\",\"admins\":[\"1003\"]}"));
        a.sendBroadcast(new Intent(ForumFragment.broadcastAction));
        ListView list = a.findViewById(R.id.forum_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(visibleText(list).contains("新论坛"));
    }

    static MiniSNSManagerMenuActivity menu(String user, String id, String creator, long freeMb) throws Exception {
        signIn(user);
        ActivityManager.MemoryInfo m = new ActivityManager.MemoryInfo();
        // Converts megabytes to bytes by shifting 20 bits: 1024 gives 1073741824 and 100 gives
        // 104857600.
        m.availMem = freeMb << 20;
        // The memory info is set before the screen is built because the live-room row checks free
        // memory.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(m);
        // The extras match those the forum list sends when a row is clicked.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MiniSNSManagerMenuActivity.class)
                .putExtra("minisnsId", id).putExtra("creatorId", creator).putExtra("minisnsName", "论坛" + id);
        return Robolectric.buildActivity(MiniSNSManagerMenuActivity.class, i).setup().get();
    }

    @Test
    public void forumMenuItemsOpenTheirScreens() throws Exception {
        MiniSNSManagerMenuActivity a = menu("admin", "501", "1001", 1024);
        // hidden_item turns visible once the admin check answers, and the rows are clicked only
        // after that.
        waitFor(() -> a.findViewById(R.id.hidden_item).getVisibility() == View.VISIBLE);
        // Each row pairs a view id with the expected screen and either a web page suffix, or null
        // for screens that get the forum id as an int extra.
        Object[][] items = {
                {R.id.forum_info_item, "WebViewOptionsActivity", "MinisnsDetail/501"}, {R.id.notice_item, "WebViewOptionsActivity", "Notice/501"},
                {R.id.push_item, "WebViewOptionsActivity", "Pushsetting/501"}, {R.id.moderator_item, "WebViewOptionsActivity", "moderators/501"},
                {R.id.reward_item, "WebViewOptionsActivity", "reward/501"}, {R.id.article_item, "ArticleManagerActivity", null},
                {R.id.block_item, "ManagerFirstBlockActivity", null}, {R.id.comment_item, "CommentManagerActivity", null},
                {R.id.user_item, "UserManagerActivity", null}, {R.id.posted_article_item, "PostedArticleActivity", null},
                {R.id.rule_item, "RuleSettingManagerActivity", null}, {R.id.pay_read_item, "PayReadArticleManagerActivity", null},
                {R.id.live_item, "LiveRoomActivity", null}};
        for (Object[] it : items) {
            a.findViewById((Integer) it[0]).performClick();
            Intent i = next(a);
            assertEquals(it[1], target(i));
            // Web rows get the wap address plus their suffix; the others get the string id 501
            // passed on as the int MinisnsId.
            if (it[2] != null) assertEquals("http://www.forum-web.example/wap/" + it[2], i.getStringExtra("url"));
            else assertEquals(501, i.getIntExtra("MinisnsId", 0));
        }
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void liveRowFollowsIsAdminAndMemory() throws Exception {
        // editor is user 1002, the creator of forum 502, with 1024 MB free, so the live row starts
        // the room creation screen for result with request code 1.
        MiniSNSManagerMenuActivity own = menu("editor", "502", "1002", 1024);
        waitFor(() -> own.findViewById(R.id.hidden_item).getVisibility() == View.VISIBLE);
        own.findViewById(R.id.live_item).performClick();
        assertEquals(1, shadowOf(own).getNextStartedActivityForResult().requestCode);
        assertEquals("CreatLiveingRoomActivity", target(next(own)));
        // admin is not the creator of forum 502, so a dialog refuses and no screen starts.
        MiniSNSManagerMenuActivity other = menu("admin", "502", "1002", 1024);
        waitFor(() -> other.findViewById(R.id.hidden_item).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.live_item).performClick();
        assertNotNull(dialogWith("您不是论坛的创建者，不能创建直播间"));
        assertNull(next(other));
        // With 100 MB free, the dialog names the 200 MB minimum even though admin created forum
        // 501.
        MiniSNSManagerMenuActivity low = menu("admin", "501", "1001", 100);
        waitFor(() -> low.findViewById(R.id.hidden_item).getVisibility() == View.VISIBLE);
        low.findViewById(R.id.live_item).performClick();
        assertNotNull(dialogWith("直播最低需要200M"));
        assertNull(next(low));
        // Removing admin's id 1001 from forum 501's admins makes the admin check fail.
        server.find("forums", "Id", 501).getJSONArray("admins").remove("1001");
        MiniSNSManagerMenuActivity none = menu("admin", "501", "1001", 1024);
        // There is no change to wait for, so the test lets the answer arrive in real time and then
        // runs what it queued on the main looper.
        Thread.sleep(1500);
        idle(0);
        assertEquals(View.GONE, none.findViewById(R.id.hidden_item).getVisibility());
        // Without admin rights, the live row is hidden and clicking it starts nothing.
        assertFalse(none.findViewById(R.id.live_item).isShown());
        none.findViewById(R.id.live_item).performClick();
        assertNull(next(none));
    }

    @Test
    public void personalCentreShowsTheUserAndOpensRows() throws Exception {
        MainActivity a = main("admin");
        // The root view holds the whole personal centre page, so its visible text includes the
        // name, phone and email.
        View page = a.findViewById(R.id.setting_layout).getRootView();
        String text = visibleText(page);
        // The trailing newline checks that admin is a whole line, not part of a longer name.
        assertTrue(text, text.contains("admin\n") && text.contains("13800001111") && text.contains("admin@site.example"));
        picture(a.findViewById(R.id.setting_avatar));
        // The rows are clicked only after the host from the answer is saved.
        waitFor(() -> "http://portal.example".equals(PreferencesHelper.getHost(a)));
        Object[][] rows = {{R.id.message_related_to_me_layout, "MessageRelatedToMeActivity"}, {R.id.message_related_to_sns_layout, "MessageRelatedToSNSActivity"},
                {R.id.flow_counter_layout, "WebViewOptionsActivity"}, {R.id.bill_details_layout, "BillDetailsToSNSActivity"},
                {R.id.setting_layout, "SettingActivity"}, {R.id.about_layout, "WebViewOptionsActivity"}};
        for (Object[] r : rows) {
            a.findViewById((Integer) r[0]).performClick();
            assertEquals(r[1], target(next(a)));
        }
        // The email row opens nothing and only shows a toast.
        a.findViewById(R.id.email_layout).performClick();
        assertEquals("暂未支持修改绑定邮箱功能", ShadowToast.getTextOfLatestToast());
    }
}
