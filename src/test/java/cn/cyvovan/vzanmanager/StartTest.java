/*
 * Checks the app's launch path: the first launcher activity the package manager finds for this
 * package must be LoginActivity. That screen is built and must not be finishing; its visible text
 * is printed and checked. Its window is then rendered at 720×1280 into target/start.png.
 */
package cn.cyvovan.vzanmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.cyvovan.vzanmanager.activity.LoginActivity;

/** The start: the launcher the manifest names comes up with its fields; prints its text and writes target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // get(0) throws if no launcher activity is declared; with several, only the first one is
        // checked.
        assertEquals(LoginActivity.class.getName(), launchers.get(0).activityInfo.name);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A screen that finished itself during setup fails here.
        assertFalse(activity.isFinishing());
        View root = activity.getWindow().getDecorView();
        String text = visibleText(root);
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===\n" + text);
        assertTrue(text.contains("登"));
        // EXACTLY pins the root to the bitmap's size, so the picture covers the whole screen; the
        // native graphics mode gives draw() real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
