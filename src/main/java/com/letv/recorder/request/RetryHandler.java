/*
 * A single retry() hook that failure paths call to repeat a request.
 */
package com.letv.recorder.request;

public interface RetryHandler {
    void retry();
}
