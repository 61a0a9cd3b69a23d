/*
 * Binds an unpaid recruitment order into a row with its title, creation time and a status label
 * chosen from its process_status, and sends row taps to a listener. As in RecruitkBinder, the
 * listener is static and shared by every instance, so setting or releasing it on one binder
 * affects them all. The holder wires its click handler once in its constructor and reads the
 * last-bound item at tap time.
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
import com.norvofen.zlh.bean.responsebean.unpayRecruitk;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an unpaid recruit order; a tap reports the step to resume at with the order's ids.
 */
public class RecruitkViewBinder extends ItemViewBinder<unpayRecruitk.UnpayPostListBean, RecruitkViewBinder.ViewHolder> {

    public interface MyItemClickListener {
        /**
         * list carries a copy of the order's post id list, never null. ProcessStatus is the raw
         * process_status, even when it is outside the three values that have labels.
         */
        void onItemClick(int ProcessStatus, String publicId, ArrayList<Integer> list, int colletId);
    }

    /**
     * This is static, so all RecruitkViewBinder instances share this listener. relese on any of
     * them clears it for all.
     */
    static MyItemClickListener listener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        RecruitkViewBinder.listener = listener;
    }

    public void relese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recruitk_unpay, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull unpayRecruitk.UnpayPostListBean item) {
        holder.postTitle.setText(item.getPost_title());
        holder.time.setText(item.getCreate_time());
        // Each process_status value maps to one label. For example, status 2 shows 待选择. Any other
        // value, such as 0 or 4, sets empty text, so a recycled row never keeps an earlier label.
        switch (item.getProcess_status()) {
            case 1:
                holder.status.setText("待发布");
                break;
            case 2:
                holder.status.setText("待选择");
                break;
            case 3:
                holder.status.setText("待支付");
                break;
            default:
                holder.status.setText("");
        }
        // The item is stored after the views are filled. The click handler checks it for null, so
        // a tap before the first bind is ignored.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;

        unpayRecruitk.UnpayPostListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && item != null) {
                        // A new list is built on each tap. A null post_id_list becomes an empty
                        // list, and the listener never receives the bean's own list object.
                        ArrayList<Integer> ids = new ArrayList<>();
                        if (item.getPost_id_list() != null) {
                            ids.addAll(item.getPost_id_list());
                        }
                        listener.onItemClick(item.getProcess_status(), item.getPublic_id(), ids, item.getCollect_id());
                    }
                }
            });
        }
    }
}
