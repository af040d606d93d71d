/*
 * TextView that paints a filled circle behind its text and forces itself to be square, so the
 * circle fills the view. setBackgroundColor changes the circle's color rather than the view
 * background, and setNotifiText shows an int as the text.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
 * 绘制带背景的圆形查看类
 */
public class CircleView extends TextView {
	private Paint paint = new Paint();
	/**
	 * Clear mask 0 removes no flags; the set mask turns on anti-aliasing and bitmap filtering for
	 * everything drawn on the canvas, text included.
	 */
	PaintFlagsDrawFilter drawFilter=new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	public CircleView(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
	    canvas.setDrawFilter(drawFilter);
		 // Radius is half the larger side, and onMeasure makes both sides equal. A 40x40 view gets
		 // centre (20,20) and radius 20. The circle is drawn before super.draw, so the text lands
		 // on top of it.
		 canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2,
		 Math.max(this.getWidth(), this.getHeight()) / 2, paint); // 圆
		 super.draw(canvas);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the larger measured side for both dimensions, so a measured 30x50 becomes 50x50.
		int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size, size);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Does not call super, so only the circle's paint changes and the view's own background
		// stays as it was.
		paint.setColor(color);
	}

	/**
	 * 设置提示信息
	 *
	 * @param num
	 */
	public void setNotifiText(int num) {
		// Concatenation turns the number into decimal text. Passing the int directly would select
		// setText(int), which treats it as a string resource id.
		setText(num+"");
	}
}
