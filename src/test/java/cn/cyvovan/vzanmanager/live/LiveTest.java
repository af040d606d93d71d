/*
 * Gives the live-room tests one way to open screens and tear them down. start builds an activity
 * through Robolectric and records its controller in a static list. next follows the intent a
 * screen last started, and closeScreens destroys every recorded screen after each test, newest
 * first. menu and openRoom chain these to reach a loaded live room as the forum's creator. until
 * polls a condition while advancing the main looper, and count, row and confirm read lists and
 * dialogs.
 */
package cn.cyvovan.vzanmanager.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.MiniSNSManagerMenuActivity;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;

/** The live tests' shared steps: screens are started as their callers start them and closed after each test. */
public abstract class LiveTest extends AppTest {

    /**
     * Shared by every subclass; start fills it in opening order, and it is emptied after each test
     * so no controller carries over into the next one.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes every screen a test opened. */
    @After
    public void closeScreens() {
        // Walks backwards so a screen is destroyed before the one that started it, each going
        // through pause, stop and destroy in lifecycle order.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    static <T extends Activity> T start(Class<T> type, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen `from` started, which must be a `type`, brought up with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the queued intent, so a second call returns the screen
        // started after it; the class-name check fails the test before a wrong screen is built.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return start(type, i);
    }

    /** Like waitFor, but also lets delayed main-thread messages (the app's refreshes, timers) come due. */
    static void until(BooleanSupplier c) throws Exception {
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so a message posted two seconds ahead
            // runs after about twenty polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.getAsBoolean();
        });
    }

    /** The forum menu of a forum its creator opens, once IsAdmin has answered, after a tap on its live item. */
    static MiniSNSManagerMenuActivity menu(String user, String forum) throws Exception {
        String id = signIn(user).getString("loginId");
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 512L << 20 is 512 × 1,048,576 = 536,870,912 bytes, set as the memory the menu screen
        // will read as available.
        mem.availMem = 512L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        MiniSNSManagerMenuActivity menu = start(MiniSNSManagerMenuActivity.class, new Intent()
                .putExtra("minisnsId", forum).putExtra("creatorId", id).putExtra("minisnsName", "论坛"));
        // The live item is tapped only once the hidden item shows, so the tap cannot land before
        // the admin answer has arrived.
        waitFor(() -> menu.findViewById(R.id.hidden_item).getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.live_item).performClick();
        return menu;
    }

    /** The room of forum 501, opened by its creator from the forum menu, with both lists loaded. */
    static LiveRoomActivity openRoom() throws Exception {
        LiveRoomActivity room = next(menu("admin", "501"), LiveRoomActivity.class);
        // Both lists must hold rows, since tests read the history list and the content list.
        waitFor(() -> count(room, R.id.listview_topic_history) > 0 && count(room, R.id.listview_topic_content) > 0);
        return room;
    }

    static int count(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    /** A row of a list, as its adapter builds it. */
    static View row(Activity a, int list, int position) {
        ListView l = a.findViewById(list);
        // A null convertView makes the adapter inflate a fresh row, so the result does not depend
        // on which rows the ListView has laid out.
        return l.getAdapter().getView(position, null, l);
    }

    /** Taps the dialog's positive button (the one its listeners act on). */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
    }
}
