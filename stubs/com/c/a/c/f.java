// Stands in for the shrunk xUtils RequestParams: the body parts of a multipart request, in order.
package com.c.a.c;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class f {
    public final List<Object[]> parts = new ArrayList<Object[]>();

    public void a(String name, String value) {
        parts.add(new Object[]{name, value});
    }

    public void a(String name, File file) {
        parts.add(new Object[]{name, file});
    }
}
