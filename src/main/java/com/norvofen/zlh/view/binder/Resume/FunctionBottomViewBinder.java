/*
 * Lists the chosen entries as plain strings, each with a delete control. The binder only displays
 * rows and forwards taps; removing an entry is left to the listener. The entry's text rides on the
 * delete view's tag, so the listener can tell from the view alone which entry to drop.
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

import me.drakeet.multitype.ItemViewBinder;

/**
 * A selected entry in the picker's bottom panel; tapping delete passes the delete view, tagged
 * with the entry text, to the listener.
 */
public class FunctionBottomViewBinder extends ItemViewBinder<String, FunctionBottomViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public FunctionBottomViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_function_bottom, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String text) {
        holder.content.setText(text);
        // Retagged on every bind because holders are reused, so the tag always matches the text
        // shown on the same row.
        holder.delete.setTag(text);
    }

    /**
     * After this, delete taps are ignored by the null check in the holder.
     */
    public void release() {
        listener = null;
    }

    /**
     * Not static, so the holder reads the binder's listener as it currently stands, which is null
     * after release.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.delete)
        View delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.delete)
        public void onViewClicked(View view) {
            if (listener != null) listener.onClick(view);
        }
    }
}
