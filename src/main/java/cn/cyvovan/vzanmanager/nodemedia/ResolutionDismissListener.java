/*
 * Closes the ResolutionDialog's dialog on click without reporting a resolution; ResolutionDialog
 * sets it on the root view.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.view.View;

class ResolutionDismissListener implements View.OnClickListener {

    private final ResolutionDialog dialog;

    ResolutionDismissListener(ResolutionDialog resolutionDialog) {
        this.dialog = resolutionDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
