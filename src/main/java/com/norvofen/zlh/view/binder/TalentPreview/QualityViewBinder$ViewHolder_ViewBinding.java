/*
 * Fills the three text fields of a QualityViewBinder.ViewHolder from views found inside the given
 * source view, and clears them again on unbind. The constructor must run first, and unbind may
 * then be called only once.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class QualityViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private QualityViewBinder.ViewHolder target;

  @UiThread
  public QualityViewBinder$ViewHolder_ViewBinding(QualityViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the source lacks the id or the view found is not a TextView; the
    // quoted field name is used in that error message.
    target.skills1 = Utils.findRequiredViewAsType(source, R.id.skills1, "field 'skills1'", TextView.class);
    target.skills2 = Utils.findRequiredViewAsType(source, R.id.skills2, "field 'skills2'", TextView.class);
    target.skills3 = Utils.findRequiredViewAsType(source, R.id.skills3, "field 'skills3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call to unbind fails at the check
    // above.
    this.target = null;

    target.skills1 = null;
    target.skills2 = null;
    target.skills3 = null;
  }
}
