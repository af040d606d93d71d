/*
 * The error side of a create-screen request. Its message is fixed when the handler is built.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * On error, hands the message to onCreateFailed, then dismisses the loading dialog.
 */
class RequestFailureHandler implements ErrorListener {
    final CreatLiveThemeNextActivity activity;
    /**
     * One handler instance always reports the same text, whatever the VolleyError says.
     */
    private final String message;

    RequestFailureHandler(CreatLiveThemeNextActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onCreateFailed(message);
        activity.loadingDialog.dismiss();
    }
}
