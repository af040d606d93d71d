/*
 * Handles the server reply to a block save sent by ManagerEditBlockActivity, closing the editor
 * with result code 17 on success and keeping the form open otherwise so the user can change it and
 * retry.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class EditBlockResponseListener implements Listener {

    final ManagerEditBlockActivity activity;

    EditBlockResponseListener(ManagerEditBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        activity.loadingDialog.dismiss();
        LogUtils.logDebug("url", response.toString());
        // Success means the result field reads as "0"; optString gives "" when the field is
        // missing, which counts as failure.
        if ("0".equals(response.optString("result"))) {
            activity.setResult(17);
            ToastUtils.showToast(activity, response.optString("msg"));
            activity.finish();
        } else {
            ToastUtils.showToast(activity, response.optString("msg"));
        }
    }
}
