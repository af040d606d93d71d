/*
 * Error listener for LiveRoomActivity requests that ignores the error: no dialog is dismissed and
 * nothing is shown.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class EmptyErrorListener implements ErrorListener {

    final LiveRoomActivity activity;

    EmptyErrorListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
