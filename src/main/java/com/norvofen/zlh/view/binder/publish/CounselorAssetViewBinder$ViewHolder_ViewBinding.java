/*
 * Fills and clears the four view fields of CounselorAssetViewBinder.ViewHolder for ButterKnife.
 * The constructor looks up total_assets, current_assset, gua and rate in the source view and
 * assigns them to the target. Utils.findRequiredViewAsType fails when a view is absent or has the
 * wrong type. unbind sets those fields back to null.
 */
package com.norvofen.zlh.view.binder.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.custom.GuaSmall;

public class CounselorAssetViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CounselorAssetViewBinder.ViewHolder target;

  @UiThread
  public CounselorAssetViewBinder$ViewHolder_ViewBinding(CounselorAssetViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.totalAssets = Utils.findRequiredViewAsType(source, R.id.total_assets, "field 'totalAssets'", TextView.class);
    target.currentAssset = Utils.findRequiredViewAsType(source, R.id.current_assset, "field 'currentAssset'", TextView.class);
    target.gua = Utils.findRequiredViewAsType(source, R.id.gua, "field 'gua'", GuaSmall.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounselorAssetViewBinder.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAssets = null;
    target.currentAssset = null;
    target.gua = null;
    target.rate = null;
  }
}
