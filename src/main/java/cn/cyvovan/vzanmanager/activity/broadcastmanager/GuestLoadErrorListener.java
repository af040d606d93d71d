/*
 * When a guest-list request fails, closes LiveGuestThemeActivity's loading dialog so it does not
 * stay open; the list is left unchanged.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class GuestLoadErrorListener implements ErrorListener {

    final LiveGuestThemeActivity activity;

    GuestLoadErrorListener(LiveGuestThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }
}
