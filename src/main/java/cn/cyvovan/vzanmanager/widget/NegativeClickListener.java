/*
 * Forwards a click on the image dialog's negative button to the builder's listener, together with
 * the dialog and BUTTON_NEGATIVE. It is attached only when that listener is non-null, and it never
 * dismisses the dialog itself.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final ImageDialogBuilder outer;
    private final CustomDialog dialog;

    NegativeClickListener(ImageDialogBuilder outer, CustomDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        outer.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }
}
