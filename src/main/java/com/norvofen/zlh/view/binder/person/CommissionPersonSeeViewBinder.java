/*
 * Shows one enterprise row with its avatar, names, online status, last login time and
 * recommendation text, and turns taps into CommissionRx events on the shared RxBus.
 * onBindViewHolder fills the views and stores the bean in the holder. The holder's ButterKnife
 * click handler reads that bean back when the row or its chat view is tapped. Holders are
 * recycled, so a tap always reports the bean stored at the holder's latest bind.
 */
package com.norvofen.zlh.view.binder.person;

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
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.selfentrustdetail;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an enterprise the HR recommended the user to. A tap posts CommissionRx index 201 (the
 * enterprise page), the chat button index 200 (chat with its HR).
 */
public class CommissionPersonSeeViewBinder extends ItemViewBinder<selfentrustdetail.EnterpriseListBean, CommissionPersonSeeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_commission_person_see, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull selfentrustdetail.EnterpriseListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(item.getName());
        holder.hrName.setText(item.getHr_name());
        holder.onlineStatus.setText(item.getOnline_status());
        holder.lastLogin.setText(item.getUser__last_login_time());
        holder.recommend.setText(item.getRecommend());
        // Stored because the click handler is wired once per holder, not once per item, and must
        // read the current row's data at tap time. Each rebind overwrites it.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hr_name)
        TextView hrName;
        @BindView(R.id.online_status)
        TextView onlineStatus;
        @BindView(R.id.last_login)
        TextView lastLogin;
        @BindView(R.id.recommend)
        TextView recommend;

        selfentrustdetail.EnterpriseListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.chat})
        public void onViewClicked(View view) {
            // A holder tapped before its first bind has no bean, so nothing is posted.
            if (item == null) {
                return;
            }
            CommissionRx rx = new CommissionRx();
            // Example: a tap on the chat view gives 200, and any other tap on root_view gives 201.
            // The uid is the enterprise uid, while the name is the HR name.
            rx.setIndex(view.getId() == R.id.chat ? 200 : 201);
            rx.setUid(item.getEnterprise_uid());
            rx.setName(item.getHr_name());
            RxBus.getInstance().post(rx);
        }
    }
}
