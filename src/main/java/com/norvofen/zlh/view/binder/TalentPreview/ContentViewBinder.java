/*
 * Binds a heading-and-text card from Content into a two-text layout. The heading is shown as
 * given, while the body falls back to a placeholder.
 */
package com.norvofen.zlh.view.binder.TalentPreview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a text card; empty text shows "未完善" like the other review cards.
 */
public class ContentViewBinder extends ItemViewBinder<Content, ContentViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_content, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Content data) {
        holder.title.setText(data.title);
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one shows
        // 未完善. The heading has no such fallback.
        holder.content.setText(TextUtils.isEmpty(data.content) ? "未完善" : data.content);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
