// Stands in for the shrunk support-v4 Fragment: b(Bundle)=onCreate, h()=onResume, i()=onPause, j()=onStop, c()=getActivity.
package android.support.v4.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class f extends Fragment {
    public void b(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void h() {
        super.onResume();
    }

    public void i() {
        super.onPause();
    }

    public void j() {
        super.onStop();
    }

    public FragmentActivity c() {
        return getActivity();
    }

    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    @Override
    public void onResume() {
        h();
    }

    @Override
    public void onPause() {
        i();
    }

    @Override
    public void onStop() {
        j();
    }
}
