/*
 * Turns an unread-record bean into a row of avatar, name, content and time, and relays taps to
 * subscribers of MessageRecordRx on the RxBus. The holder only finds its views through
 * ButterKnife. All data and the click handler come from onBindViewHolder, so a recycled holder
 * always reflects the item bound last.
 */
package com.norvofen.zlh.view.binder.community;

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
import com.norvofen.zlh.bean.RxBean.MessageRecordRx;
import com.norvofen.zlh.bean.responsebean.commUnreadNews;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a community message (a like or comment on the user's post); a tap posts MessageRecordRx
 * index 1 to open the post or the comment.
 */
public class MessageRecordViewBinder extends ItemViewBinder<commUnreadNews.UnreadRecordListBean, MessageRecordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_record, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final commUnreadNews.UnreadRecordListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreate_time());
        // A fresh listener is set on every bind so that the captured final item matches the row
        // now shown; a listener set once in the holder would keep posting the first item's ids
        // after recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 tells this tap apart from the index 0 "earlier messages" tap. News id,
                // eval id, jump page and operater uid are copied so the subscriber can choose the
                // post or comment to open.
                MessageRecordRx rx = new MessageRecordRx();
                rx.setIndex(1);
                rx.setNews_id(item.getNews_id());
                rx.setEval_id(item.getEval_id());
                rx.setJump_page(item.getJump_page());
                rx.setOperater_uid(item.getOperater_uid());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
