/*
 * On a network error while saving rule settings, re-enables the save button and restores its label
 * so the user can try again; no message is shown.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RuleSettingSaveErrorCallback implements ErrorListener {

    final RuleSettingManagerActivity activity;

    RuleSettingSaveErrorCallback(RuleSettingManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.saveButton.setEnabled(true);
        activity.saveButton.setText("保    存");
    }

}
