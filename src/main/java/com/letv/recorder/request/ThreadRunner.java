/*
 * Runs each action taken from the queue's task list, one at a time, for as long as the queue's
 * running flag holds.
 */
package com.letv.recorder.request;

import java.util.concurrent.TimeUnit;

// httpThread: 依次执行队列里的请求, 直到 stop
final class ThreadRunner implements Runnable {
    private final RequestQueue queue;

    ThreadRunner(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (queue.running) {
            try {
                // The one-second timeout lets the loop recheck running even when no task arrives.
                RequestAction action = queue.tasks.poll(1, TimeUnit.SECONDS);
                if (action != null) {
                    action.execute();
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
