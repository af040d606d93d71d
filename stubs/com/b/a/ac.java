// Stands in for the shrunk Volley VolleyError, on com.android.volley.VolleyError.
package com.b.a;

import com.android.volley.VolleyError;

public class ac extends VolleyError {
    public ac(Throwable cause) {
        super(cause);
    }

    ac(VolleyError error) {
        super(error.getMessage(), error);
    }
}
