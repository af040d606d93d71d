/*
 * Click handler that reports its row position and a fixed label to the forum adapter's callback
 * through onTextIndexed.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.view.View;

class WithdrawClickListener implements View.OnClickListener {
	private final int position;
	final ForumAdapter outer;

	WithdrawClickListener(ForumAdapter forumAdapter, int position) {
		outer = forumAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.listener.onTextIndexed("提现", position);
	}
}
