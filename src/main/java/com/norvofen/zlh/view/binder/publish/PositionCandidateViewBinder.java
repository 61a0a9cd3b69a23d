/*
 * Draws one candidate row under a post and turns its taps into CompeleEmploy events on RxBus.
 * onBindViewHolder stores the bean in the holder and chooses which action buttons show from noBtn
 * and is_employ. onViewClicked later reads that stored bean, builds a fresh event and sets its
 * index from the tapped view. The listener is read by every holder through the inner class and
 * intercepts only root_view taps.
 */
package com.norvofen.zlh.view.binder.publish;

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
import com.norvofen.zlh.bean.RxBean.CompeleEmploy;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A candidate of the post. A tap on the row posts CompeleEmploy index 1 (process); unless noBtn,
 * a candidate not yet hired offers employ (index 2) and refuse (index 4), a hired one pay
 * (index 3). A listener, when given, gets the row instead of the process event.
 */
public class PositionCandidateViewBinder extends ItemViewBinder<PositionCandidate.CandidateBean, PositionCandidateViewBinder.ViewHolder> {
    /**
     * Shared by every holder, since the inner ViewHolder reads this field when a click happens.
     * After release, row taps fall back to the process event.
     */
    View.OnClickListener listener;
    /**
     * Unboxed on every bind, so the constructor must be given a non-null value.
     */
    Boolean noBtn;

    public PositionCandidateViewBinder(View.OnClickListener listener, Boolean noBtn) {
        this.listener = listener;
        this.noBtn = noBtn;
    }

    /**
     * Drops the listener reference. Rows that are already bound keep working and send root_view
     * taps as the index 1 event.
     */
    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_position_candidate, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PositionCandidate.CandidateBean data) {
        // Kept on the holder so the click handler posts the bean the row was last bound to, not
        // the one it had at creation.
        holder.data = data;
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.position.setText(MyHelpers.getPosition(data.getExpect_position()));
        holder.status.setText(data.getProcess_name());
        // Example: noBtn false with is_employ 1 gives employ GONE, refuse GONE and pay VISIBLE.
        // is_employ 0 gives the reverse. noBtn true hides all three whatever is_employ is.
        boolean employed = data.getIs_employ() == 1;
        holder.employ.setVisibility(noBtn || employed ? View.GONE : View.VISIBLE);
        holder.refuse.setVisibility(noBtn || employed ? View.GONE : View.VISIBLE);
        // GONE rather than INVISIBLE, so hidden buttons take no room in the row.
        holder.pay.setVisibility(!noBtn && employed ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.employ)
        TextView employ;
        @BindView(R.id.refuse)
        TextView refuse;
        @BindView(R.id.pay)
        TextView pay;
        PositionCandidate.CandidateBean data;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.employ, R.id.pay, R.id.refuse})
        public void onViewClicked(View view) {
            // Only root_view goes to the listener. Button taps always post an event, even when a
            // listener is set.
            if (view.getId() == R.id.root_view && listener != null) {
                listener.onClick(view);
                return;
            }
            // A new event per tap, unlike binders that reuse one per holder, so an event already
            // posted is not changed by a later tap.
            CompeleEmploy rx = new CompeleEmploy(0);
            rx.setBean(data);
            switch (view.getId()) {
                case R.id.employ:
                    rx.setIndex(2);
                    break;
                case R.id.pay:
                    rx.setIndex(3);
                    break;
                case R.id.refuse:
                    rx.setIndex(4);
                    break;
                // Reached only by root_view when no listener is set.
                default:
                    rx.setIndex(1);
                    break;
            }
            RxBus.getInstance().post(rx);
        }
    }
}
