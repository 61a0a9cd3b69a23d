/*
 * Binds a forget-password screen's seven views (two buttons, four text fields and a root layout)
 * to a view model and a click listener, in both directions. Setters, property-change callbacks and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, rereads only the values behind them, and pushes those values into the views.
 * Text typed into the four fields flows back through four inverse listeners into the view model's
 * registerInfo. The RegisterInfo and ButtonBean held by the view model are watched as local fields
 * 0 and 1, so their property changes reach onFieldChange and mark the matching bits.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.ForgetPasswordViewModel;

/**
 * Dirty bit map, traced through executeBindings: 0x1 is registerInfo as a whole, 0x2 buttonBean as
 * a whole, 0x4 a replaced view model and 0x8 a replaced click listener. 0x10 is phone, 0x20
 * securityCode, 0x40 pasword and 0x80 securityCodeAgain. 0x100 is buttonBean status, 0x200
 * buttonBean text and 0x400 a full rebind. 0x800 and 0x1000 are only set on the local copy inside
 * executeBindings.
 */
public class ActivityForgetPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are passed to mapBindings as null, so it gets no included layouts and no extra id
        // lookups.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The public view references are filled once in the constructor from the mapBindings array and
     * are final, so they never point at another view.
     */
    @NonNull
    public final Button btRegister;
    @NonNull
    public final Button btVerificationCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordAgain;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSecurityCode;
    @NonNull
    public final LinearLayout rootView;
    // variables
    @Nullable
    private ForgetPasswordViewModel mForgetPasswordViewModel;
    /**
     * Only btRegister receives this listener, and it is applied only when bit 0x8 or 0x400 is set.
     */
    @Nullable
    private android.view.View.OnClickListener mClickListener;

    /**
     * Copies the password field's text into registerInfo through setPasword each time the field
     * changes, once setTextWatcher has attached this listener.
     */
    private android.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of forgetPasswordViewModel.registerInfo.pasword
            //         is forgetPasswordViewModel.registerInfo.setPasword((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // forgetPasswordViewModel != null
            boolean forgetPasswordViewModelJavaLangObjectNull = false;
            // forgetPasswordViewModel.registerInfo
            com.norvofen.zlh.bean.RegisterInfo forgetPasswordViewModelRegisterInfo = null;
            // forgetPasswordViewModel
            com.norvofen.zlh.viewmodel.activity.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
            // forgetPasswordViewModel.registerInfo != null
            boolean forgetPasswordViewModelRegisterInfoJavaLangObjectNull = false;



            // If the view model or its registerInfo is null at the moment of typing, the text is
            // dropped and nothing is stored anywhere.
            forgetPasswordViewModelJavaLangObjectNull = (forgetPasswordViewModel) != (null);
            if (forgetPasswordViewModelJavaLangObjectNull) {


                forgetPasswordViewModelRegisterInfo = forgetPasswordViewModel.registerInfo;

                forgetPasswordViewModelRegisterInfoJavaLangObjectNull = (forgetPasswordViewModelRegisterInfo) != (null);
                if (forgetPasswordViewModelRegisterInfoJavaLangObjectNull) {




                    forgetPasswordViewModelRegisterInfo.setPasword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for the second password field, but it writes setSecurityCodeAgain,
     * and executeBindings fills this field from getSecurityCodeAgain, so the round trip stays on
     * that one property.
     */
    private android.databinding.InverseBindingListener etPasswordAgainandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of forgetPasswordViewModel.registerInfo.securityCodeAgain
            //         is forgetPasswordViewModel.registerInfo.setSecurityCodeAgain((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPasswordAgain);
            // localize variables for thread safety
            // forgetPasswordViewModel != null
            boolean forgetPasswordViewModelJavaLangObjectNull = false;
            // forgetPasswordViewModel.registerInfo
            com.norvofen.zlh.bean.RegisterInfo forgetPasswordViewModelRegisterInfo = null;
            // forgetPasswordViewModel
            com.norvofen.zlh.viewmodel.activity.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
            // forgetPasswordViewModel.registerInfo != null
            boolean forgetPasswordViewModelRegisterInfoJavaLangObjectNull = false;



            forgetPasswordViewModelJavaLangObjectNull = (forgetPasswordViewModel) != (null);
            if (forgetPasswordViewModelJavaLangObjectNull) {


                forgetPasswordViewModelRegisterInfo = forgetPasswordViewModel.registerInfo;

                forgetPasswordViewModelRegisterInfoJavaLangObjectNull = (forgetPasswordViewModelRegisterInfo) != (null);
                if (forgetPasswordViewModelRegisterInfoJavaLangObjectNull) {




                    forgetPasswordViewModelRegisterInfo.setSecurityCodeAgain(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the phone field's text through setPhone. If RegisterInfo then raises a change for
     * property id 46, onChangeRegisterInfo sets bit 0x10 and the next pass sets that value back
     * into etPhone.
     */
    private android.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of forgetPasswordViewModel.registerInfo.phone
            //         is forgetPasswordViewModel.registerInfo.setPhone((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // forgetPasswordViewModel != null
            boolean forgetPasswordViewModelJavaLangObjectNull = false;
            // forgetPasswordViewModel.registerInfo
            com.norvofen.zlh.bean.RegisterInfo forgetPasswordViewModelRegisterInfo = null;
            // forgetPasswordViewModel
            com.norvofen.zlh.viewmodel.activity.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
            // forgetPasswordViewModel.registerInfo != null
            boolean forgetPasswordViewModelRegisterInfoJavaLangObjectNull = false;



            forgetPasswordViewModelJavaLangObjectNull = (forgetPasswordViewModel) != (null);
            if (forgetPasswordViewModelJavaLangObjectNull) {


                forgetPasswordViewModelRegisterInfo = forgetPasswordViewModel.registerInfo;

                forgetPasswordViewModelRegisterInfoJavaLangObjectNull = (forgetPasswordViewModelRegisterInfo) != (null);
                if (forgetPasswordViewModelRegisterInfoJavaLangObjectNull) {




                    forgetPasswordViewModelRegisterInfo.setPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the security code field's text through setSecurityCode, under the same two null
     * guards as the other inverse listeners.
     */
    private android.databinding.InverseBindingListener etSecurityCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of forgetPasswordViewModel.registerInfo.securityCode
            //         is forgetPasswordViewModel.registerInfo.setSecurityCode((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etSecurityCode);
            // localize variables for thread safety
            // forgetPasswordViewModel != null
            boolean forgetPasswordViewModelJavaLangObjectNull = false;
            // forgetPasswordViewModel.registerInfo
            com.norvofen.zlh.bean.RegisterInfo forgetPasswordViewModelRegisterInfo = null;
            // forgetPasswordViewModel
            com.norvofen.zlh.viewmodel.activity.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
            // forgetPasswordViewModel.registerInfo != null
            boolean forgetPasswordViewModelRegisterInfoJavaLangObjectNull = false;



            forgetPasswordViewModelJavaLangObjectNull = (forgetPasswordViewModel) != (null);
            if (forgetPasswordViewModelJavaLangObjectNull) {


                forgetPasswordViewModelRegisterInfo = forgetPasswordViewModel.registerInfo;

                forgetPasswordViewModelRegisterInfoJavaLangObjectNull = (forgetPasswordViewModelRegisterInfo) != (null);
                if (forgetPasswordViewModelRegisterInfoJavaLangObjectNull) {




                    forgetPasswordViewModelRegisterInfo.setSecurityCode(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityForgetPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable local fields: slot 0 holds RegisterInfo and slot 1 holds
        // ButtonBean, matching the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2);
        // 7 is the number of bound views. Their array positions are fixed by the layout: for
        // example, index 0 is the root, index 1 the phone field and index 6 the register button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btRegister = (android.widget.Button) bindings[6];
        // Each tag is cleared right after its view is captured from the array.
        this.btRegister.setTag(null);
        this.btVerificationCode = (android.widget.Button) bindings[3];
        this.btVerificationCode.setTag(null);
        this.etPassword = (android.widget.EditText) bindings[4];
        this.etPassword.setTag(null);
        this.etPasswordAgain = (android.widget.EditText) bindings[5];
        this.etPasswordAgain.setTag(null);
        this.etPhone = (android.widget.EditText) bindings[1];
        this.etPhone.setTag(null);
        this.etSecurityCode = (android.widget.EditText) bindings[2];
        this.etSecurityCode.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets only bit 0x400. Every mask in executeBindings contains that bit, so the first pass
        // reads every value and also installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: pending bits are replaced by 0x400, which
                // already covers all of them. It also replaces the all-ones starting value.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id: 21 goes to the view model and 5 to the click listener.
        // Any other id returns false, so the caller can tell this layout has no such variable. An
        // object of the wrong type for a known id fails in the cast with ClassCastException.
        if (21 == variableId) {
            setForgetPasswordViewModel((ForgetPasswordViewModel) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setForgetPasswordViewModel(@Nullable ForgetPasswordViewModel ForgetPasswordViewModel) {
        // The reference is stored before the lock is taken. Bit 0x4 then makes the next pass
        // reread registerInfo and buttonBean from the new model and re-register the observers on
        // them. For example, 0x4 matches both 0x4f5 and 0x706, so all four texts, the background
        // and the button text are reread.
        this.mForgetPasswordViewModel = ForgetPasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public ForgetPasswordViewModel getForgetPasswordViewModel() {
        return mForgetPasswordViewModel;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x8 appears only in mask 0x408 and is absent from 0x7f7, so replacing the listener
        // touches btRegister alone and rereads no model values.
        this.mClickListener = ClickListener;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks the binding
        // dirty; returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterInfo((com.norvofen.zlh.bean.RegisterInfo) object, fieldId);
            case 1 :
                return onChangeButtonBean((com.norvofen.zlh.bean.ButtonBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterInfo(com.norvofen.zlh.bean.RegisterInfo RegisterInfo, int fieldId) {
        // fieldId 0 means the whole object changed, and 0x1 lies in 0x445, 0x415, 0x425 and 0x485,
        // so all four texts are reread. The other ids pick one property each: 46 sets 0x10 (mask
        // 0x415, phone), 55 sets 0x20 (0x425, securityCode), 44 sets 0x40 (0x445, pasword) and 56
        // sets 0x80 (0x485, securityCodeAgain). Any other id returns false and rebinds nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonBean(com.norvofen.zlh.bean.ButtonBean ButtonBean, int fieldId) {
        // fieldId 0 sets 0x2, which rereads both status and text. fieldId 60 sets 0x100, which
        // lies only in mask 0x506, so only the background changes. fieldId 64 sets 0x200, which
        // lies in 0x606, so only the button text changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change signalled while this pass runs
        // sets fresh bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, so a missing view model or bean leaves the texts null and
        // the status false when they are applied below.
        java.lang.String buttonBeanGetText = null;
        java.lang.String etPhoneandroidTextRegisterInfoPhone = null;
        com.norvofen.zlh.bean.ButtonBean buttonBean = null;
        com.norvofen.zlh.bean.RegisterInfo forgetPasswordViewModelRegisterInfo = null;
        boolean buttonBeanStatus = false;
        java.lang.String etPasswordandroidTextRegisterInfoPasswo = null;
        android.graphics.drawable.Drawable btVerificationCodeAndroidDrawableButtonGreyBtVerificationCodeAndroidDrawableButtonEdgeBlueDark = null;
        java.lang.String etSecurityCodeandroidTextRegisterInfoSecur = null;
        com.norvofen.zlh.viewmodel.activity.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String etPasswordAgainandroidTextRegisterInfoSecur = null;

        // 0x7f7 covers every bit except 0x8, so a change to the listener alone skips all model
        // reads.
        if ((dirtyFlags & 0x7f7L) != 0) {


            if ((dirtyFlags & 0x4f5) != 0) {


                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.registerInfo
                        forgetPasswordViewModelRegisterInfo = forgetPasswordViewModel.registerInfo;
                    }
                // Moves the slot-0 observer to the current registerInfo and drops the earlier one.
                // With null, observing simply stops. This runs whenever the block runs, so a
                // replaced object is followed.
                updateRegistration(0, forgetPasswordViewModelRegisterInfo);


                // Worked example: a phone change sets 0x10. Since 0x10 & 0x445 is 0, the password
                // is not reread; since 0x10 & 0x415 is nonzero, only getPhone runs.
                if (((dirtyFlags & 0x445) != 0) && (forgetPasswordViewModelRegisterInfo != null)) {
                    // read forgetPasswordViewModel.registerInfo.pasword
                    etPasswordandroidTextRegisterInfoPasswo = forgetPasswordViewModelRegisterInfo.getPasword();
                }
                if (((dirtyFlags & 0x415) != 0) && (forgetPasswordViewModelRegisterInfo != null)) {
                    // read forgetPasswordViewModel.registerInfo.phone
                    etPhoneandroidTextRegisterInfoPhone = forgetPasswordViewModelRegisterInfo.getPhone();
                }
                if (((dirtyFlags & 0x425) != 0) && (forgetPasswordViewModelRegisterInfo != null)) {
                    // read forgetPasswordViewModel.registerInfo.securityCode
                    etSecurityCodeandroidTextRegisterInfoSecur = forgetPasswordViewModelRegisterInfo.getSecurityCode();
                }
                if (((dirtyFlags & 0x485) != 0) && (forgetPasswordViewModelRegisterInfo != null)) {
                    // read forgetPasswordViewModel.registerInfo.securityCodeAgain
                    etPasswordAgainandroidTextRegisterInfoSecur = forgetPasswordViewModelRegisterInfo.getSecurityCodeAgain();
                }
            }
            if ((dirtyFlags & 0x706) != 0) {


                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.buttonBean
                        buttonBean = forgetPasswordViewModel.buttonBean;
                    }
                // Does the same for slot 1, so status and text changes on the current buttonBean
                // keep arriving in onChangeButtonBean.
                updateRegistration(1, buttonBean);


                if (((dirtyFlags & 0x506) != 0) && (buttonBean != null)) {
                    // read forgetPasswordViewModel.buttonBean.status
                    buttonBeanStatus = buttonBean.getStatus();
                }
                // The 0x1000 and 0x800 bits record which branch was taken. They go on the local
                // copy only and are never stored back into mDirtyFlags.
                if ((dirtyFlags & 0x506) != 0) {
                    if (buttonBeanStatus) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }

                    // A true status picks button_edge_blue_dark and a false one picks button_grey.
                    // A null buttonBean leaves the status false, so the button shows grey.
                    btVerificationCodeAndroidDrawableButtonGreyBtVerificationCodeAndroidDrawableButtonEdgeBlueDark = buttonBeanStatus ? getDrawableFromResource(btVerificationCode, R.drawable.button_edge_blue_dark) : getDrawableFromResource(btVerificationCode, R.drawable.button_grey);
                }
                if (((dirtyFlags & 0x606) != 0) && (buttonBean != null)) {
                    // read forgetPasswordViewModel.buttonBean.text
                    buttonBeanGetText = buttonBean.getText();
                }
            }
        }
        // Runs when the listener changes or on a full rebind. btVerificationCode gets its
        // background and text below but no click listener here.
        if ((dirtyFlags & 0x408L) != 0) {

            this.btRegister.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x506L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btVerificationCode, btVerificationCodeAndroidDrawableButtonGreyBtVerificationCodeAndroidDrawableButtonEdgeBlueDark);
        }
        if ((dirtyFlags & 0x606L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btVerificationCode, buttonBeanGetText);
        }
        if ((dirtyFlags & 0x445L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, etPasswordandroidTextRegisterInfoPasswo);
        }
        // The watchers are installed only under 0x400: from the constructor's invalidateAll, and
        // again on any later invalidateAll. The three plain callbacks are null, so only the
        // inverse listener is attached to each field.
        if ((dirtyFlags & 0x400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordAgain, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordAgainandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecurityCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSecurityCodeandroidTextAttrChanged);
        }
        // etPasswordAgain shows getSecurityCodeAgain, the same property its inverse listener
        // writes.
        if ((dirtyFlags & 0x485L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordAgain, etPasswordAgainandroidTextRegisterInfoSecur);
        }
        if ((dirtyFlags & 0x415L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, etPhoneandroidTextRegisterInfoPhone);
        }
        if ((dirtyFlags & 0x425L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSecurityCode, etSecurityCodeandroidTextRegisterInfoSecur);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag; the parent may
        // be null.
        return android.databinding.DataBindingUtil.<ActivityForgetPasswordBinding>inflate(inflater, com.norvofen.zlh.R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds through bind, which checks the
        // root tag.
        return bind(inflater.inflate(com.norvofen.zlh.R.layout.activity_forget_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this string exactly is accepted. Any other view, including
        // one with a null tag, throws a RuntimeException carrying that tag.
        if (!"layout/activity_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding around the already inflated view. The constructor maps its children
        // and schedules the first full rebind.
        return new ActivityForgetPasswordBinding(bindingComponent, view);
    }
}
