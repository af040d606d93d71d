/*
 * Sends "LocalVideo" to the owner's listener and dismisses the dialog; with no listener set, the
 * click does nothing.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class LocalVideoClickListener implements View.OnClickListener{

	final ChooseMenuDialog owner;
	
	LocalVideoClickListener(ChooseMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onVideoTypeSelected("LocalVideo");
			owner.dialog.dismiss();
		}
	}
	
}
