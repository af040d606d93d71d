/*
 * Reports resolution "320" to the ResolutionDialog's listener and closes the dialog. With no
 * listener set, a click does nothing and the dialog stays open.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.view.View;

class Resolution320ClickListener implements View.OnClickListener {

    private final ResolutionDialog dialog;

    Resolution320ClickListener(ResolutionDialog resolutionDialog) {
        this.dialog = resolutionDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onResolutionSelected("320");
            dialog.dialog.dismiss();
        }
    }
}
