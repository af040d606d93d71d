/*
 * Turns a block-list response into the options of the article filter screen's block popup and
 * opens that popup over searchLayout. The options live in the activity's blockList, which the
 * activity shares with the popup and with ArticleFilterBlockErrorCallback. A pick goes through
 * ArticleFilterBlockSelectListener, which passes the type to selectBlock and resets pageEdit to 1.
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

/**
 * Success handler for the block list on the article filter screen. It rebuilds blockList and
 * shows the block popup.
 */
class ArticleFilterBlockCallback implements Listener {
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterBlockCallback(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        loadBlockFilters((JSONObject) response);
    }

    /**
     * The loading dialog is dismissed whatever the result. Only result "0" rebuilds the list and
     * opens the popup; any other result returns with nothing shown.
     */
    public void loadBlockFilters(JSONObject response) {
        activity.loadingDialog.dismiss();
        LogUtils.logDebug("url", response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            String data = response.optString("data");
            List<BlockInfo> blockInfos = new ArrayList<>();
            List<BlockInfo> blocks = JSON.parseArray(data, BlockInfo.class);
            blockInfos.addAll(blocks);
            // With no blocks returned, blockList keeps its earlier contents untouched.
            if (blockInfos.size() > 0) {
                activity.blockList.clear();
                // The first entry is a checked "全部" option with type 0, and each block follows
                // with its id as type and its title as description. For example, blocks with ids 5
                // and 9 give three entries with types 0, 5 and 9.
                FilterConditionInfo filterConditionInfo = new FilterConditionInfo();
                filterConditionInfo.setCheck(true);
                filterConditionInfo.setDescription("全部");
                filterConditionInfo.setType(0);
                activity.blockList.add(filterConditionInfo);
                for (BlockInfo block : blockInfos) {
                    FilterConditionInfo conditionInfo = new FilterConditionInfo();
                    conditionInfo.setType(block.getId());
                    conditionInfo.setDescription(block.getTitle());
                    activity.blockList.add(conditionInfo);
                }
            }
            // selectBlock runs with the activity's current block value after the list is rebuilt
            // and before the popup is built from it.
            activity.selectBlock(activity.block);
            FilterPopupWindow filterPopupWindow = new FilterPopupWindow(activity,
                    activity.blockList, new ArticleFilterBlockSelectListener(this));
            filterPopupWindow.showAtLocation(activity.searchLayout, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
