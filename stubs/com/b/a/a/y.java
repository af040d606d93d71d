// Stands in for the shrunk Volley toolbox Volley (newRequestQueue).
package com.b.a.a;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.b.a.s;

public class y {
    public static s a(Context context) {
        return new s(Volley.newRequestQueue(context));
    }
}
