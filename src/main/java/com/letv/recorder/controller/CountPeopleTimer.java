/*
 * TimerTask whose every run builds a fresh CountPeopleTask around this timer and runs it on the
 * timer thread.
 */
package com.letv.recorder.controller;

import com.letv.recorder.request.RecorderRequest;

import java.util.TimerTask;

// 定时请求在线人数
final class CountPeopleTimer extends TimerTask {
    final RecorderRequest client;

    CountPeopleTimer(RecorderRequest client) {
        this.client = client;
    }

    @Override
    public void run() {
        new CountPeopleTask(this).run();
    }
}
