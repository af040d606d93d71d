/*
 * Delete-button handler that forwards its row position to the detail adapter's IndexCallback
 * through onIndex.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.view.View;

class ArticleItemClickListener implements View.OnClickListener {
	private final int position;
	final ArticleDetailAdapter outer;

	ArticleItemClickListener(ArticleDetailAdapter articleDetailAdapter, int position) {
		outer = articleDetailAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.listener.onIndex(position);
	}
}
