/*
 * Renders an address book contact whose button text and click meaning depend on whether the
 * contact has a uid, that is, whether they are registered. onBindViewHolder picks the button label
 * and stores the item. The holder's ButterKnife handler then uses the same registered test to
 * choose a ContactRx index and posts it on the RxBus, together with id, uid, name, status and
 * type.
 */
package com.norvofen.zlh.view.binder.message;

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
import com.norvofen.zlh.bean.RxBean.ContactRx;
import com.norvofen.zlh.bean.responsebean.friendMailList;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an address book contact. For a registered user (with uid) the button posts ContactRx
 * index 0 (chat or add) and a tap index 1 (homepage); for anyone else the button posts index 2
 * (invite).
 */
public class ContactViewBinder extends ItemViewBinder<friendMailList.FriendListBean, ContactViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull friendMailList.FriendListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        // An empty or null uid means an unregistered contact. Such a contact shows the invited
        // label when status is 6 or is_invite is 1, and the invite label otherwise. A registered
        // contact shows the send-message label for status 1 and the add-friend label for anything
        // else.
        if (TextUtils.isEmpty(item.getUid())) {
            holder.action.setText(item.getStatus() == 6 || item.getIs_invite() == 1 ? "已邀请" : "邀请");
        } else {
            holder.action.setText(item.getStatus() == 1 ? "发消息" : "加好友");
        }
        // Kept for the click handler, which reruns the uid test at click time instead of trusting
        // the label.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.action)
        TextView action;

        friendMailList.FriendListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.action})
        public void onViewClicked(View view) {
            if (item == null) {
                return;
            }
            // The same TextUtils test as in onBindViewHolder, so the index chosen always matches
            // the label the user saw.
            boolean registered = !TextUtils.isEmpty(item.getUid());
            // For an unregistered contact the row body has no action, and only the invite button
            // posts.
            if (view.getId() != R.id.action && !registered) {
                return;
            }
            ContactRx rx = new ContactRx();
            // Worked cases: a registered contact's button gives 0, an unregistered contact's
            // button gives 2, and a registered contact's row gives 1.
            if (view.getId() == R.id.action) {
                rx.setIndex(registered ? 0 : 2);
            } else {
                rx.setIndex(1);
            }
            // Every field the subscriber needs is copied into the event. For example, an
            // unregistered contact with is_invite 1 and status 3 is posted with status 6, while a
            // registered contact keeps its own status.
            rx.setId(item.getId());
            rx.setUid(item.getUid());
            rx.setName(item.getName());
            // ContactFragment marks a contact invited here by is_invite, ContactActivity reads status 6
            rx.setStatus(!registered && item.getIs_invite() == 1 ? 6 : item.getStatus());
            rx.setType(item.getUser_type());
            RxBus.getInstance().post(rx);
        }
    }
}
