/*
 * Draws one group in the picker's left column from a FunctionTitle and hands taps to a listener.
 * Both the row and its title take the selected state, so both can style the open group. The badge
 * and the index tag are rewritten on every bind, so recycled rows carry nothing over.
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
 * Group row of the function picker. The open group is shown selected and the number of selected
 * entries shows as a badge; a tap passes the row, tagged with the group index, to the listener.
 */
public class FunctionTitleViewBinder extends ItemViewBinder<FunctionTitle, FunctionTitleViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public FunctionTitleViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_function_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FunctionTitle data) {
        holder.title.setText(data.getTitle());
        holder.rootView.setSelected(data.isCheck());
        holder.title.setSelected(data.isCheck());
        // INVISIBLE rather than GONE keeps the badge's space, so the titles stay aligned. For
        // example, 3 selected shows "3". With 0 the badge is hidden, though its text is still set
        // to "0".
        holder.nums.setVisibility(data.getSeceltNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.nums.setText(String.valueOf(data.getSeceltNum()));
        // The group index rides on the root view, which is the view the click passes to the
        // listener.
        holder.rootView.setTag(data.getIndex());
    }

    /**
     * After this, the null check in onViewClicked drops every tap.
     */
    public void release() {
        listener = null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.nums)
        TextView nums;
        @BindView(R.id.root_view)
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            if (listener != null) listener.onClick(view);
        }
    }
}
