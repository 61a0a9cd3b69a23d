/*
 * Shows the resume's personal advantage text in one row, with a placeholder when that text is null
 * or empty. An edit tap is announced on the app-wide RxBus instead of through a listener, so the
 * binder holds no host reference and needs no release step. Whichever subscriber handles
 * ResumeCategoryRx decides what index 8 opens, and the other Category binders use the same bus
 * with their own indexes.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCategoryRx;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Personal advantage section of the resume; edit posts ResumeCategoryRx index 8.
 */
public class CategoryAdvanceViewBinder extends ItemViewBinder<CategoryAdvance, CategoryAdvanceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_advance, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryAdvance data) {
        // TextUtils.isEmpty treats null and the empty string alike, so both show the 未填写
        // placeholder instead of a blank row.
        holder.content.setText(TextUtils.isEmpty(data.getPersonal_advantage()) ? "未填写" : data.getPersonal_advantage());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.edit)
        public void onViewClicked() {
            // A new event object is posted on every tap. Its index is the only value set on it, so
            // subscribers must tell this section apart by the index alone.
            ResumeCategoryRx rx = new ResumeCategoryRx();
            rx.setIndex(8);
            RxBus.getInstance().post(rx);
        }
    }
}
