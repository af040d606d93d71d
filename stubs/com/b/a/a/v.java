// Stands in for the shrunk Volley JsonObjectRequest: a p that delivers an org.json.JSONObject.
package com.b.a.a;

import com.b.a.m;
import com.b.a.o;
import com.b.a.p;
import com.b.a.w;
import com.b.a.x;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

public class v extends p {
    private final JSONObject body;
    private final x listener;

    public v(int method, String url, JSONObject body, x listener, w errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
    }

    @Override
    protected com.b.a.v a(m response) {
        try {
            return com.b.a.v.a(new JSONObject(new String(response.b, h.a(response.c))), h.a(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return com.b.a.v.a(new o(e));
        }
    }

    @Override
    protected void a(Object response) {
        listener.a(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
