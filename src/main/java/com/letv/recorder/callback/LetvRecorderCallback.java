/*
 * Result callback: onSucess carries data, onFailed a numeric code with a message.
 */
package com.letv.recorder.callback;

public interface LetvRecorderCallback {
    void onFailed(int code, String msg);

    void onSucess(Object data);
}
