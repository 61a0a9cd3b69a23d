/*
 * Shows one upcoming interview with the enterprise logo, post title, salary and interview time,
 * and posts a MyInviteViewRx on the RxBus when the row is tapped. The holder keeps only view
 * references. onBindViewHolder fills them and installs a click listener that captures the bound
 * bean.
 */
package com.norvofen.zlh.view.binder.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MyInviteViewRx;
import com.norvofen.zlh.bean.responsebean.personalInterviews;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an interview still to come of the person; a tap posts MyInviteViewRx index 0 with the interview id to open it.
 */
public class MyInviteViewIngViewBinder extends ItemViewBinder<personalInterviews.ReadyListBean, MyInviteViewIngViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_invite_view_ing, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final personalInterviews.ReadyListBean item) {
        holder.logo.setImageURI(item.getEnterprise_logo());
        holder.postTitle.setText(item.getPost_title());
        holder.salary.setText(item.getSalary());
        holder.time.setText(item.getInterview_time());
        // Set anew at every bind, replacing the recycled holder's old listener. The tap therefore
        // reports the interview this row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built per tap rather than kept in the holder, so each posted event is
                // independent of later binds.
                MyInviteViewRx rx = new MyInviteViewRx();
                rx.setIndex(0);
                rx.setInterview_id(item.getInterview_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
