/*
 * Draws the header above the candidate list from a whole PositionCandidate. It shows the post's
 * requirements and enterprise from PostBean, and the counselor's avatar, name, level icon and
 * certification id from AdviserBean. Every click on the header goes unchanged to the listener
 * given at construction; the binder posts no events itself. root_view is tagged with hr_uid during
 * bind so the listener can tell which counselor was tapped.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Header of the post detail: the post and the counselor serving it. The counselor block
 * (root_view, tagged with the counselor's uid), more, concact and phone all go to the listener,
 * which tells them apart by view id.
 */
public class PositionDetailTitleViewBinder extends ItemViewBinder<PositionCandidate, PositionDetailTitleViewBinder.ViewHolder> {
    /**
     * Called without a null check on every click, so the constructor must be given a non-null
     * listener.
     */
    View.OnClickListener listener;

    public PositionDetailTitleViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_position_detail_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PositionCandidate data) {
        // post and adviser must both be non-null here, since each is dereferenced without a check.
        PositionCandidate.PostBean post = data.getPost();
        holder.huntingPost.setText(post.getTitle());
        holder.expectSalary.setText(post.getSalary());
        holder.workAddress.setText(post.getAddress());
        // Uses the same MyHelpers calls as the candidate rows, so requirements and candidate
        // values read alike.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(post.getWorkyears()));
        holder.education.setText(MyHelpers.getEducationShow(post.getEducation()));
        holder.enterpriseName.setText(post.getEnterprise_name());
        PositionCandidate.AdviserBean adviser = data.getAdviser();
        holder.header.setImageURI(adviser.getAvatar());
        holder.name.setText(MyHelpers.getName(adviser.getName()));
        holder.hrLevel.setImageResource(MyHelpers.getLevelSmallDrawble(adviser.getHr_level()));
        // The label is joined in code, so it shows even when onlycode is absent; only the value
        // part comes from getNoNullString.
        holder.hrId.setText("认证id号：" + MyHelpers.getNoNullString(adviser.getOnlycode()));
        // Each bind replaces the tag, so a recycled header never reports an earlier counselor's
        // uid. The other clickable views carry no tag.
        holder.rootView.setTag(adviser.getHr_uid());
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
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hr_level)
        ImageView hrLevel;
        @BindView(R.id.hr_id)
        TextView hrId;
        @BindView(R.id.root_view)
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * more, concact and phone are bound by id only; they have no fields and bind never touches
         * them.
         */
        @OnClick({R.id.root_view, R.id.more, R.id.concact, R.id.phone})
        public void onViewClicked(View view) {
            // The tapped view is passed as it is. The listener must switch on its id and, for
            // root_view, read the tag.
            listener.onClick(view);
        }
    }
}
