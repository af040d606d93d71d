/*
 * Success step that RecorderRequest.handleResponse runs on HTTP 200; JSON errors propagate to the
 * caller.
 */
package com.letv.recorder.request;

import org.json.JSONException;

public interface JsonResultHandler {
    void handle() throws JSONException;
}
