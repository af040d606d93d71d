/*
 * A Volley success listener for stopping a broadcast. A success reply ends the recorder screen and
 * tells listeners of LiveRoomActivity.broadcastAction. Any other reply shows the server's message
 * and leaves the screen open.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.utils.ToastUtils;
import com.android.volley.Response.Listener;

/**
 * For "1" or "0", sets RESULT_OK (-1) before finish so the caller receives it, and broadcasts in
 * between; any other result shows the server's "msg".
 */
class LiveStopResponseHandler implements Listener {
    final BroadCastLetvRecorderActivity activity;

    LiveStopResponseHandler(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not an org.json JSONObject throws ClassCastException here.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jsonObject) {
        String result = jsonObject.optString("result");
        if ("1".equals(result) || "0".equals(result)) {
            activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            // Nothing is reset here, so the user can try to stop again.
            ToastUtils.showToast(activity.getApplication(), jsonObject.optString("msg"));
        }
    }
}
