/*
 * Runs LiveRoomActivity's delayed work posted by BroadTypeReceiver and StartResultCallback:
 * message 0 reloads through getDatas, and message 1 opens NodeMediaPublisherVideoActivity with the
 * live info and resolution the receiver stored. Other messages are ignored.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.cyvovan.vzanmanager.nodemedia.NodeMediaPublisherVideoActivity;

class RoomHandler extends Handler {

    final LiveRoomActivity activity;

    RoomHandler(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 刷新
                activity.getDatas();
                break;

            case 1:
                Intent intent = new Intent(activity,
                        NodeMediaPublisherVideoActivity.class);
                // liveInfoJson is the raw "liveinginfo" string from the broadcast, passed on
                // without parsing.
                intent.putExtra("liveinginfo", activity.liveInfoJson);
                // The resolution type defaults to 320 in the receiver.
                // pushType is always 1.
                intent.putExtra("ResolutionType", activity.resolutionType);
                intent.putExtra("pushType", 1);
                activity.startActivity(intent);
                break;

            default:
                break;

        }
    }
}
