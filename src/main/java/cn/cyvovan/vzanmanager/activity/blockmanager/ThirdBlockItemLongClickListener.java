/*
 * Opens the block action dialog on a long press of a third-level row. The dialog is linked to a
 * callback holding the pressed position.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.widget.BlockActionDialog;

class ThirdBlockItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ManagerThirdBlockActivity activity;

    ThirdBlockItemLongClickListener(ManagerThirdBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BlockActionDialog dialog = new BlockActionDialog(activity);
        dialog.setListener(new ThirdBlockActionCallback(this, position));
        dialog.createDialog().show();
        // Returning true consumes the long press, so no item click also fires.
        return true;
    }
}
