/*
 * A ViewPager that ignores all touch input, so pages change only through code such as
 * setCurrentItem. At construction it swaps its internal scroller, found by reflection, for a
 * FixedDurationScroller with accelerate-decelerate interpolation. canScroll reports
 * HorizontalScrollView and WebView children as scrollable.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;

import java.lang.reflect.Field;

public class MainViewPager extends ViewPager {

    /**
     * Kept so that initScroller, which runs after the superclass constructor, can build the
     * replacement scroller.
     */
    private Context context;
    public MainViewPager(Context context) {
        super(context);
        this.context=context;
        initScroller();
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initScroller();
    }
    // 通过反射替换ViewPager内部的滚动器
    private void initScroller(){
        try {
            // Reflection on the field name "mScroller". If it is absent, the exception is only
            // printed and the default scroller stays.
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");

            mScrollerField.setAccessible(true);

            FixedDurationScroller scroller = new FixedDurationScroller(context, new AccelerateDecelerateInterpolator());

            // Replaces the pager's own scroller on this instance, so page animations use the new
            // scroller's timing.
            mScrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means swipes are neither intercepted nor handled
        // by the pager, so children receive them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
      // Reports these child types as able to scroll in any direction, so ViewPager's drag check
      // leaves the gesture to them.
      return (v instanceof HorizontalScrollView || v instanceof WebView) ? true : super.canScroll(v, checkV, dx, x, y);
    }
}
