/*
 * Shows each posttitles.PostListBean as a row with its title. Each holder owns one RongRx event
 * that onBindViewHolder refills with the bound item's post id, title and uid. A tap on the row
 * sets the index and posts that event on the RxBus.
 */
package com.norvofen.zlh.view.binder.PostJob;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.RongRx;
import com.norvofen.zlh.bean.responsebean.posttitles;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

public class PositionRYViewBinder  extends ItemViewBinder<posttitles.PostListBean,PositionRYViewBinder.ViewHolder>{

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_position_r_y, parent,false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull posttitles.PostListBean item) {
        holder.title.setText(item.getTitle());
        // The holder is recycled, so these fields are overwritten on every bind; a later tap
        // reports the item bound last.
        holder.rx.setPost_id(item.getPost_id());
        holder.rx.setTitle(item.getTitle());
        holder.rx.setSender_uid(item.getUid());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        /**
         * Created once per holder and reused across binds and taps rather than built on each
         * click.
         */
        RongRx rx=new RongRx();

        ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is set at click time; every other field comes from the last
                    // onBindViewHolder call.
                    rx.setIndex(7);
                    RxBus.getInstance().post(rx);
                }
            });
        }
    }
}
