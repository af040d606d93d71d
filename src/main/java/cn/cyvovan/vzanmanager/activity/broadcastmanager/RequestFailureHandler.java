package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * On error, hands the failed activityId to onCreateFailed, then dismisses the loading dialog.
 */
class RequestFailureHandler implements ErrorListener {
    final CreatLiveThemeNextActivity activity;
    private final String activityId;

    RequestFailureHandler(CreatLiveThemeNextActivity activity, String activityId) {
        this.activity = activity;
        this.activityId = activityId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onCreateFailed(activityId);
        activity.loadingDialog.dismiss();
    }
}
