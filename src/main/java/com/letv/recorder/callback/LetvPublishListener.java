/*
 * Extends PublishListener with a publish event that carries extra varargs values.
 */
package com.letv.recorder.callback;

public interface LetvPublishListener extends PublishListener {
    void OnLetvPublish(int code, String msg, Object... args);
}
