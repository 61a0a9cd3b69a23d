/*
 * Connects activity_main to a click listener and a MainViewModel. The constructor takes the drawer
 * root, the user header and three id-only views from the inflated tree by index, then schedules a
 * first pass. Only the listener takes part in binding: setClickListener marks a bit and requests a
 * rebind, and executeBindings hands the listener to the user header. The view model is held for
 * getMainViewModel alone.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvofen.zlh.BR;
import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.MainViewModel;

/**
 * Binding for activity_main, a DrawerLayout root. The layout binds only the click listener of the
 * user header; the pager, the toolbar and the navigation drawer are exposed by id.
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 0 is the DrawerLayout root and index 1 the user header, both found by binding
        // tags; the id-only views start at 2.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.main_toolbar, 3);
        sViewsWithIds.put(R.id.nav_view, 4);
    }

    // views
    @NonNull
    public final ViewPager container;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final Toolbar mainToolbar;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final ImageView userHeader;
    // variables
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private MainViewModel mMainViewModel;
    // dirtyFlags
    private long mDirtyFlags = -1;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, indexes 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (ViewPager) bindings[2];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The root is kept as a public field here, and its binding tag is cleared just like the
        // header's.
        this.drawerLayout.setTag(null);
        this.mainToolbar = (Toolbar) bindings[3];
        this.navView = (NavigationView) bindings[4];
        this.userHeader = (ImageView) bindings[1];
        this.userHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the first-pass flag covered by the mask in executeBindings.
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
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.mainViewModel == variableId) {
            // A MainViewModel is accepted and stored, but unlike clickListener it marks no flag.
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x1 means the listener changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * The layout shows nothing of the view model, so this only stores it.
     */
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        // No dirty bit, property notice or rebind follows, so setting the model never triggers
        // executeBindings.
        this.mMainViewModel = mainViewModel;
    }
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing here ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together under the lock so a change made during the pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        // field clickListener
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: setClickListener gives 0x1 and the first pass gives 0x2. Each ANDed with 0x3 is
        // non-zero, so the header's listener is set.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener clears the header's click handler.
            this.userHeader.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected, since the constructor's casts assume
        // this layout's view order.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
