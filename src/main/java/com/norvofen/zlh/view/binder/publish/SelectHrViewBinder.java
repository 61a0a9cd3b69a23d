/*
 * Draws one HR in a list to choose from: avatar, name, status, field, credit score, work years,
 * and counts of orders, praise and recommended resumes. Each holder owns one SelectHr event. Bind
 * writes the HR's uid and name into it, and a click sets only its index before posting it on
 * RxBus. SelectOptionViewBinder posts the same SelectHr type with index 0, so subscribers tell the
 * two apart by index.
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
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SelectHr;
import com.norvofen.zlh.bean.responsebean.hrList;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An HR to choose. A tap on the row posts SelectHr index 1 (HR homepage), talk posts index 2
 * (chat), both with the HR's uid and name.
 */
public class SelectHrViewBinder extends ItemViewBinder<hrList.HrListBean, SelectHrViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_select_hr, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull hrList.HrListBean data) {
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.status.setText(data.getStatus());
        holder.talentField.setText(data.getTalent_field());
        // Values are joined into fixed labels here; for example, an order count of 5 reads as
        // 服务5单.
        holder.credit.setText("信用分：" + data.getCredit_score());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_years()));
        holder.orderCount.setText("服务" + data.getOrder_count() + "单");
        holder.praise.setText("好评" + data.getPraise());
        holder.recommendCount.setText("推荐简历" + data.getRecommend_resume_count() + "份");
        // Rewritten on every bind because the holder and its event are recycled between HRs.
        holder.rx.setUid(data.getUid());
        holder.rx.setName(data.getName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.talent_field)
        TextView talentField;
        @BindView(R.id.credit)
        TextView credit;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.order_count)
        TextView orderCount;
        @BindView(R.id.praise)
        TextView praise;
        @BindView(R.id.recommend_count)
        TextView recommendCount;
        /**
         * Created once per holder, so a posted instance is the same object that the next bind
         * mutates.
         */
        SelectHr rx = new SelectHr();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.talk})
        public void onViewClicked(View view) {
            // Any id other than talk, which here can only be root_view, posts index 1.
            rx.setIndex(view.getId() == R.id.talk ? 2 : 1);
            RxBus.getInstance().post(rx);
        }
    }
}
