/*
 * An error listener for the info screen that ignores every Volley error. The user gets no
 * feedback.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SilentErrorCallback implements ErrorListener {
    final LiveThemeInfoActivity activity;

    SilentErrorCallback(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
