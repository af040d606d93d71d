/*
 * Handles the reply to a guest status change. Result "1" or "0" queues message 0 on the activity's
 * handler after 20 ms, and GuestThemeHandler turns that into a reload through getDatas; any other
 * result toasts the server's msg.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class GuestStatusCallback implements JsonCallback {

    final LiveGuestThemeActivity activity;

    GuestStatusCallback(LiveGuestThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {

        String result = jsonObject.optString("result");

        if ("1".equals(result) || "0".equals(result)) {
            activity.handler.sendEmptyMessageDelayed(0, 20);
        } else {
            ToastUtils.showToast(activity.getApplication(),
                    jsonObject.optString("msg"));
        }
    }
}
