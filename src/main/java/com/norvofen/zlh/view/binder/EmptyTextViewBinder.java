/*
 * Inflates item_empty_text for each EmptyText marker. The marker has no fields, so binding has
 * nothing to set and every such row looks the same.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the fixed empty text row.
 */
public class EmptyTextViewBinder extends ItemViewBinder<EmptyText, EmptyTextViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_empty_text, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing to bind; a recycled holder is reused exactly as it was inflated.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyText emptyText) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
