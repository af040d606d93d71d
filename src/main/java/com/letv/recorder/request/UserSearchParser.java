/*
 * Parses a user-search response with the same RecorderRequest.parseActivityList used for activity
 * search and delivers the list through onSucess, only when a callback is set and the owner's
 * request lifecycle is non-null and alive.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.util.ArrayList;

import org.json.JSONException;

final class UserSearchParser
  implements JsonResultHandler
{
  final UserSearchTask owner;
  private final String response;
  private final RequestCallback callback;

  UserSearchParser(UserSearchTask owner, String response, RequestCallback callback)
  {
    this.owner = owner;
    this.response = response;
    this.callback = callback;
  }

  @Override
  public final void handle()
    throws JSONException
  {
    // Parse errors throw JSONException to the caller.
    ArrayList list = RecorderRequest.parseActivityList(this.response);
    if ((this.callback != null) && (this.owner.request.lifecycle != null) && (this.owner.request.lifecycle.isAlive()))
      this.callback.onSucess(list);
  }
}
