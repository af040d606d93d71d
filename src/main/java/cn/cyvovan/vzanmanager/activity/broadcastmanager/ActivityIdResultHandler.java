/*
 * Takes the JSON reply that carries a new activity id. A usable id is added to the shared request
 * params, which are passed to requestPlayPageUrl. An empty id shows a toast and ends the creation
 * flow.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import java.util.HashMap;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class ActivityIdResultHandler implements JsonCallback {
    final CreatLiveThemeNextActivity activity;
    private final HashMap params;

    ActivityIdResultHandler(CreatLiveThemeNextActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        String activityId = jsonObject.optString("activityId");
        // optString gives "" when "activityId" is missing, so that case also lands here.
        if ("".equals(activityId) || activityId == null) {
            ToastUtils.showToast(activity.getApplication(), "获取直播id失败，请稍后重试或者联系管理员");
            return;
        }
        params.put("activityId", activityId);
        activity.requestPlayPageUrl(params);
    }
}
