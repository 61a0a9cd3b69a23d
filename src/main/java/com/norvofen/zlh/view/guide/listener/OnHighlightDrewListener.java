package com.norvofen.zlh.view.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 类说明：Listener for get the coordinate of highlight anchor.
 */
public interface OnHighlightDrewListener {

  /**
   * Callback after the whole HighlightView drew.
   */
  void onHighlightDrew(Canvas canvas, RectF rectF);
}
