/*
 * Binds the fragment_main layout to a click listener, a view and a MainFragmentModel. The
 * constructor maps the layout's views into fields, then invalidateAll marks everything dirty and
 * asks for a rebind. The setters and the observed isCertification flag set bits in mDirtyFlags
 * under this object's lock and request a rebind. executeBindings later takes and clears those bits
 * and applies only the updates they select. The listener goes on three views, while the
 * certification flag switches which views are visible.
 */
package com.norvofen.zlh.databinding;

import android.view.View;

import com.norvofen.zlh.R;

public class FragmentMainBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions, found by resource id; each goes into the given slot of
     * the bindings array, after the tagged slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_header, 6);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 7);
        sViewsWithIds.put(R.id.server_receive_time, 8);
        sViewsWithIds.put(R.id.swipe_target, 9);
    }
    @android.support.annotation.NonNull
    public final android.widget.Button goTest;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llNoCertification;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout search;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout serverMessage;
    @android.support.annotation.NonNull
    public final android.widget.TextView serverReceiveTime;
    /**
     * Marked nullable, unlike most views here, so check it before use.
     */
    @android.support.annotation.Nullable
    public final android.view.View swipeLoadMoreFooter;
    @android.support.annotation.Nullable
    public final android.view.View swipeRefreshHeader;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView swipeTarget;
    @android.support.annotation.NonNull
    public final com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipeToLoadLayout;
    @android.support.annotation.Nullable
    private android.view.View.OnClickListener mClickListener;
    @android.support.annotation.Nullable
    private android.view.View mView;
    @android.support.annotation.Nullable
    private com.norvofen.zlh.viewmodel.fragment.MainFragmentModel mMainFragmentModel;

    public FragmentMainBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the count of observable fields this binding can watch; local field id 0 is used
        // for isCertification in executeBindings.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree into a 10-slot array: slots 0 to 5 come from views
        // tagged by the layout, and slots 6 to 9 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.goTest = (android.widget.Button) bindings[5];
        // Clearing the tag removes the binding marker from each tagged view; the id-found views in
        // slots 6 to 9 are left as they are.
        this.goTest.setTag(null);
        this.llNoCertification = (android.widget.LinearLayout) bindings[4];
        this.llNoCertification.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.search = (android.widget.LinearLayout) bindings[1];
        this.search.setTag(null);
        this.serverMessage = (android.widget.RelativeLayout) bindings[2];
        this.serverMessage.setTag(null);
        this.serverReceiveTime = (android.widget.TextView) bindings[8];
        this.swipeLoadMoreFooter = (android.view.View) bindings[7];
        this.swipeRefreshHeader = (android.view.View) bindings[6];
        this.swipeTarget = (android.support.v7.widget.RecyclerView) bindings[9];
        this.swipeToLoadLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[3];
        this.swipeToLoadLayout.setTag(null);
        // Tags the root with this binding, then marks all bindings dirty so the first pass applies
        // every value.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10, a bit that both the 0x19 and the 0x12 checks in
     * executeBindings accept, so the next pass updates both visibility and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, after any setter except setView, after
     * invalidateAll or after an observed change, until executeBindings clears the bits.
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
     * Routes a variable id to its setter; 3 and 15 match the ids those setters pass to
     * notifyPropertyChanged. Unknown ids return false and store nothing, and a value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setView((android.view.View) variable);
        }
        else if (15 == variableId) {
            setMainFragmentModel((com.norvofen.zlh.viewmodel.fragment.MainFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which executeBindings tests through mask 0x12 to reattach the listener to
     * goTest, search and serverMessage.
     */
    public void setClickListener(@android.support.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Stores the value only; unlike the other two setters, it sets no dirty bit and requests no
     * rebind.
     */
    public void setView(@android.support.annotation.Nullable android.view.View View) {
        this.mView = View;
    }
    @android.support.annotation.Nullable
    public android.view.View getView() {
        return mView;
    }
    /**
     * Sets bit 0x8, so the next pass re-reads isCertification from the new model and moves the
     * observer to it; a null model leads to the not-certified layout.
     */
    public void setMainFragmentModel(@android.support.annotation.Nullable com.norvofen.zlh.viewmodel.fragment.MainFragmentModel MainFragmentModel) {
        this.mMainFragmentModel = MainFragmentModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.norvofen.zlh.viewmodel.fragment.MainFragmentModel getMainFragmentModel() {
        return mMainFragmentModel;
    }

    /**
     * Called for registered observables by their local field id; only id 0, the isCertification
     * flag, is handled, and any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainFragmentModelIsCertification((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 sets bit 0x1 and reports a change; other field ids are ignored.
     */
    private boolean onChangeMainFragmentModelIsCertification(android.databinding.ObservableBoolean MainFragmentModelIsCertification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending updates according to the dirty bits captured on entry.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and reset the bits under the lock, so changes that arrive during this pass set
        // fresh bits and are handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        int mainFragmentModelIsCertificationViewINVISIBLEViewVISIBLE = 0;
        com.norvofen.zlh.viewmodel.fragment.MainFragmentModel mainFragmentModel = mMainFragmentModel;
        int mainFragmentModelIsCertificationViewVISIBLEViewINVISIBLE = 0;
        android.databinding.ObservableBoolean mainFragmentModelIsCertification = null;
        boolean mainFragmentModelIsCertificationGet = false;

        // Mask 0x19 combines 0x1 (flag changed), 0x8 (model replaced) and 0x10 (invalidateAll).
        if ((dirtyFlags & 0x19L) != 0) {


                if (mainFragmentModel != null) {
                    // read mainFragmentModel.isCertification
                    mainFragmentModelIsCertification = mainFragmentModel.isCertification;
                }
                // Registering again on every pass moves the observer to the current model's flag,
                // or drops it when the value is null, so onFieldChange follows the latest model.
                updateRegistration(0, mainFragmentModelIsCertification);


                // With no model or no flag, the value stays false and is treated as not certified.
                if (mainFragmentModelIsCertification != null) {
                    // read mainFragmentModel.isCertification.get()
                    mainFragmentModelIsCertificationGet = mainFragmentModelIsCertification.get();
                }
            // Example: a true flag gives INVISIBLE for llNoCertification and VISIBLE for search,
            // serverMessage and swipeToLoadLayout; a false flag swaps all four.
            if((dirtyFlags & 0x19L) != 0) {
                if(mainFragmentModelIsCertificationGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read mainFragmentModel.isCertification.get() ? View.INVISIBLE : View.VISIBLE
                mainFragmentModelIsCertificationViewINVISIBLEViewVISIBLE = ((mainFragmentModelIsCertificationGet) ? (View.INVISIBLE) : (View.VISIBLE));
                // read mainFragmentModel.isCertification.get() ? View.VISIBLE : View.INVISIBLE
                mainFragmentModelIsCertificationViewVISIBLEViewINVISIBLE = ((mainFragmentModelIsCertificationGet) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Mask 0x12 is 0x2 (listener set) or 0x10 (invalidateAll); a null listener is passed on as
        // it is, which clears the listener on all three views.
        if ((dirtyFlags & 0x12L) != 0) {

            this.goTest.setOnClickListener(clickListener);
            this.search.setOnClickListener(clickListener);
            this.serverMessage.setOnClickListener(clickListener);
        }
        // search is set in both blocks, since its listener and its visibility are updated
        // independently.
        if ((dirtyFlags & 0x19L) != 0) {

            this.llNoCertification.setVisibility(mainFragmentModelIsCertificationViewINVISIBLEViewVISIBLE);
            this.search.setVisibility(mainFragmentModelIsCertificationViewVISIBLEViewINVISIBLE);
            this.serverMessage.setVisibility(mainFragmentModelIsCertificationViewVISIBLEViewINVISIBLE);
            this.swipeToLoadLayout.setVisibility(mainFragmentModelIsCertificationViewVISIBLEViewINVISIBLE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    @android.support.annotation.NonNull
    public static FragmentMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_main and builds this binding from it.
     */
    @android.support.annotation.NonNull
    public static FragmentMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMainBinding>inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the layout is created detached, and then binds the result
     * through bind.
     */
    @android.support.annotation.NonNull
    public static FragmentMainBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMainBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMainBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout was processed with; any other view, including one
        // with no tag, throws here instead of being cast wrongly.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
