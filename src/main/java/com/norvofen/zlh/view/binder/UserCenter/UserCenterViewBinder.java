/*
 * Draws one UserCenter menu row and forwards taps to a listener held by the binder. Every bind
 * sets each view's visibility, enabled state and margins explicitly, because a recycled holder
 * keeps whatever the previous row left on it. The row's tag is written last. The click handler,
 * created once per holder, passes the whole row view to the listener.
 */
package com.norvofen.zlh.view.binder.UserCenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a user center menu row; a tap passes the row, tagged with its code, to the listener.
 */
public class UserCenterViewBinder extends ItemViewBinder<UserCenter, UserCenterViewBinder.ViewHolder> {

    View.OnClickListener listener;

    public UserCenterViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener; taps after this do nothing because the holder checks for null.
     */
    public void realese() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_user_center, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserCenter item) {
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        holder.line.setVisibility(item.line ? View.VISIBLE : View.GONE);
        // The cast holds because RecyclerView.LayoutParams extends MarginLayoutParams. The item's
        // margins are used as pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        params.topMargin = item.marginTop;
        params.bottomMargin = item.marginBottom;
        // Setting the params again makes the row request a new layout, so the changed margins take
        // effect.
        holder.itemView.setLayoutParams(params);
        // With a status, both labels are shown, and each is enabled only if isPerson or
        // isEnterprise reports true for its side. With no status, both labels are hidden.
        if (item.status != null) {
            holder.personCert.setVisibility(View.VISIBLE);
            holder.enterpriseCert.setVisibility(View.VISIBLE);
            holder.personCert.setEnabled(item.status.isPerson());
            holder.enterpriseCert.setEnabled(item.status.isEnterprise());
        } else {
            holder.personCert.setVisibility(View.GONE);
            holder.enterpriseCert.setVisibility(View.GONE);
        }
        // The listener receives the row view, so this tag is how it tells the menu rows apart.
        holder.itemView.setTag(item.tag);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.person_cert)
        TextView personCert;
        @BindView(R.id.enterprise_cert)
        TextView enterpriseCert;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This listener is set once per holder, not per bind; it looks up the binder's current
            // listener at the moment of the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
