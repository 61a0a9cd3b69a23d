/*
 * Binds project entries in an editable resume list, showing the project name, enterprise name and
 * description. Every tap goes to one View.OnClickListener given at construction. The row's tag
 * holds the whole ProjectBean and the delete button's tag holds its pexp_id, so the receiver
 * decides what to do from the clicked view's id and tag. delete() only sets a binder-wide flag
 * that onBindViewHolder reads, so the rows must be rebound before the delete buttons change.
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
import com.norvofen.zlh.bean.responsebean.projectExp;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One project entry in the edit list. A tap on the row passes it tagged with the entry; in delete
 * mode the delete button passes its pexp_id instead.
 */
public class AddResumeProViewBinder extends ItemViewBinder<projectExp.ProjectBean, AddResumeProViewBinder.ViewHolder> {
    View.OnClickListener listener;
    /**
     * This applies to all rows at once. A row picks up a change only when it is rebound.
     */
    boolean isDelete;

    public AddResumeProViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void delete(Boolean delete) {
        isDelete = delete;
    }

    public void release() {
        // After this, taps are dropped, because onViewClicked checks for null.
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_add_resume_pro, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull projectExp.ProjectBean data) {
        holder.projectName.setText(data.getProject_name());
        holder.enterpriseName.setText(data.getEnterprise_name());
        holder.desc.setText(data.getProject_description());
        // The tags are refreshed on every bind, so a recycled row reports the project it now shows
        // rather than an earlier one.
        holder.rootView.setTag(data);
        holder.delete.setTag(data.getPexp_id());
        // GONE keeps the hidden button out of the layout, so rows outside delete mode show no gap
        // for it.
        holder.delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.desc)
        TextView desc;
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
            // The view is passed through unchanged. Its id tells the row tap from the delete tap,
            // and its tag carries the ProjectBean or the pexp_id.
            if (listener != null) listener.onClick(view);
        }
    }
}
