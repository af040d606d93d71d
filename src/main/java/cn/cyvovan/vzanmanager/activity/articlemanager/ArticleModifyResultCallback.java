/*
 * Handles the modify upload's JSON reply. Result "0" shows "修改成功", returns RESULT_OK to the caller
 * and closes the screen.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.app.Activity;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import org.json.JSONObject;

class ArticleModifyResultCallback implements JsonCallback {
    final ArticleManagerModifyContentActivity activity;

    ArticleModifyResultCallback(ArticleManagerModifyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject response) {
        LogUtils.logDebug("url", "上传文章结果：" + response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            ToastUtils.showToast(activity, "修改成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            String msg = response.optString("msg");
            ToastUtils.showToast(activity.getApplicationContext(), msg);
            activity.submitButton.setText("修   改");
            activity.submitButton.setEnabled(true);
        }
    }
}
