/*
 * Reports bitrate "192" to the ActionDialog's listener and closes the dialog. With no listener
 * set, a click does nothing and the dialog stays open.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.view.View;

class BitrateClick192Listener implements View.OnClickListener {

    private final ActionDialog dialog;

    BitrateClick192Listener(ActionDialog actionDialog) {
        this.dialog = actionDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onBitrateSelected("192");
            dialog.dialog.dismiss();
        }
    }
}
