/*
 * Asks the service for an activity's online count through RecorderRequest.sendRequest and passes
 * the code and body to handleResponse with an OnlineCountParser and an OnlineCountRetry for the
 * same ID and callback. Every failure is reported as onFailed(-1, message) and printed, without
 * the lifecycle check the search tasks apply.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class OnlineCountTask
  implements Runnable
{
  final RecorderRequest request;
  private final String activityId;
  private final RequestCallback callback;

  OnlineCountTask(RecorderRequest request, String activityId, RequestCallback callback)
  {
    this.request = request;
    this.activityId = activityId;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    // TreeMap keeps the parameter keys in sorted order.
    TreeMap params = new TreeMap();
    params.put("method", "letv.cloudlive.activity.getOnlineCount");
    params.put("activityId", this.activityId);
    params.put("ver", "3.0");
    try
    {
      Map result = this.request.sendRequest(params);
      // A null result ends the run without any callback.
      if (result != null)
      {
        int code = Integer.valueOf((String)result.get("code")).intValue();
        String response = (String)result.get("response");
        if ((response != null) && (!response.isEmpty()))
          this.request.handleResponse(code, response, new OnlineCountParser(this, response, this.callback), new OnlineCountRetry(this, this.activityId, this.callback), this.callback);
        else
          throw new IOException("empty response"); // reported to the callback below
      }
    }
    catch (ClientProtocolException e)
    {
      // ClientProtocolException is a subclass of IOException, so its catch must come before the
      // IOException one to compile; all four handlers behave identically.
      if (this.callback != null)
        this.callback.onFailed(-1, e.getMessage());
      e.printStackTrace();
    }
    catch (IOException e)
    {
      if (this.callback != null)
        this.callback.onFailed(-1, e.getMessage());
      e.printStackTrace();
    }
    catch (JSONException e)
    {
      if (this.callback != null)
        this.callback.onFailed(-1, e.getMessage());
      e.printStackTrace();
    }
    catch (Exception e)
    {
      if (this.callback != null)
        this.callback.onFailed(-1, e.getMessage());
      e.printStackTrace();
    }
  }
}
