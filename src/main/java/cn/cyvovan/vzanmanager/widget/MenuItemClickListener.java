/*
 * Sends the action description of the tapped item to the builder's listener and closes the dialog;
 * with no listener set, the tap is ignored.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.DialogChooseMenuTypeInfo;

class MenuItemClickListener implements AdapterView.OnItemClickListener{

	final ListDialogBuilder owner;
	
	MenuItemClickListener(ListDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (owner.listener != null) {
			// The position indexes the builder's items list, so each entry must be a
			// DialogChooseMenuTypeInfo in adapter order.
			owner.listener.onText(((DialogChooseMenuTypeInfo) owner.items.get(position)).getActionDescription());
			owner.dialog.dismiss();
		}
	}


}
