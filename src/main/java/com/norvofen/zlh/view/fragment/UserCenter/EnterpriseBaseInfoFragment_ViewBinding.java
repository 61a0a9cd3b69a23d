/*
 * Connects EnterpriseBaseInfoFragment's fields to views found under a root view, and sends clicks
 * on address_ll and user_portrait to onViewClicked. unbind undoes this: it nulls the fields and
 * detaches both listeners, and it may run only once.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.custom.expandabletextview.ExpandableTextView;

public class EnterpriseBaseInfoFragment_ViewBinding implements Unbinder {
  private EnterpriseBaseInfoFragment target;

  /**
   * Holds the address_ll view, so unbind can detach its listener after the target's field is
   * cleared.
   */
  private View view2131755514;

  /**
   * Holds the user_portrait view for the same reason.
   */
  private View view2131755953;

  @UiThread
  public EnterpriseBaseInfoFragment_ViewBinding(final EnterpriseBaseInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or has the
    // wrong type.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.nature = Utils.findRequiredViewAsType(source, R.id.nature, "field 'nature'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", ExpandableTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onViewClicked'");
    target.addressLl = view;
    view2131755514 = view;
    // A debouncing listener, so rapid repeated taps do not reach onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_portrait, "field 'userPortrait' and method 'onViewClicked'");
    // The view is found once, then cast for the field, and the same reference is kept as the click
    // target.
    target.userPortrait = Utils.castView(view, R.id.user_portrait, "field 'userPortrait'", SimpleDraweeView.class);
    view2131755953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hrName = Utils.findRequiredViewAsType(source, R.id.hr_name, "field 'hrName'", TextView.class);
    target.hrPosition = Utils.findRequiredViewAsType(source, R.id.hr_position, "field 'hrPosition'", TextView.class);
    target.hrStatus = Utils.findRequiredViewAsType(source, R.id.hr_status, "field 'hrStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseBaseInfoFragment target = this.target;
    // target is cleared first, so a second unbind call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.nature = null;
    target.scale = null;
    target.etv = null;
    target.address = null;
    target.addressLl = null;
    target.userPortrait = null;
    target.hrName = null;
    target.hrPosition = null;
    target.hrStatus = null;

    // Detaching the listeners drops their references to the fragment.
    view2131755514.setOnClickListener(null);
    view2131755514 = null;
    view2131755953.setOnClickListener(null);
    view2131755953 = null;
  }
}
