package cn.cyvovan.vzanmanager.nodemedia;

import android.text.Html;
import android.view.View;

import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

/**
 * Counts 500 ms ticks in tickCount, so the saved record length is in ticks: one minute saves 120.
 */
class AudioPublisherTimer implements Runnable {

    private final NodeMediaPublisherAudioActivity activity;

    AudioPublisherTimer(NodeMediaPublisherAudioActivity activity) {
        this.activity = activity;
    }

    // Runs every 500 ms while publishing: the cover blinks and the label shows half the tick count.
    @Override
    public void run() {
        activity.tickCount += 1;
        PreferencesHelper.saveRecordLength(activity, activity.liveInfo.getId(), activity.tickCount);
        // Odd ticks hide the cover, even ones show it and update the label. Tick 7 hides it; tick
        // 8 shows formatTime(4).
        if (activity.tickCount % 2 == 1) {
            activity.coverView.setVisibility(View.INVISIBLE);
        } else {
            activity.coverView.setVisibility(View.VISIBLE);
            activity.timeView.setText(Html.fromHtml(activity.formatTime(activity.tickCount / 2)));
        }
        // The count is never reset here, so after a pause the next run continues from the saved
        // value.
        if (activity.isPublishing) {
            activity.handler.postDelayed(this, 500);
        }
    }
}
