/*
 * Draws one picker entry with a check mark that is visible only when the entry is selected. The
 * holder keeps no selection state of its own. It draws from the FunctionContent on each bind and
 * hands the check view to the listener on a tap.
 */
package com.norvofen.zlh.view.binder.Resume;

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

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Entry row of the function picker. A tap hands the check mark, tagged with the entry index, to
 * the listener, which shows or hides it as the entry is selected or dropped.
 */
public class FunctionContentViewBinder extends ItemViewBinder<FunctionContent, FunctionContentViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public FunctionContentViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_function_content, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FunctionContent data) {
        holder.content.setText(data.getContent());
        holder.check.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        // The index tag is rewritten on every bind, so a recycled row never reports an earlier
        // entry's index.
        holder.check.setTag(data.getIndex());
    }

    public void release() {
        listener = null;
    }

    /**
     * Inner rather than static, so clicks read the binder's listener as it stands, which is null
     * after release.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.check)
        ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            // The whole row is the click target, but the check view is what gets passed. It
            // carries the index tag and is the view whose visibility changes.
            if (listener != null) listener.onClick(check);
        }
    }
}
