/*
 * Draws one of the top ranking entries: a medal chosen by place, then avatar, name, level badge
 * and score, the same way ContactListCommonViewBinder does. The holder looks up its views once,
 * and each bind sets all of them, so nothing carries over from a recycled row.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.queryRanking;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One of the first three of the ranking, marked with a medal for its place.
 */
public class ContactsListFrontViewBinder extends ItemViewBinder<queryRanking.PostListBean, ContactsListFrontViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_contacts_list_front, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull queryRanking.PostListBean data) {
        // The bean's id picks the medal: 1 gives the first and 2 gives the second. Any other value
        // gives the third, so an id of 0 or 4 would also show the third medal.
        holder.medal.setImageResource(data.getId() == 1 ? R.drawable.ranking_icon_first
                : data.getId() == 2 ? R.drawable.ranking_icon_second : R.drawable.ranking_icon_third);
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        // The badge is set as the background, matching ContactListCommonViewBinder.
        holder.level.setBackgroundResource(MyHelpers.getLevelSmallDrawble(data.getLeval()));
        holder.score.setText(MyHelpers.qianweifenge(data.getScore(), true));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.medal)
        ImageView medal;
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level)
        ImageView level;
        @BindView(R.id.score)
        TextView score;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
