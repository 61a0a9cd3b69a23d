/*
 * Attaches a SeviceContentViewBinder.ViewHolder to its row. The constructor finds each child view
 * by id, and the more view also gets a debounced listener that calls onViewClicked. unbind runs
 * once: it clears the fields and that listener, and a second call throws.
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

public class SeviceContentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here makes a repeated unbind throw.
   */
  private SeviceContentViewBinder.ViewHolder target;

  /**
   * The more view, kept only for removing its listener in unbind.
   */
  private View view2131755550;

  @UiThread
  public SeviceContentViewBinder$ViewHolder_ViewBinding(final SeviceContentViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field, when the id is missing or the view
    // has another type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
    target.huntingPost = Utils.findRequiredViewAsType(source, R.id.hunting_post, "field 'huntingPost'", TextView.class);
    target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
    target.workYears = Utils.findRequiredViewAsType(source, R.id.work_years, "field 'workYears'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.expectSalary = Utils.findRequiredViewAsType(source, R.id.expect_salary, "field 'expectSalary'", TextView.class);
    target.serviceNum = Utils.findRequiredViewAsType(source, R.id.service_num, "field 'serviceNum'", TextView.class);
    target.orderEarn = Utils.findRequiredViewAsType(source, R.id.order_earn, "field 'orderEarn'", TextView.class);
    // Only found and stored here; no listener is attached, so taps on evaluate do nothing.
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = view;
    view2131755550 = view;
    // Repeat clicks in quick succession are dropped before doClick forwards the view.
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
    SeviceContentViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second call stops at the check.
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
    target.evaluate = null;
    target.more = null;

    // Removing the listener keeps the view from holding the old holder.
    view2131755550.setOnClickListener(null);
    view2131755550 = null;
  }
}
