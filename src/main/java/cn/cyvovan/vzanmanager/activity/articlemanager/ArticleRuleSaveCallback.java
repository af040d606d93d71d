/*
 * Handles the rule save reply. Result "0" or "1" shows the server's msg, returns RESULT_OK and
 * closes the screen.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.app.Activity;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class ArticleRuleSaveCallback implements Listener {
    final ArticleManagerSetArtRuleActivity activity;

    ArticleRuleSaveCallback(ArticleManagerSetArtRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        onSaveResult((JSONObject) response);
    }

    public void onSaveResult(JSONObject response) {
        String result = response.optString("result");
        if ("0".equals(result) || "1".equals(result)) {
            String msg = response.optString("msg");
            ToastUtils.showToast(activity.getApplication(), msg);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplication(), response.optString("msg"));
            activity.saveButton.setText("保    存");
            activity.saveButton.setEnabled(true);
        }
    }
}
