/*
 * Created by SettingHandler for the update dialog; when its cancel callback fires, it starts
 * UpdataService, using the settings activity reached through the handler as the context.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;

import cn.cyvovan.vzanmanager.versionupdate.UpdataService;
import cn.cyvovan.vzanmanager.widget.UpdateCancelCallback;

class UpdateDialogListener implements UpdateCancelCallback {

     final SettingHandler handler;

    UpdateDialogListener(SettingHandler handler) {
        this.handler = handler;
    }

    @Override
     public void onCancel() {
         Intent intent = new Intent(this.handler.activity, UpdataService.class);
         this.handler.activity.startService(intent);
    }
}
