/*
 * Robolectric tests for the live room reached from the forum menu. They cover its header and
 * lists, start and stop on topic rows, deleting history, creating a room with a cropped logo
 * upload, and the settings form checks. Stops and deletes go through a confirm dialog before the
 * fake `server` is changed. The tests then compare the current-topic and history list counts with
 * the topic statuses stored in "liveTopics". The create flow chains gallery pick, crop and upload,
 * then returns the create screen's result to the menu, which afterwards opens the new room.
 */
package cn.cyvovan.vzanmanager.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.MiniSNSManagerMenuActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.CreatLiveingRoomActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomSettingActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveThemeInfoActivity;

/** The live room from the forum menu, its rows' start/stop, history delete, creating a room, settings. */
public class LiveRoomTest extends LiveTest {

    @Test
    public void roomShowsHeaderTopicsAndHistory() throws Exception {
        LiveRoomActivity room = openRoom();
        assertEquals("摄影直播间", text(room, R.id.textview_topic_name));
        assertEquals("创建者管理员开启了赞赏", text(room, R.id.textview_topic_count));
        // The room loads 4 current topics and 2 history entries.
        assertEquals(4, count(room, R.id.listview_topic_content));
        assertEquals(2, count(room, R.id.listview_topic_history));
        assertTrue(visibleText(row(room, R.id.listview_topic_content, 0)).contains("(视频直播)即将开始直播"));
        // The new-theme button is visible for this signed-in user.
        assertEquals(View.VISIBLE, room.findViewById(R.id.button_topic_newtheme).getVisibility());
    }

    @Test
    public void historyRefreshWithEmptyRowsEmptiesTheList() throws Exception {
        LiveRoomActivity room = openRoom();
        // The history route is replaced with an empty `rows` array and `result` 1. The broadcast
        // then makes the room reload.
        server.route("www.site.example/Wap/livelist", r -> new com.alibaba.fastjson.JSONObject().fluentPut("result", 1).fluentPut("rows", new com.alibaba.fastjson.JSONArray()));
        room.sendBroadcast(new Intent(LiveRoomActivity.broadcastAction));
        until(() -> count(room, R.id.listview_topic_history) == 0);
        // Only the history list empties while the current list keeps its 4 rows, so the broadcast
        // reload here touches only the history.
        assertEquals(4, count(room, R.id.listview_topic_content));
    }

