/*
 * Binds the change-phone screen's views to a ChangePhoneViewModel and a click listener: it copies
 * view-model values into the views and copies edited text back. Setters and observable-field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and updates only the views whose masks meet them. Three
 * observed objects (bindPhone, buttonBean, registerInfo) sit in registration slots 0 to 2, and
 * onFieldChange turns their property ids into dirty bits. The three inverse listeners run the
 * other way, from view text into the view model, and instances come from the static inflate and
 * bind methods.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;

public class ActivityChangePhoneBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; the values 6 and 7 are their slots in the
     * bindings array, after the tagged views at 0 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout back;
    @NonNull
    public final android.widget.Button btRegister;
    @NonNull
    public final android.widget.Button btVerificationCode;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.EditText etSecurityCode;
    /**
     * Shows viewModel.bindPhone and, through boundPhoneViewTextAttrChanged, writes its own text
     * back into that field.
     */
    @NonNull
    private final android.widget.TextView boundPhoneView;
    @NonNull
    public final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClickListener;
    /**
     * Copied into a local once per executeBindings pass and once per inverse callback, so one pass
     * or callback works on a single view model even if setViewModel runs meanwhile.
     */
    @Nullable
    private com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel mViewModel;
    /**
     * Runs from the text watcher that executeBindings attaches to etPhone and writes the new text
     * into viewModel.registerInfo.phone. A null view model or registerInfo drops the edit. If
     * setPhone notifies property 46, flag 0x80 is set and the next pass writes the same text back,
     * which the library's setText skips as unchanged, so no loop forms.
     */
    private android.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.registerInfo.phone
            //         is viewModel.registerInfo.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.registerInfo
            com.norvofen.zlh.bean.RegisterInfo viewModelRegisterInfo = null;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.registerInfo != null
            boolean viewModelRegisterInfoJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRegisterInfo = viewModel.registerInfo;

                viewModelRegisterInfoJavaLangObjectNull = (viewModelRegisterInfo) != (null);
                if (viewModelRegisterInfoJavaLangObjectNull) {

                    viewModelRegisterInfo.setPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the etPhone listener, carrying etSecurityCode's text into
     * registerInfo.securityCode; a null view model or registerInfo drops the edit.
     */
    private android.databinding.InverseBindingListener etSecurityCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.registerInfo.securityCode
            //         is viewModel.registerInfo.setSecurityCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etSecurityCode);
            // localize variables for thread safety
            // viewModel.registerInfo
            com.norvofen.zlh.bean.RegisterInfo viewModelRegisterInfo = null;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.registerInfo != null
            boolean viewModelRegisterInfoJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRegisterInfo = viewModel.registerInfo;

                viewModelRegisterInfoJavaLangObjectNull = (viewModelRegisterInfo) != (null);
                if (viewModelRegisterInfoJavaLangObjectNull) {

                    viewModelRegisterInfo.setSecurityCode(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes boundPhoneView's text into the bindPhone observable; a changed value makes
     * ObservableField notify slot 0, which marks 0x1 and rebinds the same view with the same text.
     */
    private android.databinding.InverseBindingListener boundPhoneViewTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bindPhone.get()
            //         is viewModel.bindPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundPhoneView);
            // localize variables for thread safety
            // viewModel
            com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bindPhone
            android.databinding.ObservableField<java.lang.String> viewModelBindPhone = null;
            // viewModel.bindPhone != null
            boolean viewModelBindPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBindPhone = viewModel.bindPhone;

                viewModelBindPhoneJavaLangObjectNull = (viewModelBindPhone) != (null);
                if (viewModelBindPhoneJavaLangObjectNull) {

                    viewModelBindPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The 3 given to super is the number of registration slots that updateRegistration uses below;
     * mapBindings collects the layout's 8 views into an array indexed by their binding tags and by
     * sViewsWithIds.
     */
    public ActivityChangePhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (android.widget.RelativeLayout) bindings[6];
        this.btRegister = (android.widget.Button) bindings[5];
        // Bound views have their lookup tags cleared once found; back and title were found by id
        // and are left as they are.
        this.btRegister.setTag(null);
        this.btVerificationCode = (android.widget.Button) bindings[4];
        this.btVerificationCode.setTag(null);
        this.etPhone = (android.widget.EditText) bindings[2];
        this.etPhone.setTag(null);
        this.etSecurityCode = (android.widget.EditText) bindings[3];
        this.etSecurityCode.setTag(null);
        this.boundPhoneView = (android.widget.TextView) bindings[1];
        this.boundPhoneView.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.title = (android.widget.TextView) bindings[7];
        // Tags the root with this binding and then schedules the first full pass through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x200 rather than ORing, because that bit is in every mask of
        // executeBindings; the next pass therefore refreshes every view and is the only kind that
        // attaches the text watchers.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x200 from invalidateAll, means executeBindings still has
        // work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable id 5 to the click listener and 68 to the view model; any other id changes
     * nothing and returns false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (68 == variableId) {
            setViewModel((com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x8, which only the btRegister step tests (mask 0x208), so a new listener re-reads no
     * view-model value.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Marks 0x10, which is in every view-model mask, so a new or null view model re-reads
     * bindPhone, buttonBean and registerInfo and re-registers all three slots.
     */
    public void setViewModel(@Nullable com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Nullable
    public com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 bindPhone, 1
        // buttonBean, 2 registerInfo. Returning true means a dirty bit was set and a rebind is
        // wanted; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBindPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonBean((com.norvofen.zlh.bean.ButtonBean) object, fieldId);
            case 2 :
                return onChangeViewModelRegisterInfo((com.norvofen.zlh.bean.RegisterInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBindPhone(android.databinding.ObservableField<java.lang.String> ViewModelBindPhone, int fieldId) {
        // Property 0 means the whole observable changed; for an ObservableField that is any set of
        // a new value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonBean(com.norvofen.zlh.bean.ButtonBean ViewModelButtonBean, int fieldId) {
        // Property 0 marks the whole bean (0x2), 60 only status (0x20), 64 only text (0x40); for
        // example a status change passes mask 0x232 (background) but not 0x252 (button text).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisterInfo(com.norvofen.zlh.bean.RegisterInfo ViewModelRegisterInfo, int fieldId) {
        // Property 0 marks all of registerInfo (0x4), 46 phone (0x80), 55 securityCode (0x100);
        // other ids return false and leave the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonBeanText = null;
        boolean viewModelButtonBeanStatus = false;
        java.lang.String viewModelRegisterInfoSecurityCode = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String viewModelRegisterInfoPhone = null;
        android.databinding.ObservableField<java.lang.String> viewModelBindPhone = null;
        java.lang.String viewModelBindPhoneGet = null;
        com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel viewModel = mViewModel;
        com.norvofen.zlh.bean.ButtonBean viewModelButtonBean = null;
        com.norvofen.zlh.bean.RegisterInfo viewModelRegisterInfo = null;
        android.graphics.drawable.Drawable buttonColor = null;
        // 0x3f7 holds every bit from 0 to 9 except 0x8, so a pass caused only by setClickListener
        // skips all view-model reads.
        if ((dirtyFlags & 0x3f7L) != 0) {

            // 0x211 joins bindPhone (0x1), the view model (0x10) and full invalidation (0x200).
            if ((dirtyFlags & 0x211L) != 0) {
                    // read viewModel != null ? viewModel.bindPhone : null
                    viewModelBindPhone = ((viewModel) != (null)) ? (viewModel.bindPhone) : (null);
                // Moves the slot-0 listener to the current bindPhone; with a null view model it
                // passes null and stops watching the old field.
                updateRegistration(0, viewModelBindPhone);
                if((dirtyFlags & 0x211L) != 0) {
                        // read viewModel.bindPhone != null ? viewModel.bindPhone.get() : null
                        viewModelBindPhoneGet = ((viewModelBindPhone)!= (null)) ? (viewModelBindPhone.get()) : (null);
                }
            }
            // 0x272 is any buttonBean-related bit: the bean itself, status, text, the view model
            // or full invalidation.
            if ((dirtyFlags & 0x272L) != 0) {
                    // read viewModel != null ? viewModel.buttonBean : null
                    viewModelButtonBean = ((viewModel) != (null)) ? (viewModel.buttonBean) : (null);
                updateRegistration(1, viewModelButtonBean);


                // Text is read under 0x252, which omits the status bit 0x20; a status-only change
                // leaves the text local null but also skips the setText step that would use it.
                if ((dirtyFlags & 0x252L) != 0) {

                        if (viewModelButtonBean != null) {
                            // read viewModel.buttonBean.text
                            viewModelButtonBeanText = viewModelButtonBean.getText();
                        }
                }
                // With a null buttonBean the status stays false, so the grey drawable is chosen; a
                // true status picks the dark blue edge drawable, both loaded against
                // btVerificationCode.
                if ((dirtyFlags & 0x232L) != 0) {

                        if (viewModelButtonBean != null) {
                            // read viewModel.buttonBean.status
                            viewModelButtonBeanStatus = viewModelButtonBean.getStatus();
                        }
                        if((dirtyFlags & 0x232L) != 0) {
                            if(viewModelButtonBeanStatus) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read viewModel.buttonBean.status ? @drawable/button_edge_blue_dark : @drawable/button_grey
                        buttonColor = viewModelButtonBeanStatus ? getDrawableFromResource(btVerificationCode, R.drawable.button_edge_blue_dark) : getDrawableFromResource(btVerificationCode, R.drawable.button_grey);
                }
            }
            // Example: a setPhone notification sets only 0x80, which passes 0x394 and 0x294 but
            // not 0x314, so only etPhone is refreshed and etSecurityCode keeps its text.
            if ((dirtyFlags & 0x394L) != 0) {
                    // read viewModel != null ? viewModel.registerInfo : null
                    viewModelRegisterInfo = ((viewModel) != (null)) ? (viewModel.registerInfo) : (null);
                // Slot 2 follows the current registerInfo, or becomes null and stops observing
                // when the view model is absent.
                updateRegistration(2, viewModelRegisterInfo);


                if ((dirtyFlags & 0x314L) != 0) {

                        if (viewModelRegisterInfo != null) {
                            // read viewModel.registerInfo.securityCode
                            viewModelRegisterInfoSecurityCode = viewModelRegisterInfo.getSecurityCode();
                        }
                }
                if ((dirtyFlags & 0x294L) != 0) {

                        if (viewModelRegisterInfo != null) {
                            // read viewModel.registerInfo.phone
                            viewModelRegisterInfoPhone = viewModelRegisterInfo.getPhone();
                        }
                }
            }
        }
        // Only a new listener (0x8) or full invalidation sets btRegister's click listener, and a
        // null listener is applied as is.
        if ((dirtyFlags & 0x208L) != 0) {

            this.btRegister.setOnClickListener(clickListener);
        }
        // buttonColor was computed under this same 0x232 mask above, so it holds the current value
        // whenever this step runs.
        if ((dirtyFlags & 0x232L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btVerificationCode, buttonColor);
        }
        if ((dirtyFlags & 0x252L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btVerificationCode, viewModelButtonBeanText);
        }
        if ((dirtyFlags & 0x294L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelRegisterInfoPhone);
        }
        // Watchers go on only during a full pass, so the three inverse listeners are installed
        // once per invalidateAll and not on every rebind.
        if ((dirtyFlags & 0x200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecurityCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSecurityCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundPhoneView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundPhoneViewTextAttrChanged);
        }
        if ((dirtyFlags & 0x314L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSecurityCode, viewModelRegisterInfoSecurityCode);
        }
        // Uses the value read through bindPhone.get(); a null view model or null field gives null
        // text.
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundPhoneView, viewModelBindPhoneGet);
        }
    }

    /**
     * Same as the four-argument form with the app's default binding component.
     */
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is true,
     * and returns its binding.
     */
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangePhoneBinding>inflate(inflater, R.layout.activity_change_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the new root, whose layout tag passes the
     * check in bind.
     */
    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_change_phone, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only this layout's root carries the tag layout/activity_change_phone_0; any other view,
     * untagged or from a different layout, makes this throw a RuntimeException that shows the tag
     * found, before any view is cast.
     */
    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_change_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bindPhone
        flag 1 (0x2L): viewModel.buttonBean
        flag 2 (0x4L): viewModel.registerInfo
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.buttonBean.status
        flag 6 (0x40L): viewModel.buttonBean.text
        flag 7 (0x80L): viewModel.registerInfo.phone
        flag 8 (0x100L): viewModel.registerInfo.securityCode
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.buttonBean.status false
        flag 11 (0x800L): viewModel.buttonBean.status true
    flag mapping end*/
}
