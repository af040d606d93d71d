// Stands in for the shrunk Volley Response.Listener.
package com.b.a;

public interface x<T> {
    void a(T response);
}
