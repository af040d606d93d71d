/*
 * Receives the current wall-clock time in milliseconds on each tick.
 */
package com.letv.recorder.util;

public interface TickListener {
    void onTick(long millis);
}
