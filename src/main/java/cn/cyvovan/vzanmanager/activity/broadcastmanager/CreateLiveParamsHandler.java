/*
 * Handles the Volley reply that carries the play page URL. It fills the shared params map with the
 * login id and the topic fields from the create screen. The fields come from createInfo and the
 * screen-sharing checkbox. The filled map is then posted to the add-topic URL through
 * postCreateLive.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import java.util.HashMap;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import com.android.volley.Response.Listener;

class CreateLiveParamsHandler implements Listener {
    final CreatLiveThemeNextActivity activity;
    private final HashMap params;

    CreateLiveParamsHandler(CreatLiveThemeNextActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request produced an org.json JSONObject; anything else throws
        // ClassCastException.
        buildAndSubmit((JSONObject) response);
    }

    public void buildAndSubmit(JSONObject jsonObject) {
        String tvUrl = jsonObject.optString("playPageUrl");
        String createTopicUrl = ApiUrls.addTopicUrl();
        params.put("accountId", PreferencesHelper.getLoginId(activity.getApplication()));
        // minisnsId becomes a String, so every value in the map is text.
        params.put("minisnsId", new StringBuilder(String.valueOf(activity.minisnsId)).toString());
        params.put("title", activity.createInfo.getTheme());
        params.put("starttime", activity.createInfo.getStartTime());
        params.put("endtime", activity.createInfo.getEndTime());
        params.put("remark", activity.createInfo.getRemark());
        // Checked maps to "1" and unchecked to "0".
        params.put("IsScreen", activity.checkBox.isChecked() ? "1" : "0");
        params.put("isrecord", "-1");
        // A reply without "playPageUrl" sends tvurl as "".
        params.put("tvurl", tvUrl);
        activity.postCreateLive(createTopicUrl, params);
    }
}
