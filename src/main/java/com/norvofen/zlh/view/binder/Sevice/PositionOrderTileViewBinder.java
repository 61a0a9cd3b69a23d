/*
 * Binds a position's post details into a header row and keeps its two tap targets apart.
 * onBindViewHolder copies title, salary and address straight into text views, and turns the
 * numeric work years and education into display text through MyHelpers. The holder's click handler
 * sends the more button to the app-wide RxBus as an HrPositionRx with index 0. Every other bound
 * tap goes to the listener given at construction.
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
import com.norvofen.zlh.bean.RxBean.HrPositionRx;
import com.norvofen.zlh.bean.responsebean.positionDetailorder;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Post header of a position order. More posts HrPositionRx index 0, which shows the full
 * requirements; a tap on the row goes to the listener.
 */
public class PositionOrderTileViewBinder extends ItemViewBinder<positionDetailorder.PostBean, PositionOrderTileViewBinder.ViewHolder> {
    /**
     * May be null. Root-view taps are then ignored, while the more button still works because it
     * never reads this field.
     */
    View.OnClickListener listener;

    public PositionOrderTileViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_position_order_tile, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull positionDetailorder.PostBean data) {
        holder.huntingPost.setText(data.getTitle());
        holder.expectSalary.setText(data.getSalary());
        holder.workAddress.setText(data.getAddress());
        // Work years and education arrive as codes, so they go through the enterprise-side helpers
        // instead of being shown raw.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWorkyears()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.more})
        public void onViewClicked(View view) {
            // Checked first, so a tap on the more button never reaches the listener even though
            // both ids share this handler.
            if (view.getId() == R.id.more) {
                HrPositionRx rx = new HrPositionRx();
                rx.setIndex(0);
                RxBus.getInstance().post(rx);
            } else if (listener != null) {
                listener.onClick(view);
            }
        }
    }
}
