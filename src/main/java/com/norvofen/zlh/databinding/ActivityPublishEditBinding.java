/*
 * Keeps the publish-edit screen's layout and a PublishEditViewModel in step in both directions,
 * across six text views and the view model's publish object. The constructor looks up every view
 * in the inflated tree and then calls invalidateAll, which schedules a first executeBindings pass.
 * Changes reported by the observed publish object arrive through onFieldChange and
 * onChangeViewModelPublish, which set bits in mDirtyFlags. executeBindings then uses those bits to
 * refresh only the matching views. In the other direction, text watchers attached on the first
 * pass call six InverseBindingListeners, which copy edited text back into the publish object.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.PublishEditDirect;
import com.norvofen.zlh.viewmodel.activity.PublishEditViewModel;

public class ActivityPublishEditBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 7 to 18, filled in the static block below. These are
     * views the class exposes but binds no expressions to. Slots 0 to 6 are the bound views and
     * are located without this table.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView actionTitleSub;
    @NonNull
    public final RelativeLayout back;
    @NonNull
    public final TextView duty;
    @NonNull
    public final ImageView ivBack;
    /**
     * Only stored and returned by the accessors; executeBindings never reads it, and setting it
     * sets no dirty bit.
     */
    @Nullable
    private View.OnClickListener mClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Each of these six listeners is attached to its view's text watcher on a full rebind. Each
     * one writes that view's current text into one setter of viewModel.publish.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged;
    private InverseBindingListener mboundView4androidTextAttrChanged;
    private InverseBindingListener mboundView5androidTextAttrChanged;
    private InverseBindingListener mboundView6androidTextAttrChanged;
    private InverseBindingListener noAddressandroidTextAttrChanged;
    private InverseBindingListener positionandroidTextAttrChanged;
    /**
     * Pending-work bits, always read and written under synchronized(this). 0x1 is a publish change
     * with field id 0, 0x8 is a new view model, 0x10 to 0x200 are one publish property each, and
     * 0x400 is a full invalidation. Zero means nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private View mView;
    @Nullable
    private PublishEditViewModel mViewModel;
    @NonNull
    public final TextView noAddress;
    @NonNull
    public final TextView position;
    @NonNull
    public final RelativeLayout rlAddress;
    @NonNull
    public final RelativeLayout rlDuty;
    @NonNull
    public final RelativeLayout rlHighestEdu;
    @NonNull
    public final RelativeLayout rlProcessingYears;
    @NonNull
    public final RelativeLayout rlRealName;
    @NonNull
    public final RelativeLayout rlSalary;
    @NonNull
    public final RelativeLayout rlTrade;
    @NonNull
    public final TextView title;

    static {
        sViewsWithIds = new SparseIntArray();
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.back, 7);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.iv_back, 8);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.title, 9);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.action_title_sub, 10);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.rl_real_name, 11);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.rl_trade, 12);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.rl_address, 13);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.rl_highest_edu, 14);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.rl_processing_years, 15);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.rl_salary, 16);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.rl_duty, 17);
        ActivityPublishEditBinding.sViewsWithIds.put(R.id.duty, 18);
    }

    public ActivityPublishEditBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 reserves a single observable slot, local field id 0, which updateRegistration and
        // onFieldChange use for the publish object.
        super(bindingComponent, root, 1);
        // View text flows back into publish.trade here. If the view model or its publish object is
        // null at that moment, the edit is silently dropped and kept only in the view.
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPublishEditBinding.this.mboundView2);
                final PublishEditViewModel viewModel = ActivityPublishEditBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final PublishEditDirect viewModelPublish = viewModel.publish;
                    final boolean viewModelPublishJavaLangObjectNull = viewModelPublish != null;
                    if (viewModelPublishJavaLangObjectNull) {
                        viewModelPublish.setTrade(callbackArg_0);
                    }
                }
            }
        };
        // Same pattern as the trade listener, writing the text into education_show.
        this.mboundView4androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPublishEditBinding.this.mboundView4);
                final PublishEditViewModel viewModel = ActivityPublishEditBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final PublishEditDirect viewModelPublish = viewModel.publish;
                    final boolean viewModelPublishJavaLangObjectNull = viewModelPublish != null;
                    if (viewModelPublishJavaLangObjectNull) {
                        viewModelPublish.setEducation_show(callbackArg_0);
                    }
                }
            }
        };
        // Same pattern, writing into workyears_show.
        this.mboundView5androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPublishEditBinding.this.mboundView5);
                final PublishEditViewModel viewModel = ActivityPublishEditBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final PublishEditDirect viewModelPublish = viewModel.publish;
                    final boolean viewModelPublishJavaLangObjectNull = viewModelPublish != null;
                    if (viewModelPublishJavaLangObjectNull) {
                        viewModelPublish.setWorkyears_show(callbackArg_0);
                    }
                }
            }
        };
        // Same pattern, writing into salary.
        this.mboundView6androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPublishEditBinding.this.mboundView6);
                final PublishEditViewModel viewModel = ActivityPublishEditBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final PublishEditDirect viewModelPublish = viewModel.publish;
                    final boolean viewModelPublishJavaLangObjectNull = viewModelPublish != null;
                    if (viewModelPublishJavaLangObjectNull) {
                        viewModelPublish.setSalary(callbackArg_0);
                    }
                }
            }
        };
        // Same pattern for the noAddress view, writing into address.
        this.noAddressandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPublishEditBinding.this.noAddress);
                final PublishEditViewModel viewModel = ActivityPublishEditBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final PublishEditDirect viewModelPublish = viewModel.publish;
                    final boolean viewModelPublishJavaLangObjectNull = viewModelPublish != null;
                    if (viewModelPublishJavaLangObjectNull) {
                        viewModelPublish.setAddress(callbackArg_0);
                    }
                }
            }
        };
        // Same pattern for the position view, writing into title.
        this.positionandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityPublishEditBinding.this.position);
                final PublishEditViewModel viewModel = ActivityPublishEditBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final PublishEditDirect viewModelPublish = viewModel.publish;
                    final boolean viewModelPublishJavaLangObjectNull = viewModelPublish != null;
                    if (viewModelPublishJavaLangObjectNull) {
                        viewModelPublish.setTitle(callbackArg_0);
                    }
                }
            }
        };
        // -1 marks everything dirty while the fields are still being assigned. invalidateAll at
        // the end then narrows the flags to the single 0x400 bit before the rebind is requested.
        this.mDirtyFlags = -1L;
        // Gathers all 19 views of the tree into an array indexed 0 to 18, placing slots 7 to 18 by
        // the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, ActivityPublishEditBinding.sIncludes, ActivityPublishEditBinding.sViewsWithIds);
        // The casts depend on the layout matching these slots. Slots 1 to 6 are the bound text
        // views, and their tags are cleared just below, after lookup. Slot 0 is the root.
        this.actionTitleSub = (TextView) bindings[10];
        this.back = (RelativeLayout) bindings[7];
        this.duty = (TextView) bindings[18];
        this.ivBack = (ImageView) bindings[8];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        (this.mboundView2 = (TextView) bindings[2]).setTag((Object) null);
        (this.mboundView4 = (TextView) bindings[4]).setTag((Object) null);
        (this.mboundView5 = (TextView) bindings[5]).setTag((Object) null);
        (this.mboundView6 = (TextView) bindings[6]).setTag((Object) null);
        (this.noAddress = (TextView) bindings[3]).setTag((Object) null);
        (this.position = (TextView) bindings[1]).setTag((Object) null);
        this.rlAddress = (RelativeLayout) bindings[13];
        this.rlDuty = (RelativeLayout) bindings[17];
        this.rlHighestEdu = (RelativeLayout) bindings[14];
        this.rlProcessingYears = (RelativeLayout) bindings[15];
        this.rlRealName = (RelativeLayout) bindings[11];
        this.rlSalary = (RelativeLayout) bindings[16];
        this.rlTrade = (RelativeLayout) bindings[12];
        this.title = (TextView) bindings[9];
        // Stores this binding on the root view so that later lookups from that view return this
        // instance.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityPublishEditBinding bind(@NonNull final View view) {
        // Passes DataBindingUtil's default component, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishEditBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout's first configuration. This stops
        // the casts in the constructor from running against some other view tree.
        if (!"layout/activity_publish_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublishEditBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityPublishEditBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishEditBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root is never attached and gets no parent-based layout
        // params.
        return bind(layoutInflater.inflate(R.layout.activity_publish_edit, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPublishEditBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublishEditBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The result is cast to this class, so the call relies on R.layout.activity_publish_edit
        // resolving to this binding type.
        return (ActivityPublishEditBinding) DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.activity_publish_edit, root, attachToRoot, bindingComponent);
    }

    /**
     * Converts a property id reported by the publish object into its dirty bit, and returns true
     * when a rebind is needed. For example, field id 40 sets 0x20, and only the 0x429 mask in
     * executeBindings tests that bit, so only the trade view is refreshed. Unknown ids return
     * false and schedule nothing.
     */
    private boolean onChangeViewModelPublish(final PublishEditDirect viewModelPublish, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 39) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        if (fieldId == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        if (fieldId == 46) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
        if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        // Takes and clears the flags inside the lock. A change that arrives while this pass runs
        // therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String trade = null;
        String address = null;
        PublishEditDirect viewModelPublish = null;
        String title = null;
        String education_show = null;
        String salary = null;
        String workyears_show = null;
        final PublishEditViewModel mViewModel = this.mViewModel;
        // 0x7F9 is the union of every bit that follows: 0x1, 0x8, 0x10 to 0x200 and 0x400. If any
        // of them is set, the publish object is read again.
        if ((0x7F9L & mDirtyFlags) != 0x0L) {
            if (mViewModel != null) {
                viewModelPublish = mViewModel.publish;
            }
            // Moves the observer in slot 0 onto the current publish object, so later property
            // changes on it reach onFieldChange. When the view model or its publish object is
            // null, null is registered and every value below stays null.
            this.updateRegistration(0, viewModelPublish);
            // Each mask is 0x409 plus that property's own bit. Here 0x429 = 0x400 + 0x20 + 0x8 +
            // 0x1. The trade value is therefore reloaded on a full invalidation, on a new view
            // model, on a field-id-0 change, or when field id 40 is reported.
            if ((0x429L & mDirtyFlags) != 0x0L && viewModelPublish != null) {
                trade = viewModelPublish.getTrade();
            }
            if ((0x449L & mDirtyFlags) != 0x0L && viewModelPublish != null) {
                address = viewModelPublish.getAddress();
            }
            if ((0x419L & mDirtyFlags) != 0x0L && viewModelPublish != null) {
                title = viewModelPublish.getTitle();
            }
            if ((0x489L & mDirtyFlags) != 0x0L && viewModelPublish != null) {
                education_show = viewModelPublish.getEducation_show();
            }
            if ((0x609L & mDirtyFlags) != 0x0L && viewModelPublish != null) {
                salary = viewModelPublish.getSalary();
            }
            if ((0x509L & mDirtyFlags) != 0x0L && viewModelPublish != null) {
                workyears_show = viewModelPublish.getWorkyears_show();
            }
        }
        // A value left null here, for example because publish is null, is still pushed to the
        // view. The view's text is then cleared rather than left as it was.
        if ((0x429L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, trade);
        }
        // Watchers are attached only on a full invalidation, the 0x400 bit. setViewModel sets only
        // 0x8, so the watchers from the first pass stay in place, and the listeners read
        // mViewModel again on each change.
        if ((0x400L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher((TextView)this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher((TextView)this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher((TextView)this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher((TextView)this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.noAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.noAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.position, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.positionandroidTextAttrChanged);
        }
        // Education text, refreshed on 0x80 (field id 10) or on the shared 0x409 bits.
        if ((0x489L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView4, education_show);
        }
        // Work-years text, refreshed on 0x100 (field id 46) or on the shared 0x409 bits.
        if ((0x509L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView5, workyears_show);
        }
        // Salary text, refreshed on 0x200 (field id 29) or on the shared 0x409 bits.
        if ((0x609L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView6, salary);
        }
        // Address text, refreshed on 0x40 (field id 1) or on the shared 0x409 bits.
        if ((mDirtyFlags & 0x449L) != 0x0L) {
            TextViewBindingAdapter.setText(this.noAddress, address);
        }
        // Title text, refreshed on 0x10 (field id 39) or on the shared 0x409 bits.
        if ((mDirtyFlags & 0x419L) != 0x0L) {
            TextViewBindingAdapter.setText(this.position, title);
        }
    }

    /**
     * True until executeBindings clears the flags. The 0x2 and 0x4 bits are never set in this
     * class.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags instead of adding to them. This works because 0x400 alone already
     * satisfies every mask in executeBindings, and it is the only bit that attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    /**
     * Only local field id 0, the publish object registered in executeBindings, is observed. Any
     * other slot reports that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeViewModelPublish((PublishEditDirect)object, fieldId);
            }
        }
    }

    /**
     * Stores the listener without marking anything dirty or requesting a rebind.
     */
    public void setClickListener(@Nullable final View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    /**
     * Like setClickListener, only stores the view and triggers no rebind.
     */
    public void setView(@Nullable final View mView) {
        this.mView = mView;
    }

    @Nullable
    public View getView() {
        return this.mView;
    }

    /**
     * Setting 0x8 makes every text mask match, so all six views reload from the new view model's
     * publish object on the next pass. The object is not re-registered until that pass runs
     * updateRegistration.
     */
    public void setViewModel(@Nullable final PublishEditViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        // Uses id 42, the same id that setVariable maps to the view model, so observers of this
        // binding see the change.
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Nullable
    public PublishEditViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        final boolean set = true;
        boolean variableSet;
        if (3 == variableId) {
            this.setClickListener((View.OnClickListener)variable);
            variableSet = set;
        } else if (41 == variableId) {
            this.setView((View)variable);
            variableSet = set;
        } else if (42 == variableId) {
            this.setViewModel((PublishEditViewModel)variable);
            variableSet = set;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
