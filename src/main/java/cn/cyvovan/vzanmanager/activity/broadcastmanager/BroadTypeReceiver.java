/*
 * Relays a broadcast to LiveRoomActivity's refreshHandler, choosing the message by the broadType
 * extra; a missing extra counts as 0, and values other than 0 or 1 do nothing.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BroadTypeReceiver extends BroadcastReceiver {
    final LiveRoomActivity activity;

    BroadTypeReceiver(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        int broadType = intent.getIntExtra("broadType", 0);

        if (broadType == 0) {
            activity.refreshHandler.sendEmptyMessageDelayed(0,20);
        } else if (broadType == 1) {
            // Both fields are stored before message 1 is queued, because RoomHandler reads them
            // when it launches the publisher one second later.
            activity.resolutionType = intent.getIntExtra("ResolutionType", 320);
            activity.liveInfoJson = intent.getStringExtra("liveinginfo");
            activity.refreshHandler.sendEmptyMessageDelayed(1, 1000);
        }


    }
}
