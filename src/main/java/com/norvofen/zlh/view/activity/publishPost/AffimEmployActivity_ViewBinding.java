/*
 * Looks up the activity's views by resource id, stores them in the activity's fields, and sends
 * clicks on three views to the activity's single onViewClicked handler. The constructor does every
 * lookup at once, and a required view that is missing from the layout, or is of the wrong type,
 * makes the lookup throw. The clickable views are kept here so that unbind can detach their
 * listeners and null every field it set. Construct this on the UI thread, then call unbind once.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

/**
 * Implements Butter Knife's Unbinder, so the owner releases all bindings through one call.
 */
public class AffimEmployActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to reject a second call.
   */
  private AffimEmployActivity target;

  /**
   * This field, like backView and rootView, is kept only so unbind can remove its listener.
   */
  private View sumbitView;

  private View backView;

  private View rootView;

  @UiThread
  public AffimEmployActivity_ViewBinding(AffimEmployActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffimEmployActivity_ViewBinding(final AffimEmployActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup puts the description string in its error if the id is absent or the view is not
    // of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderPosition = Utils.findRequiredViewAsType(source, R.id.order_position, "field 'orderPosition'", TextView.class);
    target.orderSalary = Utils.findRequiredViewAsType(source, R.id.order_salary, "field 'orderSalary'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderEnterTime = Utils.findRequiredViewAsType(source, R.id.order_enter_time, "field 'orderEnterTime'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", SimpleDraweeView.class);
    target.hrName = Utils.findRequiredViewAsType(source, R.id.hr_name, "field 'hrName'", TextView.class);
    target.hrLevel = Utils.findRequiredViewAsType(source, R.id.hr_level, "field 'hrLevel'", ImageView.class);
    target.hrId = Utils.findRequiredViewAsType(source, R.id.hr_id, "field 'hrId'", TextView.class);
    target.personHeader = Utils.findRequiredViewAsType(source, R.id.person_header, "field 'personHeader'", SimpleDraweeView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personPosition = Utils.findRequiredViewAsType(source, R.id.person_position, "field 'personPosition'", TextView.class);
    target.personID = Utils.findRequiredViewAsType(source, R.id.person_ID, "field 'personID'", TextView.class);
    target.orderMeney = Utils.findRequiredViewAsType(source, R.id.order_meney, "field 'orderMeney'", TextView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // This view is both a field and a click source, so it is found as a plain View first. It is
    // then cast for the field, while the uncast View gets the listener.
    view = Utils.findRequiredView(source, R.id.sumbit, "field 'sumbit' and method 'onViewClicked'");
    target.sumbit = Utils.castView(view, R.id.sumbit, "field 'sumbit'", TextView.class);
    sumbitView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so fast taps do
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so onViewClicked has to
        // tell the sources apart itself.
        target.onViewClicked(p0);
      }
    });
    // back and root_view have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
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
    AffimEmployActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null.
    target.title = null;
    target.orderType = null;
    target.orderTime = null;
    target.orderPosition = null;
    target.orderSalary = null;
    target.orderStatus = null;
    target.orderEnterTime = null;
    target.header = null;
    target.hrName = null;
    target.hrLevel = null;
    target.hrId = null;
    target.personHeader = null;
    target.personName = null;
    target.personPosition = null;
    target.personID = null;
    target.orderMeney = null;
    target.bottom = null;
    target.sumbit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    sumbitView.setOnClickListener(null);
    sumbitView = null;
    backView.setOnClickListener(null);
    backView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
