/*
 * Binds the service summary header: four figures formatted into text views, plus two entry views
 * whose taps all go to a single listener. The holder tags the entries with 0 and 1 when it is
 * created. The click handler passes the tapped view on unchanged, so the listener tells the
 * entries apart by reading the tag.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Service summary: asset figures plus two entries, the position orders (tag 0) and the footmark
 * (tag 1), both reported to the listener.
 */
public class SeviceTitleViewBinder extends ItemViewBinder<SeviceTitle, SeviceTitleViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public SeviceTitleViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_sevice_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SeviceTitle data) {
        // The amount is shown bare. The valuation and commission get a ￥ prefix, and the order
        // count gets a 单 suffix.
        holder.assetsAmount.setText(String.valueOf(data.getAssets_amount()));
        holder.assetsValuation.setText("￥" + data.getAssets_valuation());
        holder.orderNum.setText(data.getService_order_num() + "单");
        holder.commission.setText("￥" + data.getConfirm_commission());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assets_amount)
        TextView assetsAmount;
        @BindView(R.id.assets_valuation)
        TextView assetsValuation;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.commission)
        TextView commission;
        @BindView(R.id.position_order)
        View positionOrder;
        @BindView(R.id.footmark)
        View footmark;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tags are set once here rather than in onBindViewHolder because they do not depend on
            // the data, so they stay correct when the holder is recycled.
            positionOrder.setTag(0);
            footmark.setTag(1);
        }

        @OnClick({R.id.position_order, R.id.footmark})
        public void onViewClicked(View view) {
            // Passes the tapped view as it is. For example, a tap on the footmark reaches the
            // listener carrying tag 1.
            listener.onClick(view);
        }
    }
}
