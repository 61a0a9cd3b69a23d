/*
 * Fills the three text fields of a RequipmentViewBinder.ViewHolder from views looked up in the
 * source view, and sets them back to null on unbind. Binding happens in the constructor, and
 * unbind may then be called once.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class RequipmentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RequipmentViewBinder.ViewHolder target;

  @UiThread
  public RequipmentViewBinder$ViewHolder_ViewBinding(RequipmentViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source or the view is not a TextView,
    // naming the quoted field in the error.
    target.skills1 = Utils.findRequiredViewAsType(source, R.id.skills1, "field 'skills1'", TextView.class);
    target.skills2 = Utils.findRequiredViewAsType(source, R.id.skills2, "field 'skills2'", TextView.class);
    target.skills3 = Utils.findRequiredViewAsType(source, R.id.skills3, "field 'skills3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequipmentViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call throws instead of silently running
    // twice.
    this.target = null;

    target.skills1 = null;
    target.skills2 = null;
    target.skills3 = null;
  }
}
