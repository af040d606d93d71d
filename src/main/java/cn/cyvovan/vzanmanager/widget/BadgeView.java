/*
 * Shows a badge over any view by moving that view into a new FrameLayout and placing the badge
 * beside it. Position, offset and colours are stored by the setters, but position and offset take
 * effect only when show rebuilds the layout params. The constructor leaves the badge hidden.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: a TextView laid over the target view. Positions: 1 top-left, 2 top-right, 3 bottom-left,
 * 4 bottom-right, 5 center.
 */
public class BadgeView extends TextView {
    /**
     * Indexed by position minus one, so position 1 maps to entry 0.
     */
    private static final int[] GRAVITY = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
    private int position;
    private int offsetX;
    private int offsetY;

    public BadgeView(Context context, View target) {
        super(context);
        // The target is wrapped in a FrameLayout that takes its place, and the badge is laid on it.
        ViewGroup parent = (ViewGroup) target.getParent();
        // The target must already have a ViewGroup parent; the frame takes over the target's index
        // and layout params so sibling order and sizing stay the same.
        int index = parent.indexOfChild(target);
        FrameLayout frame = new FrameLayout(context);
        // Removed first because a view can have only one parent.
        parent.removeView(target);
        parent.addView(frame, index, target.getLayoutParams());
        frame.addView(target);
        // Added after the target, so the badge draws on top of it.
        frame.addView(this);
        setGravity(Gravity.CENTER);
        reset();
    }

    public void reset() {
        // Defaults are top-right, no offset, red fill, white text and hidden.
        setBadgePosition(2);
        setOffset(0, 0);
        setBadgeBackgroundColor(Color.RED);
        setTextColor(Color.WHITE);
        hide();
    }

    /**
     * Valid values are 1 to 5; any other value makes the next show throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setBadgePosition(int position) {
        this.position = position;
    }

    /**
     * Applied at show as pixel margins on every side.
     */
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setBadgeBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // A large radius rounds the ends fully, giving a circle or pill shape for badges up to 200
        // pixels tall.
        background.setCornerRadius(100);
        background.setColor(color);
        setBackgroundDrawable(background);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show(boolean animate) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITY[position - 1]);
        params.setMargins(offsetX, offsetY, offsetX, offsetY);
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(200);
            startAnimation(fadeIn);
        }
    }
}
