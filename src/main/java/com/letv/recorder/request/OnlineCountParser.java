/*
 * Reads userCount from the online-count response and passes it as a String to onSucess; unlike the
 * search parsers it does not check the request lifecycle.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class OnlineCountParser
  implements JsonResultHandler
{
  final OnlineCountTask owner;
  private final String json;
  private final RequestCallback callback;

  OnlineCountParser(OnlineCountTask owner, String json, RequestCallback callback)
  {
    this.owner = owner;
    this.json = json;
    this.callback = callback;
  }

  @Override
  public final void handle()
    throws JSONException
  {
    // optString yields an empty string when userCount is absent, while malformed JSON throws
    // JSONException.
    String count = new JSONObject(this.json).optString("userCount");
    if (this.callback != null)
      this.callback.onSucess(count);
  }
}
