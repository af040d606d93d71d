/*
 * Moves ArticleManagerActivity back one page, never below page 1, and reloads; on page 1 a tap
 * just reloads page 1.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.View;

/*
 * 上一页
 */
class PrevPageListener implements
		View.OnClickListener {

	final ArticleManagerActivity activity;

	PrevPageListener(ArticleManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentPage -= 1;
		if (activity.currentPage < 1) {
			activity.currentPage = 1;
		}
		activity.getDatas();
	}

}// End PrevPageListener
