/*
 * Assigns the category and option views of an enterpriseTitleMenuViewBinder.ViewHolder and routes
 * clicks on both containers to the holder's single onViewClicked, which tells them apart by view
 * id. Each container gets its own debouncing listener. Each container view is also kept in a field
 * so that unbind can detach it. unbind nulls all six holder fields, removes both listeners, and
 * throws if it is called a second time.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.custom.SearchTabView;

public class enterpriseTitleMenuViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private enterpriseTitleMenuViewBinder.ViewHolder target;

  /**
   * This is the category container, kept so unbind can remove its click listener.
   */
  private View view2131755721;

  /**
   * This is the option container, kept so unbind can remove its click listener.
   */
  private View view2131755815;

  @UiThread
  public enterpriseTitleMenuViewBinder$ViewHolder_ViewBinding(
      final enterpriseTitleMenuViewBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
    target.categoryTabview = Utils.findRequiredViewAsType(source, R.id.category_tabview, "field 'categoryTabview'", SearchTabView.class);
    // The local view is reused for both containers, so each one must be stored in its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.category_ll, "field 'categoryLl' and method 'onViewClicked'");
    target.categoryLl = Utils.castView(view, R.id.category_ll, "field 'categoryLl'", RelativeLayout.class);
    view2131755721 = view;
    // The listener calls onViewClicked with the category container, whose id selects the category
    // branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.optionTabview = Utils.findRequiredViewAsType(source, R.id.option_tabview, "field 'optionTabview'", SearchTabView.class);
    // Like the category container, option_ll is required, so a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.option_ll, "field 'optionLl' and method 'onViewClicked'");
    target.optionLl = Utils.castView(view, R.id.option_ll, "field 'optionLl'", RelativeLayout.class);
    view2131755815 = view;
    // This listener reaches the same handler, and the option_ll id selects the option branch.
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
    enterpriseTitleMenuViewBinder.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTv = null;
    target.categoryTabview = null;
    target.categoryLl = null;
    target.optionTv = null;
    target.optionTabview = null;
    target.optionLl = null;

    // Both containers lose their listeners, so neither anonymous listener keeps holding the
    // holder.
    view2131755721.setOnClickListener(null);
    view2131755721 = null;
    view2131755815.setOnClickListener(null);
    view2131755815 = null;
  }
}
