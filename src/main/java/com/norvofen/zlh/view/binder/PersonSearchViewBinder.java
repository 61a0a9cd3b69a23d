/*
 * Fills a search-result row with logo, title, enterprise, city, work years, education and salary.
 * A tap reports the clicked view and the post id. onBindViewHolder saves the id on the holder, and
 * the click handler set up once in the constructor reads it, so recycled rows report the post they
 * now show.
 */
package com.norvofen.zlh.view.binder;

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
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a post found by a person's search; a tap reports the post id.
 */
public class PersonSearchViewBinder extends ItemViewBinder<PersonSearch.ResumesBean, PersonSearchViewBinder.ViewHolder> {

    public interface MyItemClickListener {
        void onItemClick(View view, String Id);
    }

    /**
     * Static and shared by every instance, so setting it on one binder sets it for all; relese
     * sets it back to null.
     */
    static MyItemClickListener listener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        PersonSearchViewBinder.listener = listener;
    }

    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_person_search, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonSearch.ResumesBean item) {
        holder.logo.setImageURI(item.getEnterprise_logo());
        holder.huntingPost.setText(item.getTitle());
        holder.enterpriseName.setText(item.getEnterprise_name());
        holder.workAddress.setText(item.getCity());
        // Work years and education go through MyHelpers; the city fills the address field, and the
        // salary is shown raw.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducationShow(item.getEducation()));
        holder.expectSalary.setText(item.getSalary());
        holder.postId = item.getPost_id();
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

        String postId;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the past-post list, the id goes out as a string with no null check,
                    // so a tap before any bind passes null.
                    if (listener != null) {
                        listener.onItemClick(view, postId);
                    }
                }
            });
        }
    }
}
