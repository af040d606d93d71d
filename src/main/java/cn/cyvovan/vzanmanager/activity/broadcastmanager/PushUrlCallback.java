/*
 * Shows the push address from the live list reply. The first live's pushUrl goes into rtmpView and
 * into the activity's pushUrl field.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;
import com.android.volley.Response.Listener;

class PushUrlCallback implements Listener {
    final LiveThemeInfoActivity activity;

    PushUrlCallback(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        showPushUrl((JSONObject) response);
    }

    public void showPushUrl(JSONObject jsonObject) {
        // optInt gives 0 for a missing "liveNum", so nothing is shown. Only entry 0 is used.
        if (jsonObject.optInt("liveNum") > 0) {
            JSONObject live = jsonObject.optJSONArray("lives").optJSONObject(0);
            activity.rtmpView.setText("推流地址(长按复制):" + live.optString("pushUrl"));
            activity.pushUrl = live.optString("pushUrl");
        }
    }
}
