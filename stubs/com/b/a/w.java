// Stands in for the shrunk Volley Response.ErrorListener.
package com.b.a;

public interface w {
    void a(ac error);
}
