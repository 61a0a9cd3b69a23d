/*
 * Binds education entries in an editable resume list and sends every tap to one
 * View.OnClickListener given at construction. The receiver tells the two taps apart by the clicked
 * view's id and reads what it needs from that view's tag: the row's tag holds the whole
 * EducationBean, and the delete button's tag holds its edu_id. delete() sets one flag for the
 * whole binder, and that flag is read only in onBindViewHolder. So after changing it the host must
 * rebind the rows, for example with notifyDataSetChanged, before delete buttons appear or
 * disappear.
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
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.view.AL;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One education entry in the edit list. A tap on the row passes it tagged with the entry; in
 * delete mode the delete button passes its edu_id instead.
 */
public class AddResumeItemViewBinder extends ItemViewBinder<eduExp.EducationBean, AddResumeItemViewBinder.ViewHolder> {
    View.OnClickListener listener;
    /**
     * This is shared by every row of this binder. A change shows only on rows bound after it.
     */
    boolean isDelete;

    public AddResumeItemViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void delete(Boolean delete) {
        isDelete = delete;
    }

    public void release() {
        // After this, every tap on these rows is ignored, because onViewClicked checks for null.
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_add_resume_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull eduExp.EducationBean data) {
        holder.university.setText(data.getUniversity());
        // The period text is the enrollment time, then the time_span string resource, then the
        // graduation time. Each value appears exactly as the bean holds it.
        holder.time.setText(data.getEntrollment_time() + AL.instance().getString(R.string.time_span) + data.getGraduation_time());
        holder.edu.setText(MyHelpers.getEducationToEnterpriseShow(data.getHighest_edu()));
        holder.major.setText(data.getMajor());
        // Both tags are rewritten on every bind, so a recycled row always carries the entry and
        // edu_id it now shows. The listener relies on these tags to know which entry was tapped.
        holder.rootView.setTag(data);
        holder.delete.setTag(data.getEdu_id());
        // GONE rather than INVISIBLE, so that outside delete mode the button takes no space in the
        // row.
        holder.delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.university)
        TextView university;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.edu)
        TextView edu;
        @BindView(R.id.major)
        TextView major;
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
            // The clicked view itself is passed on, because its id and tag are the only things
            // that tell the receiver which action and which entry.
            if (listener != null) listener.onClick(view);
        }
    }
}
