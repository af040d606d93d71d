// Stand-in for the LeTV native RTMP push (JNI): nothing is sent; open reports NO_ERR through the SDK's PushEventHandler.
package com.letv.recorder.controller;

import com.letv.push.stream.callback.PushStatusListener;
import com.letv.recorder.callback.PublishListener;
import com.letv.whatslive.jni.LetvRecorderJNI;

final class LetvRecorderJNIWrapper {
    private final PushStatusListener events = new PushEventHandler(this);
    PublishListener publishListener;
    boolean firstSizeReceived;
    volatile boolean opened;

    void setPublishListener(PublishListener listener) {
        publishListener = listener;
    }

    void useAudio(boolean use) {
    }

    int open(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        opened = true;
        events.onPushEvent(LetvRecorderJNI.NO_ERR, null);
        return 0;
    }

    int feedingVideoFrame(byte[] data, int length, long ptsMicros) {
        return opened ? 0 : -1;
    }

    void close() {
        opened = false;
    }
}
