/*
 * Checks the version update flow: offered edits the server's update record, starts MainActivity
 * and waits for the update dialog, and each test then answers that dialog. Accepting starts
 * UpdataService, which queues the APK with DownloadManager; a forced offer exits the app on
 * confirm, and a skipped version is kept in PreferencesHelper so it is not offered again.
 */
package cn.cyvovan.vzanmanager.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.MainActivity;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.versionupdate.UpdataService;

public class UpdateTest extends ShellTest {

    /** The server offers this version; the main screen starts and its update dialog shows. */
    static MainActivity offered(int version, String forced) throws Exception {
        // isupdate is stored as the string true or false and marks a forced update.
        server.db.getJSONObject("update").put("versioncode", version);
        server.db.getJSONObject("update").put("isupdate", forced);
        MainActivity a = main("admin");
        waitFor(() -> dialogWith("立即更新") != null);
        return a;
    }

    @Test
    public void newerVersionDownloadsTheApk() throws Exception {
        offered(2, "false");
        Dialog d = dialogWith("立即更新");
        // The change notes appear one per line in the dialog.
        assertTrue(visibleText(d.getWindow().getDecorView()).contains("新版本\n修复问题\n提升速度\n"));
        // The button with id cancel is the one that accepts the update and starts the service.
        d.findViewById(R.id.cancel).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdataService.class.getName(), i.getComponent().getClassName());
        // create and startCommand run the service as the system would, which queues exactly one
        // download.
        UpdataService s = Robolectric.buildService(UpdataService.class, i).create().startCommand(0, 1).get();
        DownloadManager dm = (DownloadManager) s.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("http://www.forum.example/content/ForumManager.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void forcedUpdateExitsOnConfirm() throws Exception {
        MainActivity a = offered(3, "true");
        Dialog d = dialogWith("立即更新");
        // A forced update offers to exit the app instead of skipping.
        assertTrue(visibleText(d.getWindow().getDecorView()).contains("退出论坛通"));
        d.findViewById(R.id.confirm).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void sameOrSkippedVersionShowsNothing() throws Exception {
        offered(2, "false");
        Dialog d = dialogWith("立即更新");
        ((CheckBox) d.findViewById(R.id.remember_password)).setChecked(true);
        // Confirming with the box checked saves version 2 as the skipped version code, and no
        // download starts.
        d.findViewById(R.id.confirm).performClick();
        assertEquals(2, PreferencesHelper.getVersionCode(RuntimeEnvironment.getApplication()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Version 2 offered again shows nothing, and the older version 1 shows nothing either.
        main("admin");
        server.db.getJSONObject("update").put("versioncode", 1);
        main("admin");
        // The absence of a dialog can't be awaited, so the test waits in real time for the answer
        // and then runs the queued tasks.
        Thread.sleep(2000);
        idle(0);
        assertNull(dialogWith("立即更新"));
    }
}
