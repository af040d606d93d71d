/*
 * Key listener for the fragment's loading dialog. Any key event dismisses the dialog, and
 * returning false leaves the event for the normal key handling.
 */
package cn.cyvovan.vzanmanager.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class DismissOnKeyListener implements OnKeyListener {
	final BaseFragment fragment;
	DismissOnKeyListener(BaseFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Runs for both key down and key up, so dismiss can be called twice for one press.
		dialog.dismiss();
		return false;
	}
}
