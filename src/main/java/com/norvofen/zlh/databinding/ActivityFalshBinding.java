/*
 * Gives typed access to the two views of activity_falsh. The constructor takes them from the
 * inflated tree by index and runs one pass that only clears the dirty flag. There are no
 * variables, observed fields or expressions, so the binding never changes any view after
 * inflation.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.custom.bottomtabbar.BottomTabBar;

/**
 * Binding for activity_falsh, the tab shell: a page container above a bottom navigation bar. It
 * has no variables and binds nothing; both views are exposed by id.
 */
public class ActivityFalshBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indexes 1 and 2 follow the root at 0. The container is cast to ViewPager and the bar to
        // BottomTabBar, so the layout's views must be of those types.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.bottom_navigation_bar, 2);
    }

    // views
    @NonNull
    public final BottomTabBar bottomNavigationBar;
    @NonNull
    public final ViewPager container;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirtyFlags
    private long mDirtyFlags = -1;

    public ActivityFalshBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bottomNavigationBar = (BottomTabBar) bindings[2];
        this.container = (ViewPager) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag only marks that a pass is pending.
                mDirtyFlags = 0x1L;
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
        // Every id returns false, so a setVariable call on this binding never stores anything.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flag is what makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFalshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFalshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityFalshBinding>inflate(inflater, R.layout.activity_falsh, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFalshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFalshBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the view through the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_falsh, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFalshBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFalshBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout, which would make the constructor's
        // casts fail or pick the wrong views.
        if (!"layout/activity_falsh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFalshBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
