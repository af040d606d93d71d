/*
 * An image view that fits its drawable to the view on every layout pass, then lets the user
 * pinch-zoom between that fitted scale and 4x and drag the enlarged image. All placement lives in
 * imageMatrix. onGlobalLayout resets it and fitImageToView sets initScale, onScale scales about
 * the pinch focus and recenters, and onTouch translates it while dragging; each path then applies
 * the matrix with setImageMatrix. Touch events go first to a double-tap gesture detector, then to
 * the scale detector, then to the drag logic. A touch-down above or below the image calls the
 * single-tap callback.
 */
package cn.cyvovan.vzanmanager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.callback.VoidCallback;

public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	private static final String TAG = ZoomImageView.class.getSimpleName();

	// 防止多指操作的时候抖动的情况。
	private int lastPointerCount;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The image matrix only takes effect with the MATRIX scale type.
		super.setScaleType(ScaleType.MATRIX);
		// Receives this view; onTouch checks its events before scaling and dragging.
		gestureDetector = new GestureDetector(context,
				new ZoomDoubleTapListener(this));
		scaleDetector = new ScaleGestureDetector(context, this);
		// Distance in pixels a move must reach before it counts as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnTouchListener(this);
	}

	/**
	 * Holds every translation and scale applied to the drawable; getMatrixRectF and getScale read
	 * it.
	 */
	final Matrix imageMatrix = new Matrix();
	/**
	 * Set by fitImageToView; onScale uses it as the lowest allowed scale.
	 */
	float initScale = 1f;

	private boolean autoCenter = true;

	/**
	 * 居中图片
	 */
	final void centerImage() {
		// Closes gaps on any side larger than the view and centers any side smaller than it.
		// Example: view width 1000, image 600 wide from 100 to 700 gives deltaX = 500 - 700 + 300
		// = 100, moving it to 200..800.
		RectF rectF = getMatrixRectF();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		float deltaX = 0, deltaY = 0;

		// An image at least as wide as the view may not leave a gap; for example, right edge at
		// 900 in a 1000-wide view gives deltaX = 100.
		if (rectF.width() >= viewWidth) {
			if (rectF.left > 0)
				deltaX = -rectF.left;
			if (rectF.right < viewWidth)
				deltaX = viewWidth - rectF.right;

		}
		if (rectF.height() >= viewHeight) {
			if (rectF.top > 0)
				deltaY = -rectF.top;
			if (rectF.bottom < viewHeight)
				deltaY = viewHeight - rectF.bottom;
		}

		// A narrower image gets the offset that puts its midpoint at half the view width.
		if (rectF.width() < viewWidth) {
			deltaX = viewWidth * 0.5f - rectF.right + 0.5f * rectF.width();
		}
		if (rectF.height() < viewHeight) {
			deltaY = viewHeight * 0.5f - rectF.bottom + 0.5f * rectF.height();
		}
		Log.e(TAG, "deltaX = " + deltaX + " , deltaY = " + deltaY);
		// Only updates the matrix; callers apply it with setImageMatrix.
		imageMatrix.postTranslate(deltaX, deltaY);

	}

	private float lastX;
	private float lastY;

	private int touchSlop;
	private boolean dragging;

	/**
	 * Compares the straight-line length of a move with touchSlop; for example, dx 3 and dy 4 give
	 * 5, which counts as a drag when touchSlop is 5 or less.
	 */
	private boolean isBeyondSlop(float dx, float dy) {
		double length = Math.sqrt(dx * dx + dy * dy);
		return length >= touchSlop;
	}

	/**
	 * Scratch buffer reused by getScale.
	 */
	private final float[] matrixValues = new float[9];
	private ScaleGestureDetector scaleDetector = null;
	private GestureDetector gestureDetector;

	/**
	 * 初始化图片大小
	 */
	private void fitImageToView() {
		// Centers the drawable at its natural size, then shrinks it about the view center only if
		// it overflows; images that fit keep scale 1. Example: a 2000x1000 image in a 1000x1500
		// view overflows only in width, so scale = 1000/2000 = 0.5, giving 1000x500.
		Drawable d = getDrawable();
		if (null != d) {
			Log.e(TAG, d.getIntrinsicWidth() + " , " + d.getIntrinsicHeight());
		}
		// With no drawable the matrix stays reset and initScale keeps its previous value.
		if (null == d)
			return;
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int width = d.getIntrinsicWidth();
		int height = d.getIntrinsicHeight();

		float scale = 1;
		if (width > viewWidth && height <= viewHeight) {
			scale = viewWidth * 1.0f / width;
		}
		if (height > viewHeight && width <= viewWidth) {
			scale = viewHeight * 1.0f / height;
		}

		// When both sides overflow, the smaller ratio wins so the whole image fits; for example,
		// 4000x2000 in 1000x1500 gives min(0.25, 0.75) = 0.25.
		if (width > viewWidth && height > viewHeight) {
			scale = Math.min(viewWidth * 1.0f / width,
					viewHeight * 1.0f / height);
		}
		initScale = scale;
		Log.e(TAG, "initScale = " + initScale);
		// The unscaled image is centered first, and scaling about the view center then keeps it
		// centered.
		imageMatrix.postTranslate((viewWidth - width) / 2,
				(viewHeight - height) / 2);
		imageMatrix
				.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
		setImageMatrix(imageMatrix);
	}

	/**
	 * 限制范围
	 */
	private void keepImageInBounds() {
		// Closes edge gaps only on the axes the last drag marked scrollable in onTouch. The bottom
		// and right checks come after the top and left ones, so when both gaps exist, the later
		// one wins. Example: top at 40 with vertical scrolling allowed gives deltaY = -40.
		RectF matrixRect = getMatrixRectF();
		float viewHeight = getHeight();
		float viewWidth = getWidth();

		float deltaX = 0;
		float deltaY = 0;

		if (null != matrixRect) {

			/*
			 * Top one is below the top of the screen and scrolling is possible,
			 * so scroll down.
			 */
			if (0 < matrixRect.top && canScrollVertical) {
				deltaY = -matrixRect.top;
			}

			/*
			 * Bottom one is above the bottom of the screen and scrolling is
			 * possible, so scroll up.
			 */
			if (matrixRect.bottom < viewHeight && canScrollVertical) {
				deltaY = viewHeight - matrixRect.bottom;
			}

			/*
			 * Right one is to the left of the left of the screen and scrolling
			 * is possible, so scroll right.
			 */
			if (0 < matrixRect.left && canScrollHorizontal) {
				deltaX = -matrixRect.left;
			}

			/*
			 * Left one is to the right of the right of the screen and scrolling
			 * is possible, so scroll left.
			 */
			if (matrixRect.right < viewWidth && canScrollHorizontal) {
				deltaX = viewWidth - matrixRect.right;
			}

			imageMatrix.postTranslate(deltaX, deltaY);
		}

	}

	public RectF getMatrixRectF() {
		// Maps the drawable's intrinsic bounds through imageMatrix to get its rectangle in view
		// coordinates; without a drawable it returns an empty rect at the origin.
		RectF rectF = new RectF();

		Drawable d = getDrawable();
		if (d != null) {
			rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			imageMatrix.mapRect(rectF);
		}
		return rectF;
	}

	/**
	 * 返回当前scale值
	 */
	public final float getScale() {
		// Reads only the X scale; every scale applied in this class is uniform, so it stands for
		// both axes.
		imageMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered while attached so that each layout pass refits the image; it is removed on
		// detach.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// Resetting first discards any zoom or drag, so every layout pass returns the image to its
		// fitted state.
		imageMatrix.reset();
		fitImageToView();
	}

	boolean scaling;

	@SuppressLint("NewApi")
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// 获得当前的缩放倍数
		float currentScale = getScale();
		// 缩放系数
		float scaleFactor = detector.getScaleFactor();

		if (getDrawable() == null)
			return true;

		// Acts only when zooming in below 4x or zooming out above initScale, and ignores the
		// factor otherwise; && binds tighter than ||, so these are two separate cases.
		if (currentScale < 4.0f && scaleFactor > 1.0f || currentScale > initScale && scaleFactor < 1.0f) { // 二个判断分别表示：放大和缩小
			// 防止缩小到比初始化比例还小
			if (scaleFactor * currentScale < initScale) {
				// For example, currentScale 0.8, initScale 0.5 and factor 0.5 would give 0.4, so
				// the factor becomes 0.625, landing on 0.5.
				scaleFactor = initScale / currentScale;
			}

			// 防止放大超过4倍
			if (scaleFactor * currentScale > 4.0f) {
				// For example, currentScale 3.2 with factor 1.5 would reach 4.8, so the factor
				// becomes 4 / 3.2 = 1.25.
				scaleFactor = 4.0f / currentScale;
			}

			// 缩放图片
			imageMatrix.postScale(scaleFactor, scaleFactor,
					detector.getFocusX(), detector.getFocusY());
			// Scaling about the focus point can open gaps at the edges, and centerImage closes or
			// centers them before the matrix is applied.
			centerImage();
			setImageMatrix(imageMatrix);
		}
		// Returning true marks the factor as consumed, so the next factor is measured from this
		// event.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector keep sending onScale for this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/**
	 * Set on each drag step in onTouch and read by keepImageInBounds.
	 */
	private boolean canScrollVertical = true;
	private boolean canScrollHorizontal = true;
	/**
	 * Called on a touch-down above or below the image's bounds.
	 */
	private VoidCallback singleTapListener;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// An event the double-tap detector consumes reaches neither the scale detector nor the
		// drag logic.
		if (gestureDetector.onTouchEvent(event))
			return true;

		scaleDetector.onTouchEvent(event);

		// Averages all pointer positions so a multi-finger drag follows their centroid; for
		// example, fingers at x 100 and 300 give 200.
		float x = 0f, y = 0;
		final int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;

		// Adding or lifting a finger moves the centroid, so the reference point is reset and the
		// move must cross touchSlop again before the image follows.
		if (pointerCount != lastPointerCount) {
			dragging = false;
			lastX = x;
			lastY = y;
		}
		lastPointerCount = pointerCount;
		RectF rectF = getMatrixRectF();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			RectF matrixRect = getMatrixRectF();
			float evY = event.getY();
			// Tests only the first pointer's y; a touch above or below the image reports a single
			// tap and ends handling of the event.
			if (evY < matrixRect.top || evY > matrixRect.bottom) {
				singleTapListener.onDone();
				return true;
			}

			// An image that fits inside the view cannot be dragged, so the parent is not asked to
			// stop intercepting.
			if (rectF.width() <= getWidth() && rectF.height() <= getHeight())
				return true;
			// Keeps the parent from taking over the gesture while the image is larger than the
			// view.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (rectF.width() > getWidth() || rectF.height() > getHeight())
				getParent().requestDisallowInterceptTouchEvent(true);

			Log.e(TAG, "ACTION_MOVE");
			float dx = x - lastX, dy = y - lastY;
			// Once set, dragging stays true until the pointer count changes.
			if (!dragging) {
				dragging = isBeyondSlop(dx, dy);
			}
			if (dragging && null != getDrawable()) {

				canScrollVertical = true;
				canScrollHorizontal = true;

				// An axis smaller than the view is neither moved nor bounds-checked, which keeps
				// the centering from centerImage.
				if (rectF.width() < getWidth()) {
					dx = 0;
					canScrollHorizontal = false;
				}

				if (rectF.height() < getHeight()) {
					dy = 0;
					canScrollVertical = false;
				}
				imageMatrix.postTranslate(dx, dy);
				// Pulls back any edge the move left inside the view on the scrollable axes.
				keepImageInBounds();
				setImageMatrix(imageMatrix);

			}
			// Updated on every move, so the slop test measures each event's step rather than the
			// distance from the touch-down point.
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			Log.e(TAG, "ACTION_UP");
			// Zero makes the first event of the next gesture reset lastX, lastY and dragging.
			lastPointerCount = 0;
			break;
		}
		return true;
	}

	public void setOnSingleTapListener(VoidCallback singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

}
