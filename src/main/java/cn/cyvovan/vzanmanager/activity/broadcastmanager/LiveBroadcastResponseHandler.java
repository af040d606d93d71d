/*
 * A Volley success listener for the broadcaster screen. Its reply decides whether a
 * LiveRoomActivity broadcast goes out. It never closes the screen.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.utils.ToastUtils;
import com.android.volley.Response.Listener;

/**
 * Result "1" or "0" leads to the LiveRoomActivity broadcast; any other result shows the server's
 * "msg".
 */
class LiveBroadcastResponseHandler implements Listener {
    final BroadCastLetvRecorderActivity activity;

    LiveBroadcastResponseHandler(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request was a JSON object request.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jsonObject) {
        String result = jsonObject.optString("result");
        if ("1".equals(result) || "0".equals(result)) {
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            // The intent has no extras; receivers react to the action alone.
            activity.sendBroadcast(intent);
        } else {
            ToastUtils.showToast(activity.getApplication(), jsonObject.optString("msg"));
        }
    }
}
