/*
 * Fills the article modify screen from the load response. It parses the first row's article into
 * activity.article, puts its content in contentEdit, and builds the image grid from the row's
 * AttachmentList when the article has image URLs. The grid's remove and tap listeners hold this
 * callback to reach the activity's imageList. The submit button becomes visible only after a
 * result of 0 or 1; other results show the server's msg.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.View;

import cn.cyvovan.vzanmanager.adapter.ArticleImageAdapter;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.entity.backgroup.ArticleImg;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONObject;

class ArticleModifyLoadCallback implements Listener {
    final ArticleManagerModifyContentActivity activity;

    ArticleModifyLoadCallback(ArticleManagerModifyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        loadArticleForModify((JSONObject) response);
    }

    public void loadArticleForModify(JSONObject response) {
        activity.loadingDialog.dismiss();
        String result = response.optString("result");
        // Both "0" and "1" count as a loaded article here.
        if ("0".equals(result) || "1".equals(result)) {
            JSONArray jsonArray = response.optJSONArray("rows");
            JSONObject firstRow = (JSONObject) jsonArray.opt(0);
            String json = firstRow.optString("article");
            activity.article = JSON.parseObject(json, Article.class);
            activity.contentEdit.setText(activity.article.getContent());
            // The grid is set up only when imgurlList is neither null nor empty. Otherwise
            // imageList, imageAdapter and the grid's listeners are left unchanged.
            if (activity.article.getImgurlList() != null &&
                    !"".equals(activity.article.getImgurlList())) {
                String attachmentsJson = firstRow.optString("AttachmentList");
                activity.imageList = JSON.parseArray(attachmentsJson, ArticleImg.class);
                activity.imageAdapter = new ArticleImageAdapter(activity, activity.imageList,
                        new ArticleImageRemoveListener(this));
                activity.imageGrid.setAdapter(activity.imageAdapter);
                activity.imageGrid.setOnItemClickListener(new ArticleImageClickListener(this));
            }
            // Showing the button last means it appears only after the article and any images have
            // been loaded.
            activity.submitButton.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(activity.getApplication(), response.optString("msg"));
        }
    }
}
