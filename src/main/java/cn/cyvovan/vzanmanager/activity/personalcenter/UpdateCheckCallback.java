/*
 * Carries a fetched UpdateInfo back to SettingActivity: wraps it in a message with code 2 and
 * sends it to uiHandler, where SettingHandler compares versions and updates the views.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Message;

import cn.cyvovan.vzanmanager.callback.UpdateInfoCallback;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;

class UpdateCheckCallback implements UpdateInfoCallback {

     final UpdateCheckRunnable runnable;

    UpdateCheckCallback(UpdateCheckRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
     public void onUpdateInfo(UpdateInfo info) {
          int versionCode = CommonUtils.getVersionCode(this.runnable.activity);
               // Message.obtain takes a message from the shared pool instead of allocating one.
               Message message = Message.obtain();
               message.what = 2;
               message.obj = info;
               this.runnable.activity.uiHandler.sendMessage(message);
    }
}
