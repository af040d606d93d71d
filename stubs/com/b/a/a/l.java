// Stands in for the shrunk Volley ImageLoader.
package com.b.a.a;

import com.android.volley.toolbox.ImageLoader;
import com.b.a.s;

public class l extends ImageLoader {
    public l(s queue, r cache) {
        super(queue.q, cache);
    }
}
