/*
 * Runnable that re-delivers the device's last stored frame while holding the VideoRecordDevice
 * class lock.
 */
package com.letv.recorder.controller;

final class PreviewFrameTask implements Runnable {
    final VideoRecordDevice device;

    PreviewFrameTask(VideoRecordDevice device) {
        this.device = device;
    }

    @Override
    public final void run() {
        synchronized(VideoRecordDevice.class) {
            VideoRecordDevice.deliverFrame(device, device.lastFrame);
        }
    }
}
