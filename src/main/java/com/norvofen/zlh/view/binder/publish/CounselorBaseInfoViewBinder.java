/*
 * Fills a counselor header row from a CounselorBaseInfo: avatar, name, level badge, served order
 * count and like state. It only displays data. There is no click handling and no state kept in the
 * holder, so each rebind fully replaces what the row shows.
 */
package com.norvofen.zlh.view.binder.publish;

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
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Counselor header: avatar, name, level badge, served orders and whether the viewer likes them.
 */
public class CounselorBaseInfoViewBinder extends ItemViewBinder<CounselorBaseInfo, CounselorBaseInfoViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_counselor_base_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CounselorBaseInfo data) {
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        // MyHelpers maps the level value to a drawable resource id for the badge.
        holder.level.setImageResource(MyHelpers.getLevelSmallDrawble(data.getLevel()));
        // For example, service_order_num 12 gives "已服务12单".
        holder.serviceNum.setText("已服务" + data.getService_order_num() + "单");
        // Only a has_like of exactly 1 selects the like icon. 0 or any other value leaves it
        // unselected, which also clears a selection left by the recycled row's previous item.
        holder.like.setSelected(data.getHas_like() == 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level)
        ImageView level;
        @BindView(R.id.service_num)
        TextView serviceNum;
        @BindView(R.id.like)
        ImageView like;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
