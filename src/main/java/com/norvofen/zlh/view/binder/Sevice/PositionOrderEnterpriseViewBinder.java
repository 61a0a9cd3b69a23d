/*
 * Shows the enterprise of a position order with its logo, name and the HR's name, and splits
 * clicks by view id. Logo and talk taps build an HrPositionRx and post it on the RxBus, while the
 * row goes to the constructor's listener. The bound item is kept on the holder so the click
 * handler can read the enterprise and HR uids. The holder is inner so it can use the binder's
 * listener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HrPositionRx;
import com.norvofen.zlh.bean.responsebean.positionDetailorder;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Enterprise of a position order. The logo posts HrPositionRx index 1 with the enterprise uid
 * (enterprise page), talk posts index 2 with the enterprise HR's uid and name (chat); a tap on
 * the row goes to the listener.
 */
public class PositionOrderEnterpriseViewBinder extends ItemViewBinder<positionDetailorder.EnterpriseBean, PositionOrderEnterpriseViewBinder.ViewHolder> {
    /**
     * May be null; only the row click uses it, and that path checks for null.
     */
    View.OnClickListener listener;

    public PositionOrderEnterpriseViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_position_order_enterprise, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull positionDetailorder.EnterpriseBean data) {
        // Stored for onViewClicked, which needs the uids and HR name but receives only the clicked
        // view.
        holder.data = data;
        holder.logo.setImageURI(data.getEnterprise_logo());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.hrName.setText(MyHelpers.getName(data.getHr_name()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.hr_name)
        TextView hrName;
        positionDetailorder.EnterpriseBean data;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.logo, R.id.talk})
        public void onViewClicked(View view) {
            // A fresh event per click, so objects already posted are not changed by later taps.
            HrPositionRx rx = new HrPositionRx();
            switch (view.getId()) {
                case R.id.logo:
                    rx.setIndex(1);
                    // Index 1 carries the enterprise uid, while index 2 below carries the HR's uid
                    // and name; subscribers choose what to open from the index.
                    rx.setUid(data.getEnterprise_uid());
                    RxBus.getInstance().post(rx);
                    break;
                case R.id.talk:
                    rx.setIndex(2);
                    rx.setUid(data.getHr_uid());
                    rx.setName(data.getHr_name());
                    RxBus.getInstance().post(rx);
                    break;
                // Given the ids in the OnClick annotation, only root_view reaches this branch.
                default:
                    if (listener != null) listener.onClick(view);
                    break;
            }
        }
    }
}
