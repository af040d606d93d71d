/*
 * Reports the outcome of a room operation. This reply uses a boolean "isok" flag and a capitalised
 * "Msg" key, unlike the "result"/"msg" replies handled elsewhere here, and the outcome is shown
 * only as a toast.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class RoomOperationCallback implements JsonCallback {

    final LiveRoomActivity activity;

    RoomOperationCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        boolean isok = jsonObject.optBoolean("isok");
        if (isok) {
            ToastUtils.showToast(activity.getApplication(),
                    "操作成功");

        } else
            ToastUtils.showToast(activity.getApplication(),

                    jsonObject.optString("Msg"));
    }
}
