/*
 * Handles the stop reply by toasting "结束".
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class StopResponseHandler implements JsonCallback {
    final BroadCastLetvRecorderActivity activity;

    StopResponseHandler(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonResult) {
        // The reply is not read, so a failed stop shows the same toast.
        ToastUtils.showToast(activity.getApplication(), "结束");
    }
}
