/*
 * Attaches the views of an order row to the holder and detaches them again. The constructor looks
 * up thirteen typed views plus the row root by id, throwing if one is missing or mistyped. The
 * evaluate text and the root view are both stored in the holder, and both get a debounced listener
 * that forwards the clicked view to the same onViewClicked, which tells them apart by id. unbind
 * may be called once; it nulls all fourteen holder fields and removes both listeners.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

public class OrderPositionCloseViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind sees null and throws.
   */
  private OrderPositionCloseViewBinder.ViewHolder target;

  /**
   * Kept so unbind can remove the evaluate listener after the holder's field is already nulled.
   */
  private View evaluateView;

  /**
   * A local reference to the same root view as target.rootView, which unbind needs after it clears
   * the holder.
   */
  private View rootView;

  @UiThread
  public OrderPositionCloseViewBinder$ViewHolder_ViewBinding(final OrderPositionCloseViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws naming the quoted field if the id is missing or the view cannot be cast.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
    target.huntingPost = Utils.findRequiredViewAsType(source, R.id.hunting_post, "field 'huntingPost'", TextView.class);
    target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
    target.workYears = Utils.findRequiredViewAsType(source, R.id.work_years, "field 'workYears'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.expectSalary = Utils.findRequiredViewAsType(source, R.id.expect_salary, "field 'expectSalary'", TextView.class);
    target.serviceNum = Utils.findRequiredViewAsType(source, R.id.service_num, "field 'serviceNum'", TextView.class);
    target.orderEarn = Utils.findRequiredViewAsType(source, R.id.order_earn, "field 'orderEarn'", TextView.class);
    // evaluate is both a field and a click target, so the view is found once as a plain View and
    // then cast, and the same instance serves both roles.
    view = Utils.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onViewClicked'");
    // Throws with the field name if the evaluate view is not a TextView.
    target.evaluate = Utils.castView(view, R.id.evaluate, "field 'evaluate'", TextView.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // more is bound only as a field here and gets no click listener in this row.
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    // Stored in the holder so onBindViewHolder can tag it, and kept here as well so unbind can
    // clear its listener.
    target.rootView = view;
    rootView = view;
    // Both listeners call the same method with the tapped view; onViewClicked switches on that
    // view's id.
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
    OrderPositionCloseViewBinder.ViewHolder target = this.target;
    // A repeated unbind throws here instead of touching the already nulled fields.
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
    target.evaluate = null;
    target.more = null;
    target.orderStatus = null;
    target.llEvaluate = null;
    target.rootView = null;

    // The listeners are removed after the holder is cleared, which is why the local copies of both
    // views are kept.
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
