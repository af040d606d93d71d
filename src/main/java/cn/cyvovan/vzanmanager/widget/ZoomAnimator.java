/*
 * Animates a double-tap zoom by reposting itself every 16 ms. Each frame multiplies the image
 * matrix by a fixed step around the tap point until the target scale is reached or passed, then
 * one exact step corrects the overshoot. It changes ZoomImageView's imageMatrix directly and
 * clears the scaling flag at the end, which lets the next double tap start.
 */
package cn.cyvovan.vzanmanager.widget;

/**
 * 双击时完成缩放动画处理。原理：根据目标倍数targetScale，找到这个缩放所需要的动画步长，基于当前倍数和targetScale，视觉上
 * 完成从当前倍数到targetScale的放大或缩小过程。
 */
class ZoomAnimator implements Runnable {
  final ZoomImageView zoomView;

  // 目标缩放倍数
  private float targetScale;

  // 目标缩放的x位置
  private float focusX;

  // 目标缩放的y位置
  private float focusY;

  // 每次缩放变换的倍数，从当前倍数到target，中间缩放操作的变换倍率
  private float scaleStep;

  /**
   *
   * @param zoomView 进行缩放的控件
   * @param to 双击后缩放至的目标倍数
   * @param x 缩放的中心x
   * @param y 缩放的中心y
   */
  public ZoomAnimator(ZoomImageView zoomView, float to, float x, float y) {
    this.zoomView = zoomView;
    targetScale = to;
    focusX = x;
    focusY = y;
    // Equal scales take the shrinking branch; run then drops below the target once, and the final
    // step scales back up to it.
    if (zoomView.getScale() < targetScale) {
      // 该缩放是放大，scaleStep放大倍数
      scaleStep = 1.07f;
    } else {
      // 该缩放是缩小，scaleStep缩小倍数
      scaleStep = 0.93f;
    }
  }

  @Override
  public void run() {
    // 进行缩放，缩放的中心点为focusX、focusY，步长为scaleStep
    zoomView.imageMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
    // 缩放后进行中心居中的处理
    zoomView.centerImage();
    // 缩放需要重新设置矩阵到图片上去
    zoomView.setImageMatrix(zoomView.imageMatrix);

    float currentScale = zoomView.getScale();

    // Example, assuming getScale reports the matrix scale: going from 1.0 toward 2.0 with step
    // 1.07, ten steps reach about 1.967 and the eleventh about 2.105, so the loop stops and
    // finalStep is about 0.950.
    if ((scaleStep > 1.0f && currentScale < targetScale)
        || (scaleStep < 1.0f && targetScale < currentScale)) {
      // 缩放未到达目标倍数，需要继续缩放
      zoomView.postDelayed(this, 16);
    } else {
      // 缩放已经到达目标倍数，直接缩放到目标倍数，重复一次上面缩放的动作，只是倍数为target/current_scale
      float finalStep = targetScale / currentScale;
      // A step below 1 here undoes the overshoot, and a step above 1 undoes an undershoot when
      // zooming out.
      zoomView.imageMatrix.postScale(finalStep, finalStep, focusX, focusY);
      zoomView.centerImage();
      zoomView.setImageMatrix(zoomView.imageMatrix);

      // 本次缩放完毕
      zoomView.scaling = false;
    }
  }
}
