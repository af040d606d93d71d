/*
 * Reports resolution "720" to the ResolutionDialog's listener and closes the dialog. With no
 * listener set, a click does nothing and the dialog stays open.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.view.View;

class Resolution720ClickListener implements View.OnClickListener {

    private final ResolutionDialog dialog;

    Resolution720ClickListener(ResolutionDialog resolutionDialog) {
        this.dialog = resolutionDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onResolutionSelected("720");
            dialog.dialog.dismiss();
        }
    }
}
