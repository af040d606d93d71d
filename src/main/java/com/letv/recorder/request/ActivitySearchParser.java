/*
 * Turns an activity-search response body into a list through RecorderRequest.parseActivityList and
 * hands it to onSucess, but only when a callback is set and the owning request's lifecycle exists
 * and reports alive.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.util.ArrayList;

import org.json.JSONException;

final class ActivitySearchParser
  implements JsonResultHandler
{
  final ActivitySearchTask owner;
  private final String response;
  private final RequestCallback callback;

  ActivitySearchParser(ActivitySearchTask owner, String response, RequestCallback callback)
  {
    this.owner = owner;
    this.response = response;
    this.callback = callback;
  }

  @Override
  public final void handle()
    throws JSONException
  {
    ArrayList list = RecorderRequest.parseActivityList(this.response);
    // A JSONException from parsing propagates out of handle before any callback runs.
    if ((this.callback != null) && (this.owner.request.lifecycle != null) && (this.owner.request.lifecycle.isAlive()))
      this.callback.onSucess(list);
  }
}
