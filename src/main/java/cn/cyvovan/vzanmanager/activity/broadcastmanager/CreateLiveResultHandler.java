/*
 * Handles the reply to the create-topic post. Success closes the create screen with RESULT_OK. A
 * failure shows the server message and puts the buttons back.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class CreateLiveResultHandler implements JsonCallback {
    final CreatLiveThemeNextActivity activity;

    CreateLiveResultHandler(CreatLiveThemeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        // Only "1" counts as success; a missing result is "" and fails.
        if (jsonObject.optString("result").equals("1")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplication(),
                    jsonObject.optString("msg"));
            // The buttons are restored to their enabled state and labels so the user can go back
            // or try again.
            activity.prevButton.setEnabled(true);
            activity.prevButton.setText("上一步");
            activity.createButton.setEnabled(true);
            activity.createButton.setText("创    建");
        }
    }
}
