/*
 * Success listener for an article state change in ArticleManagerActivity. onResponse casts the raw
 * Volley response to JSONObject and passes it to handleStateResult, which either refreshes the
 * article list or reports the server message.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class ArticleStateCallback implements Listener {
    final ArticleManagerActivity activity;

    ArticleStateCallback(ArticleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleStateResult((JSONObject) response);
    }

    public void handleStateResult(JSONObject response) {
        // The loading dialog closes before branching.
        activity.loadingDialog.dismiss();
        // optString yields "" when result is absent, which falls to the toast branch.
        String result = response.optString("result");
        // Results "0" and "1" both reload the list via getDatas. Anything else toasts the server's
        // msg.
        if ("0".equals(result) || "1".equals(result)) {
            activity.getDatas();
        } else {
            ToastUtils.showToast(activity.getApplication(), response.optString("msg"));
        }
    }
}
