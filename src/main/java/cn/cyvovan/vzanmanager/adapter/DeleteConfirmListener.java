/*
 * Callback given to the delete confirmation dialog. When the dialog reports onCancel, it passes
 * the stored image position to the image adapter's listener through onIndexChange.
 */
package cn.cyvovan.vzanmanager.adapter;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class DeleteConfirmListener implements CancelCallback {
	private final int position;
	final DeleteImageClickListener outer;

	DeleteConfirmListener(DeleteImageClickListener deleteImageClickListener, int position) {
		outer = deleteImageClickListener;
		this.position = position;
	}

	@Override
	public void onCancel() {
		outer.outer.listener.onIndexChange(position);
	}

}
