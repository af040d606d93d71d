/*
 * Handles a failed forum-application request: it closes the activity's loading dialog and shows a
 * failure toast. It then re-enables the submit button and restores its "申请" label, so the user can
 * apply again.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

// 申请论坛请求错误回调
class ApplyMiniSNSErrorCallback implements ErrorListener {

    final ApplyMiniSNSActivity activity;

    ApplyMiniSNSErrorCallback(ApplyMiniSNSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity.getApplication(), "申请论坛失败!");
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("申请");
    }

}
