/*
 * A Volley error listener for the recorder screen. It only toasts "结束" for some errors.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.utils.ToastUtils;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RequestErrorHandler implements ErrorListener {
    final BroadCastLetvRecorderActivity activity;

    RequestErrorHandler(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The null check comes first because getMessage can be null. Only messages that contain
        // "character" show the toast; all other errors pass silently.
        if (error.getMessage() != null && error.getMessage().contains("character")) {
            ToastUtils.showToast(activity.getApplication(), "结束");
        }
    }
}
