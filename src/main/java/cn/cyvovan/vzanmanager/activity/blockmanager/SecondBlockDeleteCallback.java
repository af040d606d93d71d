/*
 * Handles the server reply to deleting a second-level block. On a result of "0" it broadcasts the
 * first-level screen's refresh action, then removes the row at the stored position and updates the
 * adapter. Otherwise it toasts the server's "msg". The loading dialog is closed in both cases.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.Intent;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class SecondBlockDeleteCallback implements Listener {

    final ManagerSecondBlockActivity activity;
    private final int position;

    SecondBlockDeleteCallback(ManagerSecondBlockActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes a JSON object reply.
        handleSecondDeleteResult((JSONObject) response);
    }

    public void handleSecondDeleteResult(JSONObject response) {
        activity.loadingDialog.dismiss();
        LogUtils.logInfo("url", response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            // Notify the first-level screen so it can refresh
            Intent intent = new Intent(ManagerFirstBlockActivity.refreshAction);
            // Sent only on success, so the parent screen reloads only after a real server-side
            // delete.
            activity.sendBroadcast(intent);
            // The position comes from confirm time and must still index the deleted block.
            activity.blocks.remove(position);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity,response.optString("msg"));
        }
    }
}
