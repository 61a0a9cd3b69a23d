/*
 * Binds one posted job into a selectable row showing its title, matched-talent count and invited
 * count, and passes the tapped post to a single host listener. The bean is stored on the holder at
 * bind time and read at click time, so a tap always describes the item currently shown in that
 * recycled holder. relese clears the listener, and taps are ignored after that.
 */
package com.norvofen.zlh.view.binder.PostJob;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PostSelect;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A post with its matched and invited talent counts; a tap reports the post with its matches.
 */
public class PostSelectViewBinder extends ItemViewBinder<PostSelect.DbPostsBean, PostSelectViewBinder.ViewHolder> {
    /**
     * This is the only outlet for row taps. While it is null, taps are ignored.
     */
    MyItemClickListener listener;

    public interface MyItemClickListener {
        void onItemClick(int postId, String postTitle, ArrayList<PostSelect.DbPostsBean.ResumesBean> list);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_post_select, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PostSelect.DbPostsBean data) {
        // This is stored here so that onViewClicked, which runs later and has no parameters, knows
        // which post the holder now shows.
        holder.data = data;
        holder.postTitle.setText(data.getPost_title());
        // The counts are concatenated directly into fixed labels, so a count of 0 reads as 0
        // people rather than hiding the line.
        holder.resumesNum.setText("匹配人才：" + data.getResumes_num() + "人");
        holder.interviewNums.setText("已邀请：" + data.getInterview_nums() + "人");
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.resumes_num)
        TextView resumesNum;
        @BindView(R.id.interview_nums)
        TextView interviewNums;
        PostSelect.DbPostsBean data;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            if (listener == null) return;
            // A new ArrayList is built on each tap. A post whose resumes list is null still
            // produces an empty list rather than null, and the host receives its own container,
            // separate from the bean's list.
            ArrayList<PostSelect.DbPostsBean.ResumesBean> list = new ArrayList<>();
            if (data.getResumes() != null) list.addAll(data.getResumes());
            listener.onItemClick(data.getPost_id(), data.getPost_title(), list);
        }
    }
}
