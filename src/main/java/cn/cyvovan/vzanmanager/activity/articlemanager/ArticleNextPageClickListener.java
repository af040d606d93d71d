/*
 * Moves the article list forward one page, clamped at totalPages, then reloads it. For example, on
 * page 3 of 3 the page stays 3 and getDatas fetches page 3 again.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.View;

class ArticleNextPageClickListener implements View.OnClickListener {
    final ArticleManagerActivity activity;

    ArticleNextPageClickListener(ArticleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentPage++;
        if (activity.currentPage > activity.totalPages) {
            activity.currentPage = activity.totalPages;
        }
        activity.getDatas();
    }
}
