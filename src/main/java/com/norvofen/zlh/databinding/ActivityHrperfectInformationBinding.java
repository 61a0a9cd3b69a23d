/*
 * Binds the HR profile-completion layout to a view model and one shared click listener. The
 * constructor maps the inflated view tree into typed fields. Setters and observed-field callbacks
 * set bits in a dirty-flag mask under the object lock, then request a rebind. executeBindings
 * later consumes that mask to push the gender-dependent icon backgrounds, the description text and
 * the click handlers onto the views. The description EditText is two-way: an inverse listener
 * writes typed text back into the view model's cetr object. The static inflate and bind helpers
 * are the entry points, and bind checks the root view's layout tag before constructing.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.hrCert;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.custom.input.InputSelect;
import com.norvofen.zlh.viewmodel.activity.HRPerfectInformationViewModel;

public class ActivityHrperfectInformationBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each listed view is found by resource id and stored at the given index of the bindings
        // array, filling slots 11 to 20. Slots 0 to 10 come from the layout's binding tags, and
        // the constructor clears tags only on views taken from those lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.hr_name, 13);
        sViewsWithIds.put(R.id.phpne, 14);
        sViewsWithIds.put(R.id.enterprise_job, 15);
        sViewsWithIds.put(R.id.enterprise_name, 16);
        sViewsWithIds.put(R.id.email, 17);
        sViewsWithIds.put(R.id.wechat_num, 18);
        sViewsWithIds.put(R.id.ll_des, 19);
        sViewsWithIds.put(R.id.number_des, 20);
    }
    // views
    @NonNull
    public final InputContent email;
    @NonNull
    public final InputContent enterpriseJob;
    @NonNull
    public final InputContent enterpriseName;
    @NonNull
    public final EditText etDes;
    @NonNull
    public final SimpleDraweeView header;
    @NonNull
    public final InputContent hrName;
    @NonNull
    public final RelativeLayout llDes;
    @NonNull
    public final TextView man;
    @NonNull
    public final ImageView manIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final TextView numberDes;
    @NonNull
    public final InputContent phpne;
    @NonNull
    public final InputSelect rlAddress;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final InputSelect rlProcessingYears;
    @NonNull
    public final InputSelect rlTalentField;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final InputContent wechatNum;
    @NonNull
    public final TextView woman;
    @NonNull
    public final ImageView womanIcon;
    // variables
    @Nullable
    private HRPerfectInformationViewModel mViewModel;
    @Nullable
    private View.OnClickListener mClickListener;
    // listeners
    private android.databinding.InverseBindingListener etDesandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cetr.profession_desc
            //         is viewModel.cetr.setProfession_desc((java.lang.String))
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDes);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cetr
            hrCert viewModelCetr = null;
            // viewModel
            HRPerfectInformationViewModel viewModel = mViewModel;
            // viewModel.cetr != null
            boolean viewModelCetrJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCetr = viewModel.cetr;

                viewModelCetrJavaLangObjectNull = (viewModelCetr) != (null);
                if (viewModelCetrJavaLangObjectNull) {




                    viewModelCetr.setProfession_desc(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The 2 passed to super is the count of locally observed fields: slot 0 for gender and slot 1
     * for cetr, matching the two cases in onFieldChange. mapBindings fills 21 slots, indices 0 to
     * 20.
     */
    public ActivityHrperfectInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.email = (InputContent) bindings[17];
        this.enterpriseJob = (InputContent) bindings[15];
        this.enterpriseName = (InputContent) bindings[16];
        this.etDes = (EditText) bindings[10];
        this.etDes.setTag(null);
        this.header = (SimpleDraweeView) bindings[12];
        this.hrName = (InputContent) bindings[13];
        this.llDes = (RelativeLayout) bindings[19];
        this.man = (TextView) bindings[4];
        this.man.setTag(null);
        this.manIcon = (ImageView) bindings[3];
        this.manIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.numberDes = (TextView) bindings[20];
        this.phpne = (InputContent) bindings[14];
        this.rlAddress = (InputSelect) bindings[8];
        this.rlAddress.setTag(null);
        this.rlHeader = (RelativeLayout) bindings[2];
        this.rlHeader.setTag(null);
        this.rlProcessingYears = (InputSelect) bindings[7];
        this.rlProcessingYears.setTag(null);
        this.rlTalentField = (InputSelect) bindings[9];
        this.rlTalentField.setTag(null);
        this.scrollView = (NestedScrollView) bindings[11];
        this.wechatNum = (InputContent) bindings[18];
        this.woman = (TextView) bindings[6];
        this.woman.setTag(null);
        this.womanIcon = (ImageView) bindings[5];
        this.womanIcon.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view later; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and every mask tested in executeBindings includes it, so one
                // pass refreshes everything. For example, 0x10 & 0x19 = 0x10, 0x10 & 0x1a = 0x10
                // and 0x10 & 0x14 = 0x10. It alone guards attaching the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits left by a setter or field callback whose rebind
            // has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 maps to the click listener and 42 to the view model. Any other id returns false,
        // telling the caller this binding does not own that variable.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setViewModel((HRPerfectInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Flag 2, which the 0x14 block tests before re-applying the listener to all eight
            // clickable views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setViewModel(@Nullable HRPerfectInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 sits in both the 0x19 and 0x1a masks, so a new view model recomputes the
            // gender icons and the description and re-registers both observed fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public HRPerfectInformationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings; unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGender((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCetr((hrCert) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGender(ObservableBoolean ViewModelGender, int fieldId) {
        // Only fieldId 0 marks gender dirty (flag 0x1). Any other field id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCetr(hrCert ViewModelCetr, int fieldId) {
        // Same rule for cetr. Only fieldId 0 sets flag 0x2, which then re-reads profession_desc in
        // the 0x1a block.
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
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.cetr
        hrCert viewModelCetr = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.cetr.profession_desc
        java.lang.String viewModelCetrProfessionDesc = null;
        // clickListener
        View.OnClickListener clickListener = mClickListener;
        // viewModel.gender.get()
        boolean viewModelGenderGet = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // viewModel
        HRPerfectInformationViewModel viewModel = mViewModel;
        // viewModel.cetr.profession_desc != null
        boolean viewModelCetrProfessionDescJavaLangObjectNull = false;
        // viewModel.cetr != null
        boolean viewModelCetrJavaLangObjectNull = false;
        // viewModel.gender
        android.databinding.ObservableBoolean viewModelGender1 = null;

        java.lang.String viewModelCetrProfessionDescJavaLangObjectNullViewModelCetrProfessionDesc = null;
        android.graphics.drawable.Drawable viewModelGenderManIconAndroidDrawableNewtalentIconChooseNManIconAndroidDrawableEduexperienceIconChooseS = null;
        android.graphics.drawable.Drawable viewModelGenderWomanIconAndroidDrawableEduexperienceIconChooseSWomanIconAndroidDrawableNewtalentIconChooseN = null;

        // 0x1b covers gender, cetr, viewModel and the full-refresh bit, but the inner 0x19 test
        // leaves out cetr. For example, dirty = 0x2 passes the outer test (0x2 & 0x1b = 0x2) yet
        // skips the icon work (0x2 & 0x19 = 0).
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {


                    // read viewModel.gender
                    viewModelGender1 = viewModel.gender;
                }
                // Hooks an observer onto gender in slot 0, replacing any earlier one; with a null
                // view model the slot is cleared. Later gender.set calls reach
                // onChangeViewModelGender through this.
                updateRegistration(0, viewModelGender1);


                if (viewModelGender1 != null) {
                    // read viewModel.gender.get()
                    viewModelGenderGet = viewModelGender1.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                // When gender is true, manIcon gets newtalent_icon_choose_n and womanIcon gets
                // eduexperience_icon_choose_s; when false, the two drawables swap. The icons
                // therefore always show opposite states.
                if(viewModelGenderGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.gender.get() ? @drawable/newtalent_icon_choose_n : @drawable/eduexperience_icon_choose_s
                viewModelGenderManIconAndroidDrawableNewtalentIconChooseNManIconAndroidDrawableEduexperienceIconChooseS = ((viewModelGenderGet) ? (getDrawableFromResource(manIcon, R.drawable.newtalent_icon_choose_n)) : (getDrawableFromResource(manIcon, R.drawable.eduexperience_icon_choose_s)));
                // read viewModel.gender.get() ? @drawable/eduexperience_icon_choose_s : @drawable/newtalent_icon_choose_n
                viewModelGenderWomanIconAndroidDrawableEduexperienceIconChooseSWomanIconAndroidDrawableNewtalentIconChooseN = ((viewModelGenderGet) ? (getDrawableFromResource(womanIcon, R.drawable.eduexperience_icon_choose_s)) : (getDrawableFromResource(womanIcon, R.drawable.newtalent_icon_choose_n)));
            }
        }
        // 0x1a covers cetr, viewModel and the full-refresh bit, so a gender-only change (0x1)
        // leaves the description text untouched.
        if ((dirtyFlags & 0x1aL) != 0) {





                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.cetr
                    viewModelCetr = viewModel.cetr;
                }
                // Registers cetr in slot 1 so that its change notifications mark flag 0x2. This
                // runs even when the view model is null, which clears the slot.
                updateRegistration(1, viewModelCetr);


                // read viewModel.cetr != null
                viewModelCetrJavaLangObjectNull = (viewModelCetr) != (null);
                if (viewModelCetrJavaLangObjectNull) {


                    // read viewModel.cetr.profession_desc
                    viewModelCetrProfessionDesc = viewModelCetr.getProfession_desc();


                    // read viewModel.cetr.profession_desc != null
                    viewModelCetrProfessionDescJavaLangObjectNull = (viewModelCetrProfessionDesc) != (null);
                    // A null profession_desc stays null and is passed as-is to setText below.
                    if (viewModelCetrProfessionDescJavaLangObjectNull) {
                        // read viewModel.cetr.profession_desc
                        viewModelCetrProfessionDescJavaLangObjectNullViewModelCetrProfessionDesc = viewModelCetrProfessionDesc.toString();
                    }
                }
        }

        // Uses the same mask as the block that computed the drawables, so backgrounds are only set
        // from values produced in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.manIcon, viewModelGenderManIconAndroidDrawableNewtalentIconChooseNManIconAndroidDrawableEduexperienceIconChooseS);
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.womanIcon, viewModelGenderWomanIconAndroidDrawableEduexperienceIconChooseSWomanIconAndroidDrawableNewtalentIconChooseN);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // TextViewBindingAdapter.setText leaves the EditText alone when its content
                // already matches. Text that the inverse listener just wrote back therefore does
                // not reset the cursor or loop.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.etDes, viewModelCetrProfessionDescJavaLangObjectNullViewModelCetrProfessionDesc);
        }
        // All eight clickable views share one listener; a null listener removes their click
        // handling.
        if ((dirtyFlags & 0x14L) != 0) {

                this.man.setOnClickListener(clickListener);
                this.manIcon.setOnClickListener(clickListener);
                this.rlAddress.setOnClickListener(clickListener);
                this.rlHeader.setOnClickListener(clickListener);
                this.rlProcessingYears.setOnClickListener(clickListener);
                this.rlTalentField.setOnClickListener(clickListener);
                this.woman.setOnClickListener(clickListener);
                this.womanIcon.setOnClickListener(clickListener);
        }
        // Only the full-refresh bit attaches the inverse listener, so it is installed after
        // invalidateAll and not re-added on ordinary updates.
        if ((dirtyFlags & 0x10L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDes, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDesandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityHrperfectInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHrperfectInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through the library's layout
        // lookup, then casts it to this type.
        return (ActivityHrperfectInformationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_hrperfect_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHrperfectInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHrperfectInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params, then goes through
        // bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_hrperfect_information, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHrperfectInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHrperfectInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view inflated from another layout throws
        // a RuntimeException naming the tag actually found.
        if (!"layout/activity_hrperfect_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHrperfectInformationBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gender
        flag 1 (0x2L): viewModel.cetr
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.gender.get() ? @drawable/eduexperience_icon_choose_s : @drawable/newtalent_icon_choose_n
        flag 6 (0x40L): viewModel.gender.get() ? @drawable/eduexperience_icon_choose_s : @drawable/newtalent_icon_choose_n
        flag 7 (0x80L): viewModel.gender.get() ? @drawable/newtalent_icon_choose_n : @drawable/eduexperience_icon_choose_s
        flag 8 (0x100L): viewModel.gender.get() ? @drawable/newtalent_icon_choose_n : @drawable/eduexperience_icon_choose_s
    flag mapping end*/
}
