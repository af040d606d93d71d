/*
 * Handles the server reply to deleting a third-level block. On a result of "0" it broadcasts the
 * second-level screen's refresh action, then removes the row at the stored position and updates
 * the adapter. Otherwise it toasts the server's "msg". The loading dialog is dismissed either way.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.Intent;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class ThirdBlockDeleteCallback implements Listener {

    final ManagerThirdBlockActivity activity;
    private final int position;

    ThirdBlockDeleteCallback(ManagerThirdBlockActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request asked for a JSON object reply.
        handleThirdDeleteResult((JSONObject) response);
    }

    public void handleThirdDeleteResult(JSONObject response) {
        activity.loadingDialog.dismiss();
        LogUtils.logInfo("url", response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            // Notify the second-level screen so it can refresh
            Intent intent = new Intent(ManagerSecondBlockActivity.refreshAction);
            // Broadcast only after a confirmed delete, so the parent list reloads with the
            // server's current state.
            activity.sendBroadcast(intent);
            // The index was fixed when the delete was confirmed and must still match the deleted
            // block.
            activity.blocks.remove(position);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity,response.optString("msg"));
        }
    }
}
