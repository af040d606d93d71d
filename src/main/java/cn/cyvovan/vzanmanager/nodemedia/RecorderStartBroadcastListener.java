/*
 * Reacts to the RecorderView broadcast-start event by setting RESULT_OK and calling startLive with
 * the live's user id and id.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.app.Activity;

import com.letv.recorder.ui.RecorderView;

class RecorderStartBroadcastListener implements RecorderView.StartBroadCasetListerner {

    private final NodeMedialRecorderActivity activity;

    RecorderStartBroadcastListener(NodeMedialRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        // Without liveInfo there are no ids to send, so the event is ignored and the result is not
        // set.
        if (activity.liveInfo != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.startLive(activity.liveInfo.getUserId(), activity.liveInfo.getId());
        }
    }
}
