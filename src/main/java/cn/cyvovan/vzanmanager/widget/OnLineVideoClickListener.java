/*
 * Sends "OnLineVideo" to the owner's listener and dismisses the dialog; with no listener set, the
 * click does nothing.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class OnLineVideoClickListener implements View.OnClickListener{

	final ChooseMenuDialog owner;
	
	OnLineVideoClickListener(ChooseMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onVideoTypeSelected("OnLineVideo");
			owner.dialog.dismiss();
		}
	}
	
}
