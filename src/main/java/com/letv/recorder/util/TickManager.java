/*
 * All listeners share one daemon Timer. The first listener added starts it, and the first tick
 * comes one second later. Removing the last listener cancels it, so a later add starts a fresh
 * Timer.
 */
package com.letv.recorder.util;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

// 每秒把当前时间(毫秒)发给所有监听者
public class TickManager {
    private static final TickManager instance = new TickManager();
    private final CopyOnWriteArrayList<TickListener> listeners = new CopyOnWriteArrayList<TickListener>();
    private Timer timer;

    public static TickManager getInstance() {
        return instance;
    }

    public synchronized void addListener(TickListener listener) {
        // addIfAbsent ignores a duplicate, so a single remove drops the listener.
        listeners.addIfAbsent(listener);
        if (timer == null) {
            timer = new Timer("tick", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The copy-on-write list lets the timer thread iterate while add and remove
                    // run under the lock; each listener reads the clock itself.
                    for (TickListener l : listeners) {
                        l.onTick(System.currentTimeMillis());
                    }
                }
            }, 1000, 1000);
        }
    }

    public synchronized void removeListener(TickListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
