/*
 * Shows a nearby person or friend as a row with a distance, and turns taps into NearbyPerson
 * events on the shared RxBus. Each holder binds its views once through ButterKnife. Each bind
 * fills the texts and stores the bean. The click handler reads the stored bean to build the event.
 * Unlike the explore and hot rows, the position line here carries no enterprise name, and the
 * distance has its own view. The holder's item field is the only per-row state and is overwritten
 * when the holder is reused.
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
import com.norvofen.zlh.bean.responsebean.friendListNearbypeople;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a person nearby or a friend, with the distance. A tap posts NearbyPerson index 1 (homepage), the add button index 0 (friend request).
 */
public class NearbyPersonViewBinder extends ItemViewBinder<friendListNearbypeople.UserListBean, NearbyPersonViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // RecyclerView attaches the row itself, so attachToRoot is false and the parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_nearby_person, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull friendListNearbypeople.UserListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        // Only the MyHelpers position text is shown; the enterprise is left out on this row.
        holder.position.setText(MyHelpers.getPosition(item.getPosition()));
        // The distance string is shown exactly as the bean returns it, with no formatting here.
        holder.distance.setText(item.getDistance());
        // Status 1 selects the already-friends label; every other value selects add-friend.
        holder.add.setText(item.getStatus() == 1 ? "已是好友" : "加好友");
        // Stored after the views are filled, so the click handler always sees the bean of the row
        // currently shown.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.add)
        TextView add;

        /**
         * Bean last bound to this holder, or null before the first bind.
         */
        friendListNearbypeople.UserListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the five views and routes clicks on root_view and add to onViewClicked; it has
            // to happen before any bind.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.add})
        public void onViewClicked(View view) {
            // Without a bound bean there is no uid, so the click is dropped.
            if (item == null) {
                return;
            }
            NearbyPerson rx = new NearbyPerson();
            // For example, pressing add gives 0 (add request), and pressing the rest of the row
            // gives 1 (homepage).
            rx.setIndex(view.getId() == R.id.add ? 0 : 1);
            rx.setUid(item.getUid());
            rx.setStatus(item.getStatus());
            rx.setType(item.getUser_type());
            // The NearbyPerson event takes its uid, status and type from the bean at the moment of
            // the click.
            RxBus.getInstance().post(rx);
        }
    }
}
