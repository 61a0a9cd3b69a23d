/*
 * Renders one person looking for an HR, with an optional banner above the row, and turns taps into
 * FoundTanletRx events on the RxBus. Binding stores the item on the holder and shows the banner
 * only when the item carries one; otherwise it hides the banner with GONE so the row loses that
 * space. The click handler reads the stored item. The banner posts its active link, while the row
 * and the talk button post the person's uid and name.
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
import com.norvofen.zlh.bean.RxBean.FoundTanletRx;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A person looking for an HR. A tap on the row or on talk posts FoundTanletRx index 0 to chat with
 * them; the banner, shown only on the entry that carries one, posts index 2 with its link.
 */
public class FoundTanletViewBinder extends ItemViewBinder<FoundTanlet.EntrustListBean, FoundTanletViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_found_tanlet, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FoundTanlet.EntrustListBean data) {
        // Needed by onViewClicked, which receives only the clicked view.
        holder.data = data;
        // Visibility is set in both branches because a recycled holder may come from a row that
        // showed the banner.
        if (data.getBanner() != null) {
            holder.banner.setVisibility(View.VISIBLE);
            holder.banner.setImageURI(data.getBanner().getImg_url());
        } else {
            // A GONE view receives no touches, so the banner branch of onViewClicked only runs for
            // items that carry a banner.
            holder.banner.setVisibility(View.GONE);
        }
        holder.header.setImageURI(data.getAvatar());
        holder.name.setText(MyHelpers.getName(data.getName()));
        holder.position.setText(MyHelpers.getPosition(data.getExpect_position()));
        holder.workAddress.setText(data.getExpect_address());
        holder.workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_year()));
        holder.education.setText(MyHelpers.getEducationShow(data.getEducation()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        SimpleDraweeView banner;
        @BindView(R.id.header)
        SimpleDraweeView header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.work_address)
        TextView workAddress;
        @BindView(R.id.work_years)
        TextView workYears;
        @BindView(R.id.education)
        TextView education;
        FoundTanlet.EntrustListBean data;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.banner, R.id.root_view, R.id.talk})
        public void onViewClicked(View view) {
            // A fresh event per click, so objects posted earlier are never altered afterwards.
            FoundTanletRx rx = new FoundTanletRx();
            if (view.getId() == R.id.banner) {
                rx.setIndex(2);
                // Reads the banner's link, which exists because the banner is visible and
                // clickable only when the item has one.
                rx.setUrl(data.getBanner().getActive_url());
            } else {
                // Row and talk both map to index 0 with the same uid and name; the handler does
                // not tell them apart.
                rx.setIndex(0);
                rx.setUid(data.getUid());
                rx.setName(data.getName());
            }
            RxBus.getInstance().post(rx);
        }
    }
}
