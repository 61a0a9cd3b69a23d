/*
 * Binds EnterpriseRecommandFragment's view fields by id from the source view and sends taps on
 * category_ll, option_ll, bg and need_complete to its onViewClicked. The constructor fills the
 * fields and keeps each clickable view so unbind can remove its listener. unbind then nulls every
 * field; it may run once per instance, since a second call throws IllegalStateException.
 */
package com.norvofen.zlh.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.custom.SearchTabView;

/**
 * One instance per bind call; it holds the target until unbind clears it.
 */
public class EnterpriseRecommandFragment_ViewBinding implements Unbinder {
  private EnterpriseRecommandFragment target;

  private View categoryLlView;

  private View optionLlView;

  private View bgView;

  private View needCompleteView;

  @UiThread
  public EnterpriseRecommandFragment_ViewBinding(final EnterpriseRecommandFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is not in the
    // layout or the view has another type.
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
    target.categoryTabview = Utils.findRequiredViewAsType(source, R.id.category_tabview, "field 'categoryTabview'", SearchTabView.class);
    view = Utils.findRequiredView(source, R.id.category_ll, "field 'categoryLl' and method 'onViewClicked'");
    target.categoryLl = Utils.castView(view, R.id.category_ll, "field 'categoryLl'", RelativeLayout.class);
    categoryLlView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before its posted re-enable
    // runs, in addition to the NoDoubleClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.optionTabview = Utils.findRequiredViewAsType(source, R.id.option_tabview, "field 'optionTabview'", SearchTabView.class);
    view = Utils.findRequiredView(source, R.id.option_ll, "field 'optionLl' and method 'onViewClicked'");
    target.optionLl = Utils.castView(view, R.id.option_ll, "field 'optionLl'", RelativeLayout.class);
    optionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onViewClicked'");
    // bg and need_complete are kept as plain View fields, so no cast is needed.
    target.bg = view;
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.optionList = Utils.findRequiredViewAsType(source, R.id.option_list, "field 'optionList'", RecyclerView.class);
    target.errorStateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.errorStateRelativeLayout, "field 'errorStateRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.need_complete, "field 'needComplete' and method 'onViewClicked'");
    target.needComplete = view;
    needCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseRecommandFragment target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTv = null;
    target.categoryTabview = null;
    target.categoryLl = null;
    target.optionTv = null;
    target.optionTabview = null;
    target.optionLl = null;
    target.list = null;
    target.refreshLayout = null;
    target.bg = null;
    target.optionList = null;
    target.errorStateRelativeLayout = null;
    target.needComplete = null;

    // Listeners are removed so the views no longer reach the fragment through these click
    // handlers.
    categoryLlView.setOnClickListener(null);
    categoryLlView = null;
    optionLlView.setOnClickListener(null);
    optionLlView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    needCompleteView.setOnClickListener(null);
    needCompleteView = null;
  }
}
