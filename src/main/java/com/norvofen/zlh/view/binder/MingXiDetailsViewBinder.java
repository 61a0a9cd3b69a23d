/*
 * Shows a bill's title, time and signed amount. On tap it posts a new WithdrawDetailRx carrying
 * the bill id and whether the bill is income. The click listener is replaced on every bind and
 * captures the final item, so a recycled row reports the bill it currently shows.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.WithdrawDetailRx;
import com.norvofen.zlh.bean.responsebean.userBalanceQuerey;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a wallet bill; a tap posts WithdrawDetailRx (index 0) so the wallet opens its detail.
 */
public class MingXiDetailsViewBinder extends ItemViewBinder<userBalanceQuerey.BillsBean, MingXiDetailsViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ming_xi_details, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final userBalanceQuerey.BillsBean item) {
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreate_time());
        // Type 1 is income. Type 1 with amount 50 shows +50; any other type, such as 2, shows -50.
        holder.money.setText((item.getType() == 1 ? "+" : "-") + item.getAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawDetailRx rx = new WithdrawDetailRx();
                rx.setIndex(0);
                rx.setBill_id(item.getId());
                // Uses the same type 1 test as the sign, so the event and the displayed sign
                // always agree.
                rx.setIncome(item.getType() == 1);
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
