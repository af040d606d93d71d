/*
 * Handles the start-live reply on the recorder screen. "1" or "0" shows "开始直播" and sends the
 * LiveRoomActivity broadcast. Any other result shows the server's "msg".
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class StartLiveResponseHandler implements JsonCallback {
    final BroadCastLetvRecorderActivity activity;

    StartLiveResponseHandler(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonResult) {
        String result = jsonResult.optString("result");
        if ("1".equals(result) || "0".equals(result)) {
            ToastUtils.showToast(activity.getApplication(), "开始直播");
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            // The screen stays open; only listeners are told.
            activity.sendBroadcast(intent);
        } else {
            ToastUtils.showToast(activity.getApplication(), jsonResult.optString("msg"));
        }
    }
}
