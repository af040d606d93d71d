package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.view.View;

import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * Once the server accepts the change (result "0" or "1", as elsewhere in the app), stores the
 * new account and shows the result; a refusal shows the server's message and leaves the form.
 */
class ChangeAccountCallback implements Listener {
    final ChangeAccountActivity activity;
    final String account;

    ChangeAccountCallback(ChangeAccountActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("result")) || "1".equals(response.optString("result"))) {
            PreferencesHelper.saveUserCredentials(activity, account, PreferencesHelper.getUserPass(activity));
            activity.accountLayout.setVisibility(View.GONE);
            activity.resultLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(activity, response.optString("msg"));
        }
    }
}
