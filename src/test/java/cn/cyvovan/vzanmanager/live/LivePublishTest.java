/*
 * Robolectric tests for the topic detail screen (push URL, copying, share and invite popups) and
 * for the three publishing paths: video push, audio push and the cloud recorder, both live and
 * recorded. The helpers open the room and tap a row to reach the detail screen, read the newest
 * comment-list message, and look up a topic row on the shared `server`. After each click the tests
 * idle the main looper or poll with `until`. They then check toasts, on-screen messages, the
 * result codes sent back, and server fields such as `status`, `isrecord` and `activityState`.
 */
package cn.cyvovan.vzanmanager.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.BroadCastLetvRecorderActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveThemeInfoActivity;
import cn.cyvovan.vzanmanager.nodemedia.NodeMediaPublisherAudioActivity;
import cn.cyvovan.vzanmanager.nodemedia.NodeMediaPublisherVideoActivity;

/** The topic detail (push URL, copy, share, invite) and the three ways to go live. */
public class LivePublishTest extends LiveTest {

    /**
     * Row positions 0 to 3 lead to topics 801 to 804, as the tests below use them. The detail
     * screen comes from the row's start button.
     */
    static LiveThemeInfoActivity detail(int position) throws Exception {
        LiveRoomActivity room = openRoom();
        row(room, R.id.listview_topic_content, position).findViewById(R.id.start_live).performClick();
        return next(room, LiveThemeInfoActivity.class);
    }

