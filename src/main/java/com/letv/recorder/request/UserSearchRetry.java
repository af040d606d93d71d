/*
 * Retries a user search by calling the task's run() directly; nothing is queued, and retry()
 * returns only when run() does.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

// 在同一线程重跑搜索
final class UserSearchRetry implements RetryHandler {
    private final UserSearchTask task;

    UserSearchRetry(UserSearchTask task, RequestCallback callback) {
        this.task = task;
    }

    @Override
    public void retry() {
        task.run();
    }
}
