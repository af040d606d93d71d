/*
 * Volley error listener for the live-theme creation request; it reports the failure back to the
 * activity.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LiveThemeRequestCallback implements ErrorListener {
    final CreatLiveThemeNextNodeMediaActivity activity;
    /**
     * Fixed when the listener is built, so every network error reports this same text and the
     * VolleyError's details go unused.
     */
    private final String message;

    LiveThemeRequestCallback(CreatLiveThemeNextNodeMediaActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Hands the message to onCreateFailed, then dismisses the loading dialog.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.onCreateFailed(message);
        activity.loadingDialog.dismiss();
    }
}
