/*
 * Converts each camera frame to the preview size and, if a recorder exists, feeds it with a
 * microsecond timestamp, counting every frame fed and every nonzero return as an error.
 */
package com.letv.recorder.controller;

final class PublisherFrameCallback implements FrameListener {
    final Publisher publisher;

    PublisherFrameCallback(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void onFrame(byte[] cameraData) {
        byte[] data = Publisher.convertFrame(publisher, cameraData, publisher.previewSize.getWidth(), publisher.previewSize.getHeight());
        if(publisher.getRecorder() != null) {
            ++publisher.videoFrameCount;
            int err = publisher.getRecorder().feedingVideoFrame(data, data.length, System.nanoTime() / 1000L);
            if(err != 0) {
                ++publisher.videoFrameErrors;
            }
        }

    }
}
