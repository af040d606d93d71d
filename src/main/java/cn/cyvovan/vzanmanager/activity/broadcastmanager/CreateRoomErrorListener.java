/*
 * When a create-room request fails, re-enables the submit button and restores its label so the
 * user can submit again.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CreateRoomErrorListener implements ErrorListener {

    final CreatLiveingRoomActivity activity;

    CreateRoomErrorListener(CreatLiveingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("创建直播间");
    }
}
