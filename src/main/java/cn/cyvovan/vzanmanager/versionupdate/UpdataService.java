/*
 * Downloads the app package through the system DownloadManager each time the service is started,
 * and listens for the completion broadcast. onStartCommand enqueues one request and registers a
 * DownloadCompleteReceiver built around this service. onDestroy unregisters the receiver that is
 * held in the field.
 */
package cn.cyvovan.vzanmanager.versionupdate;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

/**
 * 更新安装包
 *
 */
public class UpdataService extends Service {

    DownloadManager downloadManager;
    DownloadCompleteReceiver receiver;

    /**
     * 开始下载
     */
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The two network bits are OR-ed together, so the download may run over either mobile data
        // or Wi-Fi.
        int flag = DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;
        receiver = new DownloadCompleteReceiver(this);
        // 初始化Request对象
        Uri resource = Uri.parse("http://www.forum.example/content/ForumManager.apk");
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // 设置允许下载的网络类型：移动网络和WIFI
        request.setAllowedNetworkTypes(flag);
        // 设置在状态栏中显示
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE);
        // 设置在“正在下载”界面中显示
        request.setVisibleInDownloadsUi(true);
        // 设置下载文件保存在download文件夹及其文件名称
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "vzanmanager.apk");
        // 开始下载
        downloadManager.enqueue(request);
        // The receiver is registered only after enqueue, and its filter is
        // ACTION_DOWNLOAD_COMPLETE, so it hears download completion broadcasts.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before any onStartCommand, when no receiver
        // was ever registered; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
