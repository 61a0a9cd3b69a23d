/*
 * Shows or hides fragment_list's ProgressBar from a ServiceFragmentModel's isShowLoading
 * ObservableBoolean. setViewModel marks bit 0x2, a change notification from the watched boolean
 * marks 0x1 through onFieldChange, and invalidateAll sets 0x4, and each path then requests a
 * rebind. executeBindings takes and clears these bits under the lock, rereads
 * viewModel.isShowLoading and moves the slot-0 watch to that instance. It then sets the bar
 * VISIBLE when the value is true and GONE otherwise.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norvofen.zlh.BR;
import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.fragment.ServiceFragmentModel;

/**
 * Binding for fragment_list. The layout binds the loading indicator's visibility to
 * viewModel.isShowLoading.
 */
public class FragmentListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    // variables
    @Nullable
    private ServiceFragmentModel mViewModel;
    // dirtyFlags
    private long mDirtyFlags = -1;

    public FragmentListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot: 0 is viewModel.isShowLoading.
        super(bindingComponent, root, 1);
        // The 2 sizes the bindings array for the root and the ProgressBar at indexes 0 and 1.
        // Their tags are cleared once they are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, because executeBindings updates the bar whenever any
                // of the three bits is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ServiceFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marking 0x2 makes the next pass read isShowLoading from the new model and re-register slot 0
     * on it. With a null model the bar goes GONE.
     */
    public void setViewModel(@Nullable ServiceFragmentModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ServiceFragmentModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Returning true makes the base class request a rebind, and false
        // ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowLoading(android.databinding.ObservableBoolean ViewModelIsShowLoading, int fieldId) {
        // ObservableBoolean reports its changes with BR._all. Any other field id marks nothing and
        // returns false, so no rebind follows.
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
            // Copying and zeroing in one locked step means a change that arrives during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        com.norvofen.zlh.viewmodel.fragment.ServiceFragmentModel viewModel = mViewModel;
        // field viewModelIsShowLoading
        android.databinding.ObservableBoolean viewModelIsShowLoading = null;
        // field viewModelIsShowLoadingGet
        boolean viewModelIsShowLoadingGet = false;
        // field viewModelIsShowLoadingViewVISIBLEViewGONE
        int viewModelIsShowLoadingViewVISIBLEViewGONE = 0;

        // The mask 0x7 covers all three bits, so a new model, a changed boolean or a full
        // invalidate each recompute the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowLoading
                    viewModelIsShowLoading = viewModel.isShowLoading;
                }
                // Registering slot 0 on the current boolean drops any watch on a previous one.
                // When viewModel is null this receives null and removes the watch, so stale
                // objects no longer trigger rebinds.
                updateRegistration(0, viewModelIsShowLoading);


                if (viewModelIsShowLoading != null) {
                    // read viewModel.isShowLoading.get()
                    viewModelIsShowLoadingGet = viewModelIsShowLoading.get();
                }
                // read viewModel.isShowLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsShowLoadingViewVISIBLEViewGONE = ((viewModelIsShowLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same mask guards the write, so the bar is touched only when at least one bit was
        // dirty.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelIsShowLoadingViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentListBinding>inflate(inflater, R.layout.fragment_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout has a different tag and is rejected before any field
        // is mapped.
        if (!"layout/fragment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
