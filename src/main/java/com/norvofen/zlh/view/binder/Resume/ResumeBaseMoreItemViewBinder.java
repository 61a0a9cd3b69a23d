/*
 * Draws one ResumeBaseItem as a title, a content text and an optional icon, with no click
 * handling. ResumeBaseMoreViewBinder registers it for the nested list of base info rows.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.ResumeBaseItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One label and value row; the icon shows only when the item has one.
 */
public class ResumeBaseMoreItemViewBinder extends ItemViewBinder<ResumeBaseItem, ResumeBaseMoreItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_base_more_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResumeBaseItem item) {
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        // An icon value of 0 means no icon. Holders are reused, so both branches set visibility,
        // and a row without an icon never shows one left by an earlier row.
        if (item.getIcon() != 0) {
            holder.icon.setVisibility(View.VISIBLE);
            // The value is used as a drawable resource id.
            holder.icon.setImageResource(item.getIcon());
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
