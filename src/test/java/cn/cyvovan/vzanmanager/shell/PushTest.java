/*
 * Checks the push connection: the shared server keeps the connected WebSocket clients and sends
 * frames to them, while the tests follow the counts in PersonalCenterFragment's static fields, the
 * notifications in NotificationManager and the badge text on the main screen. The last test makes
 * connects fail on purpose and counts the retries the helper schedules on the main looper.
 */
package cn.cyvovan.vzanmanager.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import org.java_websocket.WebSocket;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collection;

import cn.cyvovan.vzanmanager.activity.MainActivity;
import cn.cyvovan.vzanmanager.constant.PersonalCenterFragment;
import cn.cyvovan.vzanmanager.websocket.WebSocketHelper;

public class PushTest extends ShellTest {

    static Collection<WebSocket> clients() {
        return server.pushClients();
    }

    /** Earlier tests' screens stay connected and would count each frame again: the reset closes them. */
    @Before
    public void closeClients() throws Exception {
        waitFor(() -> clients().isEmpty());
        // The unread counters are static and would otherwise keep earlier tests' values.
        PersonalCenterFragment.unreadMessageCount = PersonalCenterFragment.unreadSnsMessageCount = 0;
    }

    /**
     * Returns the title of the notification posted under this id, or null when there is none.
     */
    static String title(NotificationManager nm, int id) {
        Notification n = shadowOf(nm).getNotification(id);
        return n == null ? null : n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void pushFramesRaiseCountsBadgesAndNotifications() throws Exception {
        MainActivity a = main("editor");
        waitFor(() -> clients().size() == 1);
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // An initial frame carries four counts; 2, 1, 0 and 0 add up to the 3 unread messages
        // awaited here, and the notification uses id 256.
        server.push("{\"Type\":\"初始化\",\"Msg\":\"2,1,0,0\"}");
        waitFor(() -> PersonalCenterFragment.unreadMessageCount == 3);
        assertEquals("我的消息:消息提醒", title(nm, 256));
        // a tap opens the main screen; from target 31 a phone refuses a PendingIntent that names no mutability
        PendingIntent tap = shadowOf(nm).getNotification(256).contentIntent;
        assertEquals("MainActivity", target(shadowOf(tap).getSavedIntent()));
        assertTrue(a.getApplicationInfo().targetSdkVersion < 31 || (shadowOf(tap).getFlags() & (PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_IMMUTABLE)) != 0);
        // A push with MsgType 1 adds one unread message, from 3 to 4, and retitles the same
        // notification.
        server.push("{\"Type\":\"消息推送\",\"MsgType\":\"1\"}");
        waitFor(() -> PersonalCenterFragment.unreadMessageCount == 4);
        assertEquals("我的消息:回帖消息", title(nm, 256));
        // Forum activity is counted separately and posts under id 512, with the frame's Msg in the
        // title.
        server.push("{\"Type\":\"论坛动态\",\"Msg\":\"新帖子\"}");
        waitFor(() -> PersonalCenterFragment.unreadSnsMessageCount == 1);
        assertEquals("论坛动态:新帖子", title(nm, 512));
        // The badges on the main screen show both counts, 4 and 1.
        assertTrue(visibleText(a.getWindow().getDecorView()).contains("与我相关\n4\n论坛消息\n1\n"));
    }

    @Test
    public void otherFramesAndMutedHintsNotifyNothing() throws Exception {
        MainActivity a = main("editor");
        waitFor(() -> clients().size() == 1);
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turns off the hint for messages related to the user, so counted frames post no
        // notification.
        cn.cyvovan.vzanmanager.utils.PreferencesHelper.saveHintRelateToMe(a, false);
        server.push("{\"Type\":\"心跳\",\"Msg\":\"1\"}");
        server.push("{\"Type\":\"消息推送\",\"MsgType\":\"x\"}");
        server.push("{\"Type\":\"消息推送\",\"MsgType\":\"2\"}");
        // Of the three frames, the count is expected to reach only 1, and no notification may
        // appear.
        waitFor(() -> PersonalCenterFragment.unreadMessageCount == 1);
        assertEquals(0, shadowOf(nm).size());
    }

    /** Whether the failed connect's close (delivered on the main looper) has scheduled a retry. */
    static boolean retryScheduled() throws InterruptedException {
        // Polls for up to 3 seconds of real time, running due main-looper tasks every 20 ms; a
        // zero next-task time means nothing is scheduled.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle(0);
            if (!shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) return true;
        }
        return false;
    }

    @Test
    public void failedConnectsRetryUpToTheCap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("admin");
        WebSocketHelper.setContext(app);
        // The first helper connects normally; the broadcast with msgCount 3 shows its initial
        // frame arrived.
        new WebSocketHelper();
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getIntExtra("msgCount", 0) == 3));
        String port = System.getProperty("http.proxyPort");
        // Opening a server socket on port 0 gets a free port, and closing it at once leaves
        // nothing listening there, so connects aimed at it fail.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
        try {
            // Counts the first failed connect; each scheduled retry is run by idling 8 seconds,
            // and the loop stops at 20 as a guard.
            int connects = 1;
            new WebSocketHelper();
            while (retryScheduled() && connects < 20) {
                idle(8000);
                connects++;
            }
            // The test expects one first connect plus ten retries, with no retry after that.
            assertEquals(11, connects);
        } finally {
            // Restores the proxy port so later tests can connect again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
