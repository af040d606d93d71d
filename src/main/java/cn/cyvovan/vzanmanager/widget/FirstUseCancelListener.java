/*
 * Cancel handler: runs the owner's confirm callback when one is set, then always dismisses the
 * dialog.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class FirstUseCancelListener implements View.OnClickListener{

	final FirstUseDialog owner;
	
	FirstUseCancelListener(FirstUseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.callback != null) {
			owner.callback.onConfirm();
		}
		owner.dialog.dismiss();
	}
	
}
