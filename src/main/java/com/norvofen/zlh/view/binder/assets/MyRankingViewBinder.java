/*
 * Draws one level entry of a showLevel response: its badge, title and content text. The badge
 * drawable comes from MyHelpers.getLevelSmallDrawble, the same helper the ranking rows use, so a
 * level shows the same badge in both lists.
 */
package com.norvofen.zlh.view.binder.assets;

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
import com.norvofen.zlh.bean.responsebean.showLevel;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One HR level: its badge, name and what it takes or brings.
 */
public class MyRankingViewBinder extends ItemViewBinder<showLevel.ResBean, MyRankingViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_ranking, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull showLevel.ResBean data) {
        // The badge is set as the background rather than the image source, as in the ranking rows.
        // The title and content strings are shown as given.
        holder.level.setBackgroundResource(MyHelpers.getLevelSmallDrawble(data.getLevel()));
        holder.title.setText(data.getTitle());
        holder.content.setText(data.getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.level)
        ImageView level;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            // Looks up the three views once per holder; onBindViewHolder relies on them being
            // non-null.
            ButterKnife.bind(this, itemView);
        }
    }
}
