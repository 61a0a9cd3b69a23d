/*
 * Shows the three post counters of a PublishPost and forwards taps on their areas to a listener
 * the owner supplies. Each area view gets a fixed integer tag when the holder is created. The
 * listener can read getTag on the view it receives to tell which counter was tapped.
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

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the three post counters; a tap passes the counter, tagged 0 (audit), 1 (unpaid) or 2
 * (evaluate), to the listener.
 */
public class PublishPostViewBinder extends ItemViewBinder<PublishPost, PublishPostViewBinder.ViewHolder> {

    /**
     * Shared by every holder this binder creates; the inner ViewHolder reads it at click time, not
     * at creation.
     */
    View.OnClickListener listener;

    public PublishPostViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener so the binder no longer holds it; later taps are ignored because
     * onViewClicked checks for null.
     */
    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_user_center_publish_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PublishPost item) {
        // The strings go straight into setText, so a null counter shows as an empty view.
        holder.auditingNum.setText(item.auditing);
        holder.unpayNum.setText(item.unpay);
        holder.evaluateNum.setText(item.evaluate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.auditing_num)
        TextView auditingNum;
        @BindView(R.id.unpay_num)
        TextView unpayNum;
        @BindView(R.id.evaluate_num)
        TextView evaluateNum;
        @BindView(R.id.auditing)
        View auditing;
        @BindView(R.id.unpay)
        View unpay;
        @BindView(R.id.evaluate)
        View evaluate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tags are set once here rather than in onBindViewHolder because they do not
            // depend on the item.
            auditing.setTag(0);
            unpay.setTag(1);
            evaluate.setTag(2);
        }

        @OnClick({R.id.auditing, R.id.unpay, R.id.evaluate})
        public void onViewClicked(View view) {
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }
}
