/*
 * Inflates a fixed placeholder layout for each String item routed to it. Binding does nothing, so
 * the string's value never reaches the screen.
 */
package com.norvofen.zlh.view.binder.EmptyData;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Placeholder shown on the service page when there are no current posts; the string item itself
 * carries nothing.
 */
public class SeviceEmptyDataViewBinder extends ItemViewBinder<String, SeviceEmptyDataViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_sevice_empty_data, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Empty: the layout alone is the content, and every string, even an empty one, looks the same.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
