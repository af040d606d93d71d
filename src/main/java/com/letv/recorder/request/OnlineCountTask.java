package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Requests the online user count for one activity and passes it or the failure to the callback.
 * The callback may be null, and every use checks it.
 */
final class OnlineCountTask
  implements Runnable
{
  final RecorderRequest request;
  private final String activityId;
  private final RequestCallback callback;

  OnlineCountTask(RecorderRequest paramRecorderRequest, String paramString, RequestCallback paramRequestCallback)
  {
    this.request = paramRecorderRequest;
    this.activityId = paramString;
    this.callback = paramRequestCallback;
  }

  @Override
  public final void run()
  {
    // TreeMap iterates in key order: activityId, method, ver.
    TreeMap localTreeMap = new TreeMap();
    localTreeMap.put("method", "letv.cloudlive.activity.getOnlineCount");
    localTreeMap.put("activityId", this.activityId);
    localTreeMap.put("ver", "3.0");
    try
    {
      Map localMap = this.request.sendRequest(localTreeMap);
      // A null result ends the request without calling the callback.
      if (localMap != null)
      {
        // A missing or non-numeric code throws NumberFormatException. The final catch reports it
        // as onFailed(-1, ...).
        int i = Integer.valueOf((String)localMap.get("code")).intValue();
        String str = (String)localMap.get("response");
        if ((str != null) && (!str.isEmpty()))
          this.request.handleResponse(i, str, new OnlineCountParser(this, str, this.callback), new OnlineCountRetry(this, this.activityId, this.callback), this.callback);
        else
          throw new IOException("empty response"); // reported to the callback below
      }
    }
    catch (ClientProtocolException localClientProtocolException)
    {
      // All four branches report code -1 with the exception message. Exception must stay last,
      // since Java rejects a catch of a subclass after its superclass.
      if (this.callback != null)
        this.callback.onFailed(-1, localClientProtocolException.getMessage());
      localClientProtocolException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      if (this.callback != null)
        this.callback.onFailed(-1, localIOException.getMessage());
      localIOException.printStackTrace();
    }
    catch (JSONException localJSONException)
    {
      if (this.callback != null)
        this.callback.onFailed(-1, localJSONException.getMessage());
      localJSONException.printStackTrace();
    }
    catch (Exception localException)
    {
      if (this.callback != null)
        this.callback.onFailed(-1, localException.getMessage());
      localException.printStackTrace();
    }
  }
}
