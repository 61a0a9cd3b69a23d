/*
 * Draws one unpaid order: post title, salary, city, order number, amount and creation time. Bind
 * writes the post id and order number into the holder's reusable PositionUnpay. Only the pay
 * button posts it on RxBus with index 1; the row itself has no click handling.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PositionUnpay;
import com.norvofen.zlh.bean.responsebean.ordersManage;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An unpaid order of a post; pay posts PositionUnpay index 1 with the post id and order number,
 * which opens the payment screen.
 */
public class UnpayPositionViewBinder extends ItemViewBinder<ordersManage.OrderListBean, UnpayPositionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_unpay_position, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ordersManage.OrderListBean data) {
        holder.huntingPost.setText(data.getPost_title());
        holder.expectSalary.setText(data.getSalary());
        holder.workAddress.setText(data.getCity());
        // The order-number label always shows, and MyHelpers.getNoNullString supplies only the
        // value part.
        holder.orderNo.setText("订单编号：" + MyHelpers.getNoNullString(data.getOrder_no()));
        // The amount is shown as given after the yuan sign, with no formatting or rounding here.
        holder.amount.setText("￥" + data.getAmount());
        holder.time.setText(data.getCreate_time());
        holder.rx.setPost_id(data.getPost_id());
        // Uses the raw order_no rather than the getNoNullString text shown, so the event carries
        // exactly what the order had.
        holder.rx.setOrder_no(data.getOrder_no());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.time)
        TextView time;
        /**
         * One instance per holder, mutated on each bind and posted as the same object on every
         * tap.
         */
        PositionUnpay rx = new PositionUnpay();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.pay)
        public void onViewClicked() {
            // The index is set when the click happens; 1 is the only value this binder posts.
            rx.setIndex(1);
            RxBus.getInstance().post(rx);
        }
    }
}
