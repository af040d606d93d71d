/*
 * Handles the confirm dialog's cancel button: it calls the optional cancel callback first, then
 * dismisses the dialog whether or not a callback was set.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialogBuilder outer;

    CancelClickListener(ConfirmDialogBuilder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.cancelListener != null) outer.cancelListener.onCancel();
        outer.dialog.dismiss();
    }
}
