/*
 * Fills a non-clickable expectation row from a WorkExcept. Each bind sets all three fields, so
 * recycled holders keep nothing from earlier rows.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.WorkExcept;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A job expectation: trades, salary range and address.
 */
public class PostExpectItemViewBinder extends ItemViewBinder<WorkExcept, PostExpectItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_post_expect_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WorkExcept data) {
        // Trades and address go through MyHelpers.getNoNullString, while the salary line is built
        // by plain concatenation.
        holder.trades.setText(MyHelpers.getNoNullString(data.getExpect_trades()));
        // Joins the minimum and maximum with a hyphen. For example, 5000 and 8000 give
        // "5000-8000", with no unit or formatting added.
        holder.salary.setText(data.getExpect_min_salary() + "-" + data.getExpect_max_salary());
        holder.address.setText(MyHelpers.getNoNullString(data.getExpect_address()));
    }

    /**
     * Static holder: it only caches its three TextViews and needs nothing from the binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.trades)
        TextView trades;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.address)
        TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
