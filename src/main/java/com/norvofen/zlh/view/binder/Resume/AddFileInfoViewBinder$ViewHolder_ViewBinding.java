/*
 * Connects an AddFileInfoViewBinder.ViewHolder to its item layout. The constructor finds four
 * required child views and the root view, stores them in the holder's fields, and gives the root
 * view a debounced click listener that forwards to the holder's onViewClicked. unbind undoes all
 * of this by clearing the fields and the listener. It can run only once, because target is nulled
 * on the first call.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class AddFileInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AddFileInfoViewBinder.ViewHolder target;

  private View rootView;

  @UiThread
  public AddFileInfoViewBinder$ViewHolder_ViewBinding(final AddFileInfoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemFileImg = Utils.findRequiredViewAsType(source, R.id.item_file_img, "field 'itemFileImg'", ImageView.class);
    target.itemFileName = Utils.findRequiredViewAsType(source, R.id.item_file_name, "field 'itemFileName'", TextView.class);
    target.itemFileSize = Utils.findRequiredViewAsType(source, R.id.item_file_size, "field 'itemFileSize'", TextView.class);
    target.itemFileTime = Utils.findRequiredViewAsType(source, R.id.item_file_time, "field 'itemFileTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = view;
    // The root view is also kept here so that unbind can still detach its listener after the
    // holder's own field has been cleared.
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
    AddFileInfoViewBinder.ViewHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFileImg = null;
    target.itemFileName = null;
    target.itemFileSize = null;
    target.itemFileTime = null;
    target.rootView = null;

    // The listener is removed before the reference is dropped, so the inner listener can no longer
    // reach the holder through target.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
