/*
 * Binds one matched talent's resume into a list row and sends two kinds of tap out to the host.
 * onBindViewHolder fills the row's views and stores the bean on the holder, so the click handler
 * reads the ids of the item currently bound to that recycled holder, not the item it was first
 * created for. The invite button reaches MyItemClickListener along with the invite ImageView
 * itself, so the host can change that button after handling the tap. A tap anywhere else on the
 * row reaches MyItemTotalClickListener. Both listeners are plain instance fields that the host
 * sets and that relese clears.
 */
package com.norvofen.zlh.view.binder.PostJob;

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
import com.norvofen.zlh.bean.responsebean.PostSelect;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A talent matched to a post. The invite button shows whether they are invited and reports
 * itself with the post and resume ids; a tap on the row reports the talent's uid.
 */
public class MatchingPersonViewBinder extends ItemViewBinder<PostSelect.DbPostsBean.ResumesBean, MatchingPersonViewBinder.ViewHolder> {
    /**
     * Receives invite-button taps. It stays null until setOnItemClickListener is called, and while
     * it is null those taps do nothing.
     */
    MyItemClickListener listener;
    /**
     * Receives whole-row taps. While it is null, row taps do nothing.
     */
    MyItemTotalClickListener totalListener;

    public interface MyItemClickListener {
        void onItemClick(ImageView iv, int post_id, int resume_id);
    }

    public interface MyItemTotalClickListener {
        /**
         * The value the holder passes here is the bean's getUid(), whatever the parameter is
         * called.
         */
        void onItemClick(String phoneNum);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemTotalClickListener(MyItemTotalClickListener totalListener) {
        this.totalListener = totalListener;
    }

    /**
     * Clears both listeners at once. Every tap is then ignored until a setter is called again, and
     * the bound rows keep no reference to the host.
     */
    public void relese() {
        listener = null;
        totalListener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_matching_person, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PostSelect.DbPostsBean.ResumesBean data) {
        // This must be stored on every bind. Otherwise a recycled holder would report the ids of
        // the item it showed before.
        holder.data = data;
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.huntingPost.setText(data.getHunting_post());
        // The age value passes through MyHelpers.getNoNullString before the 岁 suffix is appended.
        // The suffix is always present, whatever the value.
        holder.age.setText(MyHelpers.getNoNullString(data.getAge()) + "岁");
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_years()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        holder.workAddress.setText(data.getCity());
        holder.expectSalary.setText(data.getYaer_salary());
        // The button background is the only sign of invitation state, and it is picked again on
        // every bind, so a recycled row never keeps the previous item's state. If the host flips
        // is_invite, the row changes only after a rebind or after the host sets the drawable
        // through the passed ImageView.
        holder.invite.setBackgroundResource(data.isIs_invite() ? R.drawable.btn_yt_yes : R.drawable.btn_yt_not);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        @BindView(R.id.invite)
        ImageView invite;
        PostSelect.DbPostsBean.ResumesBean data;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.invite, R.id.root_view})
        public void onViewClicked(View view) {
            // root_view is the only other id bound to this method, so the else branch is the row
            // tap. Each branch checks its own listener for null independently.
            if (view.getId() == R.id.invite) {
                if (listener != null) listener.onItemClick(invite, data.getPost_id(), data.getResume_id());
            } else if (totalListener != null) {
                totalListener.onItemClick(data.getUid());
            }
        }
    }
}
