/*
 * Fetches a push token for one activity through RecorderRequest.apiRequest. It hands the reply to
 * handleResponse, where PushTokenSuccessHandler and PushTokenFailHandler decide what follows.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.Map;
import java.util.TreeMap;

//通联PushToken 请求
final class TokenTask implements RequestAction {
    final RecorderRequest request;
    private final String activityId;
    private final RequestCallback callback;

    TokenTask(RecorderRequest request, String activityId, RequestCallback callback) {
        this.request = request;
        this.activityId = activityId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        LeLog.d("开始获取Token..");
        LeLog.timer = System.currentTimeMillis();

        // A TreeMap keeps parameters sorted by key (activityId, method, ver), so apiRequest
        // receives them in a fixed order.
        TreeMap param = new TreeMap();
        param.put("method", "letv.cloudlive.activity.getPushToken");
        param.put("activityId", this.activityId);
        param.put("ver", "3.0");

        try {
            Map httpTokenResult = this.request.apiRequest(param);// token请求的.
            int intCode = Integer.valueOf((String) httpTokenResult.get("code"))
                    .intValue();
            String tokenResponse = (String) httpTokenResult.get("response");
            // A null or empty body ends the task silently; no callback is invoked.
            if (tokenResponse != null && !tokenResponse.isEmpty()) {
                this.request.handleResponse(intCode, tokenResponse,
                        new PushTokenSuccessHandler(this, tokenResponse,
                                this.callback),
                        new PushTokenFailHandler(this, this.activityId, this.callback),
                        this.callback);
            }

        } catch (Exception e) {
            // A missing or non-numeric code lands here too and is reported as -1, unless the queue
            // was cancelled.
            if (this.callback != null && this.request.requestQueue != null) {
                if (this.request.requestQueue.isAccepting()) {
                    this.callback.onFailed(-1, e.getMessage());
                }
            }
            e.printStackTrace();
        }

    }

}
