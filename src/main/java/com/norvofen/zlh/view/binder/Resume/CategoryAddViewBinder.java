/*
 * Binds each resume section's title and completeness status into a row, and sends row taps to a
 * listener given at construction. The receiver gets the tapped row view, whose tag holds an
 * integer index. That index is computed from the adapter position at bind time, so it depends on
 * how many rows the adapter holds ahead of the sections.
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
import com.norvofen.zlh.bean.responsebean.personalShowinfo;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One resume section with its completeness status. The row's tag is the section's index in the
 * server's data list: the screen puts a title and a gap before the sections, so that is the
 * adapter position minus 2.
 */
public class CategoryAddViewBinder extends ItemViewBinder<personalShowinfo.DataBean, CategoryAddViewBinder.ViewHolder> {
    /**
     * This is set only in the constructor, and the binder has no method to clear it.
     */
    View.OnClickListener listener;

    public CategoryAddViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_add, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull personalShowinfo.DataBean data) {
        holder.title.setText(data.getTitle());
        holder.status.setText(data.getStatus());
        // Example: the first section at adapter position 2 gets tag 0, and the fifth, at position
        // 6, gets tag 4. If rows are added or removed above the sections, this offset has to
        // change with them.
        holder.rootView.setTag(getPosition(holder) - 2);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.root_view)
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            // The tapped view is forwarded, so the receiver reads the section index from its tag.
            listener.onClick(view);
        }
    }
}
