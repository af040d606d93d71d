/*
 * Handles a JSON reply for the video publisher activity. A result of "1" or "0" broadcasts
 * LiveRoomActivity.broadcastAction; any other value shows the reply's msg.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.content.Intent;

import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import org.json.JSONObject;

class VideoPublisherResponseListener implements JsonCallback {

    private final NodeMediaPublisherVideoActivity activity;

    VideoPublisherResponseListener(NodeMediaPublisherVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject response) {

        // If the reply has no result key, the value is neither "1" nor "0", so the reply falls to
        // the toast branch.
        String result = response.optString("result");

        if ("1".equals(result) || "0".equals(result)) {
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            activity.sendBroadcast(intent);
        } else {
            ToastUtils.showToast(activity.getApplication(), response.optString("msg"));
        }
    }
}
