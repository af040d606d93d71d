/*
 * Reloads the first-level list through getDatas whenever a refreshAction broadcast arrives, as
 * ManagerSecondBlockActivity sends after a successful save.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FirstBlockReceiver extends BroadcastReceiver {
    final ManagerFirstBlockActivity activity;

    FirstBlockReceiver(ManagerFirstBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.getDatas();
    }
}
