/*
 * Connects the activity_binding_mobile layout to two variables, a click listener and a
 * BindingMobileViewModel. The constructor picks views out of the inflated tree by index, then
 * invalidateAll schedules a first pass. Each setter records a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and touches only the views they cover.
 * The view model's isComplete is observed through slot 0, so its changes come back through
 * onFieldChange as bit 0x1 without any setter being called.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvofen.zlh.BR;
import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.BindingMobileViewModel;

/**
 * Binding for activity_binding_mobile. The layout binds the login button: its click listener and
 * its enabled state (viewModel.isComplete). The other views are exposed by id alone.
 */
public class ActivityBindingMobileBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each id-only view to its index in the array that mapBindings fills. Indexes 0 and 1
        // go to the root and the login button, which the layout finds through binding tags, so
        // these start at 2.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.phone_line, 4);
        sViewsWithIds.put(R.id.et_security_code, 5);
        sViewsWithIds.put(R.id.bt_verification_code, 6);
        sViewsWithIds.put(R.id.version_name, 7);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout back;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final TextView btVerificationCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSecurityCode;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final View phoneLine;
    @NonNull
    public final TextView versionName;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private BindingMobileViewModel mViewModel;
    // dirtyFlags
    private long mDirtyFlags = -1;

    public ActivityBindingMobileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot: 0 is viewModel.isComplete.
        super(bindingComponent, root, 1);
        // The array has 8 entries, indexes 0 to 7, matching the highest index used above. Each
        // cast below must match the view type at that index in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (android.widget.RelativeLayout) bindings[2];
        this.btLogin = (Button) bindings[1];
        // Clears the tag the layout used to mark this bound view, leaving the tag free once
        // mapping is done.
        this.btLogin.setTag(null);
        this.btVerificationCode = (TextView) bindings[6];
        this.etPhone = (EditText) bindings[3];
        this.etSecurityCode = (EditText) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLine = (View) bindings[4];
        this.versionName = (TextView) bindings[7];
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Bit 0x8 alone is enough because
                // both masks in executeBindings include it: 0x8 & 0xd and 0x8 & 0xa are both
                // non-zero, so every bound view is updated.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass runs, and again after any setter call or
            // observed change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so a caller can tell the variable is not used by this layout; a
        // known id with the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BindingMobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setViewModel(@Nullable BindingMobileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read isComplete from the new model and move the
            // observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public BindingMobileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsComplete((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsComplete(android.databinding.ObservableBoolean ViewModelIsComplete, int fieldId) {
        // Only a whole-object change counts; ObservableBoolean.set reports BR._all, and returning
        // true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        com.norvofen.zlh.viewmodel.activity.BindingMobileViewModel viewModel = mViewModel;
        // field viewModelIsComplete
        android.databinding.ObservableBoolean viewModelIsComplete = null;
        // field viewModelIsCompleteGet
        boolean viewModelIsCompleteGet = false;
        // field clickListener
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0xd: isComplete, viewModel or the initial pass.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isComplete
                    viewModelIsComplete = viewModel.isComplete;
                }
                // Registers the current isComplete in slot 0 and drops any earlier one. With a
                // null model or field it passes null, which only removes the old observer.
                updateRegistration(0, viewModelIsComplete);


                // With no model or no isComplete the value stays false, so the login button ends
                // up disabled.
                if (viewModelIsComplete != null) {
                    // read viewModel.isComplete.get()
                    viewModelIsCompleteGet = viewModelIsComplete.get();
                }
        }
        // 0xa: clickListener or the initial pass.
        if ((dirtyFlags & 0xaL) != 0) {

            // A null listener here leaves the button with no click handler.
            this.btLogin.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isComplete becomes true, onChangeViewModelIsComplete sets 0x1, and 0x1 &
            // 0xd is non-zero, so the button is enabled. A listener-only change sets 0x2, and 0x2
            // & 0xd is 0, so the enabled state is left alone.
            this.btLogin.setEnabled(viewModelIsCompleteGet);
        }
    }

    @NonNull
    public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityBindingMobileBinding>inflate(inflater, R.layout.activity_binding_mobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_binding_mobile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBindingMobileBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindingMobileBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout, so a binding is never built over
        // the wrong view tree.
        if (!"layout/activity_binding_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindingMobileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isComplete
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
