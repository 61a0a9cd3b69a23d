/*
 * Draws an AssetTaskTitle as a single text view from the item_asset_task_title layout. Both its
 * text and its colour are set from the item on every bind.
 */
package com.norvofen.zlh.view.binder.assets;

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
 * Section heading row.
 */
public class AssetTaskTitleViewBinder extends ItemViewBinder<AssetTaskTitle, AssetTaskTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_asset_task_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AssetTaskTitle data) {
        holder.title.setText(data.getTitle());
        // setTextColor takes a colour int such as 0xFF333333, so an R.color id passed here would
        // show the wrong colour. The colour is set on every bind because a reused holder keeps the
        // last one.
        holder.title.setTextColor(data.getColor());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
