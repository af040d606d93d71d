/*
 * Reacts to the recorder view's start event for BroadCastLetvRecorderActivity. Model type 3 is
 * marked as recording (isrecord 1) and startRecord is called, while model type 2 calls startLive.
 * Both set RESULT_OK; other types or a missing liveInfo do nothing.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;

import com.letv.recorder.ui.RecorderView;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

class RecorderStartListener implements RecorderView.StartBroadCasetListerner {
    final BroadCastLetvRecorderActivity activity;

    RecorderStartListener(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {

        if (activity.liveInfo == null) {
            return;
        }

        if (activity.liveInfo.getModelType() == 3) {
            activity.liveInfo.setIsrecord(1);
            ToastUtils.showToast(activity.getApplication(), "录播开始");
            activity.startRecord(activity.liveInfo.getUserId(),
                    activity.liveInfo.getId());
            // This result reaches StartLiveClickListener's caller, which started this activity for
            // a result with request code 1.
            activity.setResult(Activity.RESULT_OK);

        } else if (activity.liveInfo.getModelType() == 2) {
            activity.setResult(Activity.RESULT_OK);
            activity.startLive(activity.liveInfo.getUserId(),
                    activity.liveInfo.getId());
        }
    }
}
