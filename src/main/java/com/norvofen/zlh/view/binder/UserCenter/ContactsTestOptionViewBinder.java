/*
 * Binds one answer option as a single text view whose selected state shows whether it is picked.
 * The option's position goes into the view's tag, and the shared listener is attached on every
 * bind. The listener therefore learns which option was tapped from the tag.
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

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one answer option; a tap passes the view, tagged with the option position, to the
 * listener.
 */
public class ContactsTestOptionViewBinder extends ItemViewBinder<ContactsTestOption, ContactsTestOptionViewBinder.ViewHolder> {

    View.OnClickListener listener;

    public ContactsTestOptionViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_contacts_test_option, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ContactsTestOption item) {
        holder.option.setText(item.option);
        // Set on every bind, to false as well as true, so a recycled view never keeps the pick of
        // an earlier row.
        holder.option.setSelected(item.checked);
        holder.option.setTag(item.position);
        holder.option.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option)
        TextView option;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
