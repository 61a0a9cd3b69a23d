/*
 * Renders one option of a selection list and forwards taps to a listener given to the constructor.
 * onBindViewHolder stores the option's index as the tag of root_view. The listener receives that
 * view and reads the index back with getTag.
 */
package com.norvofen.zlh.view.binder.PopUpWindow;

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
 * One option of a drop-down; the chosen one is highlighted and checked. A tap passes the row,
 * tagged with the option's index, to the listener.
 */
public class MessageTypeSelectViewBinder extends ItemViewBinder<MessageTypeSelect, MessageTypeSelectViewBinder.ViewHolder> {
    View.OnClickListener listener;

    public MessageTypeSelectViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_type_select, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageTypeSelect data) {
        holder.content.setText(data.getContent());
        holder.content.setSelected(data.isSecelt());
        // INVISIBLE keeps the check's space in the row, while the divider uses GONE and takes no
        // room when off.
        holder.check.setVisibility(data.isSecelt() ? View.VISIBLE : View.INVISIBLE);
        holder.line.setVisibility(data.isLine() ? View.VISIBLE : View.GONE);
        holder.rootView.setTag(data.getIndex());
    }

    /**
     * Not static, so each holder can reach the binder's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.root_view)
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            // The listener must be non-null. The clicked view is root_view, which carries the
            // bound option's index as its tag.
            listener.onClick(view);
        }
    }
}
