/*
 * Renders one CounselorAsset as a card with two amount labels, a GuaSmall gauge and a percent
 * label. ButterKnife.bind fills the ViewHolder's annotated fields once, when the holder is
 * created. Each bind then writes valuation to total_assets and amount to current_assset, and
 * passes rate to both the gauge and the rate label.
 */
package com.norvofen.zlh.view.binder.publish;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.custom.GuaSmall;

import me.drakeet.multitype.ItemViewBinder;

public class CounselorAssetViewBinder extends ItemViewBinder<CounselorAsset, CounselorAssetViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_counselor_asset, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CounselorAsset counselorAsset) {
        // The string concatenation runs before String.valueOf, so a valuation of 1200 becomes
        // "1200元".
        holder.totalAssets.setText(String.valueOf(counselorAsset.getAssets_valuation() + "元"));
        holder.currentAssset.setText(String.valueOf(counselorAsset.getAssets_amount() + "元"));
        holder.gua.setTargetPercent(counselorAsset.getAssets_rate());
        // Asks the gauge to redraw with the new target percent.
        holder.gua.invalidate();
        // A rate of 75 is shown as "75%".
        holder.rate.setText(counselorAsset.getAssets_rate() + "%");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.total_assets)
        TextView totalAssets;
        @BindView(R.id.current_assset)
        TextView currentAssset;
        @BindView(R.id.gua)
        GuaSmall gua;
        @BindView(R.id.rate)
        TextView rate;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run after super so the annotated fields are filled before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
