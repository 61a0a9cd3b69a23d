/*
 * Connects ChooseFunctionActivity's view fields to the views with matching ids under a root view
 * and routes clicks on the back, confirm and bottom_total views to its onViewClicked. The
 * constructor must run after the activity's layout is set, because each lookup is required and
 * throws when the id is absent. unbind undoes every assignment and listener exactly once, and a
 * second call throws.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class ChooseFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the already-unbound flag.
   */
  private ChooseFunctionActivity target;

  /**
   * These keep the three clickable views so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131755304;

  private View view2131755302;

  private View view2131755425;

  @UiThread
  public ChooseFunctionActivity_ViewBinding(ChooseFunctionActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFunctionActivity_ViewBinding(final ChooseFunctionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The confirm view is both injected as a field and given the click handler, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.action_title_sub, "field 'actionTitleSub' and method 'onViewClicked'");
    target.actionTitleSub = Utils.castView(view, R.id.action_title_sub, "field 'actionTitleSub'", TextView.class);
    view2131755304 = view;
    // The debouncing listener drops further clicks on bound views until a posted reset runs,
    // damping double taps such as confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", RecyclerView.class);
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", RecyclerView.class);
    target.listBottom = Utils.findRequiredViewAsType(source, R.id.list_bottom, "field 'listBottom'", RecyclerView.class);
    target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
    target.numsIv = Utils.findRequiredViewAsType(source, R.id.nums_iv, "field 'numsIv'", ImageView.class);
    target.tvNoSecelt = Utils.findRequiredViewAsType(source, R.id.tv_no_secelt, "field 'tvNoSecelt'", TextView.class);
    target.flYetSecelt = Utils.findRequiredViewAsType(source, R.id.fl_yet_secelt, "field 'flYetSecelt'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_total, "method 'onViewClicked'");
    view2131755425 = view;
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
    ChooseFunctionActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.title = null;
    target.actionTitleSub = null;
    target.listTitle = null;
    target.listContent = null;
    target.listBottom = null;
    target.nums = null;
    target.numsIv = null;
    target.tvNoSecelt = null;
    target.flYetSecelt = null;

    // Listeners are removed because each anonymous listener captures target.
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
  }
}
