/*
 * Sizes and colours a spacer row for each Gap20 item. When the item gives no height, it falls back
 * to the height inflated from item_gap20.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A blank gap between sections; a positive height overrides the layout's, whiteBG paints it white.
 */
public class Gap20ViewBinder extends ItemViewBinder<Gap20, Gap20ViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_gap20, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Gap20 gap20) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // A height of 0 or less keeps the layout height. So a Gap20 with height 0 shows the
        // default, while height 40 gives a 40 pixel row.
        params.height = gap20.getHeight() > 0 ? gap20.getHeight() : holder.defaultHeight;
        holder.itemView.setLayoutParams(params);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                gap20.isWhiteBG() ? R.color.color_white : R.color.window_background));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        int defaultHeight;

        ViewHolder(View itemView) {
            super(itemView);
            // Read once, when the holder is made from the inflated layout, so a later bind can
            // restore it after an earlier one changed the height.
            defaultHeight = itemView.getLayoutParams().height;
        }
    }
}