    @Test
    public void rowStartOpensDetailStopEndsAfterConfirmAndHistoryDeletes() throws Exception {
        LiveRoomActivity room = openRoom();
        row(room, R.id.listview_topic_content, 0).findViewById(R.id.start_live).performClick();
        LiveThemeInfoActivity info = next(room, LiveThemeInfoActivity.class);
        assertEquals("周末外拍", text(info, R.id.textview_livemanager_themeinfo_livetitle));

        row(room, R.id.listview_topic_content, 1).findViewById(R.id.stop_live).performClick();
        // Before confirmation topic 802 still has status 1, which shows that the stop waits for
        // the dialog.
        assertEquals(1, server.find("liveTopics", "Id", 802).getIntValue("status"));
        confirm();
        // A confirmed stop moves the topic from the current list to history, from 4/2 to 3/3.
        until(() -> count(room, R.id.listview_topic_history) == 3 && count(room, R.id.listview_topic_content) == 3);
        assertEquals(0, server.find("liveTopics", "Id", 802).getIntValue("status"));

        View history = row(room, R.id.listview_topic_history, 0);
        assertEquals(visibleText(history), visibleText(history.findViewById(R.id.container))); // the tapped view is the whole entry
        history.findViewById(R.id.container).performClick();
        confirm();
        // A confirmed delete removes the entry, so history goes from 3 back to 2.
        until(() -> count(room, R.id.listview_topic_history) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Two topics with status 0 remain in the table, which matches the two history rows left.
        assertEquals(2, server.table("liveTopics").stream().filter(t -> ((com.alibaba.fastjson.JSONObject) t).getIntValue("status") == 0).count());
    }

    @Test
    public void creatorCreatesARoomAndTheMenuThenOpensIt() throws Exception {
        // As editor in forum 502, the menu starts the create-room screen.
        MiniSNSManagerMenuActivity menu = menu("editor", "502");
        // The create intent is kept so its result can be returned to the menu later.
        Intent toCreate = shadowOf(menu).peekNextStartedActivity();
        CreatLiveingRoomActivity create = next(menu, CreatLiveingRoomActivity.class);
        ((TextView) create.findViewById(R.id.et_roomName)).setText("读书直播间");
        create.findViewById(R.id.submitbtn).performClick();
        // The checks run in order: description first, then logo. Each shows only its own toast.
        assertEquals("直播间介绍不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.et_roomDesc)).setText("每晚读书");
        create.findViewById(R.id.submitbtn).performClick();
        assertEquals("请选择直播间LOGO!", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        create.findViewById(R.id.iv_logoimage_creatroom).performClick();
        // The gallery returns a content Uri, and the screen then starts a crop whose `outputX` is
        // 300.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(create).getNextStartedActivity();
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // The crop result carries a 300×300 bitmap in `data`, which becomes the logo that is
        // uploaded.
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        create.findViewById(R.id.submitbtn).performClick();
        until(create::isFinishing);
        assertEquals("创建直播间成功!", ShadowToast.getTextOfLatestToast());
        com.alibaba.fastjson.JSONObject r = server.find("liveRooms", "minisnsId", 502);
        assertEquals("每晚读书", r.getString("Descript"));
        assertTrue(server.stored.containsKey(r.getString("LogoImg").substring(7)));

        // Returning the create screen's result code to the menu lets the live item open the new
        // room instead of the create screen again.
        shadowOf(menu).receiveResult(toCreate, shadowOf(create).getResultCode(), null);
        menu.findViewById(R.id.live_item).performClick();
        LiveRoomActivity room = next(menu, LiveRoomActivity.class);
        waitFor(() -> "读书直播间".equals(text(room, R.id.textview_topic_name)));
        assertEquals("每晚读书", text(room, R.id.textview_topic_info));
    }

    @Test
    public void unreadableCoverUploadReplyLetsTheUserRetry() throws Exception {
        signIn("editor");
        CreatLiveingRoomActivity create = start(CreatLiveingRoomActivity.class, new Intent().putExtra("MinisnsId", 502));
        ((TextView) create.findViewById(R.id.et_roomName)).setText("读书直播间");
        ((TextView) create.findViewById(R.id.et_roomDesc)).setText("每晚读书");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        create.findViewById(R.id.iv_logoimage_creatroom).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The upload now replies with HTML instead of JSON, so the reply cannot be read.
        server.route("upload.liveapp.example/wap/UploadSiteInfoLogo", r -> "<html><body>502 Bad Gateway</body></html>");
        create.findViewById(R.id.submitbtn).performClick();
        // After the failed upload, the submit button is enabled again and shows its original
        // label, so the user can retry.
        until(() -> create.findViewById(R.id.submitbtn).isEnabled());
        assertEquals("创建直播间", text(create, R.id.submitbtn));
        assertEquals("图片上传失败，稍后再试或联系管理员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStopAndDeleteChangeNothing() throws Exception {
        LiveRoomActivity room = openRoom();
        // Row 0 has not started, so stopping it is refused straight away.
        row(room, R.id.listview_topic_content, 0).findViewById(R.id.stop_live).performClick();
        assertEquals("直播还没开始", ShadowToast.getTextOfLatestToast());
        // Giving topics 802 and 790 to user 1002 makes the server refuse the stop and the delete
        // made under this sign-in.
        server.find("liveTopics", "Id", 802).put("userId", 1002);
        server.find("liveTopics", "Id", 790).put("userId", 1002);
        row(room, R.id.listview_topic_content, 1).findViewById(R.id.stop_live).performClick();
        confirm();
        // The failed stop shows two toasts, so the test checks that both were shown rather than
        // only the latest.
        until(() -> ShadowToast.showedToast("操作失败") && ShadowToast.showedToast("直播不存在"));
        row(room, R.id.listview_topic_history, 0).findViewById(R.id.container).performClick();
        confirm();
        // The delete has no success toast to wait for, so the test waits until the loading dialog
        // closes.
        until(() -> !room.loadingDialog.isShowing());
        assertEquals(1, server.find("liveTopics", "Id", 802).getIntValue("status"));
        // After both refusals topic 802 keeps status 1 and history still has 2 entries.
        assertEquals(2, count(room, R.id.listview_topic_history));
    }

    @Test
    public void settingsChecksItsFields() throws Exception {
        LiveRoomActivity room = openRoom();
        room.findViewById(R.id.button_topic_settings).performClick();
        LiveRoomSettingActivity s = next(room, LiveRoomSettingActivity.class);
        ((TextView) s.findViewById(R.id.edittext_livesetting_title)).setText("新标题");
        ((TextView) s.findViewById(R.id.edittext_livesetting_intro)).setText("简介");
        s.findViewById(R.id.button_title_send).performClick();
        // With title and intro filled in, sending is still refused because of another empty field.
        assertEquals("公众号名称不能为空！", ShadowToast.getTextOfLatestToast());
        // Exactly one toast shows that validation stops at the first failed field.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
