/*
 * Draws one post row of an asset detail list: enterprise logo, post title, enterprise name, income
 * and update time. The holder looks up its views once. Each bind copies the bean's current values
 * in, so nothing from an earlier item stays on a reused row.
 */
package com.norvofen.zlh.view.binder.assets;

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
import com.norvofen.zlh.bean.responsebean.assetGetDetail;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One post in the counselor's asset detail and the income it brought.
 */
public class AssetDetailViewBinder extends ItemViewBinder<assetGetDetail.PostListBean, AssetDetailViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_asset_detail, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull assetGetDetail.PostListBean data) {
        // SimpleDraweeView loads the logo from the URI string itself, so no loading code is needed
        // here.
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.title.setText(data.getTitle());
        holder.enterpriseName.setText(data.getEnterprise_name());
        // The income is shown after a currency sign with no rounding or grouping, so 12.5 appears
        // as ￥12.5.
        holder.income.setText("￥" + data.getOrder_income());
        holder.time.setText(data.getUpdate_time());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.income)
        TextView income;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
