/*
 * Links the five TextView fields of PostOrderViewBinder.ViewHolder to views found by id under
 * source, and nulls them again in unbind. findRequiredViewAsType fails at bind time when an id is
 * missing or its view is not a TextView.
 */
package com.norvofen.zlh.view.binder.PostJob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class PostOrderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PostOrderViewBinder.ViewHolder target;

  @UiThread
  public PostOrderViewBinder$ViewHolder_ViewBinding(PostOrderViewBinder.ViewHolder target,
      View source) {
    // Kept so unbind can clear the same holder's fields later.
    this.target = target;

    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.reqInterviewDays = Utils.findRequiredViewAsType(source, R.id.req_interview_days, "field 'reqInterviewDays'", TextView.class);
    target.interviewNums = Utils.findRequiredViewAsType(source, R.id.interview_nums, "field 'interviewNums'", TextView.class);
    target.reqNums = Utils.findRequiredViewAsType(source, R.id.req_nums, "field 'reqNums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOrderViewBinder.ViewHolder target = this.target;
    // unbind works once: the first call nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call is caught by the null check above.
    this.target = null;

    target.postTitle = null;
    target.salary = null;
    target.reqInterviewDays = null;
    target.interviewNums = null;
    target.reqNums = null;
  }
}
