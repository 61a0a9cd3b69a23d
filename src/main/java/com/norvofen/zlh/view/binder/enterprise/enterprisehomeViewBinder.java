/*
 * Renders an HR recommended to the enterprise. Taps on the row and on the chat button go to one
 * handler, which posts a SelectHr on the RxBus. ButterKnife wires the clicks once in the holder,
 * so onBindViewHolder stores the bound item there for the handler. Level, work years and service
 * count are turned into display form here or through MyHelpers before being shown.
 */
package com.norvofen.zlh.view.binder.enterprise;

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
import com.norvofen.zlh.bean.RxBean.SelectHr;
import com.norvofen.zlh.bean.responsebean.enterprisehome;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an HR recommended to the enterprise. A tap posts SelectHr index 1 (homepage), the chat
 * button index 2.
 */
public class enterprisehomeViewBinder extends ItemViewBinder<enterprisehome.HrListBean, enterprisehomeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_enterprisehome, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull enterprisehome.HrListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        // MyHelpers maps hr_level to a drawable resource id for the small level badge, shown in an
        // ImageView rather than as text.
        holder.level.setImageResource(MyHelpers.getLevelSmallDrawble(item.getHr_level()));
        // Work years and service count carry fixed labels for experience and service. Work years
        // use the short helper form, while order_count is added as is; a count of 12 shows the
        // service label followed by 12.
        holder.workYears.setText("经验：" + MyHelpers.getWorkyearsSmall(item.getWork_years()));
        holder.service.setText("服务：" + item.getOrder_count());
        holder.trades.setText(item.getTalent_trades());
        // The click handler reads this item. It must be reset on each bind so a recycled holder
        // reports its current HR.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level)
        ImageView level;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.service)
        TextView service;
        @BindView(R.id.trades)
        TextView trades;

        enterprisehome.HrListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * root_view and chat share this handler. The clicked view's id is the only thing that
         * changes the event.
         */
        @OnClick({R.id.root_view, R.id.chat})
        public void onViewClicked(View view) {
            if (item == null) {
                return;
            }
            SelectHr rx = new SelectHr();
            // Only the chat button gives index 2, and every other wired id, that is root_view,
            // gives 1.
            rx.setIndex(view.getId() == R.id.chat ? 2 : 1);
            rx.setUid(item.getUid());
            rx.setName(item.getName());
            RxBus.getInstance().post(rx);
        }
    }
}
