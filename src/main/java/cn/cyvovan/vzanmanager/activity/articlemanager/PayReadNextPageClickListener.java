/*
 * Moves the pay-read list forward one page, clamped at totalPages, then reloads. For example, on
 * page 4 of 4 the page stays 4 and getDatas fetches it again.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.View;

class PayReadNextPageClickListener implements View.OnClickListener {
    final PayReadArticleManagerActivity activity;

    PayReadNextPageClickListener(PayReadArticleManagerActivity activity) {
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
