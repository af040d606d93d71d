/*
 * Sends the same activity-search method keyed by userid instead of activityId, then hands the code
 * and body to handleResponse with a UserSearchParser and a UserSearchRetry that keeps only the
 * callback. Errors, including an unparsable code, become onFailed(-1, message) while the lifecycle
 * is alive.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

final class UserSearchTask
  implements Runnable
{
  final RecorderRequest request;
  private final String userId;
  private final RequestCallback callback;

  UserSearchTask(RecorderRequest request, String userId, RequestCallback callback)
  {
    this.request = request;
    this.userId = userId;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    TreeMap params = new TreeMap();
    params.put("method", "letv.cloudlive.activity.search");
    params.put("userid", this.userId);
    params.put("ver", "3.0");
    try
    {
      Map result = this.request.sendRequest(params);
      // With a null result nothing is reported to the callback.
      if (result != null)
      {
        int code = Integer.valueOf((String)result.get("code")).intValue();
        String response = (String)result.get("response");
        if ((response != null) && (!response.isEmpty()))
          this.request.handleResponse(code, response, new UserSearchParser(this, response, this.callback), new UserSearchRetry(this, this.callback), this.callback);
        else
          throw new IOException("empty response"); // reported to the callback below
      }
    }
    catch (Exception e)
    {
      // The stack trace is printed even when a dead or missing lifecycle suppresses the callback.
      if ((this.callback != null) && (this.request.lifecycle != null) && (this.request.lifecycle.isAlive()))
        this.callback.onFailed(-1, e.getMessage());
      e.printStackTrace();
    }
  }
}
