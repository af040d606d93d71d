/*
 * Turns a block-list response into the options of the pay-read filter screen's block popup and
 * opens that popup over queryLayout. The options live in the activity's blockItems, shared with
 * PayReadBlockErrorCallback. A pick goes through PayReadBlockFilterSelectListener, which calls
 * selectBlock and resets pageInput to 1.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.Gravity;

import cn.cyvovan.vzanmanager.entity.FilterConditionInfo;
import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.widget.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

class PayReadBlockListCallback implements Listener {
    final PayReadArticleManagerFilterConditionActivity activity;

    PayReadBlockListCallback(PayReadArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        loadBlockFilters((JSONObject) response);
    }

    /**
     * The loading dialog is dismissed on every reply. Only result "0" goes on to rebuild the
     * options and show the popup.
     */
    public void loadBlockFilters(JSONObject response) {
        activity.loadingDialog.dismiss();
        LogUtils.logDebug("url", response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            String data = response.optString("data");
            List<BlockInfo> blockInfos = new ArrayList<>();
            List<BlockInfo> items = JSON.parseArray(data, BlockInfo.class);
            blockInfos.addAll(items);
            // An empty block list leaves blockItems as it was, and the popup still opens with the
            // earlier entries.
            if (blockInfos.size() > 0) {
                activity.blockItems.clear();
                // A checked "全部" entry with type 0 comes first, then one entry per block with its
                // id as type. For example, ids 2 and 7 give the types 0, 2 and 7.
                FilterConditionInfo filterConditionInfo = new FilterConditionInfo();
                filterConditionInfo.setCheck(true);
                filterConditionInfo.setDescription("全部");
                filterConditionInfo.setType(0);
                activity.blockItems.add(filterConditionInfo);
                for (BlockInfo blockInfo : blockInfos) {
                    FilterConditionInfo conditionInfo = new FilterConditionInfo();
                    conditionInfo.setType(blockInfo.getId());
                    conditionInfo.setDescription(blockInfo.getTitle());
                    activity.blockItems.add(conditionInfo);
                }
            }
            // selectBlock gets the activity's current block value after the list is rebuilt and
            // before the popup is built from it.
            activity.selectBlock(activity.block);
            FilterPopupWindow filterPopupWindow = new FilterPopupWindow(activity,
                    activity.blockItems, new PayReadBlockFilterSelectListener(this));
            filterPopupWindow.showAtLocation(activity.queryLayout, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
