/*
 * Parses a machine-status JSON response into a RecorderInfo and passes it to the callback.
 * StatusTask builds it as the success handler given to RecorderRequest.handleResponse. onSucess
 * fires only when a callback exists and the owning request's queue is still accepting, so results
 * after cancelAll are dropped.
 */
package com.letv.recorder.request;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;

// 处理实时机位信息
final class InfoParseTask implements JsonResultHandler {
    /**
     * Package-visible so handle() can reach the request's queue through statusTask.request.
     */
    final StatusTask statusTask;

    private final String response;

    private final RequestCallback callback;

    InfoParseTask(StatusTask statusTask, String response, RequestCallback callback) {
        this.statusTask = statusTask;
        this.response = response;
        this.callback = callback;
    }

    // 1. 处理机位状态信息时,给回调方法一个机位信息实例.
    @Override
    public void handle() throws JSONException {
        // 获取机位信息
        RecorderInfo liveInfo = RecorderRequest.parseRecorderInfo(this.response);
        // 请求响应成功
        if ((this.callback != null) && (this.statusTask.request.requestQueue != null)
                && (this.statusTask.request.requestQueue.isAccepting())) {

            // Parsing runs before this check, so a malformed body throws from handle() even after
            // cancellation.
            this.callback.onSucess(liveInfo);
        }
    }

}
