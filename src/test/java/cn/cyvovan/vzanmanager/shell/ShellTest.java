/*
 * Gives the shell tests shared steps on top of AppTest: running the main looper, finding shown
 * dialogs, reading the next started screen and starting MainActivity after signIn. target also
 * checks that the manifest declares each screen it names.
 */
package cn.cyvovan.vzanmanager.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.cyvovan.vzanmanager.AppTest;
import cn.cyvovan.vzanmanager.activity.MainActivity;

/** The shell tests' shared steps. */
abstract class ShellTest extends AppTest {

    /** Runs the main looper for the given time (delayed messages). */
    static void idle(long ms) {
        // Runs the tasks due within ms of now; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The showing dialog whose text contains the given text, or null. */
    static Dialog dialogWith(String text) {
        // getShownDialogs also keeps dismissed dialogs, so isShowing filters them out; the first
        // match wins.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && visibleText(d.getWindow().getDecorView()).contains(text)) return d;
        return null;
    }

    static Intent next(Activity a) {
        // Removes and returns the oldest started intent, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The short name of the screen the intent starts, which the manifest must declare for a phone to start it. */
    static String target(Intent i) {
        ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0);
        // A null resolve means the manifest does not declare the screen, and the assertion fails
        // with that message.
        assertEquals("the declared screen", i.getComponent().getClassName(), r == null ? null : r.activityInfo.name);
        // Strips the package, so a class name ending in .activity.MainActivity becomes
        // MainActivity.
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Signs the user in and starts the main screen, as the login screen does. */
    static MainActivity main(String user) {
        signIn(user);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
