/*
 * Hands each camera preview frame straight to the video device's static delivery routine, with no
 * buffering or conversion of its own.
 */
package com.letv.recorder.controller;

import android.hardware.Camera;

final class CameraPreviewCallback implements Camera.PreviewCallback {
    final VideoRecordDevice device;

    CameraPreviewCallback(VideoRecordDevice device) {
        this.device = device;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera cam) {
        VideoRecordDevice.deliverFrame(this.device, data);
    }
}
