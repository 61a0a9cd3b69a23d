/*
 * Shows incoming friend requests and turns taps into NewFriendRx events on the shared RxBus. The
 * holder wires its views and its click method once through ButterKnife. Each bind sets the accept
 * button's label and enabled state from the request status and keeps the bean. A click builds the
 * event from that bean, adding the request's add_id to the uid, status and user type. State is per
 * holder only and is reset by every bind.
 */
package com.norvofen.zlh.view.binder.message;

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
import com.norvofen.zlh.bean.RxBean.NewFriendRx;
import com.norvofen.zlh.bean.responsebean.friendAddList;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a friend request. The accept button posts NewFriendRx index 0 with the request id, a tap
 * index 1 to open the homepage.
 */
public class NewFriendViewBinder extends ItemViewBinder<friendAddList.FriendApplyListBean, NewFriendViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated unattached; RecyclerView performs the attach.
        View root = inflater.inflate(R.layout.item_new_friend, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull friendAddList.FriendApplyListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        // The request message is shown as it comes from the bean.
        holder.content.setText(item.getContent());
        // Status 1 shows the already-added label; any other status shows the accept label.
        holder.accept.setText(item.getStatus() == 1 ? "已添加" : "接受");
        // Both label and enabled state are set on every bind, so a recycled holder never keeps a
        // disabled button from an earlier accepted request. A disabled view does not fire its
        // click listener, so for status 1 only a root_view tap can post.
        holder.accept.setEnabled(item.getStatus() != 1);
        // Kept so the click handler uses the bean of the row now shown.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.accept)
        TextView accept;

        /**
         * Null until the first bind of this holder.
         */
        friendAddList.FriendApplyListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the views and hooks onViewClicked to root_view and accept before any bind
            // runs.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.accept})
        public void onViewClicked(View view) {
            // A click before any bind has no request to act on and posts nothing.
            if (item == null) {
                return;
            }
            NewFriendRx rx = new NewFriendRx();
            // For example, tapping accept on a pending request posts 0, and tapping the row posts
            // 1.
            rx.setIndex(view.getId() == R.id.accept ? 0 : 1);
            // The request id is sent alongside the person's uid; it identifies the request itself
            // rather than the sender.
            rx.setAdd_id(item.getAdd_id());
            rx.setUid(item.getUid());
            rx.setStatus(item.getStatus());
            rx.setType(item.getUser_type());
            RxBus.getInstance().post(rx);
        }
    }
}
