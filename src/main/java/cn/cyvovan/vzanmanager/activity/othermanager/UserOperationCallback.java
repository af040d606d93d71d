/*
 * Handles Volley replies to the blacklist requests sent by UserManagerActivity. Either way the
 * server's "msg" is shown as a toast, and a "result" of "0" or "1" also reloads the current page
 * through getDatas.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.utils.ToastUtils;
import com.android.volley.Response.Listener;

class UserOperationCallback implements Listener {
    final UserManagerActivity activity;

    UserOperationCallback(UserManagerActivity userManagerActivity) {
        activity = userManagerActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on JsonObjectRequest delivering an org.json JSONObject.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject rootObj) {
        // optString returns "" for a missing key, so a reply without "result" is treated as a
        // failure.
        String result = rootObj.optString("result");

        if ("0".equals(result) || "1".equals(result)) {// 成功
            // 成功返回
            ToastUtils.showToast(activity, rootObj.optString("msg"));
            // 刷新列表 重新走一边逻辑
            activity.getDatas();
        } else {
            ToastUtils.showToast(activity, rootObj.optString("msg"));
        }
    }
}
