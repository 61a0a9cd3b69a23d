/*
 * Wires the views of a footmark-going row into the holder's fields and releases them again. The
 * constructor looks up each view by id in the inflated row, throwing if one is missing or has the
 * wrong type. It then routes debounced clicks on the more view to the holder's onViewClicked,
 * passing the clicked view. unbind may run once after construction: it nulls every field it set,
 * detaches the click listener and clears its target.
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

public class FootmarkGoingViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private FootmarkGoingViewBinder.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View moreView;

  @UiThread
  public FootmarkGoingViewBinder$ViewHolder_ViewBinding(final FootmarkGoingViewBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent or the view cannot be
    // cast, so a layout lacking any of these ids fails when the row is created rather than later
    // at bind time.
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
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    // Looked up as a plain View because the holder keeps no field for it; only its click is bound.
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap normally fires onViewClicked once.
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
    FootmarkGoingViewBinder.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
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
    target.evaluate = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the row view
    // no longer keeps the holder reachable.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
