package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Searches activities by user ID. A failure is reported only while the request's lifecycle is
 * alive.
 */
final class UserSearchTask
  implements Runnable
{
  final RecorderRequest request;
  private final String userId;
  private final RequestCallback callback;

  UserSearchTask(RecorderRequest paramRecorderRequest, String paramString, RequestCallback paramRequestCallback)
  {
    this.request = paramRecorderRequest;
    this.userId = paramString;
    this.callback = paramRequestCallback;
  }

  @Override
  public final void run()
  {
    TreeMap localTreeMap = new TreeMap();
    localTreeMap.put("method", "letv.cloudlive.activity.search");
    // The key is lowercase "userid". ActivitySearchTask uses the same method with "activityId".
    localTreeMap.put("userid", this.userId);
    localTreeMap.put("ver", "3.0");
    try
    {
      Map localMap = this.request.sendRequest(localTreeMap);
      if (localMap != null)
      {
        // A bad code throws NumberFormatException, which is handled by the catch below.
        int i = Integer.valueOf((String)localMap.get("code")).intValue();
        String str = (String)localMap.get("response");
        if ((str != null) && (!str.isEmpty()))
          this.request.handleResponse(i, str, new UserSearchParser(this, str, this.callback), new UserSearchRetry(this, this.callback), this.callback);
        else
          throw new IOException("empty response"); // reported to the callback below
      }
    }
    catch (Exception localException)
    {
      // Without a live lifecycle, the error is only printed and the callback hears nothing.
      if ((this.callback != null) && (this.request.lifecycle != null) && (this.request.lifecycle.isAlive()))
        this.callback.onFailed(-1, localException.getMessage());
      localException.printStackTrace();
    }
  }
}
