/*
 * Handles the confirm dialog's confirm button: it calls the optional confirm callback first, then
 * dismisses the dialog whether or not a callback was set.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialogBuilder outer;

    ConfirmClickListener(ConfirmDialogBuilder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.confirmListener != null) outer.confirmListener.onConfirm();
        outer.dialog.dismiss();
    }
}
