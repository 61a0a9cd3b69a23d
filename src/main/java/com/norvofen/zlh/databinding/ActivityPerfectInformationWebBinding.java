/*
 * Connects activity_perfect_information_web's root LinearLayout to a PerfectInformationViewModel
 * that no view expression reads, so rebinding only clears dirty state. Callers get an instance
 * through inflate or bind, and the constructor maps the single view, tags the root and calls
 * invalidateAll to schedule a first executeBindings. setViewModel marks bit 0x1 and invalidateAll
 * sets bit 0x2. hasPendingBindings reports true while any bit is set, and executeBindings resets
 * the field to zero.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.BR;
import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel;

/**
 * Binding for activity_perfect_information_web. It holds the view model; the layout binds no view.
 */
public class ActivityPerfectInformationWebBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both lookup tables are null because the layout includes no other layout and has no id'd
     * views, so mapBindings fills only slot 0 with the root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private PerfectInformationViewModel mViewModel;
    // dirtyFlags
    private long mDirtyFlags = -1;

    /**
     * The 0 passed to super means no observable fields are watched. The 1 sizes the bindings array
     * for the root alone, so bindings[0] is the LinearLayout.
     */
    public ActivityPerfectInformationWebBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough, since any nonzero value counts as pending. The
        // lock guards mDirtyFlags against setViewModel running on another thread.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id but BR.viewModel, so generic callers can tell that this layout has
     * no such variable. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PerfectInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PerfectInformationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public PerfectInformationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing in the layout depends on the model, so a null model and any model give the same
     * views, and a pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPerfectInformationWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPerfectInformationWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPerfectInformationWebBinding>inflate(inflater, R.layout.activity_perfect_information_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPerfectInformationWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPerfectInformationWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then lets bind check the root's tag.
        return bind(inflater.inflate(R.layout.activity_perfect_information_web, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPerfectInformationWebBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPerfectInformationWebBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected here, and
        // the message shows that tag.
        if (!"layout/activity_perfect_information_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPerfectInformationWebBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
