/*
 * A Scroller that ignores any requested duration and runs every scroll in a fixed 5 milliseconds,
 * through both startScroll overloads.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定滚动时长的 Scroller，忽略传入的时长
 */
public class FixedDurationScroller extends Scroller{

	public FixedDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	private int duration = 5;

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		// The duration parameter shadows the field, so this.duration is needed to use the fixed
		// value instead of the caller's.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

}
