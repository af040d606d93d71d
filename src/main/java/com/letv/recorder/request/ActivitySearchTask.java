package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Searches by activity ID. It runs through RequestAction.execute instead of Runnable, so the
 * caller chooses the thread.
 */
final class ActivitySearchTask
  implements RequestAction
{
  final RecorderRequest request;
  private final String activityId;
  private final RequestCallback callback;

  ActivitySearchTask(RecorderRequest paramRecorderRequest, String paramString, RequestCallback paramRequestCallback)
  {
    this.request = paramRecorderRequest;
    this.activityId = paramString;
    this.callback = paramRequestCallback;
  }

  @Override
  public final void execute()
  {
    TreeMap localTreeMap = new TreeMap();
    localTreeMap.put("method", "letv.cloudlive.activity.search");
    // Same method as the user search, keyed by "activityId" instead of "userid".
    localTreeMap.put("activityId", this.activityId);
    localTreeMap.put("ver", "3.0");
    try
    {
      Map localMap = this.request.sendRequest(localTreeMap);
      if (localMap != null)
      {
        int i = Integer.valueOf((String)localMap.get("code")).intValue();
        String str = (String)localMap.get("response");
        if ((str != null) && (!str.isEmpty()))
          this.request.handleResponse(i, str, new ActivitySearchParser(this, str, this.callback), new ActivitySearchRetry(this, this.activityId, this.callback), this.callback);
        else
          throw new IOException("empty response"); // reported to the callback below
      }
    }
    catch (Exception localException)
    {
      // Failures, including a non-numeric code, reach the callback only while the lifecycle is
      // alive.
      if ((this.callback != null) && (this.request.lifecycle != null) && (this.request.lifecycle.isAlive()))
        this.callback.onFailed(-1, localException.getMessage());
      localException.printStackTrace();
    }
  }
}
