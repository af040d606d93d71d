package cn.cyvovan.vzanmanager.activity.personalcenter;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.b.a.x;

import org.json.JSONObject;

/**
 * Shows the raw JSON response text as a toast, using the Application context.
 */
class BindPhoneOrEmailCallback implements x {
    final BindPhoneOrEmailActivity activity;

    BindPhoneOrEmailCallback(BindPhoneOrEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        showResult((JSONObject) response);
    }

    public void showResult(JSONObject response) {
        ToastUtils.showToast(activity.getApplication(), response.toString());
    }
}
