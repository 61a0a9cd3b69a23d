/*
 * Inflates item_marquee_view for a MarqueeView item and binds nothing, so the row shows only what
 * the layout defines. Neither the holder nor the bind step keeps any state.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

public class MarqueeViewViewBinder extends ItemViewBinder<MarqueeView, MarqueeViewViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_marquee_view, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing is bound here, so every row of this type looks identical.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MarqueeView marqueeView) {


    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
