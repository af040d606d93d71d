/*
 * On a download-complete broadcast, opens the package installer for the finished file and then
 * stops the owning UpdataService.
 */
package cn.cyvovan.vzanmanager.versionupdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载完成后安装
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    private final UpdataService service;

    DownloadCompleteReceiver(UpdataService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Uri uri = service.downloadManager.getUriForDownloadedFile(id);
        // A null uri means the finished file could not be resolved, and then nothing is installed.
        if (uri != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because a service starts the activity; the read grant lets the
            // installer open the content uri.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            service.startActivity(install);
        }
        // Runs on every path, so the service ends whether or not installation began.
        service.stopSelf();
    }
}
