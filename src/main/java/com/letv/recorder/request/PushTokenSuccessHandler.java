/*
 * Success step for a token request, run by handleResponse on HTTP 200.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

// 取出推流 token 交给回调
final class PushTokenSuccessHandler implements JsonResultHandler {
    private final TokenTask task;
    private final String response;
    private final RequestCallback callback;

    PushTokenSuccessHandler(TokenTask task, String response, RequestCallback callback) {
        this.task = task;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void handle() throws JSONException {
        // getString throws JSONException when token is absent, and that exception escapes through
        // handleResponse.
        String token = new JSONObject(response).getString("token");
        // Once the queue stops accepting, the token is dropped and no callback fires.
        if (callback != null && task.request.requestQueue.isAccepting()) {
            callback.onSucess(token);
        }
    }
}
