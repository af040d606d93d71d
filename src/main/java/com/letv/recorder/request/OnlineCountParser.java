package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a successful online-count response into a single string for the callback.
 */
final class OnlineCountParser
  implements JsonResultHandler
{
  final OnlineCountTask owner;
  private final String json;
  private final RequestCallback callback;

  OnlineCountParser(OnlineCountTask paramOnlineCountTask, String paramString, RequestCallback paramRequestCallback)
  {
    this.owner = paramOnlineCountTask;
    this.json = paramString;
    this.callback = paramRequestCallback;
  }

  @Override
  public final void handle()
    throws JSONException
  {
    // optString gives "" when userCount is absent and converts a number to its string form.
    // Malformed JSON throws JSONException from the constructor.
    String str = new JSONObject(this.json).optString("userCount");
    if (this.callback != null)
      this.callback.onSucess(str);
  }
}
