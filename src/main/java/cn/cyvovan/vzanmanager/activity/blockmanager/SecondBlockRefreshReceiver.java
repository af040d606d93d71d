/*
 * On every broadcast it receives, reloads the second-level list by calling the activity's
 * getDatas. ThirdBlockDeleteCallback sends ManagerSecondBlockActivity.refreshAction after a
 * successful delete.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SecondBlockRefreshReceiver extends BroadcastReceiver {

    final ManagerSecondBlockActivity activity;

    SecondBlockRefreshReceiver(ManagerSecondBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; its arrival alone triggers the reload.
        activity.getDatas();
    }
}
