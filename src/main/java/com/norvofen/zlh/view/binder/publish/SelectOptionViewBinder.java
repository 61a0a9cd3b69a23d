/*
 * Draws one choice of a filter list and posts a SelectHr event on RxBus when tapped. Bind copies
 * the choice's index into the holder's reusable event and marks the current choice by selecting
 * the title and showing the check. The click then sets index 0, which distinguishes a filter pick
 * from the 1 and 2 that SelectHrViewBinder posts.
 */
package com.norvofen.zlh.view.binder.publish;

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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SelectHr;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A filter choice; the current one is highlighted and checked. A tap posts SelectHr index 0 with
 * the choice's index.
 */
public class SelectOptionViewBinder extends ItemViewBinder<SelectOption, SelectOptionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_select_option, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SelectOption data) {
        holder.title.setText(data.getTitle());
        // setSelected switches the title into its selected state. The check uses INVISIBLE rather
        // than GONE, so the title keeps the same position whether or not it is checked.
        holder.title.setSelected(data.isSelect());
        holder.check.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.rx.setSelectindex(data.getIndex());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.check)
        ImageView check;
        SelectHr rx = new SelectHr();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            // Only the index is set here; selectindex still holds the value from the last bind.
            rx.setIndex(0);
            RxBus.getInstance().post(rx);
        }
    }
}
