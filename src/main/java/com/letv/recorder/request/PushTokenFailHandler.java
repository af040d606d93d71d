/*
 * On retry, queues a new TokenTask for the same activity and callback on the shared queue;
 * RecorderRequest.handleResponse decides how many retries happen.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

// 重新请求 token
final class PushTokenFailHandler implements RetryHandler {
    private final TokenTask task;
    private final String activityId;
    private final RequestCallback callback;

    PushTokenFailHandler(TokenTask task, String activityId, RequestCallback callback) {
        this.task = task;
        this.activityId = activityId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        task.request.requestQueue.add(new TokenTask(task.request, activityId, callback));
    }
}
