/*
 * Looks up the views of an HrHomeServiceViewBinder.ViewHolder, assigns them to the holder's
 * fields, and routes clicks on the root view to the holder's onViewClicked. The constructor runs
 * on the UI thread with the inflated item view as its source. unbind reverses every assignment and
 * detaches the listener. It can succeed only once, because the first call clears the target.
 */
package com.norvofen.zlh.view.binder.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class HrHomeServiceViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HrHomeServiceViewBinder.ViewHolder target;

  /**
   * This keeps the clicked view so that unbind can remove the listener from the same view it was
   * set on.
   */
  private View view2131755317;

  @UiThread
  public HrHomeServiceViewBinder$ViewHolder_ViewBinding(final HrHomeServiceViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different class, so a
    // mismatched layout fails while the holder is being built.
    target.huntingPost = Utils.findRequiredViewAsType(source, R.id.hunting_post, "field 'huntingPost'", TextView.class);
    target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
    target.workYears = Utils.findRequiredViewAsType(source, R.id.work_years, "field 'workYears'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.expectSalary = Utils.findRequiredViewAsType(source, R.id.expect_salary, "field 'expectSalary'", TextView.class);
    target.enterprisename = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterprisename'", TextView.class);
    // The root view is looked up once and serves both as the rootView field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view2131755317 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HrHomeServiceViewBinder.ViewHolder target = this.target;
    // A second call finds the target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huntingPost = null;
    target.workAddress = null;
    target.workYears = null;
    target.education = null;
    target.expectSalary = null;
    target.enterprisename = null;
    target.rootView = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
  }
}
