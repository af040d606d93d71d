/*
 * Handles the reply to saving rule settings. On "0" or "1" it toasts the server's msg and closes
 * the screen. Any other result re-enables the save button and restores its label, with no message.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class RuleSettingSaveCallback implements Listener {

    final RuleSettingManagerActivity activity;

    RuleSettingSaveCallback(RuleSettingManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleSaveResult((JSONObject) object);
    }

    public void handleSaveResult(JSONObject object) {
        String result = object.optString("result");
        if ("0".equals(result) || "1".equals(result)) {
            ToastUtils.showToast(activity.getApplication(), object.optString("msg"));
            activity.finish();
        } else {
            activity.saveButton.setEnabled(true);
            activity.saveButton.setText("保    存");
        }
    }

}
