/*
 * Binds the third-party login layout to a ThirdpartyLoginViewModel and to one shared click
 * listener. Setters and observable callbacks only record bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, rereads just the affected view-model values and pushes
 * them into the views. The security-code EditText is two-way: the model's securityCode flows into
 * the field, and the inverse listener copies typed text back. Both observables are registered
 * again on each pass that reads them, so replacing the view model or its securityCode or
 * buttonBean objects sends change notifications from the new instances.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.ThirdpartyLoginViewModel;

public class ActivityThirdpartyLoginBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives mapBindings the array slots of views that have an id but no binding expression (slots
     * 5 to 13); slots 0 to 4 are the tagged views that the constructor clears below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.phone_iv, 7);
        sViewsWithIds.put(R.id.etPhone, 8);
        sViewsWithIds.put(R.id.phone_line, 9);
        sViewsWithIds.put(R.id.code_iv, 10);
        sViewsWithIds.put(R.id.code_line, 11);
        sViewsWithIds.put(R.id.user_agreement, 12);
        sViewsWithIds.put(R.id.iv_user_agreement, 13);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout back;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final TextView btVerificationCode;
    @NonNull
    public final ImageView codeIv;
    @NonNull
    public final View codeLine;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSecurityCode;
    @NonNull
    public final ImageView ivUserAgreement;
    /**
     * The same listener serves btLogin and weixin, and it is read only in executeBindings, so a
     * new listener takes effect at the next pass.
     */
    @Nullable
    private View.OnClickListener mClickListener;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    public final ImageView phoneIv;
    @NonNull
    public final View phoneLine;
    @NonNull
    public final TextView title;
    @NonNull
    public final android.widget.LinearLayout userAgreement;
    @NonNull
    public final ImageView weixin;
    // variables
    @Nullable
    private ThirdpartyLoginViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etSecurityCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs through the text watcher attached in executeBindings and stores the field's current
        // text in viewModel.securityCode; if the view model or its securityCode is null, the typed
        // text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.securityCode.get()
            //         is viewModel.securityCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etSecurityCode);
            // localize variables for thread safety
            // viewModel
            com.norvofen.zlh.viewmodel.activity.ThirdpartyLoginViewModel viewModel = mViewModel;
            // viewModel.securityCode != null
            boolean viewModelSecurityCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.securityCode
            android.databinding.ObservableField<java.lang.String> viewModelSecurityCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecurityCode = viewModel.securityCode;

                viewModelSecurityCodeJavaLangObjectNull = (viewModelSecurityCode) != (null);
                if (viewModelSecurityCodeJavaLangObjectNull) {




                    // Setting the observable reaches this binding's registration at local field 0,
                    // which marks bit 0x1, so the next pass rereads securityCode and writes it
                    // back into the field.
                    viewModelSecurityCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirtyFlags
    private long mDirtyFlags = -1;
    
    public ActivityThirdpartyLoginBinding(android.databinding.DataBindingComponent dataBindingComponent, View root) {
        // The 2 reserves two observable slots, local field 0 for securityCode and 1 for
        // buttonBean, matching the cases in onFieldChange.
        super(dataBindingComponent, root, 2);
        // Fills 14 slots: tagged views at 0 to 4 and the id-only views from sViewsWithIds at 5 to
        // 13.
        final Object[] bindings = mapBindings(dataBindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.back = (android.widget.RelativeLayout) bindings[5];
        this.btLogin = (Button) bindings[3];
        this.btLogin.setTag(null);
        this.btVerificationCode = (TextView) bindings[2];
        this.btVerificationCode.setTag(null);
        this.codeIv = (ImageView) bindings[10];
        this.codeLine = (View) bindings[11];
        this.etPhone = (EditText) bindings[8];
        this.etSecurityCode = (EditText) bindings[1];
        this.etSecurityCode.setTag(null);
        this.ivUserAgreement = (ImageView) bindings[13];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.phoneIv = (ImageView) bindings[7];
        this.phoneLine = (View) bindings[9];
        this.title = (TextView) bindings[6];
        this.userAgreement = (android.widget.LinearLayout) bindings[12];
        this.weixin = (ImageView) bindings[4];
        this.weixin.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags and schedules a first pass that
        // applies every binding, including the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every mask tested in executeBindings (0x3b, 0x29,
                // 0x3a, 0x24, 0x20) contains it, so a full invalidate refreshes every binding and
                // also reattaches the text watcher, which no other bit triggers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while some change has been recorded but not yet applied by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 3 and 42 return false, so the caller learns that this layout has no such
        // variable.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setViewModel((ThirdpartyLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 only matches mask 0x24, so the next pass just reattaches the listener to btLogin and
     * weixin.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Bit 0x8 falls in masks 0x29 and 0x3a, so the next pass rereads securityCode and buttonBean
     * from the new view model and moves both registrations to them. A null view model sends null
     * text to both views.
     */
    public void setViewModel(@Nullable ThirdpartyLoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public ThirdpartyLoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecurityCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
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
    private boolean onChangeViewModelButtonBean(com.norvofen.zlh.bean.ButtonBean ViewModelButtonBean, int fieldId) {
        // Field id 0 means the whole ButtonBean changed and sets 0x2. Id 38 sets 0x10, which the
        // flag mapping ties to buttonBean.text. Both bits are in mask 0x3a, so either one
        // refreshes btVerificationCode, while any other property change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while views are being
            // updated set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModelButtonBean
        com.norvofen.zlh.bean.ButtonBean viewModelButtonBean = null;
        // field viewModel
        com.norvofen.zlh.viewmodel.activity.ThirdpartyLoginViewModel viewModel = mViewModel;
        // field viewModelButtonBeanText
        java.lang.String viewModelButtonBeanText = null;
        // field viewModelSecurityCode
        android.databinding.ObservableField<java.lang.String> viewModelSecurityCode = null;
        // field clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // field viewModelSecurityCodeGet
        java.lang.String viewModelSecurityCodeGet = null;

        // 0x3b is the union of every bit that needs a view-model read. Example: after setViewModel
        // alone dirtyFlags is 0x8. Both 0x8 & 0x29 and 0x8 & 0x3a are nonzero, so both values are
        // reread, while 0x8 & 0x24 and 0x8 & 0x20 are zero, so the listeners and the text watcher
        // stay as they are.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.securityCode
                    viewModelSecurityCode = viewModel.securityCode;
                }
                // Registers whatever securityCode is now current as local field 0, even when it is
                // null, so notifications follow the current view model and no longer come from an
                // old one.
                updateRegistration(0, viewModelSecurityCode);


                if (viewModelSecurityCode != null) {
                    // read viewModel.securityCode.get()
                    viewModelSecurityCodeGet = viewModelSecurityCode.get();
                }
            }
            if ((dirtyFlags & 0x3aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonBean
                    viewModelButtonBean = viewModel.buttonBean;
                }
                // Same for buttonBean at local field 1, so changes to its text reach
                // onChangeViewModelButtonBean.
                updateRegistration(1, viewModelButtonBean);


                if (viewModelButtonBean != null) {
                    // read viewModel.buttonBean.text
                    viewModelButtonBeanText = viewModelButtonBean.getText();
                }
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Both views get one listener, so its onClick has to branch on the View it receives.
            this.btLogin.setOnClickListener(clickListener);
            this.weixin.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btVerificationCode, viewModelButtonBeanText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSecurityCode, viewModelSecurityCodeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attaches only an after-change hook that fires etSecurityCodeandroidTextAttrChanged.
            // It runs when bit 0x20 is set, and only invalidateAll sets that bit.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecurityCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSecurityCodeandroidTextAttrChanged);
        }
    }
    @NonNull
    public static ActivityThirdpartyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThirdpartyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_thirdparty_login under root and returns this binding
        // for it.
        return android.databinding.DataBindingUtil.<ActivityThirdpartyLoginBinding>inflate(inflater, R.layout.activity_thirdparty_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThirdpartyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThirdpartyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent view and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_thirdparty_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThirdpartyLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThirdpartyLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from any other layout is rejected, and
        // the message shows the tag that was actually found.
        if (!"layout/activity_thirdparty_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThirdpartyLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.securityCode
        flag 1 (0x2L): viewModel.buttonBean
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.buttonBean.text
        flag 5 (0x20L): null
    flag mapping end*/
}
