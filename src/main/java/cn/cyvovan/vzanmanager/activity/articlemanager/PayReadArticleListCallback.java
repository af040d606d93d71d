/*
 * Fills PayReadArticleManagerActivity's article list from one page of server data. Each reply
 * first closes the loading dialog and logs the raw JSON, then updates the paging counters and the
 * footer. On success it replaces articles with the parsed page and refreshes the list view;
 * otherwise it toasts the server message.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

class PayReadArticleListCallback implements Listener {
	
	final PayReadArticleManagerActivity activity;
	
	PayReadArticleListCallback(PayReadArticleManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}

	public void handleResponse(JSONObject response) {
		activity.loadingDialog.dismiss();
		LogUtils.logDebug("url", response.toString());
		String result = response.optString("result");
		// Paging fields and the footer update before result is checked; a missing key keeps the
		// value shown before.
		activity.currentPage = response.optInt("page", activity.currentPage);
		activity.totalPages = response.optInt("totalpager", activity.totalPages);
		activity.totalCount = response.optInt("totalcount", activity.totalCount);
		activity.updatePageInfo();

		// Both "0" and "1" count as success.
		if ("0".equals(result) || "1".equals(result)) {
			// Cleared first so the list holds only this page and never appends to the previous
			// one.
			activity.articles.clear();
			JSONArray jsonArray = response.optJSONArray("rows");
			// The rows are the first element of "rows", which is itself an array.
			JSONArray rowArray = jsonArray.optJSONArray(0);
			activity.articles.addAll(JSON.parseArray(rowArray.toString(), Article.class));
			// Called after the list is refilled so the adapter redraws from the new contents.
			activity.articleAdapter.notifyDataSetChanged();
			// Jumps back to the top after each page load.
			activity.articleListView.setSelection(0);
			// An empty page still clears the list; this toast only explains the blank screen.
			if (activity.articles.size() == 0) {
				ToastUtils.showToast(activity.getApplication(), "暂无数据");
			}
		} else {
			ToastUtils.showToast(activity, response.optString("msg"));
		}
	}

}
