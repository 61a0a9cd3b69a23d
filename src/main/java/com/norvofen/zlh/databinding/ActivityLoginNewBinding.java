/*
 * Binds the activity_login_new layout to a LoginNewViewModel and a shared click listener. It keeps
 * two EditTexts in two-way sync with the model's phone and security-code fields, and styles the
 * verification-code button from the model's ButtonBean. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads only the model values those bits call for, and pushes them into the views.
 * Text the user types flows back through the two inverse listeners into the model's
 * ObservableFields, and instances come from the static inflate and bind factories, which end in
 * the constructor.
 */
package com.norvofen.zlh.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.LoginNewViewModel;

public class ActivityLoginNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Runs when etPhone's text changes and copies the current text into viewModel.bindPhone. If
     * the view model or its field is null, the typed text is not stored anywhere. Writing the
     * field fires onChangeViewModelBindPhone, which marks bit 0x2 and so schedules etPhone to be
     * set back from the model on the next rebind.
     */
    private android.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bindPhone.get()
            //         is viewModel.bindPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel
            com.norvofen.zlh.viewmodel.activity.LoginNewViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bindPhone.set((java.lang.String) callbackArg_0)
            java.lang.String viewModelBindPhoneCallbackArg_0 = null;
            // viewModel.bindPhone
            android.databinding.ObservableField<java.lang.String> viewModelBindPhone = null;
            // viewModel.bindPhone != null
            boolean viewModelBindPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBindPhone = viewModel.bindPhone;

                viewModelBindPhoneJavaLangObjectNull = (viewModelBindPhone) != (null);
                if (viewModelBindPhoneJavaLangObjectNull) {

                    viewModelBindPhoneCallbackArg_0 = callbackArg_0;
                    viewModelBindPhone.set(viewModelBindPhoneCallbackArg_0);
                }
            }
        }
    };
    /**
     * Follows the same flow as the phone listener, for etSecurityCode and viewModel.securityCode;
     * a model write marks bit 0x1 through onChangeViewModelSecurityCode.
     */
    private android.databinding.InverseBindingListener etSecurityCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.securityCode.get()
            //         is viewModel.securityCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etSecurityCode);
            // viewModel.securityCode != null
            boolean viewModelSecurityCodeJavaLangObjectNull = false;
            // viewModel.securityCode
            android.databinding.ObservableField<java.lang.String> viewModelSecurityCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.LoginNewViewModel viewModel = mViewModel;
            // viewModel.securityCode.set((java.lang.String) callbackArg_0)
            java.lang.String viewModelSecurityCodeCallbackArg_0 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSecurityCode = viewModel.securityCode;

                viewModelSecurityCodeJavaLangObjectNull = (viewModelSecurityCode) != (null);
                if (viewModelSecurityCodeJavaLangObjectNull) {

                    viewModelSecurityCodeCallbackArg_0 = callbackArg_0;
                    viewModelSecurityCode.set(viewModelSecurityCodeCallbackArg_0);
                }
            }
        }
    };
    // views
    @NonNull
    public final TextView backToChioce;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final Button btSign;
    @NonNull
    public final Button btVerificationCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSecurityCode;
    @NonNull
    public final TextView numberLogin;
    @NonNull
    public final LinearLayout rootView;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private LoginNewViewModel mViewModel;

    /**
     * Holds one bit per pending change: 0x1 securityCode, 0x2 bindPhone, 0x4 the whole buttonBean,
     * 0x8 click listener, 0x10 view model, 0x20 and 0x40 buttonBean fields 60 and 64, and 0x80
     * full refresh. The starting value of -1 is nonzero, so hasPendingBindings reports true until
     * the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots that updateRegistration fills: 0 for
        // securityCode, 1 for bindPhone and 2 for buttonBean, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the 8 tagged views of the layout in index order. Each cast below picks its view
        // by index, and setTag(null) clears the binding tag once that view is claimed.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backToChioce = (TextView) bindings[7];
        this.backToChioce.setTag(null);
        this.btLogin = (Button) bindings[4];
        this.btLogin.setTag(null);
        this.btSign = (Button) bindings[5];
        this.btSign.setTag(null);
        this.btVerificationCode = (Button) bindings[3];
        this.btVerificationCode.setTag(null);
        this.etPhone = (EditText) bindings[1];
        this.etPhone.setTag(null);
        this.etSecurityCode = (EditText) bindings[2];
        this.etSecurityCode.setTag(null);
        this.numberLogin = (TextView) bindings[6];
        this.numberLogin.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // invalidateAll sets only 0x80, which every mask in executeBindings includes, so the first
        // pass fills every view and attaches the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x80L;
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
        // Ids 5 and 68 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id returns false, so the caller learns that this binding has no such variable; a value
        // of the wrong type fails the cast.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (68 == variableId) {
            setViewModel((LoginNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks only 0x8, the one bit outside 0xf7. The next pass therefore skips every model read and
     * only reattaches the listener to the four clickable views.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Marks 0x10, which lies in every model mask, so the next pass re-reads all three observables
     * and re-registers them. Re-registering drops the listeners on the previous model's fields.
     */
    public void setViewModel(@Nullable LoginNewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Nullable
    public LoginNewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecurityCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBindPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonBean((com.norvofen.zlh.bean.ButtonBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecurityCode(android.databinding.ObservableField<java.lang.String> ViewModelSecurityCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBindPhone(android.databinding.ObservableField<java.lang.String> ViewModelBindPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole bean changed and marks 0x4, which reaches both the background and
     * text blocks. Ids 60 and 64 mark 0x20 and 0x40, and only the background mask 0xb4 and the
     * text mask 0xd4 include those bits, respectively.
     */
    private boolean onChangeViewModelButtonBean(com.norvofen.zlh.bean.ButtonBean ViewModelButtonBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so changes that arrive during this
        // pass set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecurityCodeGet = null;
        boolean viewModelButtonBeanStatus = false;
        Drawable viewModelButtonBeanStatusBtVerificationCodeBackground = null;
        com.norvofen.zlh.bean.ButtonBean viewModelButtonBean = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String viewModelButtonBeanText = null;
        android.databinding.ObservableField<java.lang.String> viewModelSecurityCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelBindPhone = null;
        com.norvofen.zlh.viewmodel.activity.LoginNewViewModel viewModel = mViewModel;
        java.lang.String viewModelBindPhoneGet = null;

        // 0xf7 is every bit except 0x8, so a change to the listener alone skips reading the model.
        if ((dirtyFlags & 0xf7L) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.securityCode
                        viewModelSecurityCode = viewModel.securityCode;
                    }
                // Re-registering slot 0 moves the change listener to whichever field is current; a
                // null field leaves the slot unwatched.
                updateRegistration(0, viewModelSecurityCode);


                if (viewModelSecurityCode != null) {
                    // read viewModel.securityCode.get()
                    viewModelSecurityCodeGet = viewModelSecurityCode.get();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bindPhone
                        viewModelBindPhone = viewModel.bindPhone;
                    }
                // Slot 1 follows the same rule for bindPhone, so later writes to the field reach
                // onChangeViewModelBindPhone.
                updateRegistration(1, viewModelBindPhone);


                if (viewModelBindPhone != null) {
                    // read viewModel.bindPhone.get()
                    viewModelBindPhoneGet = viewModelBindPhone.get();
                }
            }
            if ((dirtyFlags & 0xf4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonBean
                        viewModelButtonBean = viewModel.buttonBean;
                    }
                updateRegistration(2, viewModelButtonBean);


                // Example: a bean change with fieldId 60 sets only 0x20. That bit passes 0xf7,
                // 0xf4 and 0xb4 but not 0x91, 0x92 or 0xd4, so only the button background is
                // recomputed and applied.
                if ((dirtyFlags & 0xb4L) != 0) {

                        // With no bean the status stays false, and the grey drawable is chosen.
                        if (viewModelButtonBean != null) {
                            // read viewModel.buttonBean.status
                            viewModelButtonBeanStatus = viewModelButtonBean.getStatus();
                        }
                    if((dirtyFlags & 0xb4L) != 0) {
                        if(viewModelButtonBeanStatus) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // blue edge while the button is active, grey otherwise
                    viewModelButtonBeanStatusBtVerificationCodeBackground = viewModelButtonBeanStatus ? getDrawableFromResource(this.btVerificationCode, R.drawable.button_edge_blue_dark) : getDrawableFromResource(this.btVerificationCode, R.drawable.button_grey);
                }
                // With no bean the text stays null, and that null is passed to setText.
                if ((dirtyFlags & 0xd4L) != 0) {

                        if (viewModelButtonBean != null) {
                            // read viewModel.buttonBean.text
                            viewModelButtonBeanText = viewModelButtonBean.getText();
                        }
                }
            }
        }
        // 0x88 combines the listener bit with the full-refresh bit; btVerificationCode gets no
        // listener here.
        if ((dirtyFlags & 0x88L) != 0) {

            this.backToChioce.setOnClickListener(clickListener);
            this.btLogin.setOnClickListener(clickListener);
            this.btSign.setOnClickListener(clickListener);
            this.numberLogin.setOnClickListener(clickListener);
        }
        // Shares its mask with the block that computed the drawable, so the background is set only
        // in passes where the drawable was actually derived.
        if ((dirtyFlags & 0xb4L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btVerificationCode, viewModelButtonBeanStatusBtVerificationCodeBackground);
        }
        if ((dirtyFlags & 0xd4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btVerificationCode, viewModelButtonBeanText);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelBindPhoneGet);
        }
        // Only a full refresh (0x80) attaches the text watchers that feed the inverse listeners;
        // other passes leave them as they are.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecurityCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSecurityCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSecurityCode, viewModelSecurityCodeGet);
        }
    }
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginNewBinding>inflate(inflater, com.norvofen.zlh.R.layout.activity_login_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvofen.zlh.R.layout.activity_login_new, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull android.view.View view)  {
        // Binds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent)  {
        // Rejects a view whose tag is not this layout's marker, so a view from another layout
        // cannot be bound here. The check runs before the constructor casts the views by index.
        if (!"layout/activity_login_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginNewBinding(bindingComponent, view);
    }
}
