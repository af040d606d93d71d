/*
 * Runnable the manager posts on its handler to stop its current publisher, doing nothing if none
 * is set.
 */
package com.letv.recorder.controller;

final class StopPublishTask implements Runnable {

    final LiveRecordManager manager;

    StopPublishTask(LiveRecordManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if(manager.publisher != null) {
            manager.publisher.stopPublish();
        }

    }

}
