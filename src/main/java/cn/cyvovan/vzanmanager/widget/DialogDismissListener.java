/*
 * Dismisses the owning ListDialogBuilder's dialog on any click, reading that field at click time.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class  DialogDismissListener implements View.OnClickListener{

	final ListDialogBuilder owner;
	
	DialogDismissListener(ListDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
	}
	
}
