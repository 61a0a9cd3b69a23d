/*
 * Renders a resume delivered to a post and sends its three click targets to one handler, which
 * posts a DeliveryManagementRx on the RxBus. The binders that attach a listener on each bind work
 * differently from this one. Here ButterKnife's @OnClick wires the holder once, so
 * onBindViewHolder must store the current item in the holder for the handler to read at click
 * time. The event carries uid, post id and name, so the subscriber can act without looking the row
 * up again.
 */
package com.norvofen.zlh.view.binder.enterprise;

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
import com.norvofen.zlh.bean.RxBean.DeliveryManagementRx;
import com.norvofen.zlh.bean.responsebean.demandDeliverResume;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a resume delivered to a post, with an unread dot. Taps post DeliveryManagementRx: refuse 1,
 * interview 2, the row 3 (see the resume).
 */
public class DeliveryManagmentViewBinder extends ItemViewBinder<demandDeliverResume.DatasBean, DeliveryManagmentViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_delivery_managment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull demandDeliverResume.DatasBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.postTitle.setText(item.getPost_title());
        holder.workYears.setText(MyHelpers.getWorkyearsShow(item.getWork_years()));
        holder.education.setText(MyHelpers.getEducation(item.getEducation()));
        holder.time.setText(item.getCreate_time());
        // An is_read of 0 shows the unread dot, and any other value, such as 1, hides it with GONE
        // so it takes no space. Both branches set visibility, because a recycled holder may still
        // hold the previous row's state.
        holder.unread.setVisibility(item.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        // The click handler reads this field. Set it on every bind, or a recycled holder would
        // post the row it showed before.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.post_title)
        TextView postTitle;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.unread)
        View unread;

        demandDeliverResume.DatasBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * ButterKnife wires root_view, refuse and interview to this method during the bind call in
         * the constructor. The clicked view's id then picks the index.
         */
        @OnClick({R.id.root_view, R.id.refuse, R.id.interview})
        public void onViewClicked(View view) {
            // A click that arrives before the first bind has no item to report, so nothing is
            // posted.
            if (item == null) {
                return;
            }
            DeliveryManagementRx rx = new DeliveryManagementRx();
            switch (view.getId()) {
                case R.id.refuse:
                    rx.setIndex(1);
                    break;
                case R.id.interview:
                    rx.setIndex(2);
                    break;
                // Every id other than refuse or interview lands here. Of the wired ids that leaves
                // only root_view, so a tap on the row body gives index 3.
                default:
                    rx.setIndex(3);
            }
            rx.setUid(item.getUid());
            rx.setPost_id(item.getPost_id());
            rx.setName(item.getName());
            RxBus.getInstance().post(rx);
        }
    }
}
