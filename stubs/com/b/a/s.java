// Stands in for the shrunk Volley RequestQueue, holding the real one.
package com.b.a;

import com.android.volley.RequestQueue;

public class s {
    public final RequestQueue q;

    public s(RequestQueue q) {
        this.q = q;
    }

    public void a(p request) {
        q.add(request);
    }

    public void a(Object tag) {
        q.cancelAll(tag);
    }
}
