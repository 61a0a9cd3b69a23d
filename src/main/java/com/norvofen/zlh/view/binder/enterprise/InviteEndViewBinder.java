/*
 * Renders an ended interview invitation: candidate avatar, name, post title and interview time.
 * When tapped it posts an InviteEndRx on the RxBus. InvitingViewBinder binds the same
 * revokeInterview.InvitedDataBean; only the layout and the event class differ, so subscribers can
 * tell which list a tap came from by the event type.
 */
package com.norvofen.zlh.view.binder.enterprise;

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
import com.norvofen.zlh.bean.RxBean.InviteEndRx;
import com.norvofen.zlh.bean.responsebean.revokeInterview;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an ended interview invitation; a tap posts InviteEndRx index 0 with the interview id to open its detail.
 */
public class InviteEndViewBinder extends ItemViewBinder<revokeInterview.InvitedDataBean, InviteEndViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_invite_end, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final revokeInterview.InvitedDataBean item) {
        // Avatar and name come from the person_ fields of the invitation. The name passes through
        // MyHelpers.getName for display, while post title and interview time are shown as
        // received.
        holder.avatar.setImageURI(item.getPerson_avatar());
        holder.name.setText(MyHelpers.getName(item.getPerson_name()));
        holder.postTitle.setText(item.getPost_title());
        holder.time.setText(item.getInterview_time());
        // A listener attached on each bind captures the final item, so a recycled row never posts
        // an interview id from an earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteEndRx rx = new InviteEndRx();
                // Index 0 is the only index this binder ever sets. The interview id is what lets
                // the subscriber find the detail to open.
                rx.setIndex(0);
                rx.setInterview_id(item.getInterview_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
