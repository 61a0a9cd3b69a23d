/*
 * Shows one post entrusted to counselors with its title, HR post, salary, city, work years,
 * education, recruit status, and visit and delivery counts. Each holder owns a GoingFragmentData
 * that onBindViewHolder refreshes with the post id and recruit_process. A tap on root_view goes to
 * the listener from the constructor, or, when that listener is null, posts that object on the
 * RxBus. release() clears the listener, which sends later taps down the RxBus path.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.GoingFragmentData;
import com.norvofen.zlh.bean.responsebean.manageReq;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A post entrusted to counselors. A tap goes to the listener tagged with the post id when there is
 * one, otherwise it posts GoingFragmentData index 1 with the post id and recruit_process, which
 * picks the screen to open.
 */
public class GoingPositionViewBinder extends ItemViewBinder<manageReq.PostDataBean, GoingPositionViewBinder.ViewHolder> {
    /**
     * Read at tap time by the inner ViewHolder. Null, whether from the constructor or from
     * release(), selects the RxBus path.
     */
    View.OnClickListener listener;

    public GoingPositionViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_going_position, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull manageReq.PostDataBean data) {
        holder.huntingPost.setText(data.getTitle());
        holder.hrPost.setText(data.getHr_post());
        holder.expectSalary.setText(data.getSalary());
        holder.workAddress.setText(data.getCity());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_years()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        // The status label comes from MyHelpers.getPostStatus2, using the same recruit_process
        // that is stored in the event below.
        holder.status.setText(MyHelpers.getPostStatus2(data.getRecruit_process()));
        // For example, visits_num 30 and delivery_num 5 give "浏览30" and "投递5".
        holder.visits.setText("浏览" + data.getVisits_num());
        holder.delivery.setText("投递" + data.getDelivery_num());
        // The root view's tag is how the listener learns the post id.
        holder.rootView.setTag(data.getPost_id());
        holder.rx.setPost_id(data.getPost_id());
        holder.rx.setRecruit_process(data.getRecruit_process());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hunting_post)
        TextView huntingPost;
        @BindView(R.id.hr_post)
        TextView hrPost;
        @BindView(R.id.expect_salary)
        TextView expectSalary;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.visits)
        TextView visits;
        @BindView(R.id.delivery)
        TextView delivery;
        @BindView(R.id.root_view)
        View rootView;
        /**
         * Created once per holder and updated in place at each bind. The same instance is posted
         * for every tap on this holder, and later binds change its fields.
         */
        GoingFragmentData rx = new GoingFragmentData();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            if (listener != null) {
                listener.onClick(view);
            } else {
                // The index is set only here, just before posting, and never at bind.
                rx.setIndex(1);
                RxBus.getInstance().post(rx);
            }
        }
    }
}
