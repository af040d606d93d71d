/*
 * Requests the live machine status for one activity over HTTP GET. The body is routed through
 * RecorderRequest.handleResponse, with InfoParseTask for success and StatusFailHandler for
 * failure. A null or empty body ends the task with no callback. Any exception becomes onFailed(-1,
 * message), but only while the request queue is still accepting.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.Map;

// 处理实时机位信息
final class StatusTask implements RequestAction {
    final RecorderRequest request;
    private final String activityId;
    private final RequestCallback callback;
    int code;

    @Override
    public final void execute() {
        try {
            LeLog.d("开始请求处理机位状态信息...");
            // Resets the shared LeLog.timer so later log lines can report elapsed time.
            LeLog.timer = System.currentTimeMillis();
            String activityParam = "activityId=" + this.activityId;
            // For activity abc the URL ends ?activityId=abc&ver=v4; the id is appended without
            // encoding.
            String url = RecorderRequest.machineStateUrl + "?" + activityParam + "&ver=v4";

            Map resultMap = this.request.httpGetRequest(url);
            // 获取推流状态信息.
            this.code = Integer.valueOf((String) resultMap.get("code"))
                    .intValue();

            String response = (String) resultMap.get("response");
            if (response != null && !response.isEmpty()) {
                this.request.handleResponse(this.code, response,
                        new InfoParseTask(this, response, this.callback),
                        new StatusFailHandler(this, this.activityId, this.callback),
                        this.callback);
            }

        } catch (Exception e) {
            if (this.callback != null && this.request.requestQueue != null) {
                if (this.request.requestQueue.isAccepting()) {
                    this.callback.onFailed(-1, e.getMessage());
                }
            }
            e.printStackTrace();
        }
    }

    StatusTask(RecorderRequest request, String activityId,
               RequestCallback callback) {
        this.request = request;
        this.activityId = activityId;
        this.callback = callback;
        this.code = 0;
    }
}
