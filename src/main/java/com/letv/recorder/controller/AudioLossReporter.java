/*
 * Turns per-tick audio frame counts on the recording device into a loss rate. Every fifth tick it
 * averages the five per-tick ratios, reports code 108 if that average reaches 3% while recording,
 * then clears the sum and count.
 */
package com.letv.recorder.controller;

import com.letv.recorder.callback.LetvPublishListener;
import com.letv.recorder.util.TickListener;

final class AudioLossReporter implements  TickListener {
    private final AudioRecordDevice device;

    AudioLossReporter(AudioRecordDevice device) {
        this.device = device;
    }

    @Override
    public final void onTick(long millis) {
        device.lossSum += (double)(this.device).lostFrames / (double)(this.device).totalFrames;
        ++device.sampleCount;
        if(device.sampleCount == 5) {
            // E.g. ratios summing to 0.15 average 0.03, which meets the threshold and reports 3%.
            device.lossSum /= device.sampleCount;
            if(device.lossSum >= 0.03D && device.publishListener != null && device.publishListener instanceof LetvPublishListener && device.audioRecord.isRecording()) {
                ((LetvPublishListener) device.publishListener).OnLetvPublish(108, "音频推流失败率过高:" + (int)(device.lossSum * 100.0D) + "%", device.lossSum);
            }

            device.sampleCount = 0;
            device.lossSum = 0.0D;
        }

        // Frame counters restart every tick, so each ratio covers a single tick interval.
        device.lostFrames = 0L;
        device.totalFrames = 0L;
    }
}
