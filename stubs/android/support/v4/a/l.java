// Stands in for the shrunk support-v4 FragmentManager, holding the real one.
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

public class l {
    final FragmentManager manager;

    l(FragmentManager manager) {
        this.manager = manager;
    }
}
