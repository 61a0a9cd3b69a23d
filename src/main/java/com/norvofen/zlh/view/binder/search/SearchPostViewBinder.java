/*
 * Renders job posts from a search result with enterprise logo, post title, enterprise name, city,
 * required work years, education and salary. Work years and education go through
 * getWorkyearsEnterpriseShow and getEducationShow, not the getWorkyearsShow and getEducation that
 * the resume binders use. A click listener set on each bind captures the item and posts only its
 * post_id under SearchDetailRx index 2.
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
 * Binds a post found by the search; a tap posts SearchDetailRx index 2 to open it.
 */
public class SearchPostViewBinder extends ItemViewBinder<PersonSearch.PostDataListBean, SearchPostViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final PersonSearch.PostDataListBean item) {
        holder.logo.setImageURI(item.getEnterprise_logo());
        holder.huntingPost.setText(item.getTitle());
        holder.enterpriseName.setText(item.getEnterprise_name());
        // The post's city fills the view bound as work_address.
        holder.workAddress.setText(item.getCity());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducationShow(item.getEducation()));
        holder.expectSalary.setText(item.getSalary());
        // It is replaced on every bind so a recycled row posts the id of the post it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDetailRx rx = new SearchDetailRx();
                rx.setIndex(2);
                // Only the post id is set; uid, name and collect flag stay unset on this event, so
                // a handler for index 2 reads just post_id.
                rx.setPost_id(item.getPost_id());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.expect_salary)
        TextView expectSalary;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
