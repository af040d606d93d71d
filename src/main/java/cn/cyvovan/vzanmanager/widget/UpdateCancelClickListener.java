/*
 * Handles the update dialog's cancel button: it calls the optional cancel callback, then dismisses
 * the dialog, and it never stores the version code.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class UpdateCancelClickListener implements View.OnClickListener {
    final UpdateDialogBuilder outer;

    UpdateCancelClickListener(UpdateDialogBuilder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.cancelListener != null) outer.cancelListener.onCancel();
        outer.dialog.dismiss();
    }
}
