// Stands in for the shrunk xUtils ResponseInfo: a holds the response body.
package com.c.a.c;

public class h {
    public final String a;

    public h(String result) {
        a = result;
    }
}
