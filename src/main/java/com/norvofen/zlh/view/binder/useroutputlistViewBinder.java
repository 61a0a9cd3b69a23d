/*
 * Shows one outgoing bill with its description, pay time and amount, with a minus sign in front to
 * mark money spent. Each bind sets a click listener that captures the bill and posts a
 * CommissionPersonRx on RxBus. The bill id travels in that event's entrust_id slot, and index 100
 * marks it as coming from this bill list.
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
import com.norvofen.zlh.bean.RxBean.CommissionPersonRx;
import com.norvofen.zlh.bean.responsebean.useroutputlist;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one expense bill; a tap posts CommissionPersonRx index 100 with the bill id to open its
 * detail.
 */
public class useroutputlistViewBinder extends ItemViewBinder<useroutputlist.BillsBean, useroutputlistViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_useroutputlist, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final useroutputlist.BillsBean item) {
        holder.desc.setText(item.getDesc());
        holder.time.setText(item.getPay_time());
        // getLimit is shown as the amount after a leading minus, e.g. a limit of 30.00 shows as
        // -30.00; the value is used as returned, with no number formatting.
        holder.money.setText("-" + item.getLimit());
        // Replaced on every bind so a recycled row opens the bill it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommissionPersonRx rx = new CommissionPersonRx();
                rx.setIndex(100);
                // The bill id goes through the entrust_id setter, so the handler for index 100 has
                // to read it from there.
                rx.setEntrust_id(item.getId());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.desc)
        TextView desc;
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
