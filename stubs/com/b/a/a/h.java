// Stands in for the shrunk Volley HttpHeaderParser.
package com.b.a.a;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.b.a.m;

import java.util.Map;

public class h {
    public static String a(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }

    public static Cache.Entry a(m response) {
        return HttpHeaderParser.parseCacheHeaders(response.a);
    }
}
