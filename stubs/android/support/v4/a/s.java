// Stands in for the shrunk support-v4 FragmentPagerAdapter, on android.support.v4.app.FragmentPagerAdapter.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public abstract class s extends FragmentPagerAdapter {
    public s(l manager) {
        super(manager.manager);
    }

    public abstract int b();

    public abstract f a(int position);

    public int a(Object object) {
        return super.getItemPosition(object);
    }

    public Object a(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return a(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }
}
