/*
 * Sets the state of one article to -1 when the dialog's onCancel callback runs. It builds the
 * state URL for the article at the stored position, shows the activity's loading dialog and sends
 * a GET through the activity's executeRequest. The activity's review callback or its error
 * listener then handles the reply.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

class ArticleDeleteConfirmListener implements CancelCallback {
    final ArticleManagerActivity activity;
    private final int position;

    /**
     * position is only read when onCancel runs, so it must still index the same article in
     * activity.articles at that time.
     */
    ArticleDeleteConfirmListener(ArticleManagerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancel() {
        String url = ApiUrls.setArticleStateUrl(activity, activity.minisnsId,
                (Article) activity.articles.get(position), -1);
        activity.loadingDialog.show();
        activity.executeRequest(new JsonObjectRequest(Request.Method.GET, url, activity.createReviewCallback(),
                activity.errorListener(activity.loadingDialog)));
    }
}
