/*
 * Fills the footmark-total row holder's fields with views found by id in the inflated row, and
 * later releases them. Each field lookup throws if the id is missing or the view has the wrong
 * type. A debounced click listener on the whole row view calls the holder's no-argument
 * onViewClicked, so the clicked view itself is discarded. unbind may be called once: it nulls the
 * ten fields, removes that listener and clears the target, so a repeat call throws.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

public class FootmarkTotalViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. The null state is what makes a second unbind
   * throw.
   */
  private FootmarkTotalViewBinder.ViewHolder target;

  /**
   * Holds the row view only so unbind can remove the listener set on it.
   */
  private View rootView;

  @UiThread
  public FootmarkTotalViewBinder$ViewHolder_ViewBinding(final FootmarkTotalViewBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Lookups throw with the quoted field name if the layout lacks the id or the view is not of
    // the requested class.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
    target.huntingPost = Utils.findRequiredViewAsType(source, R.id.hunting_post, "field 'huntingPost'", TextView.class);
    target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
    target.workYears = Utils.findRequiredViewAsType(source, R.id.work_years, "field 'workYears'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.expectSalary = Utils.findRequiredViewAsType(source, R.id.expect_salary, "field 'expectSalary'", TextView.class);
    target.serviceNum = Utils.findRequiredViewAsType(source, R.id.service_num, "field 'serviceNum'", TextView.class);
    target.orderEarn = Utils.findRequiredViewAsType(source, R.id.order_earn, "field 'orderEarn'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    // The whole row is the click target. It is not stored in the holder, because the handler needs
    // no reference to it.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped here; the holder decides what to pass on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FootmarkTotalViewBinder.ViewHolder target = this.target;
    // Guards against double unbinding: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.enterpriseName = null;
    target.huntingPost = null;
    target.workAddress = null;
    target.workYears = null;
    target.education = null;
    target.expectSalary = null;
    target.serviceNum = null;
    target.orderEarn = null;
    target.orderStatus = null;

    // Clearing the listener breaks the link from the row view back to the holder through the
    // anonymous class.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
