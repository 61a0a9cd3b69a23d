/*
 * Fills the three text fields of a SkillsViewBinder.ViewHolder from views inside the source view,
 * and nulls them again on unbind. The constructor binds at once, and unbind may then run a single
 * time.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class SkillsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private SkillsViewBinder.ViewHolder target;

  @UiThread
  public SkillsViewBinder$ViewHolder_ViewBinding(SkillsViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or its view is not a TextView,
    // putting the quoted name in the message.
    target.skills1 = Utils.findRequiredViewAsType(source, R.id.skills1, "field 'skills1'", TextView.class);
    target.skills2 = Utils.findRequiredViewAsType(source, R.id.skills2, "field 'skills2'", TextView.class);
    target.skills3 = Utils.findRequiredViewAsType(source, R.id.skills3, "field 'skills3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillsViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are, so a repeated unbind is caught by the check
    // above.
    this.target = null;

    target.skills1 = null;
    target.skills2 = null;
    target.skills3 = null;
  }
}
