/*
 * Moves the comment list one page back, never below page 1, then reloads through getDatas; from
 * page 1 it reloads page 1.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.view.View;

class CommentPrevPageClickListener implements View.OnClickListener {

    final CommentManagerActivity activity;

    CommentPrevPageClickListener(CommentManagerActivity activity) {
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
