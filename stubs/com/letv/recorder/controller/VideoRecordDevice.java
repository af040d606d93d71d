// Stand-in for the LeTV recorder SDK's camera (a device): no camera here, so no frames arrive.
package com.letv.recorder.controller;

final class VideoRecordDevice {
    private final FrameListener listener;
    byte[] lastFrame;

    VideoRecordDevice(FrameListener listener) {
        this.listener = listener;
    }

    static void deliverFrame(VideoRecordDevice device, byte[] frame) {
        device.lastFrame = frame;
        if (frame != null) {
            device.listener.onFrame(frame);
        }
    }
}
