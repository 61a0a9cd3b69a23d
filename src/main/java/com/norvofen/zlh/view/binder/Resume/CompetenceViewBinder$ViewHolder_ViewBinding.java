/*
 * Connects a CompetenceViewBinder.ViewHolder to item_competence. The constructor looks up six
 * required text views by id and stores them in the holder's fields. unbind nulls those same fields
 * and may be called only once, since it clears target and throws if it finds target already null.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class CompetenceViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CompetenceViewBinder.ViewHolder target;

  @UiThread
  public CompetenceViewBinder$ViewHolder_ViewBinding(CompetenceViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or holds a different widget
    // type, and its message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.baseInfoTip = Utils.findRequiredViewAsType(source, R.id.base_info_tip, "field 'baseInfoTip'", TextView.class);
    target.coreForce = Utils.findRequiredViewAsType(source, R.id.core_force, "field 'coreForce'", TextView.class);
    target.leadership = Utils.findRequiredViewAsType(source, R.id.leadership, "field 'leadership'", TextView.class);
    target.execution = Utils.findRequiredViewAsType(source, R.id.execution, "field 'execution'", TextView.class);
    target.executionItem = Utils.findRequiredViewAsType(source, R.id.execution_item, "field 'executionItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetenceViewBinder.ViewHolder target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.baseInfoTip = null;
    target.coreForce = null;
    target.leadership = null;
    target.execution = null;
    target.executionItem = null;
  }
}
