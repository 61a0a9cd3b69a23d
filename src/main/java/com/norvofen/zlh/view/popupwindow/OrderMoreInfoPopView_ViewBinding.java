/*
 * Connects the nine TextView fields of an OrderMoreInfoPopView to views inside a source view, and
 * later clears them. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws using the quoted field description if the view is absent. unbind nulls every field and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.norvofen.zlh.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class OrderMoreInfoPopView_ViewBinding implements Unbinder {
  private OrderMoreInfoPopView target;

  @UiThread
  public OrderMoreInfoPopView_ViewBinding(OrderMoreInfoPopView target, View source) {
    this.target = target;

    // The fields are package-private, which lets this class in the same package assign them
    // directly; the quoted text only appears in the error raised for a missing view.
    target.posotion = Utils.findRequiredViewAsType(source, R.id.posotion, "field 'posotion'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.trade = Utils.findRequiredViewAsType(source, R.id.trade, "field 'trade'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.workYears = Utils.findRequiredViewAsType(source, R.id.work_years, "field 'workYears'", TextView.class);
    target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMoreInfoPopView target = this.target;
    // Clearing target right after this check makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posotion = null;
    target.salary = null;
    target.trade = null;
    target.education = null;
    target.workYears = null;
    target.workAddress = null;
    target.height = null;
    target.age = null;
    target.sex = null;
  }
}
