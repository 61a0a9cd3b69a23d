/*
 * Draws one top-level comment of a post, with its floor number, like state and a preview of one
 * sub comment, and turns taps into DynamicDetailsRx events on the RxBus. onBindViewHolder fills
 * every view and keeps the bound comment in the holder. The ButterKnife handler reads that kept
 * comment, so each event describes the row as last bound. The like view is caught by the default
 * branch, so any further bound id would also post index 3.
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
import com.norvofen.zlh.bean.RxBean.DynamicDetailsRx;
import com.norvofen.zlh.bean.responsebean.dynamicDetails;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a comment of a post with its latest reply. Taps post DynamicDetailsRx: avatar 0
 * (homepage), content 1 (reply), replies 2 (more replies), like 3.
 */
public class commentViewBinder extends ItemViewBinder<dynamicDetails.DetailsBean.CommentBean, commentViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull dynamicDetails.DetailsBean.CommentBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        // A build_num of 5 shows 5楼.
        holder.floor.setText(item.getBuild_num() + "楼");
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreate_time());
        holder.like.setText(String.valueOf(item.getLike_nums()));
        // An is_like of 1 selects the like view. The state is set both ways so that recycling does
        // not carry it over from another comment.
        holder.like.setSelected(item.getIs_like() == 1);
        dynamicDetails.DetailsBean.CommentBean.SubclassCommentBean sub = item.getSubclass_comment();
        // The preview shows only when a sub comment object exists and eval_nums is above zero.
        // Otherwise the block is hidden, which also clears any preview left over from the item a
        // recycled holder showed before.
        if (sub != null && item.getEval_nums() > 0) {
            holder.subComment.setVisibility(View.VISIBLE);
            String name = MyHelpers.getName(sub.getOperate_name());
            if (!TextUtils.isEmpty(sub.getTo_username())) {
                name = name + " 回复 " + MyHelpers.getName(sub.getTo_username());
            }
            // For operate_name A replying to B with the content hi, the line reads A 回复 B：hi, and
            // an eval_nums of 3 gives 共3条回复 below it.
            holder.subContent.setText(name + "：" + sub.getContent());
            holder.replyNumber.setText("共" + item.getEval_nums() + "条回复");
        } else {
            holder.subComment.setVisibility(View.GONE);
        }
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.floor)
        TextView floor;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.like)
        TextView like;
        @BindView(R.id.sub_comment)
        View subComment;
        @BindView(R.id.sub_content)
        TextView subContent;
        @BindView(R.id.reply_number)
        TextView replyNumber;

        dynamicDetails.DetailsBean.CommentBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.avatar, R.id.content, R.id.sub_comment, R.id.like})
        public void onViewClicked(View view) {
            // Taps before the first bind find no item and post nothing.
            if (item == null) {
                return;
            }
            DynamicDetailsRx rx = new DynamicDetailsRx();
            // This event carries eval_id as the comment id, whereas the reply binders send getId.
            rx.setEvalId(item.getEval_id());
            rx.setUid(item.getUid());
            rx.setName(item.getName());
            rx.setUserType(item.getUser_type());
            rx.setFriend(item.getIs_friend() == 1);
            switch (view.getId()) {
                case R.id.avatar:
                    rx.setIndex(0);
                    break;
                case R.id.content:
                    rx.setIndex(1);
                    break;
                // A GONE view receives no clicks, so index 2 is posted only for comments whose
                // preview block is showing.
                case R.id.sub_comment:
                    rx.setIndex(2);
                    break;
                default:
                    rx.setIndex(3);
            }
            RxBus.getInstance().post(rx);
        }
    }
}
