/*
 * Draws one candidate row of a post list. onCreateViewHolder inflates item_person_candidate.
 * onBindViewHolder fills in the avatar, name, wanted post, work years, education and current step,
 * and stores the uid in the holder's reusable PositionCandidateRx. A tap anywhere on root_view
 * posts that event on RxBus, and a subscriber elsewhere decides what to open.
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
import com.norvofen.zlh.bean.RxBean.PositionCandidateRx;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A candidate of a post and the step they are at; a tap posts PositionCandidateRx with the uid,
 * which opens their resume.
 */
public class PersonCandidateViewBinder extends ItemViewBinder<PersonCandidate.CandidateBean, PersonCandidateViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_person_candidate, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonCandidate.CandidateBean data) {
        // The avatar string is handed to the Fresco view as an image URI to load.
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.position.setText(MyHelpers.getPosition(data.getExpect_position()));
        // Work years and education arrive as ints and become text through MyHelpers, the same
        // calls the post header uses for its requirements.
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_year()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
        holder.status.setText(data.getProcess_name());
        // The uid is overwritten on every bind because holders are recycled. Without this, a
        // reused row would report the previous candidate.
        holder.rx.setUid(data.getUid());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.status)
        TextView status;
        /**
         * One event object per holder, created once and mutated on each bind, so a click posts
         * whatever uid the last bind set.
         */
        PositionCandidateRx rx = new PositionCandidateRx();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            // Posts the same instance on every tap, so a subscriber that keeps it will see later
            // changes if the row is rebound.
            RxBus.getInstance().post(rx);
        }
    }
}
