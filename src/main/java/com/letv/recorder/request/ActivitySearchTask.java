/*
 * Sends an activity search keyed by activity ID through the owning RecorderRequest, then passes
 * the status code and body to handleResponse along with an ActivitySearchParser and an
 * ActivitySearchRetry bound to the same ID and callback. Anything thrown here or from
 * handleResponse reaches the callback as onFailed(-1, message), unless the lifecycle is null or
 * not alive.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

final class ActivitySearchTask
  implements RequestAction
{
  final RecorderRequest request;
  private final String activityId;
  private final RequestCallback callback;

  ActivitySearchTask(RecorderRequest request, String activityId, RequestCallback callback)
  {
    this.request = request;
    this.activityId = activityId;
    this.callback = callback;
  }

  @Override
  public final void execute()
  {
    // TreeMap keeps the parameter keys in sorted order.
    TreeMap params = new TreeMap();
    params.put("method", "letv.cloudlive.activity.search");
    params.put("activityId", this.activityId);
    params.put("ver", "3.0");
    try
    {
      Map result = this.request.sendRequest(params);
      // A null result ends the call silently: neither success nor failure is reported.
      if (result != null)
      {
        // A missing or non-numeric code throws NumberFormatException, which lands in the catch
        // below.
        int code = Integer.valueOf((String)result.get("code")).intValue();
        String response = (String)result.get("response");
        if ((response != null) && (!response.isEmpty()))
          this.request.handleResponse(code, response, new ActivitySearchParser(this, response, this.callback), new ActivitySearchRetry(this, this.activityId, this.callback), this.callback);
        else
          throw new IOException("empty response"); // reported to the callback below
      }
    }
    catch (Exception e)
    {
      if ((this.callback != null) && (this.request.lifecycle != null) && (this.request.lifecycle.isAlive()))
        this.callback.onFailed(-1, e.getMessage());
      e.printStackTrace();
    }
  }
}
