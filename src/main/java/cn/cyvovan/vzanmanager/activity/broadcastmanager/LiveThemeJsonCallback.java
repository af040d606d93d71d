/*
 * Handles the JSON reply to creating a live theme. On result "1" it sets RESULT_OK, sends a
 * broadcast with LiveRoomActivity's action string, then finishes. Otherwise it shows the server's
 * msg and re-enables both the previous-step and create buttons with their labels restored.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class LiveThemeJsonCallback implements JsonCallback {
    final CreatLiveThemeNextNodeMediaActivity activity;

    LiveThemeJsonCallback(CreatLiveThemeNextNodeMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        String result = jsonObject.optString("result");
        if (result.equals("1")) {
            // setResult comes before finish so that the result reaches the calling activity.
            activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplication(), jsonObject.optString("msg"));
            activity.prevButton.setEnabled(true);
            activity.prevButton.setText("上一步");
            activity.createButton.setEnabled(true);
            activity.createButton.setText("创    建");
        }
    }
}
