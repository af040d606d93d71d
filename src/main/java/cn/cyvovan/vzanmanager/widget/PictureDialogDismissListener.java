/*
 * Closes the picture source dialog when its root view is clicked, using the dialog stored by the
 * outer PictureSourceDialog.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class PictureDialogDismissListener implements View.OnClickListener {
    final PictureSourceDialog outer;

    PictureDialogDismissListener(PictureSourceDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.dialog.dismiss();
    }
}
