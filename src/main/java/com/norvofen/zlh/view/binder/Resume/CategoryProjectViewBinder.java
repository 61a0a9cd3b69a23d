/*
 * Renders one section row holding a vertical list of project entries and turns taps into
 * ResumeCategoryRx events on the shared RxBus, so a subscriber elsewhere decides what to open. The
 * section keeps no state between binds. Every bind rebuilds its entries from the CategoryProject's
 * list.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCategoryRx;
import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Project experience section of the resume: add posts ResumeCategoryRx index 6, and an entry's
 * edit posts index 7 with its pro_id.
 */
public class CategoryProjectViewBinder extends ItemViewBinder<CategoryProject, CategoryProjectViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_project, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryProject data) {
        // Holders are recycled, so entries left from an earlier bind are cleared first. Without
        // this, a rebound section would show the old and new projects stacked together.
        holder.container.removeAllViews();
        // A null list stops right after the clear and leaves the container empty, the same result
        // as an empty list.
        if (data.getProject_exp_list() == null) return;
        LayoutInflater inflater = LayoutInflater.from(holder.container.getContext());
        for (final personalShowinfo.ProjectExpListBean bean : data.getProject_exp_list()) {
            // Inflated against the container with attachToRoot false, so the entry gets the
            // LinearLayout's layout params without being attached yet. The addView below attaches
            // it. The time text is the start time, then the time_span string read through
            // AL.instance(), then the end time.
            View entry = inflater.inflate(R.layout.item_category_project_entry, holder.container, false);
            ((TextView) entry.findViewById(R.id.project_name)).setText(bean.getProject_name());
            ((TextView) entry.findViewById(R.id.time)).setText(bean.getPro_start_time() + AL.instance().getString(R.string.time_span) + bean.getPro_end_time());
            ((TextView) entry.findViewById(R.id.desc)).setText(bean.getProject_description());
            // The listener captures this iteration's bean, so each edit button posts the pro_id of
            // the entry it sits in.
            entry.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResumeCategoryRx rx = new ResumeCategoryRx();
                    rx.setIndex(7);
                    rx.setPro_id(bean.getPro_id());
                    RxBus.getInstance().post(rx);
                }
            });
            holder.container.addView(entry);
        }
    }

    /**
     * Static holder: it needs nothing from the binder, because both its click and the entry clicks
     * go straight to the RxBus.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.add)
        public void onViewClicked() {
            ResumeCategoryRx rx = new ResumeCategoryRx();
            rx.setIndex(6);
            RxBus.getInstance().post(rx);
        }
    }
}
