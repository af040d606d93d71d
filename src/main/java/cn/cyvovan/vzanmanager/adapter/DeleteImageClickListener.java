/*
 * On tap, builds a confirmation dialog in the image adapter's context and registers a
 * DeleteConfirmListener for this position. The position is therefore reported only through the
 * dialog's callback, never directly by the click.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.view.View;

import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

class DeleteImageClickListener implements View.OnClickListener {

	private final int position;
	final ArticleImageAdapter outer;

	DeleteImageClickListener(ArticleImageAdapter articleImageAdapter, int position) {
		outer = articleImageAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(
				outer.context);

		confirmDialogBuilder.setCancelListener(new DeleteConfirmListener(this, position));
		confirmDialogBuilder
				.buildMessageDialog("您去定要删除该图片").show();

	}
}
