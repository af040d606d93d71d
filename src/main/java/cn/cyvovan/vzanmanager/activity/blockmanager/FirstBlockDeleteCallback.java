/*
 * Handles the server reply to a first-level block delete. It closes the loading dialog and logs
 * the reply. A result of "0" drops the row at the stored position and refreshes the adapter; any
 * other result toasts the server's "msg".
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class FirstBlockDeleteCallback implements Listener {

    final ManagerFirstBlockActivity activity;
    private final int position;

    FirstBlockDeleteCallback(ManagerFirstBlockActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request was made for a JSON object reply.
        handleFirstDeleteResult((JSONObject) response);
    }

    public void handleFirstDeleteResult(JSONObject response) {
        // Dismissed first, so the dialog closes on success and on failure alike.
        activity.loadingDialog.dismiss();
        LogUtils.logInfo("url", response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            // Removal uses the position captured at confirm time, so that index must still point
            // at the deleted block.
            activity.blocks.remove(position);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity,response.optString("msg"));
        }
    }
}
