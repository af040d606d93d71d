/*
 * Handles the reply to a user change. Both outcomes toast the server's msg, but only "0" or "1"
 * reloads the list through getDatas so the change shows.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * 刷新数据回调
 */
class UserManagerRefreshCallback implements Listener {

    final UserManagerActivity activity;

    UserManagerRefreshCallback(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResult((JSONObject) object);
    }

    public void handleResult(JSONObject object) {
        String result = object.optString("result");
        if ("0".equals(result) || "1".equals(result)) {
            ToastUtils.showToast(activity, object.optString("msg"));  // 提示操作成功
            activity.getDatas();  // 刷新界面
        } else {
            ToastUtils.showToast(activity, object.optString("msg"));  // 提示操作失败
        }
    }

}
