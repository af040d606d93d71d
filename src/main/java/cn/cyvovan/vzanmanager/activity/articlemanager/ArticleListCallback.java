/*
 * Fills ArticleManagerActivity's list from one page of the article-list reply. It closes the
 * loading dialog, copies the paging numbers and redraws the footer, then either replaces the rows
 * or shows the server message.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONObject;

class ArticleListCallback implements Listener {
    final ArticleManagerActivity activity;

    ArticleListCallback(ArticleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        loadArticles((JSONObject) response);
    }

    public void loadArticles(JSONObject response) {
        activity.loadingDialog.dismiss();
        LogUtils.logDebug("url", response.toString());
        String result = response.optString("result");
        // Paging fields are read and shown before the result check; a missing key keeps the
        // value shown before.
        activity.currentPage = response.optInt("page", activity.currentPage);
        activity.totalPages = response.optInt("totalpager", activity.totalPages);
        activity.totalRecords = response.optInt("totalcount", activity.totalRecords);
        activity.updatePageInfo();
        if ("0".equals(result) || "1".equals(result)) {
            // The old rows are cleared before adding, so the list always shows exactly one page.
            activity.articles.clear();
            JSONArray jsonArray = response.optJSONArray("rows");
            // Only element 0 of "rows" is read, so the articles are expected one level down, as in
            // rows = [[{...},{...}]], and are parsed by fastjson into Article objects.
            List<Article> items = JSON.parseArray(jsonArray.optJSONArray(0).toString(), Article.class);
            activity.articles.addAll(items);
            activity.adapter.notifyDataSetChanged();
            // Jumps back to the first row so a newly loaded page opens at its top.
            activity.articleListView.setSelection(0);
            // An empty page still clears the previous rows before the "no data" toast.
            if (activity.articles.size() == 0) {
                ToastUtils.showToast(activity.getApplication(), "暂无数据");
            }
        } else {
            String msg = response.optString("msg");
            ToastUtils.showToast(activity, msg);
        }
    }
}
