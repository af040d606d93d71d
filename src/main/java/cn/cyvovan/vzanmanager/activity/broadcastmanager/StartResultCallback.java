/*
 * Handles the reply to a start request from LiveRoomActivity. Result "1" or "0" posts message 0 to
 * refreshHandler after 20 ms, and RoomHandler turns that into a reload through getDatas; other
 * results toast the server's msg.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class StartResultCallback implements JsonCallback {

    final LiveRoomActivity activity;

    StartResultCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {

        String result = jsonObject.optString("result");
        if ("1".equals(result) || "0".equals(result)) {
            activity.refreshHandler.sendEmptyMessageDelayed(0, 20);
        } else {
            ToastUtils.showToast(activity.getApplication(),
                    jsonObject.optString("msg"));
        }
    }
}
