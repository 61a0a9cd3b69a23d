/*
 * Keeps the activity_publish layout's seven bound text views in two-way sync with the Publish
 * object held by a PublishViewModel. The static inflate and bind methods build an instance, whose
 * constructor finds the views and marks everything dirty. setViewModel and change events from
 * Publish set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * then takes and clears those bits, re-reads only the getters whose bits are set, and pushes the
 * values into the views. Text watchers attached on a full pass send user edits back through the
 * matching Publish setters, but only when the view model and its publish field are both non-null.
 */
package com.norvofen.zlh.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.Publish;
import com.norvofen.zlh.viewmodel.activity.PublishViewModel;

public class ActivityPublishBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but bind no expression, and each maps to a fixed slot from 8 to
        // 18 in the array that mapBindings returns. The constructor reads those same slots. Slots
        // 0 to 7 hold the views with bound expressions, which are located through their layout
        // tags instead. duty and lisence come from this map, and no binding pass ever updates
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_real_name, 8);
        sViewsWithIds.put(R.id.rl_trade, 9);
        sViewsWithIds.put(R.id.rl_function, 10);
        sViewsWithIds.put(R.id.rl_highest_edu, 11);
        sViewsWithIds.put(R.id.rl_processing_years, 12);
        sViewsWithIds.put(R.id.rl_salary, 13);
        sViewsWithIds.put(R.id.rl_address, 14);
        sViewsWithIds.put(R.id.no_iv, 15);
        sViewsWithIds.put(R.id.rl_duty, 16);
        sViewsWithIds.put(R.id.duty, 17);
        sViewsWithIds.put(R.id.lisence, 18);
    }
    // views
    @NonNull
    public final android.widget.TextView duty;
    @NonNull
    public final android.widget.TextView lisence;
    /**
     * This is the layout root in slot 0, held here only so that its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 2 to 6 show trade, work_fun, education_show, workyears_show and salary, in that order.
     * Each one is paired with the inverse listener of the same number below.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * noAddress is two-way bound to the address and, unlike slots 2 to 6, is also exposed as a
     * public field.
     */
    @NonNull
    public final android.widget.TextView noAddress;
    @NonNull
    public final android.widget.ImageView noIv;
    /**
     * This is slot 1, the only EditText, and it is two-way bound to the Publish title.
     */
    @NonNull
    public final android.widget.EditText position;
    @NonNull
    public final android.widget.RelativeLayout rlAddress;
    @NonNull
    public final android.widget.RelativeLayout rlDuty;
    @NonNull
    public final android.widget.RelativeLayout rlFunction;
    @NonNull
    public final android.widget.RelativeLayout rlHighestEdu;
    @NonNull
    public final android.widget.RelativeLayout rlProcessingYears;
    @NonNull
    public final android.widget.RelativeLayout rlRealName;
    @NonNull
    public final android.widget.RelativeLayout rlSalary;
    @NonNull
    public final android.widget.RelativeLayout rlTrade;
    // variables
    @Nullable
    private View mView;
    /**
     * The field is read afresh on every binding pass and in every inverse callback, so replacing
     * it through setViewModel redirects both directions at once.
     */
    @Nullable
    private PublishViewModel mViewModel;
    /**
     * This listener runs once text in mboundView2 has changed, after setTextWatcher has attached
     * it during a full pass, and copies the current text into Publish.setTrade. The other six
     * listeners below take the same steps for their own view and setter.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.trade
            //         is viewModel.publish.setTrade((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            PublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish
            Publish viewModelPublish = null;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;



            // When no view model is set yet, or its publish field is null, the typed text is
            // stored nowhere and stays only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // publish is read at callback time rather than cached, so the setter targets
                // whatever Publish the view model holds at that moment.
                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setTrade(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener follows the same pattern for mboundView3 and writes through setWork_fun.
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.workFun
            //         is viewModel.publish.setWork_fun((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            PublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish
            Publish viewModelPublish = null;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setWork_fun(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener follows the same pattern for mboundView4 and writes through setEducation_show.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.educationShow
            //         is viewModel.publish.setEducation_show((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            PublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish
            Publish viewModelPublish = null;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setEducation_show(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener follows the same pattern for mboundView5 and writes through setWorkyears_show.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.workyearsShow
            //         is viewModel.publish.setWorkyears_show((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel
            PublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish
            Publish viewModelPublish = null;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setWorkyears_show(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener follows the same pattern for mboundView6 and writes through setSalary.
     */
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.salary
            //         is viewModel.publish.setSalary((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            PublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish
            Publish viewModelPublish = null;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setSalary(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener follows the same pattern for the public noAddress view and writes through
     * setAddress.
     */
    private android.databinding.InverseBindingListener noAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.address
            //         is viewModel.publish.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(noAddress);
            // localize variables for thread safety
            // viewModel
            PublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish
            Publish viewModelPublish = null;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setAddress(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This listener follows the same pattern for the position EditText and writes through
     * setTitle.
     */
    private android.databinding.InverseBindingListener positionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.publish.title
            //         is viewModel.publish.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(position);
            // localize variables for thread safety
            // viewModel
            PublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.publish
            Publish viewModelPublish = null;
            // viewModel.publish != null
            boolean viewModelPublishJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPublish = viewModel.publish;

                viewModelPublishJavaLangObjectNull = (viewModelPublish) != (null);
                if (viewModelPublishJavaLangObjectNull) {




                    viewModelPublish.setTitle(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * root must be the inflated activity_publish root. Views are taken from the bindings array by
     * slot number, so every slot used here must agree with sViewsWithIds and with the tags in the
     * layout.
     */
    public ActivityPublishBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed local fields. Only local id 0, the Publish
        // object, is ever registered or handled in onFieldChange.
        super(bindingComponent, root, 1);
        // 19 is the size of the array, one more than the highest slot, 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.duty = (android.widget.TextView) bindings[17];
        this.lisence = (android.widget.TextView) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view that has a bound expression has its lookup tag cleared once it has been found.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.noAddress = (android.widget.TextView) bindings[7];
        this.noAddress.setTag(null);
        this.noIv = (android.widget.ImageView) bindings[15];
        // position comes from slot 1 even though it is assigned after slot 15. Only the slot
        // numbers matter, not the order of these assignments.
        this.position = (android.widget.EditText) bindings[1];
        this.position.setTag(null);
        this.rlAddress = (android.widget.RelativeLayout) bindings[14];
        this.rlDuty = (android.widget.RelativeLayout) bindings[16];
        this.rlFunction = (android.widget.RelativeLayout) bindings[10];
        this.rlHighestEdu = (android.widget.RelativeLayout) bindings[11];
        this.rlProcessingYears = (android.widget.RelativeLayout) bindings[12];
        this.rlRealName = (android.widget.RelativeLayout) bindings[8];
        this.rlSalary = (android.widget.RelativeLayout) bindings[13];
        this.rlTrade = (android.widget.RelativeLayout) bindings[9];
        // This stores the binding on the root view so that it can be retrieved from that view
        // later.
        setRootTag(root);
        // mDirtyFlags starts at -1, with all bits set, but this call replaces it with 0x400. Every
        // text mask in executeBindings includes that bit, so the first pass fills all seven views
        // and attaches all seven watchers.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs the flags. 0x400 alone is enough because every check in
     * executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * This returns true while any dirty bit remains, that is, between a reported change and the
     * executeBindings pass that clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 41 routes to setView and id 42 to setViewModel. Any other id returns false, so the caller
     * can tell that the variable does not belong to this layout. An object of the wrong type for
     * 41 or 42 fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setView((View) variable);
        }
        else if (42 == variableId) {
            setViewModel((PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This stores the view without touching mDirtyFlags or requesting a rebind, so calling it on
     * its own changes nothing on screen.
     */
    public void setView(@Nullable View View) {
        this.mView = View;
    }
    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Swapping the view model sets bit 0x4, which every text mask includes, so the next pass
     * re-reads all seven getters from the new model's publish field. null is accepted, and in that
     * case null text reaches every view.
     */
    public void setViewModel(@Nullable PublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // This reports property 42 as changed to listeners on this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Nullable
    public PublishViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This is called when an object registered through updateRegistration reports a change. Local
     * id 0 is the Publish object. Returning false for any other id means no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPublish((Publish) object, fieldId);
        }
        return false;
    }
    /**
     * Each Publish property id maps to its own dirty bit, and the method returns true so that a
     * rebind follows. Unknown ids return false and nothing is redrawn. Id 0 sets 0x1, which every
     * text mask includes, so a whole-object change refreshes all seven views.
     */
    private boolean onChangeViewModelPublish(Publish ViewModelPublish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 29) {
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
        return false;
    }

    /**
     * This runs after a rebind request and applies only what the snapshot of dirty bits calls for.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change reported while this pass
            // runs therefore sets fresh bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPublishTrade = null;
        java.lang.String viewModelPublishAddress = null;
        java.lang.String viewModelPublishWorkFun = null;
        com.norvofen.zlh.bean.push.Publish viewModelPublish = null;
        java.lang.String viewModelPublishTitle = null;
        java.lang.String viewModelPublishEducationShow = null;
        java.lang.String viewModelPublishSalary = null;
        java.lang.String viewModelPublishWorkyearsShow = null;
        com.norvofen.zlh.viewmodel.activity.PublishViewModel viewModel = mViewModel;

        // 0x7fd covers every bit that this class sets, so the getters are read only if at least
        // one bit is set. Values left null, because there is no view model or no publish object,
        // are passed to setText as null.
        if ((dirtyFlags & 0x7fdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.publish
                        viewModelPublish = viewModel.publish;
                    }
                    // The current publish object is registered again on each pass, so if the view
                    // model's publish field was replaced, the new object is the one watched.
                    // Passing null here drops the old registration.
                    updateRegistration(0, viewModelPublish);


                    // Each mask is 0x400, 0x4 and 0x1 plus one property bit. For example, 0x415 =
                    // 0x400 | 0x10 | 0x4 | 0x1, so a lone fieldId 40 change (0x10) re-reads trade
                    // and skips the other six getters.
                    if ((dirtyFlags & 0x415L) != 0) {

                            if (viewModelPublish != null) {
                                // read viewModel.publish.trade
                                viewModelPublishTrade = viewModelPublish.getTrade();
                            }
                    }
                    if ((dirtyFlags & 0x605L) != 0) {

                            if (viewModelPublish != null) {
                                // read viewModel.publish.address
                                viewModelPublishAddress = viewModelPublish.getAddress();
                            }
                    }
                    if ((dirtyFlags & 0x425L) != 0) {

                            if (viewModelPublish != null) {
                                // read viewModel.publish.workFun
                                viewModelPublishWorkFun = viewModelPublish.getWork_fun();
                            }
                    }
                    if ((dirtyFlags & 0x40dL) != 0) {

                            if (viewModelPublish != null) {
                                // read viewModel.publish.title
                                viewModelPublishTitle = viewModelPublish.getTitle();
                            }
                    }
                    if ((dirtyFlags & 0x445L) != 0) {

                            if (viewModelPublish != null) {
                                // read viewModel.publish.educationShow
                                viewModelPublishEducationShow = viewModelPublish.getEducation_show();
                            }
                    }
                    if ((dirtyFlags & 0x505L) != 0) {

                            if (viewModelPublish != null) {
                                // read viewModel.publish.salary
                                viewModelPublishSalary = viewModelPublish.getSalary();
                            }
                    }
                    if ((dirtyFlags & 0x485L) != 0) {

                            if (viewModelPublish != null) {
                                // read viewModel.publish.workyearsShow
                                viewModelPublishWorkyearsShow = viewModelPublish.getWorkyears_show();
                            }
                    }
        }
        // The adapter compares the new text with what the view already shows and leaves the view
        // alone when the contents match, so binding the same value again does not disturb it.
        if ((dirtyFlags & 0x415L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPublishTrade);
        }
        // Only a full invalidation sets 0x400. Watchers are therefore attached on the first pass
        // and after invalidateAll, never on ordinary property changes.
        if ((dirtyFlags & 0x400L) != 0) {

            // Only the after-change hook is supplied. The adapter replaces any watcher it attached
            // earlier, so repeated full passes do not stack listeners on the same view.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.position, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x425L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPublishWorkFun);
        }
        if ((dirtyFlags & 0x445L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPublishEducationShow);
        }
        if ((dirtyFlags & 0x485L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPublishWorkyearsShow);
        }
        if ((dirtyFlags & 0x505L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPublishSalary);
        }
        if ((dirtyFlags & 0x605L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.noAddress, viewModelPublishAddress);
        }
        if ((dirtyFlags & 0x40dL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.position, viewModelPublishTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * This uses the default DataBindingComponent and lets DataBindingUtil inflate and bind in one
     * step.
     */
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this binding class from the layout id. root and attachToRoot
        // behave as they do in LayoutInflater.inflate.
        return (ActivityPublishBinding)android.databinding.DataBindingUtil.<ActivityPublishBinding>inflate(inflater, com.norvofen.zlh.R.layout.activity_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This inflates with no parent and without attaching, then goes through the tag check in bind.
     * As a result, the root gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvofen.zlh.R.layout.activity_publish, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This wraps a view that was already inflated from activity_publish.
     */
    @NonNull
    public static ActivityPublishBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, fails
        // here with a RuntimeException that shows the tag it found, before any views are looked
        // up.
        if (!"layout/activity_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublishBinding(bindingComponent, view);
    }
}
