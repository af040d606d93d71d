/*
 * Re-issues the online-count request for the same activity and callback, capped by the static
 * counter RecorderRequest.onlineCountRetries, which every instance shares and which nothing here
 * resets.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

final class OnlineCountRetry
  implements RetryHandler
{
  final OnlineCountTask owner;
  private final String activityId;
  private final RequestCallback callback;

  OnlineCountRetry(OnlineCountTask owner, String activityId, RequestCallback callback)
  {
    this.owner = owner;
    this.activityId = activityId;
    this.callback = callback;
  }

  @Override
  public final void retry()
  {
    // logs the count before this retry was added
    int retries = RecorderRequest.onlineCountRetries;
    RecorderRequest.onlineCountRetries = retries + 1;
    LeLog.d("请求在线人数开始重试,重试次数：" + retries);
    // The check uses the incremented value, so a counter at 12 becomes 13 and no further request
    // is made.
    if (RecorderRequest.onlineCountRetries <= 12)
      this.owner.request.onlineCountRequest(this.activityId, this.callback);
  }
}
