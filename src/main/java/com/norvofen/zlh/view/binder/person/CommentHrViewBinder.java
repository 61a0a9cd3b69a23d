/*
 * Lists the HRs who serve the user's entrusts, with an avatar, a name and a level badge. Each bind
 * fills the views and replaces the row's click listener with one that captures the bound bean. On
 * a tap, that listener posts a CommissionRx carrying index 0 and the HR's uid on the shared RxBus.
 * The holder keeps no item field, because the listener closure holds the bean instead.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.userentrust;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds an HR serving the user's entrusts; a tap posts CommissionRx index 0 to open the HR
 * homepage.
 */
public class CommentHrViewBinder extends ItemViewBinder<userentrust.HrListBean, CommentHrViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated unattached; RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_comment_hr, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final userentrust.HrListBean item) {
        holder.avatar.setImageURI(item.getAvatar());
        holder.name.setText(MyHelpers.getName(item.getName()));
        // MyHelpers maps the hr_level to a drawable id for the small level badge.
        holder.level.setImageResource(MyHelpers.getLevelSmallDrawble(item.getHr_level()));
        // A new listener is set on every bind, so a recycled row posts the uid of the HR it shows
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommissionRx rx = new CommissionRx();
                // Only the index and the uid are set; this event carries no status or user type.
                rx.setIndex(0);
                rx.setUid(item.getUid());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level)
        ImageView level;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the three views so they exist before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
