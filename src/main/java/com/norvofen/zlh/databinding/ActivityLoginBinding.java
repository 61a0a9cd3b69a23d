/*
 * Connects activity_login to one variable, a click listener shared by its four buttons. The
 * constructor takes the views from the inflated tree by index and schedules a first pass.
 * setClickListener sets a dirty bit and requests a rebind, and executeBindings then hands the
 * listener to all four buttons at once. The two input fields are only exposed and are never read
 * or written here.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norvofen.zlh.BR;
import com.norvofen.zlh.R;

/**
 * Binding for activity_login. The layout binds only the click listener of its four buttons; the
 * two input fields are exposed by id.
 */
public class ActivityLoginBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The four buttons take indexes 1 to 4 through binding tags, so the id-only fields come
        // after them at 5 and 6.
        sViewsWithIds.put(R.id.etPhone, 5);
        sViewsWithIds.put(R.id.et_password, 6);
    }

    // views
    @NonNull
    public final Button btForgetPassword;
    @NonNull
    public final Button btLogin;
    @NonNull
    public final Button btSign;
    @NonNull
    public final Button btVisitorLogin;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;
    // dirtyFlags
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots for indexes 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btForgetPassword = (Button) bindings[4];
        // Clears the binding tag used to find this button; the same is done for each bound view
        // below.
        this.btForgetPassword.setTag(null);
        this.btLogin = (Button) bindings[1];
        this.btLogin.setTag(null);
        this.btSign = (Button) bindings[2];
        this.btSign.setTag(null);
        this.btVisitorLogin = (Button) bindings[3];
        this.btVisitorLogin.setTag(null);
        this.etPassword = (EditText) bindings[6];
        this.etPhone = (EditText) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the first full pass; the mask in executeBindings includes it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickListener is accepted; any other id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x1 means only the listener changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a listener set during this pass from being lost,
            // because its bit survives for the next pass.
            mDirtyFlags = 0;
        }
        // field clickListener
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 covers both bits. A listener change gives 0x1 & 0x3 = 0x1 and the first pass gives
        // 0x2 & 0x3 = 0x2, so either one reassigns all four listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves all four buttons; onClick receives the clicked view, which is
            // how the handler tells them apart. A null listener removes click handling from all
            // four.
            this.btForgetPassword.setOnClickListener(clickListener);
            this.btLogin.setOnClickListener(clickListener);
            this.btSign.setOnClickListener(clickListener);
            this.btVisitorLogin.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from a parent and runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or the index-based casts in the constructor would
        // land on the wrong views.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
