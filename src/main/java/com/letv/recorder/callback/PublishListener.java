/*
 * Single callback for a publish result: a numeric code plus a message.
 */
package com.letv.recorder.callback;

public interface PublishListener {
    void onPublish(int code, String msg);
}
