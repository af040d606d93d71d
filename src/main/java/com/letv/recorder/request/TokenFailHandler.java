/*
 * On failure, starts the machine-info request over through the owner's request object, passing the
 * same activity id and callback instead of repeating only the failed step.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

// 机位信息失败: 从 token 起重新请求
final class TokenFailHandler implements RetryHandler {
    private final TokenFetchCallback owner;
    private final String activityId;
    private final RequestCallback callback;

    TokenFailHandler(TokenFetchCallback owner, String activityId, RequestCallback callback) {
        this.owner = owner;
        this.activityId = activityId;
        this.callback = callback;
    }

    @Override
    public void retry() {
        owner.request.machineInfoRequest(activityId, callback);
    }
}
