/*
 * Loads a page of history into LiveRoomActivity. On result "0" or "1" it copies the paging fields,
 * replaces historyList with the parsed rows and redraws the adapter. Other results toast the
 * server's msg and keep the old list. The loading dialog is closed in both cases.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.LiveHistoryInfo;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class HistoryListCallback implements JsonCallback {

    final LiveRoomActivity activity;

    HistoryListCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {

        activity.loadingDialog.dismiss();

        // The full reply is written to the debug log under the tag "url".
        LogUtils.logDebug("url", jsonObject.toString());

        String result = jsonObject.optString("result");

        if ("0".equals(result) || "1".equals(result)) {
            // pageIndex, totalPages and totalCount become 0 when the reply lacks them, since
            // optInt defaults to 0.
            activity.pageIndex = jsonObject.optInt("page");
            activity.totalPages = jsonObject
                    .optInt("totalpager");
            activity.totalCount = jsonObject.optInt("totalcount");

            activity.historyList.clear();

            JSONArray jsonArray = jsonObject.optJSONArray("rows");

            // "rows" is an array of arrays and only the first inner array is parsed. For example,
            // rows=[[{..},{..}]] yields two items; a missing or empty "rows" leaves the list empty.
            if (jsonArray != null && jsonArray.optJSONArray(0) != null) {
                List<LiveHistoryInfo> list = JSON.parseArray(
                        jsonArray.optJSONArray(0).toString(),
                        LiveHistoryInfo.class);

                activity.historyList.addAll(list);
            }
            activity.historyAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity,
                    jsonObject.optString("msg"));
        }
    }
}
