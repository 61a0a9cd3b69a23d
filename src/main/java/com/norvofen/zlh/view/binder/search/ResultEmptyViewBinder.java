/*
 * Draws a single message row saying that no result matched the typed word; it handles no clicks.
 */
package com.norvofen.zlh.view.binder.search;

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
 * Tells that no suggestion matched the word.
 */
public class ResultEmptyViewBinder extends ItemViewBinder<ResultEmpty, ResultEmptyViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_result_empty, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResultEmpty item) {
        // The word is placed inside the fixed message exactly as stored. Because of string
        // concatenation, a null word would show as the text null.
        holder.tip.setText("没有找到“" + item.word + "”相关结果");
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
