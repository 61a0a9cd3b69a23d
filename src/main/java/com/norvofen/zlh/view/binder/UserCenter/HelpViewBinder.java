/*
 * Binds a strategy title row and sends its taps over the app-wide RxBus instead of through a
 * listener. Each bind sets the title and hides the divider when the bean's line flag is set. It
 * also installs a row click listener that posts a HelpRx carrying the bean's id.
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

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HelpRx;
import com.norvofen.zlh.bean.responsebean.userStrategy;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a strategy entry; a tap posts HelpRx with the id the screen assigned to the row. The last
 * row (line set) has no divider.
 */
public class HelpViewBinder extends ItemViewBinder<userStrategy.DatasBean, HelpViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_help, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final userStrategy.DatasBean item) {
        holder.title.setText(item.getTitle());
        // GONE rather than INVISIBLE, so the flagged row gives up the divider's space as well. The
        // visibility is set both ways on every bind, so a recycled row does not keep a hidden
        // divider.
        holder.line.setVisibility(item.isLine() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpRx rx = new HelpRx();
                // Only the id travels on the bus, so the receiver must map it back to an entry.
                rx.setId(item.getId());
                RxBus.getInstance().post(rx);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.line)
        View line;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
