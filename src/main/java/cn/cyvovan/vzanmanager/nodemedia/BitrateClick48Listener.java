/*
 * Reports bitrate "48" to the ActionDialog's listener and closes the dialog. With no listener set,
 * a click does nothing and the dialog stays open.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.view.View;

class BitrateClick48Listener implements View.OnClickListener {

    private final ActionDialog dialog;

    BitrateClick48Listener(ActionDialog actionDialog) {
        this.dialog = actionDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onBitrateSelected("48");
            dialog.dialog.dismiss();
        }
    }
}
