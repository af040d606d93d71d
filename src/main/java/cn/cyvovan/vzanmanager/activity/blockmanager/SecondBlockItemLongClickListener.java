/*
 * Shows the block action dialog when a second-level row is long-pressed. The dialog is bound to a
 * callback that carries the pressed position.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.widget.BlockActionDialog;

class SecondBlockItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ManagerSecondBlockActivity activity;

    SecondBlockItemLongClickListener(ManagerSecondBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BlockActionDialog dialog = new BlockActionDialog(activity);
        dialog.setListener(new SecondBlockActionCallback(this, position));
        dialog.createDialog().show();
        // Returning true marks the long press as handled, so no normal click follows.
        return true;
    }
}
