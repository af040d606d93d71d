/*
 * Reports "deleteBlock" to the block listener and closes the dialog; with no listener set, the
 * click does nothing and the dialog stays open.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class DeleteBlockClickListener implements View.OnClickListener {
    final BlockActionDialog outer;

    DeleteBlockClickListener(BlockActionDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.listener != null) {
            outer.listener.onBlockAction("deleteBlock");
            outer.dialog.dismiss();
        }
    }
}
