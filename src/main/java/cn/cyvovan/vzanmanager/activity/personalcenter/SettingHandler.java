/*
 * Runs SettingActivity's deferred work on the handler's thread. Message 1, queued by
 * CacheClearListener, clears internal and external cache, shows the new size and toasts. Message
 * 2, sent by UpdateCheckCallback with an UpdateInfo, either opens an update dialog or toasts that
 * the app is current; both outcomes re-enable the update row and restore the version label.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Handler;
import android.os.Message;

import cn.cyvovan.vzanmanager.utils.CacheUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;
import cn.cyvovan.vzanmanager.widget.UpdateDialogBuilder;

class SettingHandler extends Handler {

    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 1:
            CacheUtils.clearCache(this.activity.getApplicationContext());
            CacheUtils.clearExternalCache(this.activity.getApplicationContext());
            this.activity.cacheSizeText.setText(this.activity.getCacheSize());
            ToastUtils.showToast(this.activity, "缓存已清空！");
            break;
            case 2:
            // msg.obj must hold an UpdateInfo; null would throw on the next line.
            UpdateInfo updateInfo = (UpdateInfo)msg.obj;
             // Only a strictly newer code counts: server 13 vs installed 12 shows the dialog,
             // while 12 vs 12 shows the toast.
             if( updateInfo.getVersionCode() > CommonUtils.getVersionCode(this.activity)){
            UpdateDialogBuilder dialogBuilder = new UpdateDialogBuilder(this.activity);
            // The listener starts UpdataService when the dialog's cancel callback fires.
            dialogBuilder.setCancelListener(new UpdateDialogListener(this));
            dialogBuilder.buildDialog(updateInfo, "以后再说", "立即更新").show();
               this.activity.updateLayout.setEnabled(true);
               this.activity.versionText.setText("v." + CommonUtils.getVersionName(this.activity));
           }else{
               ToastUtils.showToast(this.activity, "已是最新版本！");
               this.activity.updateLayout.setEnabled(true);
               this.activity.versionText.setText("v." + CommonUtils.getVersionName(this.activity));
           }
    }
}
}
