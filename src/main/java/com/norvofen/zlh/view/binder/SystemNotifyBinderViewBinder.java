/*
 * Binds system notification rows and forwards taps through its own listener interface instead of
 * View.OnClickListener. Each bind fills title, content and time, and shows the unread dot
 * according to the read flag. It also installs a fresh click listener on the whole row that
 * captures that row's bean and dot. The listener is attached after construction through
 * setOnItemClickListener and may stay null, in which case taps do nothing.
 */
package com.norvofen.zlh.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.rcMsg;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a notification row with an unread dot. A tap hands the dot, action type, params json and
 * message id to the listener.
 */
public class SystemNotifyBinderViewBinder extends ItemViewBinder<rcMsg.RcMsgDataBean, SystemNotifyBinderViewBinder.ViewHolder> {

    public interface MyItemClickListener {
        void onItemClick(View tip, String actionType, String msgParas, int id);
    }

    private MyItemClickListener listener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_system_notify, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final rcMsg.RcMsgDataBean item) {
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreate_time());
        // Only is_read 0 counts as unread. Any other value removes the dot with GONE.
        holder.tip.setVisibility(item.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        // Captured as a final local so the anonymous listener can hand over this row's dot,
        // letting the receiver change it directly without a rebind.
        final View tip = holder.tip;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time rather than bind time, so a listener set after the rows were
                // bound still receives the taps.
                if (listener != null) {
                    listener.onItemClick(tip, item.getAction_type(), item.getParams_str(), item.getId());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tip)
        View tip;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
