package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

/**
 * Cancel calls stopLive with the live info's user id and id. It does not close the
 * screen.
 */
class RecorderActionListener implements CancelCallback {
    final BroadCastLetvRecorderActivity activity;

    RecorderActionListener(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.stopLive(activity.liveInfo.getUserId(), activity.liveInfo.getId());
    }
}
