/*
 * Fills a collected-enterprise row and reports taps on RxBus. The holder keeps one
 * EnterpriseColletRx, which onBindViewHolder loads with uid and is_collect. onViewClicked only
 * sets the index and posts that same object, so a listener sees the enterprise currently bound to
 * the row.
 */
package com.norvofen.zlh.view.binder.Collect;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.EnterpriseColletRx;
import com.norvofen.zlh.bean.responsebean.collectCollections;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A collected enterprise. A tap on the row posts EnterpriseColletRx index 0 (enterprise page), the
 * heart posts index 1 (toggle the collection).
 */
public class CollectlEnterpriseViewBinder extends ItemViewBinder<collectCollections.EnterpriseListBean, CollectlEnterpriseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_collectl_enterprise, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull collectCollections.EnterpriseListBean data) {
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.trade.setText(data.getTrade());
        holder.workAddress.setText(data.getAddress());
        // Selected only when is_collect is 1; any other value leaves the heart unselected.
        holder.like.setSelected(data.getIs_collect() == 1);
        holder.rx.setUid(data.getUid());
        // Unlike the résumé row, no name is set. is_collect keeps its bind-time value, because a
        // tap changes neither it nor the heart.
        holder.rx.setIs_collect(data.getIs_collect());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.trade)
        TextView trade;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.like)
        ImageView like;
        EnterpriseColletRx rx = new EnterpriseColletRx();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.like})
        public void onViewClicked(View view) {
            // A tap on the heart gives index 1; a tap anywhere else on root_view gives 0.
            rx.setIndex(view.getId() == R.id.like ? 1 : 0);
            RxBus.getInstance().post(rx);
        }
    }
}
