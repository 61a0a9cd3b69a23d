/*
 * Shows a MainTitle's text in a single TextView and turns that text sub_color_first when the title
 * is flagged as explore.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

public class MainTitleViewBinder extends ItemViewBinder<MainTitle, MainTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainTitle mainTitle) {
        // The title text is replaced on every bind, whatever the item's flag.
        holder.title.setText(mainTitle.getTitle());
        // Titles not flagged as explore get no colour call here, so the TextView keeps its current
        // colour.
        if (mainTitle.isExplore()) {
            holder.title.setTextColor(ContextCompat.getColor(AL.instance(),
                    R.color.sub_color_first));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder and reused on each bind.
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
