/*
 * Retries a failed status request by queuing a new StatusTask built from the failed task's
 * request, with the same activity id and callback, rather than running the old task again.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

final class StatusFailHandler implements RetryHandler {
    private final StatusTask task;
    private final String activityId;
    private final RequestCallback callback;

    StatusFailHandler(StatusTask task, String activityId, RequestCallback callback) {
        this.task = task;
        this.activityId = activityId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        task.request.requestQueue.add(new StatusTask(task.request, activityId, callback));
    }
}
