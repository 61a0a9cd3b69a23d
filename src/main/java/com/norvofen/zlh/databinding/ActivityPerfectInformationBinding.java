/*
 * Binds a profile-editing layout to a PerfectInformationViewModel. It maps 23 views once, then
 * copies seven string fields of the view model's hrPerfectInform bean into text views, and its
 * inverse listeners push user edits back into that bean. The one piece of state that every path
 * shares is mDirtyFlags: setters and bean change callbacks mark bits in it, and executeBindings
 * later reads and clears it so that only the affected views are touched. One click listener is
 * spread to ten views. Instances come from bind or inflate, which check the root tag before
 * running the constructor; its closing invalidateAll schedules the first full bind.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;

/**
 * Public fields expose the views that callers use directly, such as the clickable rows, the submit
 * button and the header image. The private boundView fields are the text views and containers that
 * only this class updates.
 */
public class ActivityPerfectInformationBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null here means the layout pulls in no included sub-layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are listed here by the array slot
     * mapBindings should fill for them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 21 and 22 sit after the tagged views in slots 0 to 20, which is why the
        // constructor asks mapBindings for 23 slots.
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.sdv_header, 22);
    }
    // views
    @NonNull
    public final android.widget.TextView actionBackLogin;
    @NonNull
    public final android.widget.RelativeLayout address;
    @NonNull
    public final android.widget.Button btSumbit;
    @NonNull
    public final android.widget.RelativeLayout consultYears;
    @NonNull
    public final android.widget.RelativeLayout duty;
    @NonNull
    public final android.widget.RelativeLayout email;
    @NonNull
    public final android.widget.RelativeLayout header;
    /**
     * The text views among these private fields each show one bean field and report edits back
     * through a matching inverse listener. The LinearLayout ones are only looked up and untagged.
     */
    @NonNull
    private final android.widget.TextView boundView10;
    @NonNull
    private final android.widget.TextView boundView12;
    @NonNull
    private final android.widget.LinearLayout boundView13;
    @NonNull
    private final android.widget.TextView boundView15;
    @NonNull
    private final android.widget.TextView boundView17;
    @NonNull
    private final android.widget.TextView boundView19;
    @NonNull
    private final android.widget.LinearLayout boundView2;
    @NonNull
    private final android.widget.TextView boundView5;
    @NonNull
    private final android.widget.TextView boundView7;
    @NonNull
    private final android.widget.LinearLayout boundView8;
    @NonNull
    public final android.widget.RelativeLayout name;
    /**
     * Slot 0 of the mapped array is the layout's root view.
     */
    @NonNull
    public final android.widget.LinearLayout rootView;
    @NonNull
    public final SimpleDraweeView sdvHeader;
    @NonNull
    public final android.widget.RelativeLayout sex;
    @NonNull
    public final android.widget.RelativeLayout tellPhone;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClickListener;
    /**
     * Set through setViewModel or setVariable. The inverse listeners and executeBindings read this
     * field fresh on each run, so a later swap affects the next callback or bind.
     */
    @Nullable
    private com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener boundView10TextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the consult-years text view's content changes. It copies the current text into
        // the bean, and does nothing if the view model or its bean is null at that moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.hrPerfectInform.consultYears
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundView10);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;
            // viewModel.hrPerfectInform
            com.norvofen.zlh.bean.databean.hrPerfectInform viewModelHrPerfectInform = null;
            // viewModel.hrPerfectInform != null
            boolean viewModelHrPerfectInformJavaLangObjectNull = false;



            // The field is read into a local once, so a concurrent setViewModel cannot make the
            // null check and the later use see different objects.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The bean is read from the view model at callback time, not cached from the last
                // bind, so edits go to whatever bean is current.
                viewModelHrPerfectInform = viewModel.hrPerfectInform;

                // With no bean the typed text is dropped. The view keeps it, but the model never
                // receives it.
                viewModelHrPerfectInformJavaLangObjectNull = (viewModelHrPerfectInform) != (null);
                if (viewModelHrPerfectInformJavaLangObjectNull) {




                    // Writing through the bean's setter may fire a field change back into
                    // onChangeHrPerfectInform, which marks the consult-years bit and schedules a
                    // rebind of that one view.
                    viewModelHrPerfectInform.setConsultYears(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the consult-years listener: boundView12's text goes into the bean's duty
     * field, skipped when the view model or bean is null.
     */
    private android.databinding.InverseBindingListener boundView12TextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hrPerfectInform.duty
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundView12);
            // localize variables for thread safety
            // viewModel.hrPerfectInform != null
            boolean viewModelHrPerfectInformJavaLangObjectNull = false;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;
            // viewModel.hrPerfectInform
            com.norvofen.zlh.bean.databean.hrPerfectInform viewModelHrPerfectInform = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHrPerfectInform = viewModel.hrPerfectInform;

                viewModelHrPerfectInformJavaLangObjectNull = (viewModelHrPerfectInform) != (null);
                if (viewModelHrPerfectInformJavaLangObjectNull) {




                    viewModelHrPerfectInform.setDuty(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * boundView15's text goes into the bean's tellPhone field, with the same two null guards.
     */
    private android.databinding.InverseBindingListener boundView15TextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hrPerfectInform.tellPhone
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundView15);
            // localize variables for thread safety
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;
            // viewModel.hrPerfectInform != null
            boolean viewModelHrPerfectInformJavaLangObjectNull = false;
            // viewModel.hrPerfectInform
            com.norvofen.zlh.bean.databean.hrPerfectInform viewModelHrPerfectInform = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHrPerfectInform = viewModel.hrPerfectInform;

                viewModelHrPerfectInformJavaLangObjectNull = (viewModelHrPerfectInform) != (null);
                if (viewModelHrPerfectInformJavaLangObjectNull) {




                    viewModelHrPerfectInform.setTellPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * boundView17's text goes into the bean's email field, with the same two null guards.
     */
    private android.databinding.InverseBindingListener boundView17TextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hrPerfectInform.email
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundView17);
            // localize variables for thread safety
            // viewModel.hrPerfectInform
            com.norvofen.zlh.bean.databean.hrPerfectInform viewModelHrPerfectInform = null;
            // viewModel.hrPerfectInform != null
            boolean viewModelHrPerfectInformJavaLangObjectNull = false;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHrPerfectInform = viewModel.hrPerfectInform;

                viewModelHrPerfectInformJavaLangObjectNull = (viewModelHrPerfectInform) != (null);
                if (viewModelHrPerfectInformJavaLangObjectNull) {




                    viewModelHrPerfectInform.setEmail(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * boundView19's text goes into the bean's address field, with the same two null guards.
     */
    private android.databinding.InverseBindingListener boundView19TextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hrPerfectInform.address
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundView19);
            // localize variables for thread safety
            // viewModel.hrPerfectInform
            com.norvofen.zlh.bean.databean.hrPerfectInform viewModelHrPerfectInform = null;
            // viewModel.hrPerfectInform != null
            boolean viewModelHrPerfectInformJavaLangObjectNull = false;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHrPerfectInform = viewModel.hrPerfectInform;

                viewModelHrPerfectInformJavaLangObjectNull = (viewModelHrPerfectInform) != (null);
                if (viewModelHrPerfectInformJavaLangObjectNull) {




                    viewModelHrPerfectInform.setAddress(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * boundView5's text goes into the bean's name field, with the same two null guards.
     */
    private android.databinding.InverseBindingListener boundView5TextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hrPerfectInform.name
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundView5);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.hrPerfectInform
            com.norvofen.zlh.bean.databean.hrPerfectInform viewModelHrPerfectInform = null;
            // viewModel.hrPerfectInform != null
            boolean viewModelHrPerfectInformJavaLangObjectNull = false;
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHrPerfectInform = viewModel.hrPerfectInform;

                viewModelHrPerfectInformJavaLangObjectNull = (viewModelHrPerfectInform) != (null);
                if (viewModelHrPerfectInformJavaLangObjectNull) {




                    viewModelHrPerfectInform.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * boundView7's text goes into the bean's sex field, with the same two null guards.
     */
    private android.databinding.InverseBindingListener boundView7TextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hrPerfectInform.sex
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(boundView7);
            // localize variables for thread safety
            // viewModel
            com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.hrPerfectInform
            com.norvofen.zlh.bean.databean.hrPerfectInform viewModelHrPerfectInform = null;
            // viewModel.hrPerfectInform != null
            boolean viewModelHrPerfectInformJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHrPerfectInform = viewModel.hrPerfectInform;

                viewModelHrPerfectInformJavaLangObjectNull = (viewModelHrPerfectInform) != (null);
                if (viewModelHrPerfectInformJavaLangObjectNull) {




                    viewModelHrPerfectInform.setSex(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The initial value is all ones, so hasPendingBindings reports true even before the
     * constructor finishes. The constructor then replaces it with 0x400 through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Must receive a root whose tag matches this layout. bind checks that tag before calling here.
     */
    public ActivityPerfectInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot. That slot is used only as local id 0, by
        // updateRegistration for hrPerfectInform and by onFieldChange.
        super(bindingComponent, root, 1);
        // Fills an array of 23 slots, 0 to 20 from the tagged views and 21 and 22 from
        // sViewsWithIds. Every cast below depends on the view type found at that slot index.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.actionBackLogin = (android.widget.TextView) bindings[1];
        // The tag is cleared once the view has been located, so the binding tag does not stay on
        // the view as its tag value.
        this.actionBackLogin.setTag(null);
        this.address = (android.widget.RelativeLayout) bindings[18];
        this.address.setTag(null);
        this.btSumbit = (android.widget.Button) bindings[20];
        this.btSumbit.setTag(null);
        this.consultYears = (android.widget.RelativeLayout) bindings[9];
        this.consultYears.setTag(null);
        this.duty = (android.widget.RelativeLayout) bindings[11];
        this.duty.setTag(null);
        this.email = (android.widget.RelativeLayout) bindings[16];
        this.email.setTag(null);
        this.header = (android.widget.RelativeLayout) bindings[3];
        this.header.setTag(null);
        this.boundView10 = (android.widget.TextView) bindings[10];
        this.boundView10.setTag(null);
        this.boundView12 = (android.widget.TextView) bindings[12];
        this.boundView12.setTag(null);
        this.boundView13 = (android.widget.LinearLayout) bindings[13];
        this.boundView13.setTag(null);
        this.boundView15 = (android.widget.TextView) bindings[15];
        this.boundView15.setTag(null);
        this.boundView17 = (android.widget.TextView) bindings[17];
        this.boundView17.setTag(null);
        this.boundView19 = (android.widget.TextView) bindings[19];
        this.boundView19.setTag(null);
        this.boundView2 = (android.widget.LinearLayout) bindings[2];
        this.boundView2.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView7 = (android.widget.TextView) bindings[7];
        this.boundView7.setTag(null);
        this.boundView8 = (android.widget.LinearLayout) bindings[8];
        this.boundView8.setTag(null);
        this.name = (android.widget.RelativeLayout) bindings[4];
        this.name.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // sdvHeader and title come from the id table rather than a binding tag, so there is no
        // binding tag to clear on them.
        this.sdvHeader = (SimpleDraweeView) bindings[22];
        this.sex = (android.widget.RelativeLayout) bindings[6];
        this.sex.setTag(null);
        this.tellPhone = (android.widget.RelativeLayout) bindings[14];
        this.tellPhone.setTag(null);
        this.title = (android.widget.TextView) bindings[21];
        // Tags the root with this binding so that the root view can later be looked up against
        // this object.
        setRootTag(root);
        // Must run last, after every field is assigned, because it can lead to executeBindings
        // touching all the views above.
        invalidateAll();
    }

    /**
     * Forces the next executeBindings to take every branch: each mask tested there includes bit
     * 0x400.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits. That loses nothing, because 0x400
                // alone already selects every branch.
                mDirtyFlags = 0x400L;
        }
        // Called outside the lock, so scheduling a rebind never runs while holding this object's
        // monitor.
        requestRebind();
    }

    /**
     * True whenever any bit is set, including right after construction, until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check reads the flags under the same lock that writers use, so it sees the
            // latest marks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id to the typed setters. The cast throws ClassCastException
     * if the object is of the wrong type for that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 42 are the same values passed to notifyPropertyChanged in setClickListener and
        // setViewModel.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setViewModel((com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel) variable);
        }
        else {
            // Any other id is left unhandled, and the false result tells the caller this binding
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the flag is set, so a bind that sees bit 0x2 also sees the new
     * listener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 alone reaches only the branch tested with 0x402, so a new listener rewires
            // the ten click targets and leaves the texts alone.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // can share one pass.
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * A new view model, or null, is stored and marked with bit 0x4. That bit appears in every text
     * mask, so all seven fields are reread from the new model's bean.
     */
    public void setViewModel(@Nullable com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 42 changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called for changes in an observed object. Local id 0 is the only registered slot, holding
     * hrPerfectInform, and any other id is ignored with false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // fieldId says which property of the bean changed. It is passed on unchanged to
                // the mapping below.
                return onChangeHrPerfectInform((com.norvofen.zlh.bean.databean.hrPerfectInform) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a bean field id into one dirty bit. For example, id 21 sets 0x8, which the flag map
     * ties to name, and id 1 sets 0x200 for address. Returning true asks for a rebind, and an
     * unknown id returns false with no bit set.
     */
    private boolean onChangeHrPerfectInform(com.norvofen.zlh.bean.databean.hrPerfectInform HrPerfectInform, int fieldId) {
        // Id 0 sets 0x1, which selects every text branch, because each text mask includes 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // An unmapped field id changes nothing on screen.
        return false;
    }

    /**
     * Applies pending changes to the views. Each branch runs only when its mask shares a bit with
     * the snapshot. For example, if only email changed (0x100), the outer test passes (0x100 &
     * 0x7fd is not zero), the 0x505 branch reads getEmail and sets boundView17, and every other
     * branch is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so marks made while this method runs
        // are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Locals start as null, so a missing view model or bean leaves every selected text
            // view empty.
            mDirtyFlags = 0;
        }
        java.lang.String hrPerfectInformSex = null;
        java.lang.String hrPerfectInformConsultYears = null;
        java.lang.String hrPerfectInformDuty = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String hrPerfectInformTellPhone = null;
        com.norvofen.zlh.viewmodel.activity.PerfectInformationViewModel viewModel = mViewModel;
        java.lang.String hrPerfectInformAddress = null;
        java.lang.String hrPerfectInformEmail = null;
        com.norvofen.zlh.bean.databean.hrPerfectInform hrPerfectInform = null;
        java.lang.String hrPerfectInformName = null;

        // 0x7fd covers every bit except the click listener's 0x2, so a listener-only change skips
        // all bean reads.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // The bean is reached only through the view model. With a null view model the bean
            // stays null for the rest of this pass.
            if (viewModel != null) {

                    // read viewModel.hrPerfectInform
                    hrPerfectInform = viewModel.hrPerfectInform;
            }
            // Moves the observable slot 0 onto the current bean. Passing null stops observation,
            // and a new bean starts reporting its field changes to onFieldChange.
            updateRegistration(0, hrPerfectInform);


            // Each read mask combines 0x400 (full rebind), 0x4 (view model), 0x1 (bean) and that
            // field's own bit, here 0x20 for consultYears. The value is read only when one of
            // those changed.
            if ((dirtyFlags & 0x425L) != 0) {

                    if (hrPerfectInform != null) {
                        // read viewModel.hrPerfectInform.consultYears
                        hrPerfectInformConsultYears = hrPerfectInform.getConsultYears();
                    }
            }
            if ((dirtyFlags & 0x485L) != 0) {

                    if (hrPerfectInform != null) {
                        // read viewModel.hrPerfectInform.tellPhone
                        hrPerfectInformTellPhone = hrPerfectInform.getTellPhone();
                    }
            }
            if ((dirtyFlags & 0x445L) != 0) {

                    if (hrPerfectInform != null) {
                        // read viewModel.hrPerfectInform.duty
                        hrPerfectInformDuty = hrPerfectInform.getDuty();
                    }
            }
            if ((dirtyFlags & 0x505L) != 0) {

                    if (hrPerfectInform != null) {
                        // read viewModel.hrPerfectInform.email
                        hrPerfectInformEmail = hrPerfectInform.getEmail();
                    }
            }
            if ((dirtyFlags & 0x415L) != 0) {

                    if (hrPerfectInform != null) {
                        // read viewModel.hrPerfectInform.sex
                        hrPerfectInformSex = hrPerfectInform.getSex();
                    }
            }
            if ((dirtyFlags & 0x605L) != 0) {

                    if (hrPerfectInform != null) {
                        // read viewModel.hrPerfectInform.address
                        hrPerfectInformAddress = hrPerfectInform.getAddress();
                    }
            }
            // 0x40d is 0x400, 0x8, 0x4 and 0x1. A name-only change reads just getName, and the
            // other getters are not called.
            if ((dirtyFlags & 0x40dL) != 0) {

                    if (hrPerfectInform != null) {
                        // read viewModel.hrPerfectInform.name
                        hrPerfectInformName = hrPerfectInform.getName();
                    }
            }
        }
        // On a full rebind or a new listener, the same listener object, possibly null, is set on
        // all ten targets, so callers tell the clicks apart themselves.
        if ((dirtyFlags & 0x402L) != 0) {

            this.actionBackLogin.setOnClickListener(clickListener);
            this.address.setOnClickListener(clickListener);
            this.btSumbit.setOnClickListener(clickListener);
            this.consultYears.setOnClickListener(clickListener);
            this.duty.setOnClickListener(clickListener);
            this.email.setOnClickListener(clickListener);
            this.header.setOnClickListener(clickListener);
            this.name.setOnClickListener(clickListener);
            this.sex.setOnClickListener(clickListener);
            this.tellPhone.setOnClickListener(clickListener);
        }
        // The write masks mirror the read masks above, so a view is only set when its value was
        // actually recomputed in this pass.
        if ((dirtyFlags & 0x425L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView10, hrPerfectInformConsultYears);
        }
        // The text watchers are attached only on a full rebind. A later invalidateAll installs
        // them again through the same adapter call.
        if ((dirtyFlags & 0x400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView10, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView10TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView12, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView12TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView15, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView15TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView17, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView17TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView19, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView19TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView5TextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.boundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, boundView7TextAttrChanged);
        }
        // boundView12 shows duty. Its mask 0x445 adds the duty bit 0x40 to the shared 0x405.
        if ((dirtyFlags & 0x445L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView12, hrPerfectInformDuty);
        }
        if ((dirtyFlags & 0x485L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView15, hrPerfectInformTellPhone);
        }
        if ((dirtyFlags & 0x505L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView17, hrPerfectInformEmail);
        }
        if ((dirtyFlags & 0x605L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView19, hrPerfectInformAddress);
        }
        // boundView5 shows name and boundView7 below shows sex. Their own bits are 0x8 and 0x10.
        if ((dirtyFlags & 0x40dL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView5, hrPerfectInformName);
        }
        if ((dirtyFlags & 0x415L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView7, hrPerfectInformSex);
        }
    }
    /**
     * Uses the default binding component and delegates to the four-argument form.
     */
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout under the optional parent and constructs the
        // binding for the resulting root.
        return android.databinding.DataBindingUtil.<ActivityPerfectInformationBinding>inflate(inflater, com.norvofen.zlh.R.layout.activity_perfect_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then runs the result through bind, which checks the
     * tag before building the binding.
     */
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means layout params from the root element are not resolved against any
        // container.
        return bind(inflater.inflate(com.norvofen.zlh.R.layout.activity_perfect_information, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPerfectInformationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPerfectInformationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from another layout, or an already
        // untagged one, fails here before any casting.
        if (!"layout/activity_perfect_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps and untags the views and schedules the first full bind.
        return new ActivityPerfectInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L) viewModel.hrPerfectInform
        flag 1 (0x2L) clickListener
        flag 2 (0x4L) viewModel
        flag 3 (0x8L) viewModel.hrPerfectInform.name
        flag 4 (0x10L) viewModel.hrPerfectInform.sex
        flag 5 (0x20L) viewModel.hrPerfectInform.consultYears
        flag 6 (0x40L) viewModel.hrPerfectInform.duty
        flag 7 (0x80L) viewModel.hrPerfectInform.tellPhone
        flag 8 (0x100L) viewModel.hrPerfectInform.email
        flag 9 (0x200L) viewModel.hrPerfectInform.address
        flag 10 (0x400L) full rebind
    flag mapping end
    */
}
