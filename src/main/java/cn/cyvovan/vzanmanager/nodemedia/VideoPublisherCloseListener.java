/*
 * Cancel callback that finishes the video publisher activity when the widget it is registered with
 * reports a cancel.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class VideoPublisherCloseListener implements CancelCallback {

    private final NodeMediaPublisherVideoActivity activity;

    VideoPublisherCloseListener(NodeMediaPublisherVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
