/*
 * Shows the head of a running position: its title, salary, trade, education, work years and
 * address. The item's data field is unwrapped with getData to a friendServicePostion.DataBean,
 * whose strings are copied into the views. The only click, on the more view, posts a fixed
 * RunningPositionRx on the shared RxBus. Because that event does not depend on the item, the
 * holder keeps no reference to it.
 */
package com.norvofen.zlh.view.binder.message;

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
import com.norvofen.zlh.bean.RxBean.RunningPositionRx;
import com.norvofen.zlh.bean.responsebean.friendServicePostion;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the head of a running position; the more button posts RunningPositionRx index 3 to show
 * the full requirements.
 */
public class RunningPositionTitleViewBinder extends ItemViewBinder<RunningPositionTitle, RunningPositionTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated unattached; RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_running_position_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RunningPositionTitle item) {
        // item.data and its getData result are dereferenced without a check, so both must be
        // non-null when the row is bound.
        friendServicePostion.DataBean data = item.data.getData();
        // Every field is shown as stored; none goes through MyHelpers.
        holder.postTitle.setText(data.getPost_title());
        holder.salary.setText(data.getSalary());
        holder.trade.setText(data.getTrade());
        holder.education.setText(data.getEducation());
        holder.workYears.setText(data.getWorkyears());
        holder.address.setText(data.getAddress());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.trade)
        TextView trade;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.address)
        TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the six text views and hooks the more view to onViewClicked.
            ButterKnife.bind(this, itemView);
        }

        /**
         * ButterKnife allows a handler with no View parameter because the handler does not need to
         * know which view was clicked.
         */
        @OnClick(R.id.more)
        public void onViewClicked() {
            RunningPositionRx rx = new RunningPositionRx();
            // Index 3 is posted with no uid or other data; it uses the same event class as the
            // browser rows, which post 1 and 2.
            rx.setIndex(3);
            RxBus.getInstance().post(rx);
        }
    }
}
