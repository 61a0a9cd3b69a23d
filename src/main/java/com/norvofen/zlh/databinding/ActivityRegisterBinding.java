/*
 * Binds the register screen's seven views to a RegisterViewModel and a click listener, in both
 * directions. Setters and observable-field callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and updates just the views whose masks
 * they hit. Text typed into the four EditTexts flows back through InverseBindingListener objects
 * into the view model's registerInfo. Two observed beans are tracked in slots, slot 0 for
 * buttonBean and slot 1 for registerInfo, and each pass that reads them re-registers them.
 * Instances are made through the static inflate and bind factories.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.ButtonBean;
import com.norvofen.zlh.bean.RegisterInfo;
import com.norvofen.zlh.viewmodel.activity.RegisterViewModel;

/**
 * Holds the view references, the two bound variables and the dirty-bit state; every write to a
 * view from the model happens in executeBindings.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Null, so no included layouts are mapped and hasPendingBindings need only check this class's
     * own bits.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds views only through their binding tags, and every view below is
     * reached by its index in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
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
    /**
     * Set by setRegisterViewModel and read by executeBindings and by the four inverse listeners;
     * while it is null, bound views are given null values and typed text goes nowhere.
     */
    @Nullable
    private RegisterViewModel mRegisterViewModel;
    /**
     * Used only for btRegister, under flag 0x8.
     */
    @Nullable
    private View.OnClickListener mClickListener;
    // listeners
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Copies etPassword's current text into registerInfo.pasword. If the view model or its
        // registerInfo is null, the text is dropped without error, so the field only syncs once
        // both exist.
        @Override
        public void onChange() {
            // Inverse of registerViewModel.registerInfo.pasword
            String registerViewModelRegisterInfoPaswordJavaLangString = TextViewBindingAdapter.getTextString(etPassword);
            // registerViewModel.registerInfo != null
            boolean registerViewModelRegisterInfoJavaLangObjectNull = false;
            // registerViewModel != null
            boolean registerViewModelJavaLangObjectNull = false;

            // registerViewModel
            RegisterViewModel registerViewModel = mRegisterViewModel;
            // registerViewModel.registerInfo
            RegisterInfo registerViewModelRegisterInfo = null;

            registerViewModelJavaLangObjectNull = (registerViewModel) != (null);
            if (registerViewModelJavaLangObjectNull) {


                registerViewModelRegisterInfo = registerViewModel.registerInfo;

                registerViewModelRegisterInfoJavaLangObjectNull = (registerViewModelRegisterInfo) != (null);
                if (registerViewModelRegisterInfoJavaLangObjectNull) {




                    registerViewModelRegisterInfo.setPasword(registerViewModelRegisterInfoPaswordJavaLangString);
                }
            }
        }
    };
    /**
     * Same pattern for etPasswordAgain, whose text goes to registerInfo through
     * setSecurityCodeAgain, the same property that executeBindings reads back into this view.
     */
    private InverseBindingListener etPasswordAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerViewModel.registerInfo.securityCodeAgain
            String registerViewModelRegisterInfoSecurityCodeAgainJavaLangString = TextViewBindingAdapter.getTextString(etPasswordAgain);
            // registerViewModel.registerInfo != null
            boolean registerViewModelRegisterInfoJavaLangObjectNull = false;
            // registerViewModel != null
            boolean registerViewModelJavaLangObjectNull = false;

            // registerViewModel
            RegisterViewModel registerViewModel = mRegisterViewModel;
            // registerViewModel.registerInfo
            RegisterInfo registerViewModelRegisterInfo = null;

            registerViewModelJavaLangObjectNull = (registerViewModel) != (null);
            if (registerViewModelJavaLangObjectNull) {


                registerViewModelRegisterInfo = registerViewModel.registerInfo;

                registerViewModelRegisterInfoJavaLangObjectNull = (registerViewModelRegisterInfo) != (null);
                if (registerViewModelRegisterInfoJavaLangObjectNull) {




                    registerViewModelRegisterInfo.setSecurityCodeAgain(registerViewModelRegisterInfoSecurityCodeAgainJavaLangString);
                }
            }
        }
    };
    /**
     * Same pattern for etPhone into registerInfo.phone; setCallbacks keeps this listener when it
     * replaces etPhone's watcher.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerViewModel.registerInfo.phone
            String registerViewModelRegisterInfoPhoneJavaLangString = TextViewBindingAdapter.getTextString(etPhone);
            // registerViewModel.registerInfo != null
            boolean registerViewModelRegisterInfoJavaLangObjectNull = false;
            // registerViewModel != null
            boolean registerViewModelJavaLangObjectNull = false;

            // registerViewModel
            RegisterViewModel registerViewModel = mRegisterViewModel;
            // registerViewModel.registerInfo
            RegisterInfo registerViewModelRegisterInfo = null;

            registerViewModelJavaLangObjectNull = (registerViewModel) != (null);
            if (registerViewModelJavaLangObjectNull) {


                registerViewModelRegisterInfo = registerViewModel.registerInfo;

                registerViewModelRegisterInfoJavaLangObjectNull = (registerViewModelRegisterInfo) != (null);
                if (registerViewModelRegisterInfoJavaLangObjectNull) {




                    registerViewModelRegisterInfo.setPhone(registerViewModelRegisterInfoPhoneJavaLangString);
                }
            }
        }
    };
    /**
     * Same pattern for etSecurityCode into registerInfo.securityCode.
     */
    private InverseBindingListener etSecurityCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerViewModel.registerInfo.securityCode
            String registerViewModelRegisterInfoSecurityCodeJavaLangString = TextViewBindingAdapter.getTextString(etSecurityCode);
            // registerViewModel.registerInfo != null
            boolean registerViewModelRegisterInfoJavaLangObjectNull = false;
            // registerViewModel != null
            boolean registerViewModelJavaLangObjectNull = false;

            // registerViewModel
            RegisterViewModel registerViewModel = mRegisterViewModel;
            // registerViewModel.registerInfo
            RegisterInfo registerViewModelRegisterInfo = null;

            registerViewModelJavaLangObjectNull = (registerViewModel) != (null);
            if (registerViewModelJavaLangObjectNull) {


                registerViewModelRegisterInfo = registerViewModel.registerInfo;

                registerViewModelRegisterInfoJavaLangObjectNull = (registerViewModelRegisterInfo) != (null);
                if (registerViewModelRegisterInfoJavaLangObjectNull) {




                    registerViewModelRegisterInfo.setSecurityCode(registerViewModelRegisterInfoSecurityCodeJavaLangString);
                }
            }
        }
    };

    /**
     * One bit per pending change: 0x1 and 0x2 mark buttonBean and registerInfo as whole objects,
     * 0x4 the view model, 0x8 the click listener, 0x10 the button status and 0x20 its text, then
     * 0x40 phone, 0x80 securityCode, 0x100 pasword and 0x200 securityCodeAgain, and 0x400 a full
     * rebind. Starts at -1 so everything counts as pending until the constructor's invalidateAll
     * runs. Every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots, matching localFieldId 0 and 1 in onFieldChange
        // and the two updateRegistration calls.
        super(bindingComponent, root, 2);
        // Finds the 7 tagged views under root; the index each view gets here fixes which field it
        // is assigned to below, with index 0 being the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btRegister = (Button) bindings[6];
        // The binding tags are needed only while mapping, so each is cleared once its view is
        // captured; the root gets its own tag back through setRootTag.
        this.btRegister.setTag(null);
        this.btVerificationCode = (Button) bindings[3];
        this.btVerificationCode.setTag(null);
        this.etPassword = (EditText) bindings[4];
        this.etPassword.setTag(null);
        this.etPasswordAgain = (EditText) bindings[5];
        this.etPasswordAgain.setTag(null);
        this.etPhone = (EditText) bindings[1];
        this.etPhone.setTag(null);
        this.etSecurityCode = (EditText) bindings[2];
        this.etSecurityCode.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills all views and installs the four text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x400, so this bit alone refreshes all views and both registrations.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this class's own bits count; with sIncludes null there are no child bindings to
        // ask.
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
        // The ids match those the two setters pass to notifyPropertyChanged; any other id leaves
        // state untouched and returns false, telling the caller the variable does not belong to
        // this layout.
        if (28 == variableId) {
            setRegisterViewModel((RegisterViewModel) variable);
        }
        else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegisterViewModel(@Nullable RegisterViewModel RegisterViewModel) {
        this.mRegisterViewModel = RegisterViewModel;
        // Bit 0x4 is in every view-model mask, so the next pass re-reads buttonBean and
        // registerInfo from the new model and moves both observations to them; a null model sends
        // null to every bound view.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding see the variable change; the rebind is only requested
        // here, not run.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public RegisterViewModel getRegisterViewModel() {
        return mRegisterViewModel;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x8 is tested only by the btRegister mask 0x408, so changing the listener
            // touches no other view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /** etPhone's afterTextChanged="@{callbacks::phoneChanged}", beside its two-way binding. */
    public void setCallbacks(@Nullable final com.norvofen.zlh.view.event.RegisterCallbacks callbacks) {
        // Runs any pending pass first, because a pass carrying 0x400 installs etPhone's watcher
        // with no afterTextChanged and would replace the one set below; a later full rebind has
        // the same effect.
        executePendingBindings();
        // Keeps etPhoneandroidTextAttrChanged as the change listener so two-way phone sync
        // survives; with null callbacks only that listener is installed.
        TextViewBindingAdapter.setTextWatcher(etPhone, null, null, callbacks == null ? null : new TextViewBindingAdapter.AfterTextChanged() {
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Runs on each phone edit with the current Editable; callbacks was checked for
                // null when this watcher was built.
                callbacks.phoneChanged(s);
            }
        }, etPhoneandroidTextAttrChanged);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from updateRegistration in executeBindings, where 0 holds buttonBean
        // and 1 holds registerInfo. Other slots or field ids return false, so the change does not
        // mark this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelButtonBean((ButtonBean) object, fieldId);
            case 1 :
                return onChangeRegisterViewModelRegisterInfo((RegisterInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterViewModelButtonBean(ButtonBean RegisterViewModelButtonBean, int fieldId) {
        // fieldId 0 means the whole bean changed and sets 0x1, which every buttonBean mask
        // includes; the named fields set narrower bits, 34 giving 0x10 for the background and 38
        // giving 0x20 for the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelRegisterInfo(RegisterInfo RegisterViewModelRegisterInfo, int fieldId) {
        // As for buttonBean, 0 marks the whole registerInfo with 0x2, while 25, 30, 24 and 31 set
        // 0x40, 0x80, 0x100 and 0x200, refreshing etPhone, etSecurityCode, etPassword and
        // etPasswordAgain respectively.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 31) {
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
        // Taking and zeroing the flags under one lock means a change that arrives while views are
        // being updated sets fresh bits for the next pass rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String registerViewModelRegisterInfoPaswordGetRegisterViewModelRegisterInfoPasword = null;
        com.norvofen.zlh.bean.RegisterInfo registerViewModelRegisterInfo = null;
        java.lang.String registerViewModelRegisterInfoSecurityCodeGet = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.norvofen.zlh.viewmodel.activity.RegisterViewModel registerViewModel = mRegisterViewModel;
        java.lang.String registerViewModelRegisterInfoSecurityCodeAgain = null;
        java.lang.String registerViewModelRegisterInfoPhoneGet = null;
        java.lang.String registerViewModelButtonBeanGetText = null;
        boolean status = false;
        android.graphics.drawable.Drawable registerViewModelButtonBeanGetStatusDrawableDrawable = null;
        com.norvofen.zlh.bean.ButtonBean registerViewModelButtonBean = null;

        // 0x7f7 is every bit except 0x8, so a change to the click listener alone skips all bean
        // reads. Example: a phone change sets only 0x40, which passes 0x7f7 and 0x7c6 but fails
        // 0x435, so only getPhone is read and only etPhone is written.
        if ((dirtyFlags & 0x7f7L) != 0) {
                // 0x435 gathers the buttonBean bits 0x1, 0x10 and 0x20 plus 0x4 and 0x400.
                if ((dirtyFlags & 0x435L) != 0) {

                        if (registerViewModel != null) {
                            // read registerViewModel.buttonBean
                            registerViewModelButtonBean = registerViewModel.buttonBean;
                        }
                        // Points slot 0 at whatever buttonBean is current, which is null when the
                        // model is null, so later changes to that bean reach onFieldChange under
                        // slot 0.
                        updateRegistration(0, registerViewModelButtonBean);


                        // With a null bean, status stays false, so the button gets the grey
                        // drawable.
                        if ((dirtyFlags & 0x415L) != 0) {
                                if (registerViewModelButtonBean != null) {
                                    // read registerViewModel.buttonBean.status
                                    status = registerViewModelButtonBean.getStatus();
                                }
                                if((dirtyFlags & 0x415L) != 0) {
                                    if(status) {
                                            dirtyFlags |= 0x1000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x800L;
                                    }
                                }

                                // read registerViewModel.buttonBean.status ? @drawable/button_primary : @drawable/button_grey
                                registerViewModelButtonBeanGetStatusDrawableDrawable = status ? getDrawableFromResource(btVerificationCode, R.drawable.button_primary) : getDrawableFromResource(btVerificationCode, R.drawable.button_grey);
                        }
                        // With a null bean, the text stays null and btVerificationCode is given
                        // null text.
                        if ((dirtyFlags & 0x425L) != 0) {

                                if (registerViewModelButtonBean != null) {
                                    // read registerViewModel.buttonBean.getText
                                    registerViewModelButtonBeanGetText = registerViewModelButtonBean.getText();
                                }
                        }
                }
                // 0x7c6 gathers the registerInfo bits 0x2 and 0x40 through 0x200 plus 0x4 and
                // 0x400.
                if ((dirtyFlags & 0x7c6L) != 0) {

                        if (registerViewModel != null) {
                            // read registerViewModel.registerInfo
                            registerViewModelRegisterInfo = registerViewModel.registerInfo;
                        }
                        // Same as slot 0, here for registerInfo in slot 1.
                        updateRegistration(1, registerViewModelRegisterInfo);


                        // Each mask below is one field bit plus 0x2, 0x4 and 0x400, so a
                        // whole-object or model change re-reads all four strings; a null
                        // registerInfo leaves them all null.
                        if ((dirtyFlags & 0x606L) != 0) {

                                if (registerViewModelRegisterInfo != null) {
                                    // read registerViewModel.registerInfo.securityCodeAgain
                                    registerViewModelRegisterInfoSecurityCodeAgain = registerViewModelRegisterInfo.getSecurityCodeAgain();
                                }
                        }
                        if ((dirtyFlags & 0x486L) != 0) {

                                if (registerViewModelRegisterInfo != null) {
                                    // read registerViewModel.registerInfo.securityCode
                                    registerViewModelRegisterInfoSecurityCodeGet = registerViewModelRegisterInfo.getSecurityCode();
                                }
                        }
                        if ((dirtyFlags & 0x446L) != 0) {

                                if (registerViewModelRegisterInfo != null) {
                                    // read registerViewModel.registerInfo.phone
                                    registerViewModelRegisterInfoPhoneGet = registerViewModelRegisterInfo.getPhone();
                                }
                        }
                        if ((dirtyFlags & 0x506L) != 0) {

                                if (registerViewModelRegisterInfo != null) {
                                    // read registerViewModel.registerInfo.pasword
                                    registerViewModelRegisterInfoPaswordGetRegisterViewModelRegisterInfoPasword = registerViewModelRegisterInfo.getPasword();
                                }
                        }
                }
        }
        // All view writes come after all reads, and each write repeats its read's mask so a view
        // is touched only when its value was computed on this pass.
        if ((dirtyFlags & 0x408L) != 0) {

                this.btRegister.setOnClickListener(clickListener);
        }
        // status and its drawable are computed only under 0x415, the same mask that guards this
        // write.
        if ((dirtyFlags & 0x415L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.btVerificationCode, registerViewModelButtonBeanGetStatusDrawableDrawable);
        }
        if ((dirtyFlags & 0x425L) != 0) {

                TextViewBindingAdapter.setText(this.btVerificationCode, registerViewModelButtonBeanGetText);
        }
        if ((dirtyFlags & 0x506L) != 0) {

                TextViewBindingAdapter.setText(this.etPassword, registerViewModelRegisterInfoPaswordGetRegisterViewModelRegisterInfoPasword);
        }
        // Only a full rebind installs the watchers, so they are set once after construction rather
        // than on every field change; each one ties an EditText to its inverse listener.
        if ((dirtyFlags & 0x400L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etPasswordAgain, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordAgainandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etSecurityCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSecurityCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x606L) != 0) {

                TextViewBindingAdapter.setText(this.etPasswordAgain, registerViewModelRegisterInfoSecurityCodeAgain);
        }
        if ((dirtyFlags & 0x446L) != 0) {

                TextViewBindingAdapter.setText(this.etPhone, registerViewModelRegisterInfoPhoneGet);
        }
        if ((dirtyFlags & 0x486L) != 0) {

                TextViewBindingAdapter.setText(this.etSecurityCode, registerViewModelRegisterInfoSecurityCodeGet);
        }
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_register and returns the binding it creates for that
        // layout.
        return android.databinding.DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, com.norvofen.zlh.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.norvofen.zlh.R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_register can be bound; any other view is rejected before
        // the constructor casts its children.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
