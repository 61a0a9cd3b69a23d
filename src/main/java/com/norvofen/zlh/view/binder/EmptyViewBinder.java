/*
 * Inflates the empty-list row and, on bind, puts an Empty item's text into its tip view when there
 * is one.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the empty-list tip of an Empty item.
 */
public class EmptyViewBinder extends ItemViewBinder<Empty, EmptyViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_empty, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Empty empty) {
        // A null text leaves the tip as it is. On a fresh holder that is the layout's default; on
        // a recycled holder it is whatever an earlier Empty set.
        if (empty.getText() != null) {
            holder.tip.setText(empty.getText());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tip)
        TextView tip;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
