/*
 * Reports resolution "1280" to the ResolutionDialog's listener and closes the dialog;
 * ResolutionDialog sets it on the view with id res1080. With no listener set, the click does
 * nothing.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.view.View;

class Resolution1280ClickListener implements View.OnClickListener {

    private final ResolutionDialog dialog;

    Resolution1280ClickListener(ResolutionDialog resolutionDialog) {
        this.dialog = resolutionDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onResolutionSelected("1280");
            dialog.dialog.dismiss();
        }
    }
}
