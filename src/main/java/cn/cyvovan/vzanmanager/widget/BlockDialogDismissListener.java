/*
 * Closes the block action dialog when its root view is clicked, using the dialog stored by the
 * outer BlockActionDialog.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class BlockDialogDismissListener implements View.OnClickListener {
    final BlockActionDialog outer;

    BlockDialogDismissListener(BlockActionDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.dialog.dismiss();
    }
}
