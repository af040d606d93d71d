/*
 * Runnable that asks the timer's client for the online count, with the reply handled by an
 * OnlineCountCallback bound to this task.
 */
package com.letv.recorder.controller;

import com.letv.recorder.request.RecorderRequest;

final class CountPeopleTask implements Runnable {
    private final CountPeopleTimer timer;

    CountPeopleTask(CountPeopleTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        this.timer.client.onlineCountRequest(RecorderRequest.onlineCountParam, new OnlineCountCallback(this));
    }
}
