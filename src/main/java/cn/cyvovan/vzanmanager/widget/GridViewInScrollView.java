/*
 * A GridView that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, so it grows to fit
 * all its rows instead of scrolling itself inside a scrolling parent.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 嵌套的GridView
 * 计算出来高度，然后再设置高度
 */
public class GridViewInScrollView extends GridView {
    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30;
        // Integer.MAX_VALUE >> 2 fits with room to spare.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
