/*
 * Handles a failed block-list request on the article filter screen by dismissing the loading
 * dialog and still opening the block popup over searchLayout. A pick goes through
 * ArticleFilterBlockErrorSelectListener.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.Gravity;

import cn.cyvovan.vzanmanager.widget.FilterPopupWindow;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * When the block request fails, the popup still opens with blockList as left by an earlier load.
 */
class ArticleFilterBlockErrorCallback implements ErrorListener {
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterBlockErrorCallback(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        // Unlike the success path, selectBlock is not called before the popup is built.
        FilterPopupWindow filterPopupWindow = new FilterPopupWindow(activity,
                activity.blockList, new ArticleFilterBlockErrorSelectListener(this));
        filterPopupWindow.showAtLocation(activity.searchLayout, Gravity.NO_GRAVITY, 0, 0);
    }
}
