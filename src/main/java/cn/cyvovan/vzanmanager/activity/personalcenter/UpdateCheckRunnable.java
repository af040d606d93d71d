/*
 * Starts an update check by passing UpdateChecker.fetchConfig a callback that reports to
 * SettingActivity. If fetchConfig throws, the catch re-enables the update row and sets the version
 * label itself, matching what SettingHandler does after a result.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.versionupdate.UpdateChecker;

class UpdateCheckRunnable implements Runnable {

     final SettingActivity activity;

    UpdateCheckRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
     public void run() {
          try {
              UpdateChecker.fetchConfig(this.activity, new UpdateCheckCallback(this));
         } catch (Exception exception) {
              this.activity.updateLayout.setEnabled(true);
              this.activity.versionText.setText("v." + CommonUtils.getVersionName(this.activity));
              exception.printStackTrace();
         }
    }
}
