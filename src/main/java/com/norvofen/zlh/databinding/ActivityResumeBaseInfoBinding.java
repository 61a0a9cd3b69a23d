/*
 * Ties the resume base-info layout to a ResumeBaseinfoViewModel, keeping references to its views
 * and swapping the backgrounds of four icons to show the current gender and marriage choice.
 * Construction maps the inflated tree into an array, stores the views, then marks everything dirty
 * so the first pass draws all icons. Setting the view model, or a change in either of its two
 * ObservableBoolean fields, raises bits in a shared dirty-flag word guarded by the binding's own
 * lock. executeBindings takes and clears that word, re-registers listeners and redraws only the
 * icon pairs whose bits are set. Static inflate and bind methods are the ways to obtain an
 * instance.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.viewmodel.activity.ResumeBaseinfoViewModel;

/**
 * Two observable slots are passed to the base class: slot 0 for the gender flag and slot 1 for the
 * marriage flag, matching the cases in onFieldChange and the updateRegistration calls.
 */
public class ActivityResumeBaseInfoBinding extends ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 6 through 22 of the bindings array; slots 0 through 5 are
        // filled from views tagged in the layout, which is why those six get their tags cleared in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.rl_header, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.real_name, 9);
        sViewsWithIds.put(R.id.women, 10);
        sViewsWithIds.put(R.id.woman, 11);
        sViewsWithIds.put(R.id.rl_birth, 12);
        sViewsWithIds.put(R.id.rl_highest_edu, 13);
        sViewsWithIds.put(R.id.rl_processing_years, 14);
        sViewsWithIds.put(R.id.rl_address, 15);
        sViewsWithIds.put(R.id.expect_position, 16);
        sViewsWithIds.put(R.id.marrige, 17);
        sViewsWithIds.put(R.id.marrige_not, 18);
        sViewsWithIds.put(R.id.rl_work_type, 19);
        sViewsWithIds.put(R.id.phpne, 20);
        sViewsWithIds.put(R.id.email, 21);
        sViewsWithIds.put(R.id.wx, 22);
    }
    // views
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputContent email;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputContent expectPosition;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView header;
    @NonNull
    public final android.widget.ImageView manIcon;
    @NonNull
    public final TextView marrige;
    @NonNull
    public final android.widget.ImageView marrigeIcon;
    @NonNull
    public final TextView marrigeNot;
    @NonNull
    public final android.widget.ImageView marrigeNotIcon;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputContent phpne;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputContent realName;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlAddress;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlBirth;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlHighestEdu;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlProcessingYears;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputSelect rlWorkType;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final TextView woman;
    @NonNull
    public final android.widget.ImageView womanIcon;
    @NonNull
    public final TextView women;
    @NonNull
    public final com.norvofen.zlh.view.custom.input.InputContent wx;
    // variables
    @Nullable
    private View mView;
    /**
     * Read once into a local at the start of each executeBindings pass, so a setter running
     * mid-pass does not change which model that pass uses.
     */
    @Nullable
    private ResumeBaseinfoViewModel mViewModel;
    /**
     * Bit word: 0x1 means gender changed, 0x2 means marriage changed, 0x8 means the view model was
     * replaced and 0x10 means full invalidation. It starts at all ones, and the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityResumeBaseInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // The array has 23 slots, one per index used below; each cast must match the view type at
        // that slot in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.email = (com.norvofen.zlh.view.custom.input.InputContent) bindings[21];
        this.expectPosition = (com.norvofen.zlh.view.custom.input.InputContent) bindings[16];
        this.header = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.manIcon = (android.widget.ImageView) bindings[2];
        // Clearing the tag removes the marker the layout placed on this view, leaving the tag free
        // for other use.
        this.manIcon.setTag(null);
        this.marrige = (TextView) bindings[17];
        this.marrigeIcon = (android.widget.ImageView) bindings[4];
        this.marrigeIcon.setTag(null);
        this.marrigeNot = (TextView) bindings[18];
        this.marrigeNotIcon = (android.widget.ImageView) bindings[5];
        this.marrigeNotIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.phpne = (com.norvofen.zlh.view.custom.input.InputContent) bindings[20];
        this.realName = (com.norvofen.zlh.view.custom.input.InputContent) bindings[9];
        this.rlAddress = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[15];
        this.rlBirth = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[12];
        this.rlHeader = (android.widget.RelativeLayout) bindings[7];
        this.rlHighestEdu = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[13];
        this.rlProcessingYears = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[14];
        this.rlWorkType = (com.norvofen.zlh.view.custom.input.InputSelect) bindings[19];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[6];
        this.woman = (TextView) bindings[11];
        this.womanIcon = (android.widget.ImageView) bindings[3];
        this.womanIcon.setTag(null);
        this.women = (TextView) bindings[10];
        this.wx = (com.norvofen.zlh.view.custom.input.InputContent) bindings[22];
        // Records this binding on the root view.
        setRootTag(root);
        // Resets the flags to 0x10 and schedules the first pass, in which both icon groups are
        // drawn because 0x10 lies in both masks 0x19 and 0x1a.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending gender or marriage bits are dropped because 0x10
                // already forces every group to redraw.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the word, and again
            // after any setter call or field change that sets a bit.
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 and 42 are the variable ids for view and viewModel; any other id leaves both fields
        // untouched and returns false.
        if (41 == variableId) {
            setView((View) variable);
        }
        else if (42 == variableId) {
            setViewModel((ResumeBaseinfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable View View) {
        // Stores the reference only; it raises no dirty bit and requests no rebind.
        this.mView = View;
    }
    @Nullable
    public View getView() {
        return mView;
    }

    public void setViewModel(@Nullable ResumeBaseinfoViewModel ViewModel) {
        // The field is written before the lock is taken; the 0x8 bit then makes the next pass
        // re-read the model and re-register listeners on its gender and marrige fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property listeners under id 42 before scheduling the rebind.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public ResumeBaseinfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false, so
        // nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGender((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMarrige((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGender(android.databinding.ObservableBoolean ViewModelGender, int fieldId) {
        // Only a notification with field id 0 marks the gender group dirty; other ids return false
        // and leave the flags alone. Example: a gender change sets 0x1, and the next pass redraws
        // only the man and woman icons, since 0x1 lies in mask 0x19 but not in 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarrige(android.databinding.ObservableBoolean ViewModelMarrige, int fieldId) {
        // Same rule for the marriage slot, with bit 0x2, which lies only in mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the word under the lock means a change arriving during this pass sets
        // fresh bits for a later pass instead of being erased by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMarrigeGet = false;
        boolean viewModelGenderGet = false;
        android.graphics.drawable.Drawable viewModelGenderFalseViewWomanIconAndroidDrawableNewtalentIconChooseNViewWomanIconAndroidDrawableEduexperienceIconChooseS = null;
        android.graphics.drawable.Drawable viewModelGenderFalseViewManIconAndroidDrawableEduexperienceIconChooseSViewManIconAndroidDrawableNewtalentIconChooseN = null;
        android.graphics.drawable.Drawable viewModelMarrigeFalseViewMarrigeNotIconAndroidDrawableNewtalentIconChooseNViewMarrigeNotIconAndroidDrawableEduexperienceIconChooseS = null;
        com.norvofen.zlh.viewmodel.activity.ResumeBaseinfoViewModel viewModel = mViewModel;
        ObservableBoolean viewModelMarrige = null;
        ObservableBoolean viewModelGender = null;
        android.graphics.drawable.Drawable viewModelMarrigeFalseViewMarrigeIconAndroidDrawableNewtalentIconChooseNViewMarrigeIconAndroidDrawableEduexperienceIconChooseS = null;

        // Mask 0x19 covers gender change, new view model and full invalidation. With a null view
        // model the observable stays null, updateRegistration is given null for slot 0, and the
        // value reads as false.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.gender;
                }
                // Registers this binding on the current gender observable so its changes reach
                // onFieldChange with slot 0; a new model's observable takes the slot here.
                updateRegistration(0, viewModelGender);

                if (viewModelGender != null) {
                    // read viewModel.gender.get()
                    viewModelGenderGet = viewModelGender.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelGenderGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.gender.get() ? @drawable/eduexperience_icon_choose_s : @drawable/newtalent_icon_choose_n
                viewModelGenderFalseViewWomanIconAndroidDrawableNewtalentIconChooseNViewWomanIconAndroidDrawableEduexperienceIconChooseS = viewModelGenderGet ? getDrawableFromResource(womanIcon, R.drawable.eduexperience_icon_choose_s) : getDrawableFromResource(womanIcon, R.drawable.newtalent_icon_choose_n);

                // read viewModel.gender.get() ? @drawable/newtalent_icon_choose_n : @drawable/eduexperience_icon_choose_s
                viewModelGenderFalseViewManIconAndroidDrawableEduexperienceIconChooseSViewManIconAndroidDrawableNewtalentIconChooseN = viewModelGenderGet ? getDrawableFromResource(manIcon, R.drawable.newtalent_icon_choose_n) : getDrawableFromResource(manIcon, R.drawable.eduexperience_icon_choose_s);
        }
        // Mask 0x1a covers marriage change, new view model and full invalidation; a null model or
        // null field reads as false, as with gender.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.marrige
                    viewModelMarrige = viewModel.marrige;
                }
                // Listens on slot 1, so changes are routed to onChangeViewModelMarrige.
                updateRegistration(1, viewModelMarrige);

                if (viewModelMarrige != null) {
                    // read viewModel.marrige.get()
                    viewModelMarrigeGet = viewModelMarrige.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelMarrigeGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.marrige.get() ? @drawable/eduexperience_icon_choose_s : @drawable/newtalent_icon_choose_n
                viewModelMarrigeFalseViewMarrigeNotIconAndroidDrawableNewtalentIconChooseNViewMarrigeNotIconAndroidDrawableEduexperienceIconChooseS = viewModelMarrigeGet ? getDrawableFromResource(marrigeNotIcon, R.drawable.eduexperience_icon_choose_s) : getDrawableFromResource(marrigeNotIcon, R.drawable.newtalent_icon_choose_n);

                // read viewModel.marrige.get() ? @drawable/newtalent_icon_choose_n : @drawable/eduexperience_icon_choose_s
                viewModelMarrigeFalseViewMarrigeIconAndroidDrawableNewtalentIconChooseNViewMarrigeIconAndroidDrawableEduexperienceIconChooseS = viewModelMarrigeGet ? getDrawableFromResource(marrigeIcon, R.drawable.newtalent_icon_choose_n) : getDrawableFromResource(marrigeIcon, R.drawable.eduexperience_icon_choose_s);
        }
        // Applies the pair chosen above: when gender reads true, womanIcon gets
        // eduexperience_icon_choose_s and manIcon gets newtalent_icon_choose_n, and the reverse
        // happens when it reads false, including with a null model, so exactly one of the two
        // carries the _s drawable.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.manIcon, viewModelGenderFalseViewManIconAndroidDrawableEduexperienceIconChooseSViewManIconAndroidDrawableNewtalentIconChooseN);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.womanIcon, viewModelGenderFalseViewWomanIconAndroidDrawableNewtalentIconChooseNViewWomanIconAndroidDrawableEduexperienceIconChooseS);
        }
        // With marrige true, marrigeNotIcon gets eduexperience_icon_choose_s and marrigeIcon gets
        // newtalent_icon_choose_n; false swaps them, and a null model counts as false.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.marrigeIcon, viewModelMarrigeFalseViewMarrigeIconAndroidDrawableNewtalentIconChooseNViewMarrigeIconAndroidDrawableEduexperienceIconChooseS);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.marrigeNotIcon, viewModelMarrigeFalseViewMarrigeNotIconAndroidDrawableNewtalentIconChooseNViewMarrigeNotIconAndroidDrawableEduexperienceIconChooseS);
        }
    }
    @NonNull
    public static ActivityResumeBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResumeBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the result to root only when
        // attachToRoot is true and returns it as this binding type.
        return (ActivityResumeBaseInfoBinding)DataBindingUtil.<ActivityResumeBaseInfoBinding>inflate(inflater, R.layout.activity_resume_base_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResumeBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResumeBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the result through
        // bind.
        return bind(inflater.inflate(R.layout.activity_resume_base_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityResumeBaseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResumeBaseInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view from another layout, or one with no tag, is
        // rejected, and its tag appears in the message.
        if (!"layout/activity_resume_base_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResumeBaseInfoBinding(bindingComponent, view);
    }
}
