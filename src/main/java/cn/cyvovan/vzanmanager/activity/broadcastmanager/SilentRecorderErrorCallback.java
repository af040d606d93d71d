/*
 * An error listener for the recorder screen that drops every Volley error. Nothing is shown or
 * logged.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SilentRecorderErrorCallback implements ErrorListener {
    final BroadCastLetvRecorderActivity activity;

    SilentRecorderErrorCallback(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
