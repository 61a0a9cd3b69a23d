/*
 * Binds work-experience entries in an editable resume list, showing the company, post title, time
 * span and trade. Every tap goes to one View.OnClickListener given at construction. The receiver
 * tells row taps from delete taps by the view id, and reads the WorkBean or its work_id from the
 * view's tag. delete() changes a binder-wide flag that is applied only as rows are bound, so the
 * host has to refresh the adapter for the switch to show.
 */
package com.norvofen.zlh.view.binder.Resume;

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
import com.norvofen.zlh.bean.responsebean.workExp;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One work entry in the edit list. A tap on the row passes it tagged with the entry; in delete
 * mode the delete button passes its work_id instead.
 */
public class AddResumeWorkViewBinder extends ItemViewBinder<workExp.WorkBean, AddResumeWorkViewBinder.ViewHolder> {
    View.OnClickListener listener;
    /**
     * This is shared by all rows and read only in onBindViewHolder.
     */
    boolean isDelete;

    public AddResumeWorkViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void delete(Boolean delete) {
        isDelete = delete;
    }

    public void release() {
        // After this, onViewClicked finds no listener and ignores taps.
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_add_resume_work, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull workExp.WorkBean data) {
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.postTitle.setText(data.getPost_title());
        // The start time, the time_span string resource and the end time are joined in that order,
        // with no formatting of the values.
        holder.time.setText(data.getStart_time() + AL.instance().getString(R.string.time_span) + data.getEnd_time());
        holder.trade.setText(data.getTrade());
        // Both tags are rewritten on each bind. The receiver depends on them to tell which work
        // entry a recycled row now stands for.
        holder.rootView.setTag(data);
        holder.delete.setTag(data.getWork_id());
        // The button is GONE rather than INVISIBLE, so outside delete mode it takes no space.
        holder.delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.trade)
        TextView trade;
        @BindView(R.id.delete)
        View delete;
        @BindView(R.id.root_view)
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.delete})
        public void onViewClicked(View view) {
            // The clicked view is forwarded as it is. Its id and tag are the only data the
            // receiver gets.
            if (listener != null) listener.onClick(view);
        }
    }
}
