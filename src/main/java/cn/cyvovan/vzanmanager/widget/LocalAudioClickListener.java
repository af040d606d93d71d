/*
 * Reports "LocalAudio" to the audio source listener and closes the dialog; with no listener set,
 * the click does nothing and the dialog stays open.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class LocalAudioClickListener implements View.OnClickListener {

    final AudioSourceDialog outer;

    LocalAudioClickListener(AudioSourceDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.listener != null) {
            outer.listener.onSourceSelected("LocalAudio");
            outer.dialog.dismiss();
        }
    }
}
