// Stands in for the shrunk Volley Response, holding the real one.
package com.b.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public class v {
    final Response<Object> r;

    private v(Response<Object> r) {
        this.r = r;
    }

    public static v a(Object result, Cache.Entry entry) {
        return new v(Response.success(result, entry));
    }

    public static v a(ac error) {
        return new v(Response.error(error));
    }
}
