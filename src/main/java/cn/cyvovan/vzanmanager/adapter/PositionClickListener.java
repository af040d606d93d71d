/*
 * Click listener that passes its stored row position to the owning ArticleAdapter's listener
 * through onIndex.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

	final ArticleAdapter outer;
	
	private final int position;

	PositionClickListener(ArticleAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.listener.onIndex(position);
	}
}
