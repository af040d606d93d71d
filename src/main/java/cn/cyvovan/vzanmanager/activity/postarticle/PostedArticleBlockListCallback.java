/*
 * Volley listener for the block list request: on result "0" it replaces
 * PostedArticleActivity.blockList with the entries that fastjson parses from the data field.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;
import cn.cyvovan.vzanmanager.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

import java.util.List;

/**
 * 获取板块列表的json回调
 */
class PostedArticleBlockListCallback implements Listener {
    final PostedArticleActivity activity;

    PostedArticleBlockListCallback(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to JSONObject, so the request must deliver an org.json object.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        LogUtils.logDebug("url", response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            // Clearing happens only on success, so the previous list stays when the result is not
            // "0".
            activity.blockList.clear();
            String data = response.optString("data");
            List<BlockInfo> blockInfos = JSON.parseArray(data, BlockInfo.class);
            activity.blockList.addAll(blockInfos);
        }
    }
}
