/*
 * Shows one HR in an entrust's detail with avatar, name, level badge and recommendation count, and
 * turns taps into CommissionRx events on the RxBus. onBindViewHolder fills the views and keeps the
 * bean in the holder. The holder's ButterKnife click handler, wired once at creation, reads that
 * bean back on tap.
 */
package com.norvofen.zlh.view.binder.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.entrustdetail;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an HR who took the entrust. A tap posts CommissionRx index 101 (HR homepage), the chat
 * button index 100.
 */
public class RecommandDetailViewBinder extends ItemViewBinder<entrustdetail.HrListBean, RecommandDetailViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recommand_detail, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull entrustdetail.HrListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        // The label goes through MyHelpers.getName, while the event posted on tap carries the raw
        // name from the bean.
        holder.name.setText(MyHelpers.getName(item.getName()));
        holder.level.setImageResource(MyHelpers.getLevelSmallDrawble(item.getHr_level()));
        // For example, recommend_count 4 gives "已推荐4人".
        holder.count.setText("已推荐" + item.getRecommend_count() + "人");
        // Kept so the click handler, bound once per holder, sees the current row's HR; each rebind
        // overwrites it.
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level)
        ImageView level;
        @BindView(R.id.count)
        TextView count;

        entrustdetail.HrListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view, R.id.chat})
        public void onViewClicked(View view) {
            // Guards a tap that arrives before the first bind, when no bean is stored yet.
            if (item == null) {
                return;
            }
            CommissionRx rx = new CommissionRx();
            // A tap on chat gives 100 and any other tap on root_view gives 101. Both events carry
            // the same HR uid and name.
            rx.setIndex(view.getId() == R.id.chat ? 100 : 101);
            rx.setUid(item.getUid());
            rx.setName(item.getName());
            RxBus.getInstance().post(rx);
        }
    }
}
