/*
 * Starts a push session: zeroes the publisher's frame, loss and retry counters, ensures a recorder
 * exists, prepares, wires the listener, enables audio and opens the push URL. A negative open
 * result or any exception reports code 100; otherwise audio recording starts and code 101 is
 * reported. If no recorder exists after ensureRecorder, nothing is reported.
 */
package com.letv.recorder.controller;

import com.letv.recorder.util.LeLog;

final class StartPublishTask implements Runnable {
    final Publisher publisher;

    StartPublishTask(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void run() {
        try {
            publisher.videoFrameCount = 0L;
            publisher.lossRate = 0.0D;
            publisher.videoFrameErrors = 0L;
            publisher.retryCount = 0;
            Publisher.ensureRecorder(publisher);
            if(publisher.getRecorder() != null) {
                //推流前准备
                publisher.prepare();
                publisher.getRecorder().setPublishListener(publisher.publishListener);
                publisher.getRecorder().useAudio(true);
                int result = publisher.getRecorder().open(publisher.getPushUrl());
                if(result < 0) {
                    if(publisher.publishListener != null) {
                        publisher.publishListener.onPublish(100, null);
                    }
                } else {
                    //开始录音
                    publisher.getAudioRecordDevice().start();
                    if(publisher.publishListener != null) {
                        LeLog.d("开始推流");
                        publisher.publishListener.onPublish(101, null);
                    }
                }
            }
        } catch (Exception ex) {
            if(publisher.publishListener != null) {
                publisher.publishListener.onPublish(100, null);
            }
            LeLog.e("推流失败，抛出异常" ,ex);
            ex.printStackTrace();
        }
    }

}
