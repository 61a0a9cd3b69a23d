/*
 * Renders resumes from a full search result as rows with avatar, name, expected title, work years,
 * education, city and salary. Name, work years and education pass through MyHelpers formatters
 * before display; title, city and salary are shown as delivered. A click listener set on each bind
 * captures the item and posts a SearchDetailRx carrying the uid, the raw name and the collect
 * flag.
 */
package com.norvofen.zlh.view.binder.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchDetailRx;
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a resume found by the search; a tap posts SearchDetailRx index 0 to open it.
 */
public class SearchDetailViewBinder extends ItemViewBinder<PersonSearch.ResumeListBean, SearchDetailViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_detail, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final PersonSearch.ResumeListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        // Only the displayed name is formatted; the click event below sends the unformatted
        // getName value.
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.expectTitle.setText(item.getExpect_title());
        holder.workYears.setText(MyHelpers.getWorkyearsShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducation(item.getEducation()));
        holder.city.setText(item.getExpect_city());
        holder.salary.setText(item.getExpect_salary());
        // This is set on every bind so that the captured item matches the row after recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDetailRx rx = new SearchDetailRx();
                rx.setIndex(0);
                rx.setUid(item.getUid());
                rx.setName(item.getName());
                // getIs_collect is read when the click happens, so the event carries the bean's
                // value at that moment, not its value at bind time.
                rx.setIs_collect(item.getIs_collect());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.expect_title)
        TextView expectTitle;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.salary)
        TextView salary;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
