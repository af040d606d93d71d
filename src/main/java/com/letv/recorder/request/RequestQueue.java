/*
 * Bounded queue of RequestAction objects that runs a ThreadRunner on a thread named httpThread.
 * The thread starts lazily on add, and again after stop() clears it. The accepting flag gates
 * callbacks elsewhere: cancelAll turns it off and drops queued actions, and the next add turns it
 * back on.
 */
package com.letv.recorder.request;

import com.letv.recorder.util.LeLog;

import java.util.concurrent.LinkedBlockingQueue;

public final class RequestQueue {
    volatile boolean running;
    private Thread worker;
    /**
     * Capacity 50; add() on a full LinkedBlockingQueue throws IllegalStateException rather than
     * blocking.
     */
    LinkedBlockingQueue<RequestAction> tasks = new LinkedBlockingQueue<RequestAction>(
            50);
    private volatile boolean accepting = true;

    public RequestQueue() {
        this.accepting = true;
        this.running = true;
    }

    public void add(RequestAction action) {
        // worker is null both before the first add and after stop(), so either case starts a fresh
        // thread.
        if (this.worker == null) {
            LeLog.w("添加新任务，重新开启新的网络请求");
            this.running = true;
            this.worker = new Thread(new ThreadRunner(this));
            this.worker.setName("httpThread");
            this.worker.start();
        }
        synchronized (this.tasks) {
            // Re-enabled here so a queue cancelled earlier delivers callbacks again for new work.
            this.accepting = true;
            this.tasks.add(action);
        }
    }

    public boolean isAccepting() {
        return this.accepting;
    }

    public void cancelAll() {
        this.accepting = false;
        synchronized (this.tasks) {
            this.tasks.clear();
        }
    }

    public void stop() {
        this.running = false;
        this.worker = null;
    }

}
