/*
 * Finishes an accepted password change: marks the activity as logged out, drops the saved login
 * flag, then hides the old-password row and shows the submit layout.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

/**
 * Handles only message 1, sent by ChangePassWordResultCallback once the server accepts the change;
 * any other code is ignored.
 */
class ChangePassWordHandler extends Handler {

   final ChangePassWordActivity activity;

   ChangePassWordHandler(ChangePassWordActivity activity) {
     this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
     switch (msg.what) {
     case 1:
       activity.loggedOut = true;
       PreferencesHelper.saveIsLogin(activity, false);
       // Saves the credentials again with the same user name but an empty password, so no old
       // password stays stored.
       PreferencesHelper.saveUserCredentials(activity, PreferencesHelper.getUserName(activity), "");
       activity.oldPwdLayout.setVisibility(View.GONE);
       activity.submitLayout.setVisibility(View.VISIBLE);
       break;
     }
     
   }
}
