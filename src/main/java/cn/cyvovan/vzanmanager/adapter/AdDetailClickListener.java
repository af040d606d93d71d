/*
 * Click handler that reports its row position to the forum adapter's callback through
 * onTextIndexed, together with a fixed label text.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.view.View;

class AdDetailClickListener implements View.OnClickListener {
	private final int position;
	final ForumAdapter outer;

	AdDetailClickListener(ForumAdapter forumAdapter, int position) {
		outer = forumAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.listener.onTextIndexed("广告提成详情", position);
	}
}
