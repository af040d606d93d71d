/*
 * Moves the user list one page forward, capped at totalPages, then reloads through getDatas. On
 * the last page it reloads that page, and with totalPages 0 currentPage becomes 0.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.view.View;

class UserManagerNextPageClickListener implements View.OnClickListener {

    final UserManagerActivity activity;

    UserManagerNextPageClickListener(UserManagerActivity activity) {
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
