/*
 * Cancel callback that finishes the audio publisher activity when the widget it is registered with
 * reports a cancel.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class AudioPublisherCloseListener implements CancelCallback {

    private final NodeMediaPublisherAudioActivity activity;

    AudioPublisherCloseListener(NodeMediaPublisherAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
