/*
 * Draws one PersonBackground as a timeline row: the icon, the connector line, the enterprise, the
 * position and the time. The holder binds its five views once through ButterKnife. Each bind
 * copies the fields straight from the item. The row has no click handling and keeps no reference
 * to its item.
 */
package com.norvofen.zlh.view.binder.message;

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
 * Binds one timeline entry of a person's experience.
 */
public class PersonBackgroundViewBinder extends ItemViewBinder<PersonBackground, PersonBackgroundViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_person_background, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonBackground item) {
        // imageId must be a valid drawable id, since it is passed as a resource id.
        holder.icon.setImageResource(item.imageId);
        // INVISIBLE rather than GONE keeps the line's space, so rows with and without a line keep
        // the same layout.
        holder.line.setVisibility(item.line ? View.VISIBLE : View.INVISIBLE);
        // The strings are set as stored, with no MyHelpers formatting, unlike the person rows.
        holder.enterpriseName.setText(item.enterpriseName);
        holder.position.setText(item.position);
        holder.time.setText(item.time);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.enterprise_name)
        TextView enterpriseName;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the five views; this must happen before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
