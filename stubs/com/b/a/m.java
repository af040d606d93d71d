// Stands in for the shrunk Volley NetworkResponse, holding the real one.
package com.b.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class m {
    public final NetworkResponse a;
    public final byte[] b;
    public final Map<String, String> c;

    m(NetworkResponse response) {
        a = response;
        b = response.data;
        c = response.headers;
    }
}
