/*
 * Rebuilds LiveGuestThemeActivity's guestList from a list reply and redraws the adapter. Only
 * result "1" is handled; other results leave the list as it was.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

class GuestListCallback implements JsonCallback {

    final LiveGuestThemeActivity activity;

    GuestListCallback(LiveGuestThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        try {

            // The dialog is dismissed first, whatever the result.
            activity.loadingDialog.dismiss();

            if ("1".equals(jsonObject.optString("result"))) {

                // A totalcount of 0 empties the list, so the empty view shows.
                if (jsonObject.optInt("totalcount") != 0) {

                    // The old rows are cleared before parsing, so if parsing throws, the catch
                    // below leaves the list empty and the adapter is not redrawn.
                    activity.guestList.clear();

                    JSONArray jsonArray = jsonObject.optJSONArray("rows");

                    // Each element of "rows" becomes a LiveingInfo through fastjson; an empty
                    // "rows" array with a nonzero count leads to the toast below.
                    List<LiveingInfo> list = JSON.parseArray(
                            jsonArray.toString(), LiveingInfo.class);
                    activity.guestList.addAll(list);
                    if (activity.guestList.size() == 0) {
                        ToastUtils.showToast(activity, "暂时没有人邀请您做直播");
                    }
                    activity.guestAdapter.notifyDataSetChanged();
                } else {
                    activity.guestList.clear();
                    activity.guestAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
        }

    }
}
