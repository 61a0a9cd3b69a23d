/*
 * Shows a row whose content is fixed in the item_visitor_hr layout, so the multitype adapter can
 * place it by the VisitorHR item type alone.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.VisitorHR;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the fixed visitor HR row; the item carries no data.
 */
public class VisitorHRViewBinder extends ItemViewBinder<VisitorHR, VisitorHRViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_visitor_hr, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing to bind, because every VisitorHR instance draws the same.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VisitorHR item) {
    }

    /**
     * No view lookups are made, so the holder only wraps the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
