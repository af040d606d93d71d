/*
 * Handles the reply to a record-status request. On failure it shows the server's message and makes
 * no further calls.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

/**
 * On "1" or "0", stops the live by activity id first, then calls stopRecord.
 */
class RecorderStatusHandler implements JsonCallback {
    final BroadCastLetvRecorderActivity activity;

    RecorderStatusHandler(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonResult) {
        String result = jsonResult.optString("result");
        if ("1".equals(result) || "0".equals(result)) {
            activity.stopLiveRequest(activity.liveInfo.getActivityid());
            activity.stopRecord(activity.liveInfo.getUserId(), activity.liveInfo.getId());
        } else {
            // A missing "msg" shows an empty toast.
            ToastUtils.showToast(activity.getApplication(), jsonResult.optString("msg"));
        }
    }
}
