/*
 * Parses a successful response into a RecorderInfo and hands it to the callback.
 */
package com.letv.recorder.request;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;

// 解析机位信息交给回调
final class TokenSuccessHandler implements JsonResultHandler {
    private final TokenFetchCallback owner;
    private final String response;
    private final RequestCallback callback;

    TokenSuccessHandler(TokenFetchCallback owner, String response, RequestCallback callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void handle() throws JSONException {
        RecorderInfo info = RecorderRequest.parseRecorderInfo(response);
        // Parsing comes first, so bad JSON throws to handle()'s caller even when the callback is
        // null or the queue has stopped accepting.
        if (callback != null && owner.request.requestQueue.isAccepting()) {
            callback.onSucess(info);
        }
    }
}
