/*
 * Draws one reply under the main comment and relays taps on its avatar, like and content as
 * MoreCmmentRx events. It uses the same index scheme as the title row, so one subscriber can
 * handle both. onBindViewHolder builds the display name, sets the like state and keeps the bound
 * reply in the holder, and the click handler reads that kept reply.
 */
package com.norvofen.zlh.view.binder.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MoreCmmentRx;
import com.norvofen.zlh.bean.responsebean.commentDetails;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a reply under the main comment. Avatar, like and content taps post MoreCmmentRx index 0
 * (homepage), 1 (like) and 2 (reply).
 */
public class MoreCommentViewBinder extends ItemViewBinder<commentDetails.CommentBean.SonCommentBean, MoreCommentViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_more_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull commentDetails.CommentBean.SonCommentBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        // The name line is the replier alone, or the replier, then 回复, then the addressee when
        // to_username is non-empty. For an eval_name of A and a to_username of B it shows A 回复 B,
        // with each side passed through MyHelpers.getName. TextUtils.isEmpty treats null and an
        // empty string alike.
        String name = MyHelpers.getName(item.getEval_name());
        if (!TextUtils.isEmpty(item.getTo_username())) {
            name = name + " 回复 " + MyHelpers.getName(item.getTo_username());
        }
        holder.name.setText(name);
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreate_time());
        holder.like.setText(String.valueOf(item.getLike_nums()));
        // An is_like of 1 selects the like view. Setting false explicitly keeps a recycled holder
        // from showing the previous reply's like.
        holder.like.setSelected(item.getIs_like() == 1);
        holder.item = item;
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
        @BindView(R.id.like)
        TextView like;

        commentDetails.CommentBean.SonCommentBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.avatar, R.id.like, R.id.content})
        public void onViewClicked(View view) {
            // No item is stored until the first bind, so an early tap posts nothing.
            if (item == null) {
                return;
            }
            MoreCmmentRx rx = new MoreCmmentRx();
            // The event names the person by eval_name, so it always carries the writer of this
            // reply and never the addressee.
            rx.setEvalId(item.getId());
            rx.setUid(item.getUid());
            rx.setName(item.getEval_name());
            rx.setUserType(item.getUser_type());
            rx.setFriend(item.getIs_friend() == 1);
            switch (view.getId()) {
                case R.id.avatar:
                    rx.setIndex(0);
                    break;
                case R.id.like:
                    rx.setIndex(1);
                    break;
                default:
                    rx.setIndex(2);
            }
            RxBus.getInstance().post(rx);
        }
    }
}
