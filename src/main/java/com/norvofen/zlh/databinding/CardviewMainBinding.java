/*
 * Fills one card from a MainData model: avatar image, name, message, time, a message count, and
 * whether the count's layout is visible. setModel records a dirty bit and requests a rebind, and
 * executeBindings then reads all six model properties in one pass and writes them to the views.
 * MainData is read through plain getters and no observable is registered, so later edits inside
 * the same model instance appear only after setModel or invalidateAll is called again.
 */
package com.norvofen.zlh.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.MainData;

public class CardviewMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because all seven bound views carry binding tags, so mapBindings finds each of them by
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView message;
    @NonNull
    private final RelativeLayout messageNumberLayout;
    @NonNull
    private final TextView messageNumber;
    @NonNull
    public final TextView name;
    @NonNull
    public final SimpleDraweeView sdwHeared;
    @Nullable
    private View view;
    @NonNull
    public final RelativeLayout serverMessage;
    @NonNull
    public final TextView serverReceiveTime;
    // variables
    @Nullable
    private MainData mModel;

    // dirtyFlags
    private long mDirtyFlags = -1;
    
    public CardviewMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so nothing is ever registered and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        // Seven slots, one for each bound view, indexed 0 to 6 as assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.message = (TextView) bindings[3];
        this.message.setTag(null);
        this.messageNumberLayout = (android.widget.RelativeLayout) bindings[5];
        this.messageNumberLayout.setTag(null);
        this.messageNumber = (TextView) bindings[6];
        this.messageNumber.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.sdwHeared = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.sdwHeared.setTag(null);
        this.serverMessage = (android.widget.RelativeLayout) bindings[0];
        this.serverMessage.setTag(null);
        this.serverReceiveTime = (TextView) bindings[4];
        this.serverReceiveTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is covered by mask 0x6 in executeBindings, so a full invalidate rewrites
                // every view.
                mDirtyFlags = 0x4L;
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
        if (41 == variableId) {
            setView((View) variable);
        }
        else if (20 == variableId) {
            setModel((MainData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, so calling it alone
     * changes nothing on screen.
     */
    public void setView(@Nullable View view) {
        this.view = view;
    }
    @Nullable
    public View getView() {
        return view;
    }
    /**
     * Bit 0x2 is in mask 0x6, so the next pass rereads every property. Passing the same instance
     * again is the way to show edits made inside it.
     */
    public void setModel(@Nullable MainData model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public MainData getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field was ever registered.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set while the views are being written cause
        // another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field modelTime
        java.lang.String modelTime = null;
        // field modelIsShowMessageNumber
        boolean modelIsShowMessageNumber = false;
        // field modelMessage
        java.lang.String modelMessage = null;
        // field modelMessageNumberLayoutAndroidVisibility
        int modelMessageNumberLayoutAndroidVisibility = 0;
        // field model
        com.norvofen.zlh.bean.MainData model = mModel;
        // field modelUri
        java.lang.String modelUri = null;
        // field modelMessageNumber
        java.lang.String modelMessageNumber = null;
        // field modelName
        java.lang.String modelName = null;

        // With a null model the locals keep their defaults: the four texts and the uri are null
        // and isShowMessageNumber is false, so the count layout becomes INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.isShowMessageNumber
                    modelIsShowMessageNumber = model.isShowMessageNumber();
                    // read model.time
                    modelTime = model.getTime();
                    // read model.message
                    modelMessage = model.getMessage();
                    // read model.uri
                    modelUri = model.getUri();
                    // read model.messageNumber
                    modelMessageNumber = model.getMessageNumber();
                    // read model.name
                    modelName = model.getName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelIsShowMessageNumber) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.isShowMessageNumber ? View.VISIBLE : View.INVISIBLE
                modelMessageNumberLayoutAndroidVisibility = ((modelIsShowMessageNumber) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // All six views are written together whenever either bit is set, even if only one property
        // changed.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.message, modelMessage);
            // INVISIBLE hides the count layout but, unlike GONE, keeps its space in the layout.
            this.messageNumberLayout.setVisibility(modelMessageNumberLayoutAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageNumber, modelMessageNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelName);
            // The uri string goes to the image adapter for the SimpleDraweeView; a null uri from
            // an absent model is passed through as it is.
            android.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.sdwHeared, modelUri);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serverReceiveTime, modelTime);
        }
    }

    @NonNull
    public static CardviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates cardview_main under root and returns this binding for it.
        return android.databinding.DataBindingUtil.<CardviewMainBinding>inflate(inflater, R.layout.cardview_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardviewMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent view and binds through the tag check below.
        return bind(inflater.inflate(R.layout.cardview_main, null, false), bindingComponent);
    }
    @NonNull
    public static CardviewMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardviewMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view makes bind throw, and the message
        // shows the tag that was found.
        if (!"layout/cardview_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardviewMainBinding(bindingComponent, view);
    }
}
