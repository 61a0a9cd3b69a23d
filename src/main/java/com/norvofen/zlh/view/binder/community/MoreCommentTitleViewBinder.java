/*
 * Draws the main comment at the head of the replies page and turns taps on its avatar, like and
 * content into MoreCmmentRx events on the RxBus. onBindViewHolder fills the views and stores the
 * bound item in the holder. The ButterKnife click handler reads that stored item, so taps always
 * describe the comment bound last.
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
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MoreCmmentRx;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the main comment. Avatar, like and content taps post MoreCmmentRx index 0 (homepage),
 * 1 (like) and 2 (reply).
 */
public class MoreCommentTitleViewBinder extends ItemViewBinder<MoreCommentTitle, MoreCommentTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_more_comment_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MoreCommentTitle item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreate_time());
        // The like count and the selected state are both set on every bind, because a recycled
        // holder keeps whatever the previous item left. An out_is_like of 1 selects the view, and
        // anything else clears it.
        holder.like.setText(String.valueOf(item.getLike_nums()));
        holder.like.setSelected(item.getOut_is_like() == 1);
        // For a son_comment_count of 5 the label reads 全部回复（5）.
        holder.replyNumber.setText("全部回复（" + item.getSon_comment_count() + "）");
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
        @BindView(R.id.reply_number)
        TextView replyNumber;

        MoreCommentTitle item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.avatar, R.id.like, R.id.content})
        public void onViewClicked(View view) {
            // Guards against a tap that arrives before any bind has stored an item.
            if (item == null) {
                return;
            }
            // The same comment id, uid, name, user type and friend flag go out for every tapped
            // view, and only the index differs; an is_friend of 1 becomes true.
            MoreCmmentRx rx = new MoreCmmentRx();
            rx.setEvalId(item.getId());
            rx.setUid(item.getUid());
            rx.setName(item.getName());
            rx.setUserType(item.getUser_type());
            rx.setFriend(item.getIs_friend() == 1);
            switch (view.getId()) {
                case R.id.avatar:
                    rx.setIndex(0);
                    break;
                case R.id.like:
                    rx.setIndex(1);
                    break;
                // Among the bound ids only content reaches this branch, which gives index 2.
                default:
                    rx.setIndex(2);
            }
            RxBus.getInstance().post(rx);
        }
    }
}
