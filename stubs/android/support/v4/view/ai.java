// Stands in for the shrunk support-v4 ViewPager.OnPageChangeListener, bridging to the real one.
package android.support.v4.view;

public interface ai extends ViewPager.OnPageChangeListener {
    void a(int position);

    void a(int position, float offset, int offsetPixels);

    void b(int state);

    default void onPageSelected(int position) {
        a(position);
    }

    default void onPageScrolled(int position, float offset, int offsetPixels) {
        a(position, offset, offsetPixels);
    }

    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
