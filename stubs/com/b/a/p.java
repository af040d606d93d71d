// Stands in for the shrunk Volley Request, handing on to com.android.volley.Request.
package com.b.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public abstract class p extends Request<Object> {
    public p(int method, String url, final w listener) {
        super(method, url, listener == null ? null
                : error -> listener.a(error instanceof ac ? (ac) error : new ac(error)));
    }

    protected abstract v a(m response);

    protected Map a() {
        return null;
    }

    protected abstract void a(Object response);

    public void a(f policy) {
        setRetryPolicy(policy);
    }

    public void b(Object tag) {
        setTag(tag);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return a(new m(response)).r;
    }

    @Override
    protected Map<String, String> getParams() {
        return a();
    }

    @Override
    protected void deliverResponse(Object response) {
        a(response);
    }
}
