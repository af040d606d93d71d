// Stand-in for the LeTV recorder SDK's microphone (a device): no audio is captured; the SDK's loss reporter ticks while it runs.
package com.letv.recorder.controller;

import com.letv.recorder.callback.PublishListener;
import com.letv.recorder.util.TickManager;

final class AudioRecordDevice {
    final Recorder audioRecord = new Recorder();
    private final AudioLossReporter reporter = new AudioLossReporter(this);
    PublishListener publishListener;
    double lossSum;
    long lostFrames;
    long totalFrames;
    int sampleCount;

    void start() {
        audioRecord.recording = true;
        TickManager.getInstance().addListener(reporter);
    }

    void stop() {
        audioRecord.recording = false;
        TickManager.getInstance().removeListener(reporter);
    }

    static final class Recorder {
        volatile boolean recording;

        boolean isRecording() {
            return recording;
        }
    }
}
