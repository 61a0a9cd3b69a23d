/*
 * Turns one talent entrust order into a list row, and turns a tap on that row into an HRcommission
 * event on RxBus. onCreateViewHolder inflates the row once per holder. onBindViewHolder refills it
 * from the bean each time the holder is reused.
 */
package com.norvofen.zlh.view.binder.UserCenter;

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
import com.norvofen.zlh.bean.RxBean.HRcommission;
import com.norvofen.zlh.bean.responsebean.personentrust;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a talent entrust; a tap posts HRcommission index 1 with the entrust id to open its detail.
 */
public class PersonCommissionViewBinder extends ItemViewBinder<personentrust.OrderListBean, PersonCommissionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View root = inflater.inflate(R.layout.item_person_commission, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final personentrust.OrderListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.expectTitle.setText(item.getExpect_title());
        // The commission is appended to a fixed label as it stands, so a null value shows as the
        // text null.
        holder.commission.setText("佣金：" + item.getCommission());
        holder.time.setText(item.getCreate_time());
        // The listener is replaced on every bind so that a recycled row captures the item it now
        // shows, not an earlier one. This is also why item is declared final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HRcommission rx = new HRcommission();
                // Index 1 with an entrust id marks a talent row, unlike index 0 with a post id in
                // PositionCommissionViewBinder.
                rx.setIndex(1);
                rx.setEntrust_id(item.getEntrust_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.expect_title)
        TextView expectTitle;
        @BindView(R.id.commission)
        TextView commission;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
