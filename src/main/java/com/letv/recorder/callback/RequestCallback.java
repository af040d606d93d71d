/*
 * RecorderRequest sends successes here as data and failures as HTTP status plus response body.
 */
package com.letv.recorder.callback;

public interface RequestCallback {
    void onFailed(int errno, String errmsg);

    void onSucess(Object data);
}
