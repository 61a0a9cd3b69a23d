/*
 * Binds the activity_publish_new layout to a PublishNewViewModel, keeping the etDes text and
 * viewModel.publish's duty in sync in both directions. The constructor casts the inflated view
 * tree into typed fields. Setters and observable callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and applies only the updates they
 * select. Every static inflate and bind factory ends in the constructor, after bind checks the
 * root view's tag.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvofen.zlh.R;

public class ActivityPublishNewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array the constructor reads. For example,
        // R.id.tip maps to 6, and bindings[6] is cast to tip. Slots 0 and 1 are not in this table;
        // the constructor clears the tags of those two views after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rl_real_name, 3);
        sViewsWithIds.put(R.id.rl_trade, 4);
        sViewsWithIds.put(R.id.rl_address, 5);
        sViewsWithIds.put(R.id.tip, 6);
        sViewsWithIds.put(R.id.rl_highest_edu, 7);
        sViewsWithIds.put(R.id.rl_processing_years, 8);
        sViewsWithIds.put(R.id.rl_salary, 9);
        sViewsWithIds.put(R.id.ll_des, 10);
        sViewsWithIds.put(R.id.number_des, 11);
        sViewsWithIds.put(R.id.lisence, 12);
        sViewsWithIds.put(R.id.counselor, 13);
    }
    // views
    @NonNull
    public final android.widget.TextView counselor;
    @NonNull
    public final android.widget.EditText etDes;
    @NonNull
    public final android.widget.TextView lisence;
    @NonNull
    public final android.widget.RelativeLayout llDes;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView numberDes;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlAddress;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlHighestEdu;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlProcessingYears;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputContent rlRealName;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlSalary;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlTrade;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tip;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClickListener;
    @Nullable
    private android.view.View mView;
    @Nullable
    private com.norvofen.zlh.viewmodel.activity.PublishNewViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener etDesTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.duty
            //         is viewModel.publish.setDuty((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDes);
            // localize variables for thread safety
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PublishNewViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;
            // viewModel.publish
            com.norvofen.zlh.bean.push.PublishAndDirect viewModelPublish = null;



            // Works on a local copy of mViewModel, so a concurrent setViewModel cannot swap the
            // object between the null check and the setDuty call.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setDuty(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 means the publish object signalled field 0, 0x8 means the view model was
     * replaced, 0x10 means publish signalled field 8, and 0x20 means a full rebind. Starting at -1
     * sets every bit, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;
    public ActivityPublishNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots. Slot 0 holds viewModel.publish, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Builds a 14-entry array, indices 0 to 13, that covers every slot used by the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.counselor = (android.widget.TextView) bindings[13];
        this.etDes = (android.widget.EditText) bindings[1];
        this.etDes.setTag(null);
        this.lisence = (android.widget.TextView) bindings[12];
        this.llDes = (android.widget.RelativeLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberDes = (android.widget.TextView) bindings[11];
        this.rlAddress = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[5];
        this.rlHighestEdu = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[7];
        this.rlProcessingYears = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[8];
        this.rlRealName = (com.norvofen.zlh.view.custom.input.InputContent) bindings[3];
        this.rlSalary = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[9];
        this.rlTrade = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[4];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[2];
        this.tip = (android.widget.TextView) bindings[6];
        // Tags the root with this binding, then invalidateAll schedules the first pass that fills
        // etDes and attaches its watcher.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any other pending bits are replaced by 0x20. Because
                // 0x20 falls inside both the 0x39 mask and the watcher check, a single pass still
                // does everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on variable ids 3, 41 and 42. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setView((android.view.View) variable);
        }
        else if (42 == variableId) {
            setViewModel((com.norvofen.zlh.viewmodel.activity.PublishNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener; it sets no dirty bit and requests no rebind.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Nullable
    public android.view.View getView() {
        return mView;
    }
    public void setViewModel(@Nullable com.norvofen.zlh.viewmodel.activity.PublishNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Reports the change under id 42, the same id setVariable routes to setViewModel.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public com.norvofen.zlh.viewmodel.activity.PublishNewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered with updateRegistration, so every other local field id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPublish((com.norvofen.zlh.bean.push.PublishAndDirect) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPublish(com.norvofen.zlh.bean.push.PublishAndDirect ViewModelPublish, int fieldId) {
        // fieldId 0 means the whole publish object changed, and 8 is one specific property of it.
        // Any other id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPublishDuty = null;
        com.norvofen.zlh.viewmodel.activity.PublishNewViewModel viewModel = mViewModel;
        com.norvofen.zlh.bean.push.PublishAndDirect viewModelPublish = null;

        // 0x39 is 0x1 | 0x8 | 0x10 | 0x20. For example, after setViewModel only 0x8 is set, and
        // 0x8 & 0x39 = 0x8 is nonzero, so publish and duty are read again.
        if ((dirtyFlags & 0x39L) != 0) {


                if (viewModel != null) {
                    // read viewModel.publish
                    viewModelPublish = viewModel.publish;
                }
                // Runs even when viewModelPublish is null, so the listener on a previous publish
                // object is replaced and the new one, if any, is observed.
                updateRegistration(0, viewModelPublish);


                if (viewModelPublish != null) {
                    // read viewModel.publish.duty
                    viewModelPublishDuty = viewModelPublish.getDuty();
                }
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Uses the same 0x39 test, so the text is written exactly when duty was re-read; a
            // null view model or publish object passes null here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDes, viewModelPublishDuty);
        }
        // Runs only on a full invalidation, so the inverse watcher is installed after construction
        // or invalidateAll, not on every duty change.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDes, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDesTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityPublishNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and defers to the four-argument overload, which
        // inflates through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPublishNewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_publish_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check applies here as
        // well.
        return bind(inflater.inflate(R.layout.activity_publish_new, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPublishNewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_publish_new_0". Any other view fails here
        // with a RuntimeException that shows the tag actually found.
        if (!"layout/activity_publish_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublishNewBinding(bindingComponent, view);
    }
}
