package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LiveThemeRequestCallback implements ErrorListener {
    final CreatLiveThemeNextNodeMediaActivity activity;
    private final String imageUrl;

    LiveThemeRequestCallback(CreatLiveThemeNextNodeMediaActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    /**
     * Resets the attempt for imageUrl through onCreateFailed, then dismisses the loading dialog.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.onCreateFailed(imageUrl);
        activity.loadingDialog.dismiss();
    }
}