    /**
     * The last row is built straight from the adapter instead of taken from the laid-out children,
     * so it works whether or not the list has been drawn. With an empty adapter the index would be
     * -1.
     */
    static String lastMessage(Activity a) {
        ListView l = a.findViewById(R.id.listview_comment);
        return visibleText(l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l));
    }

    /**
     * Returns the stored topic row, so reads through it see the server's latest writes.
     */
    static JSONObject topic(int id) {
        return server.find("liveTopics", "Id", id);
    }

    @Test
    public void detailFetchesPushUrlCopiesItAndShares() throws Exception {
        LiveThemeInfoActivity info = detail(3);
        // The push URL is fetched after the screen opens. `endsWith` allows for other text before
        // the URL in the same view.
        until(() -> text(info, R.id.textview_livemanager_themeinfo_rtmp).endsWith("rtmp://push.letvcloud.example/live/A804"));
        assertTrue(info.findViewById(R.id.textview_livemanager_themeinfo_title_label).getGlobalVisibleRect(new Rect())); // the topic shows on the first screen, below share and invite
        // A long press asks for confirmation. Only after `confirm()` does the clipboard hold the
        // URL.
        info.findViewById(R.id.textview_livemanager_themeinfo_rtmp).performLongClick();
        confirm();
        ClipboardManager cm = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("rtmp://push.letvcloud.example/live/A804", cm.getText().toString());
        info.findViewById(R.id.button_livemanager_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The share popup is dismissed so the invite check below reads a newly shown popup and not
        // the share one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        info.findViewById(R.id.button_topic_invite).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void videoLiveReportsStartAndItsSwitchesWork() throws Exception {
        LiveThemeInfoActivity info = detail(0);
        assertEquals("横屏", text(info, R.id.check_livemanager_record)); // it sets IsScreen
        info.findViewById(R.id.button_livemanager_themeinfo_enter).performClick();
        confirm();
        // The video path opens a resolution dialog after confirmation. The 720×405 choice sends
        // `ResolutionType` 720.
        TextView res = ShadowDialog.getLatestDialog().findViewById(R.id.res720);
        assertEquals("720×405", res.getText().toString());
        res.performClick();
        // `peek` leaves the intent queued, so `next` can still start the publisher from it.
        Intent i = shadowOf(info).peekNextStartedActivity();
        assertEquals(720, i.getIntExtra("ResolutionType", 0));
        NodeMediaPublisherVideoActivity v = next(info, NodeMediaPublisherVideoActivity.class);
        v.findViewById(R.id.btn_mic).performClick();
        // Mic, camera and pause actions are refused until publishing has started.
        assertEquals("还没开始直播，不能做麦克风操作", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.btn_publisher).performClick();
        until(() -> topic(801).getIntValue("status") == 1);
        // Starting to publish sets topic 801 to status 1 and records RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
        assertTrue(lastMessage(v).contains("开始直播成功!"));
        // The timer reaches 00:00:01 before the toggles are tried, so they run while the stream is
        // live.
        until(() -> text(v, R.id.tv_time).equals("00:00:01"));
        v.findViewById(R.id.btn_mic).performClick();
        // The mute message is posted, so the main looper must run before the comment list shows
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(lastMessage(v).contains("麦克风静音!"));
        v.findViewById(R.id.btn_camera).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(lastMessage(v).contains("摄像头传输关闭!"));
        v.findViewById(R.id.btn_flash).performClick();
        // The flash is refused with a toast.
        assertEquals("无闪光灯,或处于前置摄像头,不能做闪光灯操作!", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.btn_switch).performClick();
        // A second press on the publish button pauses the stream instead of starting it again.
        v.findViewById(R.id.btn_publisher).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(lastMessage(v).contains("暂停直播!"));
        v.findViewById(R.id.btn_close).performClick();
        assertTrue(v.isFinishing());
    }

    @Test
    public void audioLiveUsesTheChosenBitrateAndReportsStart() throws Exception {
        // Topic 802 is set to status -1 before the room opens. Starting must then move it to 1.
        topic(802).put("status", -1);
        LiveThemeInfoActivity info = detail(1);
        info.findViewById(R.id.button_livemanager_themeinfo_enter).performClick();
        TextView rate = ShadowDialog.getLatestDialog().findViewById(R.id.tv_128k);
        // The view with id `tv_128k` shows "192kbps", and clicking it passes 192 as
        // `ResolutionType`.
        assertEquals("192kbps", rate.getText().toString());
        rate.performClick();
        assertEquals(192, shadowOf(info).peekNextStartedActivity().getIntExtra("ResolutionType", 0));
        NodeMediaPublisherAudioActivity a = next(info, NodeMediaPublisherAudioActivity.class);
        a.findViewById(R.id.btn_start).performClick();
        until(() -> topic(802).getIntValue("status") == 1);
        assertEquals("正在进行广播...", text(a, R.id.tv_duration));
        // A second tap on the start button pauses the broadcast, and the duration view changes to
        // the resume prompt.
        a.findViewById(R.id.btn_start).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("点击按钮继续进行广播", text(a, R.id.tv_duration));
    }

    @Test
    public void recordedLiveGoesThroughTheCloudRecorder() throws Exception {
        LiveThemeInfoActivity info = detail(2);
        // The record button is visible for topic 803, which is reached through row 2.
        assertEquals(View.VISIBLE, info.findViewById(R.id.button_livemanager_themeinfo_record).getVisibility());
        info.findViewById(R.id.button_livemanager_themeinfo_record).performClick();
        confirm();
        BroadCastLetvRecorderActivity rec = next(info, BroadCastLetvRecorderActivity.class);
        rec.findViewById(R.id.layout_stream_stop_button).performClick();
        // Stopping before recording has begun gives a toast instead of ending anything.
        assertEquals("请先开启录播", ShadowToast.getTextOfLatestToast());
        ViewGroup skin = rec.findViewById(R.id.room_camera_record_water_mark_lay);
        skin.getChildAt(skin.getChildCount() - 1).performClick();
        // Starting a recording sets `isrecord` to 1 and `status` to 1 on topic 803.
        until(() -> topic(803).getIntValue("isrecord") == 1);
        assertEquals(1, topic(803).getIntValue("status"));
        rec.findViewById(R.id.layout_stream_stop_button).performClick();
        until(rec::isFinishing);
        assertEquals(0, topic(803).getIntValue("status"));
        // Stopping sets the topic back to status 0 and moves its cloud activity A803 to
        // `activityState` 2.
        assertEquals(2, server.find("cloudActivities", "activityId", "A803").getIntValue("activityState"));
        assertEquals(Activity.RESULT_OK, shadowOf(rec).getResultCode());
    }

    @Test
    public void cloudLiveStartsOnTheSkinAndStopsAfterConfirm() throws Exception {
        LiveThemeInfoActivity info = detail(3);
        // The test waits for the push URL before entering, so the cloud recorder is started after
        // the URL has arrived.
        until(() -> text(info, R.id.textview_livemanager_themeinfo_rtmp).endsWith("rtmp://push.letvcloud.example/live/A804"));
        info.findViewById(R.id.button_livemanager_themeinfo_enter).performClick();
        confirm();
        BroadCastLetvRecorderActivity rec = next(info, BroadCastLetvRecorderActivity.class);
        // In live mode the stop button reads as ending the live, and unlike the record path it
        // asks for confirmation.
        assertEquals("结束直播", text(rec, R.id.layout_stream_stop_button));
        ViewGroup skin = rec.findViewById(R.id.room_camera_record_water_mark_lay);
        skin.getChildAt(skin.getChildCount() - 1).performClick();
        until(() -> topic(804).getIntValue("status") == 1);
        rec.findViewById(R.id.layout_stream_stop_button).performClick();
        confirm();
        until(rec::isFinishing);
        assertEquals(0, topic(804).getIntValue("status"));
        assertEquals(2, server.find("cloudActivities", "activityId", "A804").getIntValue("activityState"));
    }

    @Test
    public void cloudRecordManagerCanBeReleasedTwice() {
        com.letv.recorder.controller.LiveRecordManager m = com.letv.recorder.controller.LiveRecordManager.getInstance();
        // A second `release` must not throw. After it, `getInstance` hands out a new manager.
        m.release();
        m.release();
        assertTrue(com.letv.recorder.controller.LiveRecordManager.getInstance() != m);
        // The fresh instance is released too, so no manager from this test stays active.
        com.letv.recorder.controller.LiveRecordManager.getInstance().release();
    }

    @Test
    public void publisherEventCodesAndRefusedStart() throws Exception {
        signIn("admin");
        // The topic is cloned so that blanking `rtmp` and changing `userId` do not alter the
        // stored row.
        JSONObject t = (JSONObject) topic(801).clone();
        // An empty `rtmp` makes the start fail with a toast, and the publish button stays enabled
        // so the user can retry.
        t.put("rtmp", "");
        NodeMediaPublisherVideoActivity v = start(NodeMediaPublisherVideoActivity.class, new Intent().putExtra("liveinginfo", t.toJSONString()));
        v.findViewById(R.id.btn_publisher).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("开始直播失败,请检查网络或者是否有其它程序占用麦克风!", ShadowToast.getTextOfLatestToast());
        assertTrue(v.findViewById(R.id.btn_publisher).isEnabled());
        String[] said = {"网络阻塞，直播卡顿!", "网络恢复，直播流畅!", "网络异常,直播中断!"};
        int[] codes = {2100, 2101, 2005};
        // Each code, fed in turn to the video publisher, adds its own message: 2100 → `said[0]`,
        // 2101 → `said[1]`, 2005 → `said[2]`.
        for (int k = 0; k < codes.length; k++) {
            v.onEventCallback(codes[k], null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(lastMessage(v).contains(said[k]));
        }
        t.put("rtmp", "rtmp://push.live.example/live/801");
        t.put("userId", 1002);
        NodeMediaPublisherAudioActivity a = start(NodeMediaPublisherAudioActivity.class, new Intent().putExtra("liveinginfo", t.toJSONString()));
        // On the audio screen, code 2005 shows in the duration view instead of the comment list.
        a.onEventCallback(2005, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("网络异常,广播中断", text(a, R.id.tv_duration));
        a.findViewById(R.id.btn_start).performClick();
        // With `userId` 1002 the server answers that the live does not exist, and the test waits
        // for that toast.
        until(() -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused start, topic 801 has status -1 on the server.
        assertEquals(-1, topic(801).getIntValue("status"));
    }
}
