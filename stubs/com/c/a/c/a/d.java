// Stands in for the shrunk xUtils RequestCallBack; com.c.a.a_2 calls it on the main thread.
package com.c.a.c.a;

import com.c.a.b.b_2;
import com.c.a.c.h;

public abstract class d {
    public void a() {
    }

    public void a(long total, long current, boolean isUploading) {
    }

    public abstract void a(b_2 error, String msg);

    public abstract void a(h info);
}
