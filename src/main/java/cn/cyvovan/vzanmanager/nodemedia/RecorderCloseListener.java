/*
 * Cancel callback for NodeMedialRecorderActivity. It calls stopLive with the live's user id and id
 * rather than finishing the activity itself.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class RecorderCloseListener implements CancelCallback {

    private final NodeMedialRecorderActivity activity;

    RecorderCloseListener(NodeMedialRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.stopLive(activity.liveInfo.getUserId(), activity.liveInfo.getId());
    }
}
