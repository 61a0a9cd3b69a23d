/*
 * Shows one candidate of a position order and sends both row and answer-button clicks to a single
 * View.OnClickListener given to the constructor. The listener tells the two apart by the clicked
 * view and its tag: the row carries the order id, the answer button a PostID built at bind time.
 * The holder is inner so it can reach the binder's listener, and it keeps no item. Everything the
 * listener needs travels in the tags, which are refreshed on every bind.
 */
package com.norvofen.zlh.view.binder.Sevice;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.PostID;
import com.norvofen.zlh.bean.responsebean.positionDetailorder;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A candidate of a position order. The row goes to the listener tagged with the order id (process
 * screen). When the current step waits for the counselor, the answer button (a TextView) goes to
 * the listener tagged with a PostID whose first value is 0 for the interview step, which asks
 * agree or refuse first, and 1 for any other step.
 */
public class PositionOrderContentViewBinder extends ItemViewBinder<positionDetailorder.CandidatesBean, PositionOrderContentViewBinder.ViewHolder> {
    /**
     * Called in onViewClicked with no null check, so a listener must be passed to the constructor.
     */
    View.OnClickListener listener;

    public PositionOrderContentViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_position_order_content, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull positionDetailorder.CandidatesBean data) {
        // The first candidate carries the section title.
        holder.title.setVisibility(data.getIndex() == 0 ? View.VISIBLE : View.GONE);
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.position.setText(MyHelpers.getPosition(data.getExpect_title()));
        holder.status.setText(data.getProcess_name());
        // need_answer equal to 1 shows the button; any other value hides it with GONE.
        holder.answer.setVisibility(data.getNeed_answer() == 1 ? View.VISIBLE : View.GONE);
        // The first PostID value is 0 when service_process is 1 and 1 otherwise. For example,
        // process 1 gives PostID(0, orderId, 1) and process 3 gives PostID(1, orderId, 3). The tag
        // is set even while the button is hidden.
        holder.answer.setTag(new PostID(data.getService_process() == 1 ? 0 : 1, data.getOrder_id(), data.getService_process()));
        // The row tag is the bare order id, refreshed on every bind so a recycled row never
        // reports the previous candidate's order.
        holder.rootView.setTag(data.getOrder_id());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.answer)
        TextView answer;
        @BindView(R.id.root_view)
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.answer})
        public void onViewClicked(View view) {
            // Forwards the clicked view itself, so the listener can read its id and tag.
            listener.onClick(view);
        }
    }
}
