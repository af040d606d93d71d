/*
 * Moves the pay-read list back one page, never below 1, then reloads. For example, on page 1 the
 * page stays 1 and getDatas fetches page 1 again.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.View;

class PayReadPrevPageClickListener implements View.OnClickListener {
    final PayReadArticleManagerActivity activity;

    PayReadPrevPageClickListener(PayReadArticleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentPage--;
        if (activity.currentPage < 1) {
            activity.currentPage = 1;
        }
        activity.getDatas();
    }
}
