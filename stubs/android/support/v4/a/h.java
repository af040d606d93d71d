// Stands in for the shrunk support-v4 FragmentActivity, on android.support.v4.app.FragmentActivity.
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

public class h extends FragmentActivity {
    public l d() {
        return new l(getSupportFragmentManager());
    }
}
