/*
 * Shows the personal advantage text of a resume and, only when editing is allowed and a listener
 * was supplied, an edit control that forwards its clicks to that listener. The binder-level fields
 * canEdit and listener are read by every holder, which is why ViewHolder is an inner class. The
 * tag 5 on the edit view lets one shared listener tell this section apart from others.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.getPer;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Personal advantage section. When editable, the edit tip goes to the listener tagged 5, the
 * request code the edit screen uses for this section.
 */
public class userPeradvViewBinder extends ItemViewBinder<getPer, userPeradvViewBinder.ViewHolder> {
    /**
     * Stays false with the no-argument constructor, so the edit control is hidden.
     */
    boolean canEdit;
    View.OnClickListener listener;

    public userPeradvViewBinder() {
    }

    public userPeradvViewBinder(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public userPeradvViewBinder(boolean canEdit, View.OnClickListener listener) {
        this.canEdit = canEdit;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_user_peradv, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull getPer data) {
        // An empty or null advantage shows a fixed placeholder text instead of a blank line.
        holder.content.setText(TextUtils.isEmpty(data.getPersonal_advantage()) ? "未填写" : data.getPersonal_advantage());
        // INVISIBLE rather than GONE keeps the edit control's space in the layout, so the text
        // does not shift between editable and read-only use.
        holder.edit.setVisibility(canEdit && listener != null ? View.VISIBLE : View.INVISIBLE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.edit)
        View edit;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once at creation because the tag never depends on the bound item.
            edit.setTag(5);
        }

        @OnClick(R.id.edit)
        public void onViewClicked(View view) {
            // Does nothing when the binder was built without a listener.
            if (listener != null) listener.onClick(view);
        }
    }
}
