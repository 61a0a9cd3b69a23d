/*
 * Connects the fragment_userinfo layout to a UserInfoFragmentModel and a shared click listener.
 * Each input owns one bit in mDirtyFlags: the two setters and the five observable-change callbacks
 * set their bit and ask for a rebind, and invalidateAll sets a bit that marks everything.
 * executeBindings then takes the flags, reads only the inputs that changed, registers for their
 * observables again, and pushes visibility, text and listeners to the views. The static inflate
 * and bind factories build an instance, and bind first checks that the root view carries this
 * layout's tag.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.fragment.UserInfoFragmentModel;

/**
 * Holds typed references to the layout's views and keeps the views in step with the current model
 * and listener.
 */
public class FragmentUserinfoBinding extends ViewDataBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has nothing nested to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These views have ids but no binding expressions, so mapBindings finds them by id instead of
     * by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 17 to 23 follow the 17 tagged views, which fill slots 0 to 16 of the bindings
        // array.
        sViewsWithIds.put(R.id.user_name, 17);
        sViewsWithIds.put(R.id.post, 18);
        sViewsWithIds.put(R.id.entryprise, 19);
        sViewsWithIds.put(R.id.profile, 20);
        sViewsWithIds.put(R.id.ce_status, 21);
        sViewsWithIds.put(R.id.iv_ce_status, 22);
        sViewsWithIds.put(R.id.title, 23);
    }

    @NonNull
    public final LinearLayout IdChange;
    @NonNull
    public final TextView actionSettings;
    @NonNull
    public final LinearLayout annuity;
    @NonNull
    public final TextView ceStatus;
    @NonNull
    public final LinearLayout certification;
    @NonNull
    public final TextView entryprise;
    @NonNull
    public final LinearLayout feedback;
    @NonNull
    public final TextView hrCeStatus;
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final ImageView ivCeStatus;
    @NonNull
    public final LinearLayout myProfile;
    @NonNull
    public final LinearLayout myTanlets;
    @NonNull
    public final TextView post;
    @NonNull
    public final TextView profile;
    @NonNull
    public final LinearLayout shareFriend;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView userName;
    @NonNull
    public final LinearLayout wallet;
    /**
     * Bits 0x1 to 0x10 are the model's observables, 0x20 is the listener, 0x40 is the model and
     * 0x80 means full refresh. The initial -1 sets every bit, although the constructor replaces it
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView certificationText;
    @NonNull
    private final TextView hrSubtitle;
    @NonNull
    private final TextView annuityText;
    @NonNull
    private final TextView hrTitle;
    @NonNull
    private final TextView tanlesText;
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private UserInfoFragmentModel mViewModel;

    public FragmentUserinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots, 0 to 4, that executeBindings registers through
        // updateRegistration.
        super(bindingComponent, root, 5);
        // Returns a 24-slot array of views. Tagged views land at their tag index and id-only views
        // land at the index given in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.IdChange = (LinearLayout) bindings[12];
        // Clears the binding tag read from the layout. The id-only views such as ceStatus never
        // had one, so their tags are left alone.
        this.IdChange.setTag(null);
        this.actionSettings = (TextView) bindings[16];
        this.actionSettings.setTag(null);
        this.annuity = (LinearLayout) bindings[3];
        this.annuity.setTag(null);
        this.ceStatus = (TextView) bindings[21];
        this.certification = (LinearLayout) bindings[11];
        this.certification.setTag(null);
        this.entryprise = (TextView) bindings[19];
        this.feedback = (LinearLayout) bindings[13];
        this.feedback.setTag(null);
        this.hrCeStatus = (TextView) bindings[6];
        this.hrCeStatus.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        this.ivCeStatus = (ImageView) bindings[22];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.certificationText = (TextView) bindings[10];
        this.certificationText.setTag(null);
        this.hrSubtitle = (TextView) bindings[14];
        this.hrSubtitle.setTag(null);
        this.annuityText = (TextView) bindings[4];
        this.annuityText.setTag(null);
        this.hrTitle = (TextView) bindings[7];
        this.hrTitle.setTag(null);
        this.tanlesText = (TextView) bindings[9];
        this.tanlesText.setTag(null);
        this.myProfile = (LinearLayout) bindings[5];
        this.myProfile.setTag(null);
        this.myTanlets = (LinearLayout) bindings[8];
        this.myTanlets.setTag(null);
        this.post = (TextView) bindings[18];
        this.profile = (TextView) bindings[20];
        this.shareFriend = (LinearLayout) bindings[15];
        this.shareFriend.setTag(null);
        this.title = (TextView) bindings[23];
        this.userName = (TextView) bindings[17];
        this.wallet = (LinearLayout) bindings[2];
        this.wallet.setTag(null);
        // Attaches this binding to the root view so later lookups from that view can find it.
        setRootTag(root);
        // Schedules the first pass, so the views get values even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 already appears in every mask that
            // executeBindings tests and so forces every section to run.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 and 68 match the ids that the two setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and an object of the wrong type fails at the cast.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (68 == variableId) {
            setViewModel((UserInfoFragmentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // 0x20 only appears in the 0xa0 mask, so a new listener re-attaches click handlers
            // without re-reading the model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setViewModel(@Nullable UserInfoFragmentModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of each of the five model masks (0xc1, 0xc2, 0xc4, 0xc8, 0xd0), so a
            // new model, or null, re-reads and re-registers every observable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Nullable
    public UserInfoFragmentModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration. A
        // true result reports the change as handled so a rebind follows, and any other slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsPerson((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelAuth((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelIsEnterprise((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsHR((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelTanles((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsPerson(ObservableBoolean viewModelIsPerson, int fieldId) {
        // Only fieldId 0, which stands for a whole-value change, marks the flag. Other ids return
        // false and leave the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuth(ObservableField<String> viewModelAuth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEnterprise(ObservableBoolean viewModelIsEnterprise, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsHR(ObservableBoolean viewModelIsHR, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTanles(ObservableField<String> viewModelTanles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // updated sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.databinding.ObservableBoolean viewModelIsPerson = null;
        int viewModelIsPersonViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelAuth = null;
        java.lang.String viewModelAuthGet = null;
        android.databinding.ObservableBoolean viewModelIsEnterprise = null;
        boolean viewModelIsPersonGet = false;
        boolean viewModelIsEnterpriseGet = false;
        int viewModelIsEnterpriseViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.norvofen.zlh.viewmodel.fragment.UserInfoFragmentModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTanles = null;
        int viewModelIsHRViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTanlesGet = null;
        boolean viewModelIsHRGet = false;
        android.databinding.ObservableBoolean viewModelIsHR = null;

        // 0xdf covers every bit except 0x20, so a change to only the listener skips all model
        // reads.
        if ((dirtyFlags & 0xdfL) != 0) {

            // For example, an isPerson change sets 0x1, and 0xc1 & 0x1 is non-zero, so this block
            // runs. A new model (0x40) or full refresh (0x80) also runs it.
            if ((dirtyFlags & 0xc1L) != 0) {

                // With a null model the observable stays null, its value stays false and the
                // certification views end up GONE.
                if (viewModel != null) {
                    // read viewModel.isPerson
                    viewModelIsPerson = viewModel.isPerson;
                }
                // Swaps the listener held for slot 0 to the current observable, so later changes
                // reach onChangeViewModelIsPerson. Passing null drops the old registration.
                updateRegistration(0, viewModelIsPerson);

                if (viewModelIsPerson != null) {
                    // read viewModel.isPerson.get()
                    viewModelIsPersonGet = viewModelIsPerson.get();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelIsPersonGet) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.isPerson.get() ? View.VISIBLE : View.GONE
                viewModelIsPersonViewVISIBLEViewGONE = ((viewModelIsPersonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.auth
                    viewModelAuth = viewModel.auth;
                }
                // A null model or a null auth field leaves the text null, and that null is what
                // hrCeStatus then receives.
                updateRegistration(1, viewModelAuth);

                if (viewModelAuth != null) {
                    // read viewModel.auth.get()
                    viewModelAuthGet = viewModelAuth.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnterprise
                    viewModelIsEnterprise = viewModel.isEnterprise;
                }
                updateRegistration(2, viewModelIsEnterprise);

                if (viewModelIsEnterprise != null) {
                    // read viewModel.isEnterprise.get()
                    viewModelIsEnterpriseGet = viewModelIsEnterprise.get();
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelIsEnterpriseGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.isEnterprise.get() ? View.GONE : View.VISIBLE
                viewModelIsEnterpriseViewGONEViewVISIBLE = ((viewModelIsEnterpriseGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHR
                    viewModelIsHR = viewModel.isHR;
                }
                // Slot 3 must match case 3 in onFieldChange, which routes to
                // onChangeViewModelIsHR.
                updateRegistration(3, viewModelIsHR);

                if (viewModelIsHR != null) {
                    // read viewModel.isHR.get()
                    viewModelIsHRGet = viewModelIsHR.get();
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelIsHRGet) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.isHR.get() ? View.VISIBLE : View.GONE
                viewModelIsHRViewVISIBLEViewGONE = ((viewModelIsHRGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tanles
                    viewModelTanles = viewModel.tanles;
                }
                // Slot 4 routes later tanles changes to onChangeViewModelTanles through
                // onFieldChange.
                updateRegistration(4, viewModelTanles);

                if (viewModelTanles != null) {
                    // read viewModel.tanles.get()
                    viewModelTanlesGet = viewModelTanles.get();
                }
            }
        }

        // The apply phase reuses the same masks as the read phase, so a view is touched only when
        // an input it depends on has changed.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.certification.setVisibility(viewModelIsPersonViewVISIBLEViewGONE);
            this.certificationText.setVisibility(viewModelIsPersonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Goes through the binding adapter rather than calling setText on the view directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hrCeStatus, viewModelAuthGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.annuity.setVisibility(viewModelIsEnterpriseViewGONEViewVISIBLE);
            this.annuityText.setVisibility(viewModelIsEnterpriseViewGONEViewVISIBLE);
        }
        // 0xa0 is the listener bit or full refresh. All ten clickable views share one listener,
        // which has to tell them apart by the view it is given.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.IdChange.setOnClickListener(clickListener);
            this.actionSettings.setOnClickListener(clickListener);
            this.annuity.setOnClickListener(clickListener);
            this.certification.setOnClickListener(clickListener);
            this.feedback.setOnClickListener(clickListener);
            this.imageView.setOnClickListener(clickListener);
            this.myProfile.setOnClickListener(clickListener);
            this.myTanlets.setOnClickListener(clickListener);
            this.shareFriend.setOnClickListener(clickListener);
            this.wallet.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.hrSubtitle.setVisibility(viewModelIsHRViewVISIBLEViewGONE);
            this.hrTitle.setVisibility(viewModelIsHRViewVISIBLEViewGONE);
            // myTanlets and shareFriend are hidden for non-HR users as well as the two HR
            // headings.
            this.myTanlets.setVisibility(viewModelIsHRViewVISIBLEViewGONE);
            this.shareFriend.setVisibility(viewModelIsHRViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tanlesText, viewModelTanlesGet);
        }
    }

    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding through the library's
        // layout mapping, optionally attaching the result to root.
        return (FragmentUserinfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_userinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below also
        // applies here.
        return bind(inflater.inflate(R.layout.fragment_userinfo, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout sets this tag on its root view. Any other view is refused with an exception
        // that shows the tag it found, so the constructor's casts never run on a foreign layout.
        if (!"layout/fragment_userinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserinfoBinding(bindingComponent, view);
    }
}
