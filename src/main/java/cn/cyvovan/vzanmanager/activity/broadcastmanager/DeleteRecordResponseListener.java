/*
 * Handles the reply to a delete-history request for one row. The loading dialog is closed first;
 * on result "1" or "0" the row at the captured position is removed from historyList and the
 * adapter is redrawn.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.utils.ToastUtils;
import com.android.volley.Response.Listener;

class DeleteRecordResponseListener implements Listener {

    final LiveRoomActivity activity;
    private final int position;

    DeleteRecordResponseListener(LiveRoomActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {

        handleDeleteResult((JSONObject) response);
    }

    public void handleDeleteResult(JSONObject object) {

        activity.loadingDialog.dismiss();

        String result = object.optString("result");

        // Any other result leaves the list unchanged and shows no message.
        if ("1".equals(result) || "0".equals(result)) {

            ToastUtils.showToast(activity.getApplication(),
                    "删除成功");
            activity.historyList.remove(position);
            activity.historyAdapter.notifyDataSetChanged();
        }

    }
}
