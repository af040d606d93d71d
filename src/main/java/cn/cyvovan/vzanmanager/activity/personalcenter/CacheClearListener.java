/*
 * When the cancel callback fires, shows a clearing-in-progress text and has SettingActivity's
 * uiHandler clear the cache as message 1 after 500 ms.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class CacheClearListener implements CancelCallback {

     final SettingActivity activity;

    CacheClearListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
     public void onCancel() {
          this.activity.cacheSizeText.setText("正在清空缓存...");
          this.activity.uiHandler.sendEmptyMessageDelayed(1, 500);
    }
}
