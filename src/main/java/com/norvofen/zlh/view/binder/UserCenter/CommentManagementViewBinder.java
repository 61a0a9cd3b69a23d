/*
 * Binds an enterprise's order row and turns its status into a label, an action caption and an
 * action index. onBindViewHolder stores that index and the post id on the holder. A tap on the
 * action button reads them back and posts a CommentManagementRx carrying both, plus the tapped
 * view, on the app-wide RxBus. Receivers act on the index rather than the status, so the caption
 * and index chosen here must stay in step.
 */
package com.norvofen.zlh.view.binder.UserCenter;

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
import com.norvofen.zlh.bean.RxBean.CommentManagementRx;
import com.norvofen.zlh.bean.responsebean.ordersManage;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a recommendation order of the enterprise. The action button posts CommentManagementRx for
 * the order's status: 3 cancel (under audit), 0 pick an HR, 1 see recommendations, 2 evaluate,
 * 4 already evaluated.
 */
public class CommentManagementViewBinder extends ItemViewBinder<ordersManage.OrderListBean, CommentManagementViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment_management, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ordersManage.OrderListBean item) {
        holder.postTitle.setText(item.getPost_title());
        holder.city.setText(item.getCity());
        holder.salary.setText(item.getSalary());
        holder.time.setText(item.getCreate_time());
        // Status maps to action index as 0→3, 1→0 and 2→1. For example, status 2 shows 推荐中 and
        // 查看推荐 and stores index 1.
        switch (item.getStatus()) {
            case 0:
                holder.status.setText("审核中");
                holder.action.setText("取消");
                holder.index = 3;
                break;
            case 1:
                holder.status.setText("待选择顾问");
                holder.action.setText("选择顾问");
                holder.index = 0;
                break;
            case 2:
                holder.status.setText("推荐中");
                holder.action.setText("查看推荐");
                holder.index = 1;
                break;
            // Every other status, including negative or unknown ones, counts as finished. Here
            // is_evaluate 1 gives index 4 and any other value gives index 2.
            default:
                holder.status.setText("已完成");
                holder.action.setText(item.getIs_evaluate() == 1 ? "已评价" : "去评价");
                holder.index = item.getIs_evaluate() == 1 ? 4 : 2;
        }
        // Set on every bind because holders are recycled. Without it, a tap could report the post
        // of a row shown earlier.
        holder.postId = item.getPost_id();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.action)
        TextView action;

        /**
         * Both default to 0 until the first bind, so a tap before binding would post index 0 and
         * post id 0.
         */
        int index;
        int postId;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.action)
        public void onViewClicked(View view) {
            CommentManagementRx rx = new CommentManagementRx();
            rx.setIndex(index);
            rx.setPost_id(postId);
            rx.setView(view);
            // The tapped button itself travels with the event, so the receiver has the exact view
            // that was pressed.
            RxBus.getInstance().post(rx);
        }
    }
}
