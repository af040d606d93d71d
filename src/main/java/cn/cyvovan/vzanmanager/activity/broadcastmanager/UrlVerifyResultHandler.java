/*
 * Handles the live URL check. A result of "1" opens LiveThemeInfoActivity with the reply's live
 * info and closes this screen. Any other result does nothing but the debug log.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import com.android.volley.Response.Listener;

class UrlVerifyResultHandler implements Listener {
    final LiveUrlVerifyActivity activity;

    UrlVerifyResultHandler(LiveUrlVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleUrlVerify((JSONObject) response);
    }

    public void handleUrlVerify(JSONObject jsonObject) {
        LogUtils.logDebug("url", jsonObject.toString());
        String result = jsonObject.optString("result");
        if ("1".equals(result)) {
            Intent intent = new Intent(activity, LiveThemeInfoActivity.class);
            // On success, "msg" carries the live info text, which is passed on as "liveinginfo".
            intent.putExtra("liveinginfo", jsonObject.optString("msg"));
            intent.putExtra("headimgurl", "default");
            // These fixed values stand in for the head image and the MinisnsId.
            intent.putExtra("MinisnsId", 0);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
