/*
 * Handles a JSON reply for NodeMedialRecorderActivity. A result of "1" or "0" shows a start notice
 * and broadcasts LiveRoomActivity.broadcastAction; any other value shows the reply's msg. Unlike
 * the exit reply, a success here leaves the activity open and its result untouched.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.content.Intent;

import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import org.json.JSONObject;

class RecorderStartListener implements JsonCallback {

    private final NodeMedialRecorderActivity activity;

    RecorderStartListener(NodeMedialRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject response) {

        String result = response.optString("result");

        if ("1".equals(result) || "0".equals(result)) {
            ToastUtils.showToast(activity.getApplication(), "开始直播");
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            activity.sendBroadcast(intent);
        } else {
            ToastUtils.showToast(activity.getApplication(), response.optString("msg"));
        }
    }
}
