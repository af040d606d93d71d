/*
 * Closes the audio source dialog when its root view is clicked, using the dialog that the outer
 * AudioSourceDialog stored when it was built.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class AudioDialogDismissListener implements View.OnClickListener {
    final AudioSourceDialog outer;

    AudioDialogDismissListener(AudioSourceDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.dialog.dismiss();
    }
}
