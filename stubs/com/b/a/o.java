// Stands in for the shrunk Volley ParseError.
package com.b.a;

public class o extends ac {
    public o(Throwable cause) {
        super(cause);
    }
}
