/*
 * Connects the views of one EduViewBinder.ViewHolder to its fields by resource id and sends taps
 * on the edit icon to the holder's onViewClicked, while unbind undoes every assignment. The
 * constructor expects the holder's inflated root as source and runs on the UI thread. Unbind can
 * run only once, since a second call finds target already cleared and throws.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class EduViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private EduViewBinder.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the edit view after the holder's own fields
   * are nulled.
   */
  private View editView;

  @UiThread
  public EduViewBinder$ViewHolder_ViewBinding(final EduViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.inversitionName = Utils.findRequiredViewAsType(source, R.id.inversition_name, "field 'inversitionName'", TextView.class);
    // The edit view is looked up once and serves both as the holder field and as the click source;
    // a missing id throws with the quoted description.
    View view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    editView = view;
    // DebouncingOnClickListener ignores taps that arrive in rapid succession, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.edu = Utils.findRequiredViewAsType(source, R.id.edu, "field 'edu'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduViewBinder.ViewHolder target = this.target;
    // A second unbind fails here instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inversitionName = null;
    target.edit = null;
    target.time = null;
    target.edu = null;
    target.major = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
