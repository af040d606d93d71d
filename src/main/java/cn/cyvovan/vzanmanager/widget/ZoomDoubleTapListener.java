/*
 * Cycles the zoom level on each double tap, centred on the tap point. Below 2 it animates to 2,
 * from 2 up to 4 it animates to 4, and at 4 or more it returns to the view's initScale.
 */
package cn.cyvovan.vzanmanager.widget;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
  final ZoomImageView zoomView;

  ZoomDoubleTapListener(ZoomImageView zoomView) {
    this.zoomView = zoomView;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {

    // A tap is ignored while an animation runs. scaling is set right after posting and before the
    // first frame runs 16 ms later, so a second tap cannot start another animator.
    if (!zoomView.scaling) {
      float x = e.getX();
      float y = e.getY();

      Log.e("DoubleTap", zoomView.getScale() + " , " + zoomView.initScale);
      // Example: a scale of 1.0 goes to 2.0, the next tap goes to 4.0, and the tap after that
      // returns to initScale.
      if (zoomView.getScale() < 2.0f) {
        // 还没放大到2倍，放大到2倍
        zoomView.postDelayed(new ZoomAnimator(zoomView, 2.0f, x, y), 16);
        zoomView.scaling = true;
      } else if (zoomView.getScale() >= 2 && zoomView.getScale() < 4.0f) {
        // 放大到了2倍，但是还没放大到4倍，放大到4倍
        zoomView.postDelayed(new ZoomAnimator(zoomView, 4.0f, x, y), 16);
        zoomView.scaling = true;
      } else {
        // 已经放大到了4倍，缩小为初始倍数
        zoomView.postDelayed(new ZoomAnimator(zoomView, zoomView.initScale, x, y), 16);
        zoomView.scaling = true;
      }
    }
    // Returns true even when the tap is ignored, so every double tap is consumed.
    return true;
  }
}
