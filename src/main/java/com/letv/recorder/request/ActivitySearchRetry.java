/*
 * Retry step for a failed activity search: queues a new ActivitySearchTask with the same request,
 * id and callback on the shared queue. The retry limit is enforced in
 * RecorderRequest.handleResponse.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

final class ActivitySearchRetry implements RetryHandler {
    private final ActivitySearchTask task;
    private final String activityId;
    private final RequestCallback callback;

    ActivitySearchRetry(ActivitySearchTask task, String activityId, RequestCallback callback) {
        this.task = task;
        this.activityId = activityId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        task.request.requestQueue.add(new ActivitySearchTask(task.request, activityId, callback));
    }
}
