/*
 * Shows a row that carries no per-item data: onBindViewHolder does nothing, so every
 * MainServiceButton bound here looks the same. The only behaviour is a click listener, set once
 * per holder in its constructor, which forwards to the listener given to the binder. ViewHolder is
 * an inner, non-static class so it can reach that field.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the fixed service button row; a tap goes to the listener when one is given.
 */
public class MainServiceButtonViewBinder extends ItemViewBinder<MainServiceButton, MainServiceButtonViewBinder.ViewHolder> {

    /**
     * May be null, and the holder checks it at click time, so a null listener makes taps do
     * nothing.
     */
    View.OnClickListener listener;

    public MainServiceButtonViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_service_button, parent, false);
        return new ViewHolder(root);
    }

    /**
     * There is nothing to bind: the layout is fixed and the holder wired its click when it was
     * built.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainServiceButton item) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
