/*
 * Shows a CategoryTime as one text row holding its update time after a fixed label. The holder
 * finds the text view once, and each bind just rewrites its text.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryTimeViewBinder extends ItemViewBinder<CategoryTime, CategoryTimeViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_time, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryTime categoryTime) {
        // String concatenation turns a null update time into the literal text "null" after the
        // label.
        holder.time.setText("更新时间："+ categoryTime.getUpdate_time());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
