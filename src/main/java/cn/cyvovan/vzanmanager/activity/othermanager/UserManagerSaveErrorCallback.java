/*
 * On a network error while saving user info, re-enables the submit button and restores its "保   存"
 * label so the user can try again; no message is shown.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 保存更改失败回调
 */
class UserManagerSaveErrorCallback implements ErrorListener {

    final UserManagerChangeInfoActivity activity;

    UserManagerSaveErrorCallback(UserManagerChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("保   存");
    }

}
