/*
 * Connects a DevelopingInformationViewBinder.ViewHolder to item_developing_information. The
 * constructor fills eight holder fields from required views: seven text views and one plain view.
 * unbind nulls the same eight fields. It throws on a second call, because target is cleared on the
 * first.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvofen.zlh.R;

public class DevelopingInformationViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private DevelopingInformationViewBinder.ViewHolder target;

  @UiThread
  public DevelopingInformationViewBinder$ViewHolder_ViewBinding(DevelopingInformationViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.baseInfoTip = Utils.findRequiredViewAsType(source, R.id.base_info_tip, "field 'baseInfoTip'", TextView.class);
    target.married = Utils.findRequiredViewAsType(source, R.id.married, "field 'married'", TextView.class);
    target.hometown = Utils.findRequiredViewAsType(source, R.id.hometown, "field 'hometown'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.politicalStatus = Utils.findRequiredViewAsType(source, R.id.political_status, "field 'politicalStatus'", TextView.class);
    // This one uses findRequiredView without a type, because the field is declared as a plain
    // View.
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopingInformationViewBinder.ViewHolder target = this.target;
    // A repeated unbind is rejected here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.baseInfoTip = null;
    target.married = null;
    target.hometown = null;
    target.height = null;
    target.politicalStatus = null;
    target.placeholder = null;
    target.wx = null;
  }
}
