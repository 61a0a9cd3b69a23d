/*
 * Renders a post row on the home page and hands taps to a listener given by the owner instead of
 * the RxBus. onBindViewHolder fills the fields and tags the row view with the post id. The
 * holder's listener, set once at creation, forwards that same row view. The owner's listener
 * therefore learns which post was tapped by reading the tag of the view it receives.
 */
package com.norvofen.zlh.view.binder.mainPager;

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
import com.norvofen.zlh.bean.responsebean.newindex;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a post on the home page; a tap passes the row, tagged with the post id, to the listener.
 */
public class MianPostViewBinder extends ItemViewBinder<newindex.PostListBean, MianPostViewBinder.ViewHolder> {

    /**
     * May be null. The holder checks at click time, so a null listener leaves rows unclickable in
     * effect.
     */
    View.OnClickListener listener;

    public MianPostViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_mian_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull newindex.PostListBean item) {
        holder.logo.setImageURI(item.getEnterprise_logo());
        holder.huntingPost.setText(item.getPost_title());
        holder.enterpriseName.setText(item.getEnterprise_name());
        holder.workAddress.setText(item.getCity());
        // Work years and education use the Enterprise and Show helper variants. These differ from
        // the getWorkyearsShow and getEducation calls in the person binders, so the same raw value
        // can read differently here.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducationShow(item.getEducation()));
        // Salary and publish time are shown as the strings received, with no formatting.
        holder.expectSalary.setText(item.getYear_salary());
        holder.time.setText(item.getPub_time());
        // show_line decides whether the divider appears. Both branches are set because holders are
        // recycled between rows.
        holder.line.setVisibility(item.isShow_line() ? View.VISIBLE : View.GONE);
        // The listener gets only the view, so this tag is the sole link from a tap back to the
        // post. It must be set on every bind, or a recycled row would carry a stale post id.
        holder.itemView.setTag(item.getPost_id());
    }

    /**
     * Inner rather than static so the click listener below can read the binder's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.line)
        View line;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Wired once per holder, not per bind. The tap therefore depends on the tag set in
            // onBindViewHolder to identify the current post.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
