/*
 * The dialog's cancel action just closes the recorder screen, with no result set.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class RecorderCloseListener implements CancelCallback {
    final BroadCastLetvRecorderActivity activity;

    RecorderCloseListener(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
