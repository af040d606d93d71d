/*
 * Applies one page of comments from the server to CommentManagerActivity. The page number, page
 * count and record count are copied into the activity, and the page controls refreshed, before the
 * result code is checked, so they change even on failure. On "0" or "1" the list is replaced, the
 * adapter is notified and the list scrolls to the top, with a toast when the page is empty. Any
 * other result shows the server's msg.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.entity.backgroup.Comment;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentListLoadCallback implements Listener {

    final CommentManagerActivity activity;

    CommentListLoadCallback(CommentManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleLoadResult((JSONObject) object);
    }

    public void handleLoadResult(JSONObject object) {
        activity.loadingDialog.dismiss();
        LogUtils.logDebug("url", object.toString());
        String result = object.optString("result");
        // optInt gives 0 for a missing field, so a reply without paging data sets the page and
        // totals to 0.
        activity.currentPage = object.optInt("page");
        activity.totalPages = object.optInt("totalpager");
        activity.totalRecords = object.optInt("totalcount");
        activity.updatePageControls();
        if ("0".equals(result) || "1".equals(result)) {
            activity.commentList.clear();
            JSONArray jsonArray = object.optJSONArray("rows");
            // The comments are the first element nested inside the "rows" array, not the array
            // itself; an empty or missing "rows" gives an empty list.
            if (jsonArray != null && jsonArray.optJSONArray(0) != null)
                activity.commentList.addAll(JSON.parseArray(jsonArray.optJSONArray(0).toString(), Comment.class));
            activity.commentAdapter.notifyDataSetChanged();
            activity.commentListView.setSelection(0);
            if (activity.commentList.size() == 0) {
                ToastUtils.showToast(activity.getApplication(), "暂无数据");
            }
        } else {
            ToastUtils.showToast(activity, object.optString("msg"));  // 提示操作失败
        }
    }

}
