package com.norvofen.zlh.view.guide.listener;

import android.view.View;

import com.norvofen.zlh.view.guide.core.Controller;

/**
 * 类说明：Listener for the view which layout will be inflate.
 */
public interface OnLayoutInflatedListener {

  /**
   * Callback after the view inflated.
   */
  void onLayoutInflated(View view, Controller controller);
}
