/*
 * Gives typed access to the views of activity_conversation and holds an optional RongYunModel. The
 * constructor takes the views out of the inflated tree by index and schedules one pass.
 * setViewModel marks a dirty bit and requests a rebind, but executeBindings only clears bits, so
 * nothing in the layout changes when the model does. No observable fields are registered.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvofen.zlh.BR;
import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.RongYunModel;

/**
 * Binding for activity_conversation. Nothing in the layout is bound; RongYunModel draws the top
 * action bar itself through the views exposed by id.
 */
public class ActivityConversationBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 0 is the root; indexes 1 to 13 are the id-only views, for example R.id.ll_top at
        // 1, which is cast to LinearLayout below.
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.ll_wx, 2);
        sViewsWithIds.put(R.id.iv_wx, 3);
        sViewsWithIds.put(R.id.wx, 4);
        sViewsWithIds.put(R.id.ll_phone, 5);
        sViewsWithIds.put(R.id.iv_phone, 6);
        sViewsWithIds.put(R.id.phone, 7);
        sViewsWithIds.put(R.id.ll_commssion, 8);
        sViewsWithIds.put(R.id.iv_commssion, 9);
        sViewsWithIds.put(R.id.commssion, 10);
        sViewsWithIds.put(R.id.ll_resume, 11);
        sViewsWithIds.put(R.id.iv_resume, 12);
        sViewsWithIds.put(R.id.resume, 13);
    }

    // views
    @NonNull
    public final TextView commssion;
    @NonNull
    public final ImageView ivCommssion;
    @NonNull
    public final ImageView ivPhone;
    @NonNull
    public final ImageView ivResume;
    @NonNull
    public final ImageView ivWx;
    @NonNull
    public final LinearLayout llCommssion;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llResume;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llWx;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView resume;
    @NonNull
    public final TextView wx;
    // variables
    @Nullable
    private RongYunModel mViewModel;
    // dirtyFlags
    private long mDirtyFlags = -1;

    public ActivityConversationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is 0 because no observable field is watched, which is why
        // onFieldChange never handles anything.
        super(bindingComponent, root, 0);
        // 14 slots cover indexes 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.commssion = (TextView) bindings[10];
        this.ivCommssion = (ImageView) bindings[9];
        this.ivPhone = (ImageView) bindings[6];
        this.ivResume = (ImageView) bindings[12];
        this.ivWx = (ImageView) bindings[3];
        this.llCommssion = (LinearLayout) bindings[8];
        this.llPhone = (LinearLayout) bindings[5];
        this.llResume = (LinearLayout) bindings[11];
        this.llTop = (LinearLayout) bindings[1];
        this.llWx = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.phone = (TextView) bindings[7];
        this.resume = (TextView) bindings[13];
        this.wx = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the pass flag; any non-zero value keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Any id other than viewModel returns false; a viewModel of another type fails on the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((RongYunModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RongYunModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is set and a rebind requested even though the pass reads nothing, so the
            // result is one pass that only clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks registered on this binding learn that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public RongYunModel getViewModel() {
        // Returns the last model passed to setViewModel, or null if none was set.
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no slots registered, no field change can reach here and call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression reads the view model; a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil choose this class from the layout id, attaching the view to root
        // when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityConversationBinding>inflate(inflater, R.layout.activity_conversation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_conversation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConversationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConversationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag means the view came from a different layout; the exception text
        // carries the tag found.
        if (!"layout/activity_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConversationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
