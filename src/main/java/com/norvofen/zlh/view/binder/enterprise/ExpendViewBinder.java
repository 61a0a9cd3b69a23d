/*
 * Renders one payment row from the enterprise's expense list and posts an ExpendRx on the RxBus
 * when it is tapped. onCreateViewHolder inflates item_expend and ButterKnife binds title, time and
 * money in the holder. onBindViewHolder fills them and attaches a click listener that captures the
 * current item.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ExpendRx;
import com.norvofen.zlh.bean.responsebean.managePayment;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an enterprise payment; a tap posts ExpendRx carrying the order number in uid to open its
 * detail.
 */
public class ExpendViewBinder extends ItemViewBinder<managePayment.OrderListBean, ExpendViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_expend, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final managePayment.OrderListBean item) {
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getPay_time());
        // The amount is shown as outgoing by putting a minus sign before its string form, so an
        // amount of 50 displays as -50.
        holder.money.setText("-" + item.getAmount());
        // The listener is replaced on every bind so that a recycled row reports the order it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpendRx rx = new ExpendRx();
                // The order number travels in the uid field. For this event the subscriber has to
                // read uid as an order number, not a user id.
                rx.setUid(item.getOrder_no());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
