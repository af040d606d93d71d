/*
 * Handles the JSON reply to a live-room creation request. A result of "1" or "0" counts as
 * success: it shows a toast, sets RESULT_OK and finishes the activity. Any other result re-enables
 * the submit button, restores its label and shows the server's msg text.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class LiveRoomCreateCallback implements JsonCallback {
    final CreatLiveingRoomActivity activity;

    LiveRoomCreateCallback(CreatLiveingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        // optString gives an empty string when result is missing, and an empty string falls
        // through to the failure branch.
        String result = jsonObject.optString("result");
        if ("1".equals(result) || "0".equals(result)) {
            ToastUtils.showToast(activity.getApplication(), "创建直播间成功!");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("创建直播间");
        ToastUtils.showToast(activity.getApplication(), jsonObject.optString("msg"));
    }
}
