/*
 * Draws one withdrawal record and turns a tap into a WithdrawRx event on RxBus. Title, time,
 * amount and status label are copied from the bean as text, with no formatting. The amount
 * therefore appears exactly as the bean holds it.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.WithdrawRx;
import com.norvofen.zlh.bean.responsebean.withdrawalRecords;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a withdrawal record; a tap posts WithdrawRx with the bill id to open its detail.
 */
public class WithdrawRecordViewBinder extends ItemViewBinder<withdrawalRecords.ResBean, WithdrawRecordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.item_withdraw_record, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final withdrawalRecords.ResBean item) {
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreate_time());
        holder.money.setText(item.getAmount());
        holder.status.setText(item.getStatus_show());
        // Replaced on every bind so that a recycled row posts the bill id of its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawRx rx = new WithdrawRx();
                // Only the bill id is set on the event; nothing else from the row is passed along.
                rx.setBill_id(item.getBill_id());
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
        @BindView(R.id.status)
        TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
