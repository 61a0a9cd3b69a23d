/*
 * Attaches a PositionTotalViewBinder.ViewHolder to its row. The constructor finds each child view
 * by id, writes it into the holder, and gives the evaluate text and the root view debounced click
 * listeners that call the holder's onViewClicked. Those two views stay here until unbind, which
 * clears the holder's fields and both listeners. unbind works once; a second call throws because
 * target is already null.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

public class PositionTotalViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which makes a repeated unbind throw.
   */
  private PositionTotalViewBinder.ViewHolder target;

  /**
   * The evaluate view, kept only for unbinding its listener.
   */
  private View view2131756132;

  /**
   * The root view, kept for the same reason.
   */
  private View view2131755317;

  @UiThread
  public PositionTotalViewBinder$ViewHolder_ViewBinding(final PositionTotalViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field, if source has no such id or the view
    // is not of the given type.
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
    // One lookup serves both the evaluate field and its click handler; castView adds the TextView
    // type check.
    view = Utils.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onViewClicked'");
    target.evaluate = Utils.castView(view, R.id.evaluate, "field 'evaluate'", TextView.class);
    view2131756132 = view;
    // Rapid repeat clicks are dropped by the debouncing listener before doClick forwards the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", FrameLayout.class);
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = view;
    view2131755317 = view;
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
    PositionTotalViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second unbind stops at the check above.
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
    target.llEvaluate = null;
    target.more = null;
    target.rootView = null;

    // Detaching the listeners stops these views from keeping the old holder alive through the
    // anonymous listeners.
    view2131756132.setOnClickListener(null);
    view2131756132 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
  }
}
