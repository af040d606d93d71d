package cn.cyvovan.vzanmanager.activity.personalcenter;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Shows the raw JSON response text as a toast, using the Application context. An accepted change
 * (result "0" or "1", as elsewhere in the app) shows the result 2 s later with the value sent;
 * a refusal or a failed request enables the submit button again.
 */
class BindPhoneOrEmailCallback implements Listener, ErrorListener {
    final BindPhoneOrEmailActivity activity;
    final String input;

    BindPhoneOrEmailCallback(BindPhoneOrEmailActivity activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        showResult((JSONObject) response);
    }

    public void showResult(JSONObject response) {
        ToastUtils.showToast(activity.getApplication(), response.toString());
        if ("0".equals(response.optString("result")) || "1".equals(response.optString("result"))) {
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1, input), 2000);
        } else {
            enableSubmit();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.errorListener(null).onErrorResponse(error);
        enableSubmit();
    }

    void enableSubmit() {
        activity.submitButton.setText("提交");
        activity.submitButton.setEnabled(true);
    }
}
