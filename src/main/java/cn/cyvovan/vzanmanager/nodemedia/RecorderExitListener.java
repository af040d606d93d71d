/*
 * Handles a JSON reply for NodeMedialRecorderActivity. On a result of "1" or "0" it sets
 * RESULT_OK, broadcasts LiveRoomActivity.broadcastAction and finishes the activity. On any other
 * value it shows the reply's msg and the activity stays open.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.app.Activity;
import android.content.Intent;

import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveRoomActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import org.json.JSONObject;

class RecorderExitListener implements JsonCallback {

    private final NodeMedialRecorderActivity activity;

    RecorderExitListener(NodeMedialRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject response) {

        String result = response.optString("result");

        if ("1".equals(result) || "0".equals(result)) {
            // The result is set before finish so that the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplication(), response.optString("msg"));
        }
    }
}
