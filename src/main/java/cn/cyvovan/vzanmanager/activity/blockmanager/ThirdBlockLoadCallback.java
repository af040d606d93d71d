/*
 * Fills the third-level block list from a load reply. After the loading dialog is closed and the
 * reply logged, a result of "0" swaps the activity's blocks for the parsed "data" array, refreshes
 * the adapter and toasts a notice if the list is empty. Any other result toasts the server's
 * "msg".
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

class ThirdBlockLoadCallback implements Listener {

    final ManagerThirdBlockActivity activity;

    ThirdBlockLoadCallback(ManagerThirdBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        loadThirdBlocks((JSONObject) response);
    }

    public void loadThirdBlocks(JSONObject response) {
        activity.loadingDialog.dismiss();
        LogUtils.logInfo("url", response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            // Cleared first so repeated loads never stack old rows under new ones.
            activity.blocks.clear();
            String dataStr = response.optString("data");
            // fastjson turns the "data" array text into BlockInfo objects.
            activity.blocks.addAll(JSON.parseArray(dataStr, BlockInfo.class));
            activity.adapter.notifyDataSetChanged();
            // An empty array still takes the success path; only a notice is shown.
            if (activity.blocks.size() == 0) {
                ToastUtils.showToast(activity,"暂时没添有三级版块");
            }
        } else {
            ToastUtils.showToast(activity,response.optString("msg"));
        }
    }
}
