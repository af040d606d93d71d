package cn.cyvovan.vzanmanager.activity.othermanager;

import android.app.Activity;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * 保存更改回调
 */
class UserManagerSaveCallback implements Listener {

    final UserManagerChangeInfoActivity activity;

    UserManagerSaveCallback(UserManagerChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleSaveResult((JSONObject) object);
    }

    public void handleSaveResult(JSONObject object) {
        // The dialog is dismissed first, so it closes on success and failure codes alike.
        activity.loadingDialog.dismiss();
        LogUtils.logDebug("url", object.toString());
        String result = object.optString("result");
        // On success the caller gets RESULT_OK and this screen closes. On failure it stays open,
        // with the save button back, for another try.
        if ("0".equals(result) || "1".equals(result)) {
            ToastUtils.showToast(activity, object.optString("msg"));  // 提示操作成功
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, object.optString("msg"));  // 提示操作失败
            activity.submitButton.setEnabled(true);
            activity.submitButton.setText("保   存");
        }
    }

}
