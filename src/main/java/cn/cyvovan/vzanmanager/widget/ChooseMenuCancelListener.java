/*
 * Closes the owning ChooseMenuDialog's dialog on click, reading that field only when the click
 * happens.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class ChooseMenuCancelListener implements View.OnClickListener{

	final ChooseMenuDialog owner;
	
	ChooseMenuCancelListener(ChooseMenuDialog owner) {
		this.owner = owner;
	}
	

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
