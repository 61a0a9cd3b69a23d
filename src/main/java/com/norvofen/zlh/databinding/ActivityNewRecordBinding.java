/*
 * Connects a form layout to a NewRecordViewModel. The constructor finds 62 view slots.
 * executeBindings then copies the string properties of viewModel.newRecordBean into 30 text views,
 * shows or hides 18 views from viewModel.isMore, and gives one click listener to 20 views. The
 * setters and the observable callbacks mark what changed in the bit set mDirtyFlags, under the
 * object lock, and then ask for a rebind; executeBindings takes those bits and clears them before
 * it does any work. In the other direction, each text view has an InverseBindingListener that
 * writes the view's text into the bean after every change. The static inflate and bind methods are
 * the entry points, and bind refuses a root whose tag is not this layout's tag.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.viewmodel.activity.NewRecordViewModel;

/**
 * Extends ViewDataBinding, whose base code schedules rebinds, passes observable callbacks to
 * onFieldChange and runs executeBindings. This subclass supplies the view slots, the dirty-bit map
 * and the copying between bean and views.
 */
public class ActivityNewRecordBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here and fills every slot from this
     * layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that mapBindings finds by resource id instead of by binding tag; each value is
     * that view's slot index in the returned array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The tip container goes to slot 60; the constructor reads it from there, and no listener,
        // text or visibility is ever applied to it.
        sViewsWithIds.put(R.id.tip, 60);
        // Slot 61 holds rlRealName, which, like tip, gets neither a click listener nor a
        // visibility rule in executeBindings.
        sViewsWithIds.put(R.id.rl_real_name, 61);
    }

    private @NonNull
    final LinearLayout mboundView0;
    private @NonNull
    final LinearLayout mboundView1;
    /**
     * A TextView rather than an EditText, yet it still has an inverse listener. A TextWatcher also
     * fires when the text is set from code, so any text placed here is copied into the bean's
     * highest_edu.
     */
    private @NonNull
    final TextView mboundView11;
    /**
     * Shows address; it is rewritten when the flags meet 0x20000080aL.
     */
    private @NonNull
    final TextView mboundView13;
    /**
     * Shows workyears_show, under mask 0x20000100aL.
     */
    private @NonNull
    final TextView mboundView15;
    /**
     * Shows work_status, under mask 0x20000400aL.
     */
    private @NonNull
    final TextView mboundView18;
    /**
     * Shows marriedShow, under mask 0x20000800aL.
     */
    private @NonNull
    final TextView mboundView20;
    /**
     * Shows work_address, under mask 0x20001000aL.
     */
    private @NonNull
    final TextView mboundView22;
    /**
     * An editable field for expect_job, under mask 0x20002000aL.
     */
    private @NonNull
    final EditText mboundView23;
    /**
     * Shows expect_trade, under mask 0x20004000aL.
     */
    private @NonNull
    final TextView mboundView25;
    /**
     * Has no text binding; it only follows isMore and is VISIBLE when isMore is true and GONE
     * otherwise.
     */
    private @NonNull
    final RelativeLayout mboundView28;
    /**
     * Shows height, under mask 0x20010000aL.
     */
    private @NonNull
    final TextView mboundView32;
    /**
     * Another container that only follows isMore, like mboundView28.
     */
    private @NonNull
    final RelativeLayout mboundView33;
    /**
     * An editable field for id_card, under mask 0x20020000aL.
     */
    private @NonNull
    final EditText mboundView34;
    /**
     * A container that only follows isMore.
     */
    private @NonNull
    final RelativeLayout mboundView35;
    /**
     * An editable field for qq_id, under mask 0x20040000aL.
     */
    private @NonNull
    final EditText mboundView36;
    /**
     * A container that only follows isMore.
     */
    private @NonNull
    final RelativeLayout mboundView37;
    /**
     * An editable field for wx_id. No bit of its own guards it, so only a bean swap, a new view
     * model or a full refresh writes the bean value back here.
     */
    private @NonNull
    final EditText mboundView38;
    /**
     * Shows professional_experience, under mask 0x20080000aL.
     */
    private @NonNull
    final TextView mboundView40;
    /**
     * Shows special_interest, under mask 0x20100000aL.
     */
    private @NonNull
    final TextView mboundView42;
    /**
     * Shows political_status, under mask 0x20200000aL.
     */
    private @NonNull
    final TextView mboundView44;
    /**
     * Shows face_score, under mask 0x20400000aL.
     */
    private @NonNull
    final TextView mboundView46;
    /**
     * Shows personality_temper, under mask 0x20800000aL.
     */
    private @NonNull
    final TextView mboundView48;
    /**
     * Shows religious_beliefs, under mask 0x21000000aL.
     */
    private @NonNull
    final TextView mboundView50;
    /**
     * A container that only follows isMore.
     */
    private @NonNull
    final RelativeLayout mboundView51;
    /**
     * An editable field for father_occupation, under mask 0x22000000aL.
     */
    private @NonNull
    final EditText mboundView52;
    /**
     * A container that only follows isMore.
     */
    private @NonNull
    final RelativeLayout mboundView53;
    /**
     * An editable field for father_job, under mask 0x24000000aL.
     */
    private @NonNull
    final EditText mboundView54;
    /**
     * A container that only follows isMore.
     */
    private @NonNull
    final RelativeLayout mboundView55;
    /**
     * An editable field for mother_occupation, under mask 0x28000000aL.
     */
    private @NonNull
    final EditText mboundView56;
    /**
     * A container that only follows isMore.
     */
    private @NonNull
    final RelativeLayout mboundView57;
    /**
     * An editable field for mother_job, under mask 0x30000000aL, which combines the full-refresh
     * bit 0x200000000, the property bit 0x100000000 and 0xa.
     */
    private @NonNull
    final EditText mboundView58;
    /**
     * Shows gender, under mask 0x20000010aL.
     */
    private @NonNull
    final TextView mboundView7;
    /**
     * Shows birth, under mask 0x20000020aL.
     */
    private @NonNull
    final TextView mboundView9;
    /**
     * An editable field for current_year_salary, under mask 0x20000200aL.
     */
    public final @NonNull
    EditText currentYearSalary;
    /**
     * An editable field for email, under mask 0x20000008aL.
     */
    public final @NonNull
    EditText email;
    /**
     * Is VISIBLE only while isMore is false, the reverse of unExloadMore and the extra rows, and
     * also gets the shared click listener.
     */
    public final @NonNull
    Button exloadMore;
    /**
     * An editable field for expect_year_salary. Like mboundView38 it has no bit of its own and is
     * refreshed only by 0x2, 0x8 or the full-refresh bit.
     */
    public final @NonNull
    EditText expectYearSalary;
    /**
     * A TextView bound two ways to native_place, under mask 0x20008000aL.
     */
    public final @NonNull
    TextView hometown;
    /**
     * Its only binding is the shared click listener.
     */
    public final @NonNull
    ImageView ivTip;
    /**
     * An editable field bound to telephone, under mask 0x20000004aL.
     */
    public final @NonNull
    EditText phpne;
    /**
     * An editable field bound to name, under mask 0x20000002aL.
     */
    public final @NonNull
    EditText realName;
    /**
     * This row and the other rl rows, except rlRealName, receive the same click listener whenever
     * the flags meet 0x200000010L.
     */
    public final @NonNull
    RelativeLayout rlAddress;
    public final @NonNull
    RelativeLayout rlBirth;
    public final @NonNull
    RelativeLayout rlCategory;
    /**
     * Besides the click listener, this row follows isMore, as do rlHeight, rlHometown,
     * rlPersonalityTemper, rlPoliticalStatus, rlProfessionalExperience, rlReligiousBeliefs and
     * rlSpecialInterest.
     */
    public final @NonNull
    RelativeLayout rlFaceScore;
    public final @NonNull
    RelativeLayout rlGender;
    public final @NonNull
    RelativeLayout rlHeight;
    public final @NonNull
    RelativeLayout rlHighestEdu;
    public final @NonNull
    RelativeLayout rlHometown;
    public final @NonNull
    RelativeLayout rlMarried;
    public final @NonNull
    RelativeLayout rlPersonalityTemper;
    public final @NonNull
    RelativeLayout rlPoliticalStatus;
    public final @NonNull
    RelativeLayout rlProcessingYears;
    public final @NonNull
    RelativeLayout rlProfessionalExperience;
    /**
     * Found by id through sViewsWithIds; it keeps its tag and is not touched by any pass.
     */
    public final @NonNull
    RelativeLayout rlRealName;
    public final @NonNull
    RelativeLayout rlReligiousBeliefs;
    public final @NonNull
    RelativeLayout rlSpecialInterest;
    public final @NonNull
    RelativeLayout rlWorkAddress;
    public final @NonNull
    RelativeLayout rlWorkType;
    /**
     * Found by id and left without any binding; callers can reach it only through this field.
     */
    public final @NonNull
    RelativeLayout tip;
    /**
     * Is VISIBLE only while isMore is true and shares the click listener with exloadMore.
     */
    public final @NonNull
    Button unExloadMore;
    // variables
    @Nullable
    private View mView;
    /**
     * The single source for both isMore and newRecordBean. The passes read it, and so does each
     * inverse listener at the moment it fires.
     */
    @Nullable
    private NewRecordViewModel mViewModel;
    /**
     * Handed to every clickable view in the pass after setClickListener or a full refresh; null
     * removes the clicks.
     */
    @Nullable
    private View.OnClickListener mClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener currentYearSalaryandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each change to currentYearSalary once a full-refresh pass has attached it as
        // the watcher's change callback. It copies the view's text into current_year_salary, and
        // dirty bit 0x2000 carries the value back.
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.current_year_salary
            //         is viewModel.newRecordBean.setCurrent_year_salary((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(currentYearSalary);
            // mViewModel is copied once into a local, so the null check and the write below see
            // one reference.
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or with no bean in the next check, the edit is dropped without
            // an error and lives only in the view.
            if (viewModelJavaLangObjectNull) {
                // The bean is read fresh from the view model's field at each edit, not taken from
                // the object registered in observer slot 1.
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    // If this setter raises a property change, bit 0x2000 is set and the next pass
                    // calls setText with the same string. TextViewBindingAdapter.setText leaves
                    // the view alone when the contents are equal, so the edit does not loop or
                    // reset the cursor.
                    viewModelNewRecordBean.setCurrent_year_salary(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of email go to setEmail; notification id 14 and bit 0x80 bring the bean value back.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.email
            //         is viewModel.newRecordBean.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setEmail(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of expectYearSalary go to setExpect_year_salary; no single-property notification
     * rewrites this view afterwards.
     */
    private InverseBindingListener expectYearSalaryandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.expect_year_salary
            //         is viewModel.newRecordBean.setExpect_year_salary((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(expectYearSalary);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setExpect_year_salary(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of hometown go to setNative_place; id 41 and bit 0x80000 refresh the view.
     */
    private InverseBindingListener hometownandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.native_place
            //         is viewModel.newRecordBean.setNative_place((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(hometown);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setNative_place(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView11 go to setHighest_edu; id 25 and bit 0x400 refresh the view.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.highest_edu
            //         is viewModel.newRecordBean.setHighest_edu((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView11);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setHighest_edu(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView13 go to setAddress; id 1 and bit 0x800 refresh the view.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.address
            //         is viewModel.newRecordBean.setAddress((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView13);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setAddress(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView15 go to setWorkyears_show; id 73 and bit 0x1000 refresh the view.
     */
    private InverseBindingListener mboundView15androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.workyears_show
            //         is viewModel.newRecordBean.setWorkyears_show((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView15);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setWorkyears_show(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView18 go to setWork_status; id 71 and bit 0x4000 refresh the view.
     */
    private InverseBindingListener mboundView18androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.work_status
            //         is viewModel.newRecordBean.setWork_status((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView18);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setWork_status(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView20 go to setMarriedShow; id 31 and bit 0x8000 refresh the view.
     */
    private InverseBindingListener mboundView20androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.marriedShow
            //         is viewModel.newRecordBean.setMarriedShow((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView20);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setMarriedShow(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView22 go to setWork_address; id 69 and bit 0x10000 refresh the view.
     */
    private InverseBindingListener mboundView22androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.work_address
            //         is viewModel.newRecordBean.setWork_address((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView22);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setWork_address(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView23 go to setExpect_job; id 16 and bit 0x20000 refresh the view.
     */
    private InverseBindingListener mboundView23androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.expect_job
            //         is viewModel.newRecordBean.setExpect_job((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView23);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setExpect_job(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView25 go to setExpect_trade; id 17 and bit 0x40000 refresh the view.
     */
    private InverseBindingListener mboundView25androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.expect_trade
            //         is viewModel.newRecordBean.setExpect_trade((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView25);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setExpect_trade(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView32 go to setHeight; id 24 and bit 0x100000 refresh the view.
     */
    private InverseBindingListener mboundView32androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.height
            //         is viewModel.newRecordBean.setHeight((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView32);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setHeight(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView34 go to setId_card; id 27 and bit 0x200000 refresh the view.
     */
    private InverseBindingListener mboundView34androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.id_card
            //         is viewModel.newRecordBean.setId_card((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView34);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setId_card(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView36 go to setQq_id; id 51 and bit 0x400000 refresh the view.
     */
    private InverseBindingListener mboundView36androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.qq_id
            //         is viewModel.newRecordBean.setQq_id((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView36);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setQq_id(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView38 go to setWx_id. Only a bean swap, a new view model or a full refresh
     * writes wx_id back here.
     */
    private InverseBindingListener mboundView38androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.wx_id
            //         is viewModel.newRecordBean.setWx_id((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView38);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setWx_id(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView40 go to setProfessional_experience; id 49 and bit 0x800000
     * refresh the view.
     */
    private InverseBindingListener mboundView40androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.professional_experience
            //         is viewModel.newRecordBean.setProfessional_experience((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView40);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setProfessional_experience(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView42 go to setSpecial_interest; id 58 and bit 0x1000000 refresh the
     * view.
     */
    private InverseBindingListener mboundView42androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.special_interest
            //         is viewModel.newRecordBean.setSpecial_interest((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView42);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setSpecial_interest(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView44 go to setPolitical_status; id 47 and bit 0x2000000 refresh the
     * view.
     */
    private InverseBindingListener mboundView44androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.political_status
            //         is viewModel.newRecordBean.setPolitical_status((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView44);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setPolitical_status(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView46 go to setFace_score; id 18 and bit 0x4000000 refresh the view.
     */
    private InverseBindingListener mboundView46androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.face_score
            //         is viewModel.newRecordBean.setFace_score((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView46);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setFace_score(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView48 go to setPersonality_temper; id 45 and bit 0x8000000 refresh
     * the view.
     */
    private InverseBindingListener mboundView48androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.personality_temper
            //         is viewModel.newRecordBean.setPersonality_temper((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView48);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setPersonality_temper(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView50 go to setReligious_beliefs; id 53 and bit 0x10000000 refresh
     * the view.
     */
    private InverseBindingListener mboundView50androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.religious_beliefs
            //         is viewModel.newRecordBean.setReligious_beliefs((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView50);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setReligious_beliefs(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView52 go to setFather_occupation; id 20 and bit 0x20000000 refresh the view.
     */
    private InverseBindingListener mboundView52androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.father_occupation
            //         is viewModel.newRecordBean.setFather_occupation((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView52);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setFather_occupation(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView54 go to setFather_job; id 19 and bit 0x40000000 refresh the view.
     */
    private InverseBindingListener mboundView54androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.father_job
            //         is viewModel.newRecordBean.setFather_job((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView54);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setFather_job(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView56 go to setMother_occupation; id 38 and bit 0x80000000 refresh the view.
     */
    private InverseBindingListener mboundView56androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.mother_occupation
            //         is viewModel.newRecordBean.setMother_occupation((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView56);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setMother_occupation(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of mboundView58 go to setMother_job; id 37 and bit 0x100000000 refresh the view.
     */
    private InverseBindingListener mboundView58androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.mother_job
            //         is viewModel.newRecordBean.setMother_job((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView58);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setMother_job(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView7 go to setGender; id 22 and bit 0x100 refresh the view.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.gender
            //         is viewModel.newRecordBean.setGender((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setGender(callbackArg_0);
                }
            }
        }
    };
    /**
     * Text changes of mboundView9 go to setBirth; id 2 and bit 0x200 refresh the view.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.birth
            //         is viewModel.newRecordBean.setBirth((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setBirth(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of phpne go to setTelephone; id 62 and bit 0x40 refresh the view.
     */
    private InverseBindingListener phpneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.telephone
            //         is viewModel.newRecordBean.setTelephone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phpne);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setTelephone(callbackArg_0);
                }
            }
        }
    };
    /**
     * Edits of realName go to setName; id 39 and bit 0x20 refresh the view.
     */
    private InverseBindingListener realNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newRecordBean.name
            //         is viewModel.newRecordBean.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(realName);
            NewRecordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                NewRecordBean viewModelNewRecordBean = viewModel.newRecordBean;
                boolean viewModelNewRecordBeanJavaLangObjectNull = (viewModelNewRecordBean) != (null);
                if (viewModelNewRecordBeanJavaLangObjectNull) {
                    viewModelNewRecordBean.setName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x200000000L
     * before any pass. The bits are: 0x1 isMore, 0x2 bean changed, 0x8 view model, 0x10 click
     * listener, one bit per bean property from 0x20 to 0x100000000, and 0x200000000 for a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    /**
     * Fills the view fields from the mapped slots, clears their tags and schedules the first full
     * pass. Callers reach it through bind, which checks the root tag first.
     */
    public ActivityNewRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observables this binding can watch: slot 0 for isMore and slot 1
        // for the bean. These are the same numbers that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2);
        // Returns 62 slots, indices 0 to 61. The indices below must match the layout, and a slot
        // holding a different widget type fails with a ClassCastException at its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds);
        this.currentYearSalary = (EditText) bindings[16];
        // Clears the tag mapBindings used to find this view, as every tagged slot does. tip and
        // rlRealName are found by id and skip this step.
        this.currentYearSalary.setTag(null);
        this.email = (EditText) bindings[5];
        this.email.setTag(null);
        this.exloadMore = (Button) bindings[27];
        this.exloadMore.setTag(null);
        this.expectYearSalary = (EditText) bindings[26];
        this.expectYearSalary.setTag(null);
        this.hometown = (TextView) bindings[30];
        this.hometown.setTag(null);
        this.ivTip = (ImageView) bindings[2];
        this.ivTip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (EditText) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView28 = (RelativeLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (RelativeLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (EditText) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (RelativeLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (EditText) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (RelativeLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (EditText) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView40 = (TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView42 = (TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView44 = (TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView46 = (TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView48 = (TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView50 = (TextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (RelativeLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (EditText) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (RelativeLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (EditText) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (RelativeLayout) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (EditText) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (RelativeLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (EditText) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.phpne = (EditText) bindings[4];
        this.phpne.setTag(null);
        this.realName = (EditText) bindings[3];
        this.realName.setTag(null);
        this.rlAddress = (RelativeLayout) bindings[12];
        this.rlAddress.setTag(null);
        this.rlBirth = (RelativeLayout) bindings[8];
        this.rlBirth.setTag(null);
        this.rlCategory = (RelativeLayout) bindings[24];
        this.rlCategory.setTag(null);
        this.rlFaceScore = (RelativeLayout) bindings[45];
        this.rlFaceScore.setTag(null);
        this.rlGender = (RelativeLayout) bindings[6];
        this.rlGender.setTag(null);
        this.rlHeight = (RelativeLayout) bindings[31];
        this.rlHeight.setTag(null);
        this.rlHighestEdu = (RelativeLayout) bindings[10];
        this.rlHighestEdu.setTag(null);
        this.rlHometown = (RelativeLayout) bindings[29];
        this.rlHometown.setTag(null);
        this.rlMarried = (RelativeLayout) bindings[19];
        this.rlMarried.setTag(null);
        this.rlPersonalityTemper = (RelativeLayout) bindings[47];
        this.rlPersonalityTemper.setTag(null);
        this.rlPoliticalStatus = (RelativeLayout) bindings[43];
        this.rlPoliticalStatus.setTag(null);
        this.rlProcessingYears = (RelativeLayout) bindings[14];
        this.rlProcessingYears.setTag(null);
        this.rlProfessionalExperience = (RelativeLayout) bindings[39];
        this.rlProfessionalExperience.setTag(null);
        this.rlRealName = (RelativeLayout) bindings[61];
        this.rlReligiousBeliefs = (RelativeLayout) bindings[49];
        this.rlReligiousBeliefs.setTag(null);
        this.rlSpecialInterest = (RelativeLayout) bindings[41];
        this.rlSpecialInterest.setTag(null);
        this.rlWorkAddress = (RelativeLayout) bindings[21];
        this.rlWorkAddress.setTag(null);
        this.rlWorkType = (RelativeLayout) bindings[17];
        this.rlWorkType.setTag(null);
        this.tip = (RelativeLayout) bindings[60];
        this.unExloadMore = (Button) bindings[59];
        this.unExloadMore.setTag(null);
        // Tags the root so this binding can be found from the view later.
        setRootTag(root);
        // The first pass writes every text, visibility, watcher and click listener, because only
        // it carries the full-refresh bit.
        invalidateAll();
    }

    /**
     * Forces the next pass to redo everything, including attaching the text watchers and the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits are dropped. Nothing is lost,
            // because 0x200000000 appears in every mask that executeBindings tests.
            mDirtyFlags = 0x200000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass still has work; the flags are read under the same lock the
            // setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a layout variable by numeric id and reports whether this layout has that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 67 selects the view, 68 the view model and 5 the click listener. A value of the wrong
        // type throws ClassCastException in the cast.
        if (67 == variableId) {
            setView((View) variable);
        } else if (68 == variableId) {
            setViewModel((NewRecordViewModel) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable View View) {
        // Only stores the reference. No dirty bit, notification or rebind follows, and
        // executeBindings never reads mView, so no view changes when it is set.
        this.mView = View;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    public void setViewModel(@Nullable NewRecordViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in the isMore mask and in every bean mask. The next pass therefore
            // re-registers both observables and rewrites all 30 texts and 18 visibilities, but not
            // the watchers or the click listeners.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 68 changed.
        notifyPropertyChanged(68);
        // Schedules the pass; bits from several setters made before it runs are handled together.
        super.requestRebind();
    }

    @Nullable
    public NewRecordViewModel getViewModel() {
        return mViewModel;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // A null listener is accepted and, on the next pass, removes clicks from all 20 views.
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x10 is outside the read mask 0x3ffffffebL, so the resulting pass reads no model
            // state and only reassigns the 20 click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Returns true when a watched object's change needs a rebind; ViewDataBinding then requests
     * one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so only 0 and 1 ever arrive here;
        // anything else returns false.
        switch (localFieldId) {
            case 0:
                // The cast matches what slot 0 holds: viewModel.isMore.
                return onChangeViewModelIsMore((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelNewRecordBean((NewRecordBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsMore(ObservableBoolean ViewModelIsMore, int fieldId) {
        // ObservableBoolean.set reports the whole object with fieldId 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // fieldId values are BR property ids of NewRecordBean; each maps to its own dirty bit
    private boolean onChangeViewModelNewRecordBean(NewRecordBean ViewModelNewRecordBean, int fieldId) {
        // Id 0 means the whole bean changed. Bit 0x2 is in all 30 text masks, so every field is
        // read and written again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        // Any other id returns false and schedules nothing; no id here leads to the
        // expectYearSalary or mboundView38 texts.
        return false;
    }

    /**
     * Copies model state into the views for the bits that are set, in stages. First it reads
     * isMore and derives two visibilities, then it reads the bean's properties, then it writes to
     * the views. Each read and each write is guarded by the mask of bits that can change it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets new bits and brings another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, 0 or false. When the view model or the bean is missing they
        // stay that way, and the writes below blank the texts and apply the isMore-false
        // visibilities.
        String viewModelNewRecordBeanHighestEdu = null;
        int viewModelIsMoreViewGONEViewVISIBLE = 0;
        String viewModelNewRecordBeanHeight = null;
        String viewModelNewRecordBeanTelephone = null;
        String viewModelNewRecordBeanFaceScore = null;
        String viewModelNewRecordBeanWorkyearsShow = null;
        String viewModelNewRecordBeanMotherJob = null;
        String viewModelNewRecordBeanProfessionalExperience = null;
        String viewModelNewRecordBeanGender = null;
        ObservableBoolean viewModelIsMore = null;
        String viewModelNewRecordBeanName = null;
        String viewModelNewRecordBeanEmail = null;
        boolean viewModelIsMoreGet = false;
        String viewModelNewRecordBeanQqId = null;
        String viewModelNewRecordBeanBirth = null;
        String viewModelNewRecordBeanReligiousBeliefs = null;
        int viewModelIsMoreViewVISIBLEViewGONE = 0;
        String viewModelNewRecordBeanMarriedShow = null;
        // The view model and the click listener are each read once from their fields, so the whole
        // pass works on one snapshot.
        NewRecordViewModel viewModel = mViewModel;
        String viewModelNewRecordBeanWorkStatus = null;
        String viewModelNewRecordBeanCurrentYearSalary = null;
        String viewModelNewRecordBeanExpectJob = null;
        View.OnClickListener clickListener = mClickListener;
        String viewModelNewRecordBeanWxId = null;
        String viewModelNewRecordBeanSpecialInterest = null;
        String viewModelNewRecordBeanPersonalityTemper = null;
        String viewModelNewRecordBeanNativePlace = null;
        String viewModelNewRecordBeanWorkAddress = null;
        NewRecordBean viewModelNewRecordBean = null;
        String viewModelNewRecordBeanFatherJob = null;
        String viewModelNewRecordBeanPoliticalStatus = null;
        String viewModelNewRecordBeanMotherOccupation = null;
        String viewModelNewRecordBeanIdCard = null;
        String viewModelNewRecordBeanAddress = null;
        String viewModelNewRecordBeanFatherOccupation = null;
        String viewModelNewRecordBeanExpectYearSalary = null;
        String viewModelNewRecordBeanExpectTrade = null;

        // 0x3ffffffebL covers every bit up to 0x200000000 except 0x4 and 0x10, so a pass caused
        // only by setClickListener skips all model reads.
        if ((dirtyFlags & 0x3ffffffebL) != 0) {
            // 0x200000009L is isMore (0x1), view model (0x8) and full refresh.
            if ((dirtyFlags & 0x200000009L) != 0) {
                // read viewModel.isMore
                if (viewModel != null) {
                    viewModelIsMore = viewModel.isMore;
                }
                // Moves observer slot 0 onto the current isMore object, or clears the slot when it
                // is null, so a later set() on it reaches onChangeViewModelIsMore. Running this
                // with a null view model also detaches the old object.
                updateRegistration(0, viewModelIsMore);
                // read viewModel.isMore.get()
                if (viewModelIsMore != null) {
                    // With a null view model or a null isMore this stays false, which leaves
                    // exloadMore VISIBLE and the extra rows GONE.
                    viewModelIsMoreGet = viewModelIsMore.get();
                }
                if ((dirtyFlags & 0x200000009L) != 0) {
                    if (viewModelIsMoreGet) {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // read viewModel.isMore.get() ? View.GONE : View.VISIBLE
                viewModelIsMoreViewGONEViewVISIBLE = viewModelIsMoreGet ? View.GONE : View.VISIBLE;
                // read viewModel.isMore.get() ? View.VISIBLE : View.GONE
                viewModelIsMoreViewVISIBLEViewGONE = viewModelIsMoreGet ? View.VISIBLE : View.GONE;
            }
            // 0x3ffffffeaL drops 0x1 from the outer mask, so an isMore change on its own does not
            // read the bean again.
            if ((dirtyFlags & 0x3ffffffeaL) != 0) {
                // read viewModel.newRecordBean
                if (viewModel != null) {
                    viewModelNewRecordBean = viewModel.newRecordBean;
                }
                // Moves observer slot 1 onto the current bean so its property notifications reach
                // onChangeViewModelNewRecordBean; a null bean detaches the slot.
                updateRegistration(1, viewModelNewRecordBean);
                // Each read is guarded by 0x2, 0x8, 0x200000000 and that property's own bit, here
                // 0x400. For example, flags of 0x400 alone match this mask, so highest_edu is
                // read, while 0x400 & 0x20000002aL is 0, so name stays null and unwritten.
                if ((dirtyFlags & 0x20000040aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanHighestEdu = viewModelNewRecordBean.getHighest_edu();
                }
                if ((dirtyFlags & 0x20010000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanHeight = viewModelNewRecordBean.getHeight();
                }
                if ((dirtyFlags & 0x20000004aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanTelephone = viewModelNewRecordBean.getTelephone();
                }
                if ((dirtyFlags & 0x20400000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanFaceScore = viewModelNewRecordBean.getFace_score();
                }
                if ((dirtyFlags & 0x20000100aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanWorkyearsShow = viewModelNewRecordBean.getWorkyears_show();
                }
                // The 3 in 0x30000000aL is 0x200000000 plus the property bit 0x100000000.
                if ((dirtyFlags & 0x30000000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanMotherJob = viewModelNewRecordBean.getMother_job();
                }
                if ((dirtyFlags & 0x20080000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanProfessionalExperience = viewModelNewRecordBean.getProfessional_experience();
                }
                if ((dirtyFlags & 0x20000010aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanGender = viewModelNewRecordBean.getGender();
                }
                if ((dirtyFlags & 0x20000002aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanName = viewModelNewRecordBean.getName();
                }
                if ((dirtyFlags & 0x20000008aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanEmail = viewModelNewRecordBean.getEmail();
                }
                if ((dirtyFlags & 0x20040000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanQqId = viewModelNewRecordBean.getQq_id();
                }
                if ((dirtyFlags & 0x20000020aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanBirth = viewModelNewRecordBean.getBirth();
                }
                if ((dirtyFlags & 0x21000000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanReligiousBeliefs = viewModelNewRecordBean.getReligious_beliefs();
                }
                if ((dirtyFlags & 0x20000800aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanMarriedShow = viewModelNewRecordBean.getMarriedShow();
                }
                if ((dirtyFlags & 0x20000400aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanWorkStatus = viewModelNewRecordBean.getWork_status();
                }
                if ((dirtyFlags & 0x20000200aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanCurrentYearSalary = viewModelNewRecordBean.getCurrent_year_salary();
                }
                if ((dirtyFlags & 0x20002000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanExpectJob = viewModelNewRecordBean.getExpect_job();
                }
                // wx_id and expect_year_salary share the bare mask of bean, view model and full
                // refresh, so they are read together and only on those events.
                if ((dirtyFlags & 0x20000000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanWxId = viewModelNewRecordBean.getWx_id();
                    viewModelNewRecordBeanExpectYearSalary = viewModelNewRecordBean.getExpect_year_salary();
                }
                if ((dirtyFlags & 0x20100000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanSpecialInterest = viewModelNewRecordBean.getSpecial_interest();
                }
                if ((dirtyFlags & 0x20800000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanPersonalityTemper = viewModelNewRecordBean.getPersonality_temper();
                }
                if ((dirtyFlags & 0x20008000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanNativePlace = viewModelNewRecordBean.getNative_place();
                }
                if ((dirtyFlags & 0x20001000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanWorkAddress = viewModelNewRecordBean.getWork_address();
                }
                if ((dirtyFlags & 0x24000000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanFatherJob = viewModelNewRecordBean.getFather_job();
                }
                if ((dirtyFlags & 0x20200000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanPoliticalStatus = viewModelNewRecordBean.getPolitical_status();
                }
                if ((dirtyFlags & 0x28000000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanMotherOccupation = viewModelNewRecordBean.getMother_occupation();
                }
                if ((dirtyFlags & 0x20020000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanIdCard = viewModelNewRecordBean.getId_card();
                }
                if ((dirtyFlags & 0x20000080aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanAddress = viewModelNewRecordBean.getAddress();
                }
                if ((dirtyFlags & 0x22000000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanFatherOccupation = viewModelNewRecordBean.getFather_occupation();
                }
                if ((dirtyFlags & 0x20004000aL) != 0 && viewModelNewRecordBean != null) {
                    viewModelNewRecordBeanExpectTrade = viewModelNewRecordBean.getExpect_trade();
                }
            }
        }
        // Each write uses the same mask as its read. A view is therefore written only in passes
        // where its value was actually read, and is never blanked by a local that was left null.
        if ((dirtyFlags & 0x20000200aL) != 0) {
            TextViewBindingAdapter.setText(this.currentYearSalary, viewModelNewRecordBeanCurrentYearSalary);
        }
        // Watchers are attached only in passes that carry the full-refresh bit: the first pass and
        // any later invalidateAll. The listeners read mViewModel when they fire, so they follow a
        // new view model without being attached again.
        if ((dirtyFlags & 0x200000000L) != 0) {
            // TextViewBindingAdapter.setTextWatcher removes the watcher it added earlier before
            // adding a new one, so repeated full refreshes do not pile up watchers. The three null
            // callbacks leave the inverse listener as the only hook.
            TextViewBindingAdapter.setTextWatcher(this.currentYearSalary, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, currentYearSalaryandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.expectYearSalary, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, expectYearSalaryandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.hometown, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, hometownandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView11androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView13androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView15, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView15androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView18, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView18androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView20, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView20androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView22, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView22androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView23, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView23androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView25, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView25androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView32, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView32androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView34, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView34androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView36, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView36androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView38, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView38androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView40, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView40androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView42, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView42androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView44, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView44androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView46, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView46androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView48, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView48androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView50, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView50androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView52, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView52androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView54, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView54androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView56, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView56androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView58, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView58androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView9androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phpne, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phpneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.realName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, realNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x20000008aL) != 0) {
            TextViewBindingAdapter.setText(this.email, viewModelNewRecordBeanEmail);
        }
        // Runs only after setClickListener or on a full refresh. The same listener object goes to
        // all 20 views, so any per-view behaviour must come from the view it receives.
        if ((dirtyFlags & 0x200000010L) != 0) {
            this.exloadMore.setOnClickListener(clickListener);
            this.ivTip.setOnClickListener(clickListener);
            this.rlAddress.setOnClickListener(clickListener);
            this.rlBirth.setOnClickListener(clickListener);
            this.rlCategory.setOnClickListener(clickListener);
            this.rlFaceScore.setOnClickListener(clickListener);
            this.rlGender.setOnClickListener(clickListener);
            this.rlHeight.setOnClickListener(clickListener);
            this.rlHighestEdu.setOnClickListener(clickListener);
            this.rlHometown.setOnClickListener(clickListener);
            this.rlMarried.setOnClickListener(clickListener);
            this.rlPersonalityTemper.setOnClickListener(clickListener);
            this.rlPoliticalStatus.setOnClickListener(clickListener);
            this.rlProcessingYears.setOnClickListener(clickListener);
            this.rlProfessionalExperience.setOnClickListener(clickListener);
            this.rlReligiousBeliefs.setOnClickListener(clickListener);
            this.rlSpecialInterest.setOnClickListener(clickListener);
            this.rlWorkAddress.setOnClickListener(clickListener);
            this.rlWorkType.setOnClickListener(clickListener);
            this.unExloadMore.setOnClickListener(clickListener);
        }
        // When isMore is true, exloadMore becomes GONE and the 17 views below become VISIBLE; when
        // it is false, the reverse. For example, set(true) on isMore sets 0x1, which matches here
        // but skips every bean read and text write.
        if ((dirtyFlags & 0x200000009L) != 0) {
            this.exloadMore.setVisibility(viewModelIsMoreViewGONEViewVISIBLE);
            this.mboundView28.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.mboundView33.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.mboundView35.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.mboundView37.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.mboundView51.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.mboundView53.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.mboundView55.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.mboundView57.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlFaceScore.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlHeight.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlHometown.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlPersonalityTemper.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlPoliticalStatus.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlProfessionalExperience.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlReligiousBeliefs.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.rlSpecialInterest.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
            this.unExloadMore.setVisibility(viewModelIsMoreViewVISIBLEViewGONE);
        }
        // Neither property has a bit of its own, so no bean notification rewrites these two
        // fields; only 0x2, 0x8 or a full refresh does.
        if ((dirtyFlags & 0x20000000aL) != 0) {
            TextViewBindingAdapter.setText(this.expectYearSalary, viewModelNewRecordBeanExpectYearSalary);
            TextViewBindingAdapter.setText(this.mboundView38, viewModelNewRecordBeanWxId);
        }
        // hometown is a TextView, so a value written here is also copied back into native_place by
        // its watcher.
        if ((dirtyFlags & 0x20008000aL) != 0) {
            TextViewBindingAdapter.setText(this.hometown, viewModelNewRecordBeanNativePlace);
        }
        if ((dirtyFlags & 0x20000040aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelNewRecordBeanHighestEdu);
        }
        if ((dirtyFlags & 0x20000080aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelNewRecordBeanAddress);
        }
        if ((dirtyFlags & 0x20000100aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelNewRecordBeanWorkyearsShow);
        }
        if ((dirtyFlags & 0x20000400aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView18, viewModelNewRecordBeanWorkStatus);
        }
        if ((dirtyFlags & 0x20000800aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView20, viewModelNewRecordBeanMarriedShow);
        }
        if ((dirtyFlags & 0x20001000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView22, viewModelNewRecordBeanWorkAddress);
        }
        if ((dirtyFlags & 0x20002000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, viewModelNewRecordBeanExpectJob);
        }
        if ((dirtyFlags & 0x20004000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView25, viewModelNewRecordBeanExpectTrade);
        }
        if ((dirtyFlags & 0x20010000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView32, viewModelNewRecordBeanHeight);
        }
        if ((dirtyFlags & 0x20020000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView34, viewModelNewRecordBeanIdCard);
        }
        if ((dirtyFlags & 0x20040000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView36, viewModelNewRecordBeanQqId);
        }
        if ((dirtyFlags & 0x20080000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView40, viewModelNewRecordBeanProfessionalExperience);
        }
        if ((dirtyFlags & 0x20100000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView42, viewModelNewRecordBeanSpecialInterest);
        }
        if ((dirtyFlags & 0x20200000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView44, viewModelNewRecordBeanPoliticalStatus);
        }
        if ((dirtyFlags & 0x20400000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView46, viewModelNewRecordBeanFaceScore);
        }
        if ((dirtyFlags & 0x20800000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView48, viewModelNewRecordBeanPersonalityTemper);
        }
        if ((dirtyFlags & 0x21000000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView50, viewModelNewRecordBeanReligiousBeliefs);
        }
        if ((dirtyFlags & 0x22000000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView52, viewModelNewRecordBeanFatherOccupation);
        }
        if ((dirtyFlags & 0x24000000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView54, viewModelNewRecordBeanFatherJob);
        }
        if ((dirtyFlags & 0x28000000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView56, viewModelNewRecordBeanMotherOccupation);
        }
        // Writes mother_job, the only text guarded by the property bit 0x100000000.
        if ((dirtyFlags & 0x30000000aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView58, viewModelNewRecordBeanMotherJob);
        }
        if ((dirtyFlags & 0x20000010aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelNewRecordBeanGender);
        }
        if ((dirtyFlags & 0x20000020aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelNewRecordBeanBirth);
        }
        if ((dirtyFlags & 0x20000004aL) != 0) {
            TextViewBindingAdapter.setText(this.phpne, viewModelNewRecordBeanTelephone);
        }
        // Writes name into realName after every other field in the pass.
        if ((dirtyFlags & 0x20000002aL) != 0) {
            TextViewBindingAdapter.setText(this.realName, viewModelNewRecordBeanName);
        }
    }

    /**
     * Inflates with the default DataBindingComponent and an optional parent.
     */
    @NonNull
    public static ActivityNewRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityNewRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout, creates the binding and attaches the views
        // to root when attachToRoot is true; the cast relies on the layout being
        // activity_new_record.
        return (ActivityNewRecordBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_new_record, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static ActivityNewRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityNewRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attaching, so no parent layout params are applied;
        // the root then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_new_record, null, false), bindingComponent);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    @NonNull
    public static ActivityNewRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityNewRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string. Any other view, including one with a
        // null tag, is rejected with a RuntimeException before any slot is cast.
        if (!"layout/activity_new_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views and schedules the first full pass; no view model or listener
        // is set yet.
        return new ActivityNewRecordBinding(bindingComponent, view);
    }
}
