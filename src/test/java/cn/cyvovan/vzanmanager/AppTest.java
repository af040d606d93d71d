/*
 * Base for the app's Robolectric tests. One HTTP server is started per class and set as the app's
 * proxy. Before each test the server, the social-login result, media player info and a media-store
 * provider are reset; after each test the app's request queue and image-loader statics are stopped
 * and cleared. Helpers sign a seeded account in, pump the main looper until a condition holds, and
 * follow started screens. They also type, tap, and read text and pictures, and render dialogs to
 * check text contrast.
 */
package cn.cyvovan.vzanmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import standin.StandInServer;

/** Base of the app's tests: the stand-in server runs once per sandbox and the app reaches it as its HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set once per class by startServer and read by every helper and subclass; its port feeds the
     * proxy setting.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Before
    public void resetServer() throws Exception {
        // System properties are JVM-wide, so setting this before every test keeps it on this
        // sandbox's server when sandboxes alternate.
        System.setProperty("http.proxyPort", String.valueOf(server.port)); // each graphics mode's sandbox runs its own server
        server.reset();
        com.umeng.socialize.controller.UMSocialService.setAuthResult(null); // no WeChat sign-in unless a test sets one
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo()); // the push sound, res/raw/message
        // Registers MediaScan under the media store's authority so the app's MediaStore calls
        // reach it; creating it runs onCreate, which empties the list left by the previous test.
        Robolectric.buildContentProvider(MediaScan.class).create(MediaStore.AUTHORITY);
    }

    /** The phone's media store, which scans a camera's output file when the target is below 30: it hands the camera a content: URI for it. */
    public static class MediaScan extends ContentProvider {
        /**
         * Static so that file() can resolve a URI without the provider instance; a path's index
         * here is the number in the URI handed out for it.
         */
        static final List<File> files = new ArrayList<>();

        /** The file behind a URI the scan handed out, where the camera's picture lands. */
        public static File file(Uri u) {
            // A URI ending in /2 gives the third recorded file; a number that call() never handed
            // out throws IndexOutOfBoundsException.
            return files.get(Integer.parseInt(u.getLastPathSegment()));
        }

        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // The number is the size before the add, so the first call hands out 0 and records its
            // path at index 0.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + files.size()));
            files.add(new File(path));
            return out;
        }
        @Override public boolean onCreate() { files.clear(); return true; }
        /**
         * The remaining operations are inert: queries and types return null, and changes report
         * zero rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A test is one run of the app's process: its request queue and image loaders end with it. */
    @After
    public void endProcess() throws Exception {
        // Stopped before the fields are cleared, since once they are nulled nothing here holds the
        // running queue to stop it.
        VolleyHelper.getRequestQueue().stop();
        // Reflection nulls the private statics, so the next test does not find this test's queue
        // or loaders in them.
        for (String name : new String[]{"requestQueue", "imageLoader", "noCacheImageLoader"}) {
            Field f = VolleyHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Saves a seeded account's login as the app's login screen does, so a test can start past it. */
    protected static JSONObject signIn(String memberName) {
        // Each preference is copied from the matching key of the server's account record, so the
        // saved login matches that account.
        JSONObject a = server.find("accounts", "memberName", memberName);
        android.content.Context c = RuntimeEnvironment.getApplication();
        PreferencesHelper.saveLoginType(c, "account");
        PreferencesHelper.saveIsLogin(c, true);
        PreferencesHelper.saveLoginId(c, a.getString("loginId"));
        PreferencesHelper.saveNickName(c, a.getString("nickname"));
        PreferencesHelper.saveHeadImg(c, a.getString("headmsgurl"));
        PreferencesHelper.saveBindPhone(c, a.getString("bindPhone"));
        PreferencesHelper.saveBindEmail(c, a.getString("bindEmail"));
        PreferencesHelper.saveUserCredentials(c, a.getString("memberName"), a.getString("password"));
        PreferencesHelper.saveUid(c, a.getString("UnionId"));
        return a;
    }

    /** Runs the main looper until the condition holds (the server's answer has been delivered), at most 15 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is fixed once, 15000 ms ahead. The looper is idled before each check so
        // posted main-thread work runs, and the 20 ms sleep lets other threads deliver their
        // answers.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** The screen `from` started, which must be a `type`, brought up with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reads and removes the next started intent; if the screen started nothing, i is null and
        // getComponent() throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the same intent, as
        // the system would.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The picture the server sent into the view, once it has come: decoded from bytes (a default or error picture is not), and not
     *  blank (what bytes that are no picture decode to here). */
    protected static Bitmap picture(ImageView v) throws InterruptedException {
        // Each round also advances the clock by 100 ms and runs the tasks that fall due.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the image loader hands answers on 100 ms late
            if (!(v.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
            // getCreatedFromBytes is non-null only for bitmaps decoded from a byte array; a centre
            // pixel of 0 is fully transparent.
            return shadowOf(b).getCreatedFromBytes() != null && b.getPixel(b.getWidth() / 2, b.getHeight() / 2) != 0;
        });
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Enters text as the keyboard does, through the box's input connection, so its input type and length apply. */
    protected static void keyIn(Activity a, int id, String text) {
        // Cleared first so the committed text replaces the content rather than adding to it;
        // commitText with 1 leaves the cursor after the text.
        TextView v = a.findViewById(id);
        v.setText("");
        v.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    /** Whether a box shows its text as dots. */
    protected static boolean masked(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /** A finger's tap on the middle of a view, dispatched from the window's root as the screen does. */
    protected static void tap(View v) {
        // Tap point is the view's centre in window coordinates: a 100×40 view at (10, 200) is
        // tapped at (60, 220).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching from the root lets hit-testing pick the view, so a view covered by another
        // does not get the tap.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling afterwards runs the click that the view posts after ACTION_UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the dialog's window to target/NAME.png; its first text must stand out 4.5 : 1 from the colour most of its box shows. */
    protected static void assertReadable(Dialog d, String name) throws IOException {
        // Measured AT_MOST the screen size, so the window takes its wrapped size instead of
        // filling the screen.
        View root = d.getWindow().getDecorView();
        DisplayMetrics m = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Example: a dimAmount of 0.6 gives 255 × 0.4 = 102, so the window is drawn over a grey of
        // (102, 102, 102).
        int behind = (int) (255 * (1 - d.getWindow().getAttributes().dimAmount)); // the app's white screen, dimmed behind the dialog
        c.drawColor(Color.rgb(behind, behind, behind));
        root.draw(c);
        // Written under target/, which must already exist or the stream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TextView t = firstText(root);
        // The text view's bounds are moved into the root's coordinates so that they index the same
        // bitmap.
        Rect r = new Rect(0, 0, t.getWidth(), t.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(t, r);
        Map<Integer, Integer> count = new HashMap<>();
        // Counts each pixel colour inside those bounds; the most frequent one is taken as the
        // background, since glyphs cover only part of the box.
        for (int x = r.left; x < r.right; x++)
            for (int y = r.top; y < r.bottom; y++) count.merge(b.getPixel(x, y), 1, Integer::sum);
        float back = Color.luminance(Collections.max(count.entrySet(), Map.Entry.comparingByValue()).getKey()), text = Color.luminance(t.getCurrentTextColor());
        // Contrast ratio from relative luminance: black on white gives (1 + 0.05) / (0 + 0.05) =
        // 21, and 4.5 is the pass mark.
        double contrast = (Math.max(back, text) + .05) / (Math.min(back, text) + .05);
        assertTrue(name + ": " + t.getText() + " at contrast " + contrast, contrast >= 4.5);
    }

    /**
     * Searches depth-first in child order and returns the first TextView holding any text; empty
     * ones are skipped. It returns null when there is none, and assertReadable then fails with a
     * NullPointerException.
     */
    static TextView firstText(View v) {
        if (v instanceof TextView && ((TextView) v).length() > 0) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** The visible text of a view tree, one line a view. */
    protected static String visibleText(View v) {
        StringBuilder sb = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, but only views from v down are
        // checked, not v's ancestors.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A view's own text comes before its children's, in pre-order; empty TextViews add no
        // line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(visibleText(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
