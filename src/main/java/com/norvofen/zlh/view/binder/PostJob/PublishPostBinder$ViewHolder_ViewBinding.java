/*
 * Links the eight fields of PublishPostBinder.ViewHolder, seven TextViews and one LinearLayout, to
 * views found by id under source. unbind nulls the same fields again. findRequiredViewAsType fails
 * at bind time when an id is missing or its view has a different type.
 */
package com.norvofen.zlh.view.binder.PostJob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class PublishPostBinder$ViewHolder_ViewBinding implements Unbinder {
  private PublishPostBinder.ViewHolder target;

  @UiThread
  public PublishPostBinder$ViewHolder_ViewBinding(PublishPostBinder.ViewHolder target,
      View source) {
    // Kept so unbind can clear the same holder's fields later.
    this.target = target;

    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.workYears = Utils.findRequiredViewAsType(source, R.id.work_years, "field 'workYears'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    // The only field checked as a LinearLayout; the layout must have a LinearLayout with this id.
    target.fromation = Utils.findRequiredViewAsType(source, R.id.fromation, "field 'fromation'", LinearLayout.class);
    target.reqInterviewDays = Utils.findRequiredViewAsType(source, R.id.req_interview_days, "field 'reqInterviewDays'", TextView.class);
    target.interviewNums = Utils.findRequiredViewAsType(source, R.id.interview_nums, "field 'interviewNums'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPostBinder.ViewHolder target = this.target;
    // unbind works once: the first call nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call is caught by the null check above.
    this.target = null;

    target.postTitle = null;
    target.city = null;
    target.workYears = null;
    target.education = null;
    target.fromation = null;
    target.reqInterviewDays = null;
    target.interviewNums = null;
    target.salary = null;
  }
}
