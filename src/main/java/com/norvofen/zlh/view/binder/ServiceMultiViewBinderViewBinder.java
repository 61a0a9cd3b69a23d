/*
 * Displays a service order row with post title, enterprise name and creation time, and reports
 * taps through an instance listener. Binding stores the order on the holder. The holder is an
 * inner class so it can read the binder's listener, and it installs one click listener that
 * forwards the clicked view, post id and enterprise id. After release sets the listener to null,
 * taps are ignored.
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
import com.norvofen.zlh.bean.responsebean.ServiceTicket;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a row of the service order lists; a tap reports its post id and enterprise id until
 * release is called.
 */
public class ServiceMultiViewBinderViewBinder extends ItemViewBinder<ServiceTicket.ServiceOrderListBean, ServiceMultiViewBinderViewBinder.ViewHolder> {

    public interface MyItemClickListener {
        void onItemClick(View view, int postId, String enterpriseId);
    }

    /**
     * Read by the holders at click time, not captured at creation, so changing or clearing it
     * takes effect for existing rows at once.
     */
    MyItemClickListener listener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_service_multi, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceTicket.ServiceOrderListBean item) {
        holder.postTitle.setText(item.getPost_title());
        holder.enterpriseName.setText(item.getEnterprise_name());
        holder.time.setText(item.getCreate_time());
        // Kept for the click listener, which has no other way to reach the bound order.
        holder.item = item;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.time)
        TextView time;

        ServiceTicket.ServiceOrderListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both checks together skip taps made before the first bind and after release.
                    if (listener != null && item != null) {
                        listener.onItemClick(view, item.getPost_id(), item.getEnterprise_id());
                    }
                }
            });
        }
    }
}
