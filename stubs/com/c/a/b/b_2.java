// Stands in for the shrunk xUtils HttpException.
package com.c.a.b;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
