/*
 * Fills LiveRoomActivity's topicList from a topic-list reply and decides whether the new-topic
 * button shows: it is hidden first and shown again only when fewer than ten topics came back.
 * Results other than "1" toast the server's msg and leave the list and the button as they were.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.view.View;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class LiveListCallback implements JsonCallback {

    final LiveRoomActivity activity;

    LiveListCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        String result = jsonObject.optString("result");
        if ("1".equals(result)) {

            activity.newThemeButton.setVisibility(View.GONE);

            activity.topicList.clear();

            JSONArray jsonArray = jsonObject.optJSONArray("rows");

            List<LiveingInfo> list = JSON.parseArray(
                    jsonArray.toString(), LiveingInfo.class);
            activity.topicList.addAll(list);
            activity.topicAdapter.notifyDataSetChanged();
            // For example, 9 parsed topics leave the button visible, while 10 or more keep it
            // hidden.
            if (activity.topicList.size() < 10) {
                activity.newThemeButton.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToast(activity,
                    jsonObject.optString("msg"));
        }
    }
}
