/*
 * Closes the ActionDialog's dialog when the view it is set on is clicked, without reporting any
 * bitrate choice.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.view.View;

class AudioBitrateDismissListener implements View.OnClickListener {

    private final ActionDialog dialog;

    AudioBitrateDismissListener(ActionDialog actionDialog) {
        this.dialog = actionDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
