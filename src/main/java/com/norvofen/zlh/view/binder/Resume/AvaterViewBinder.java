/*
 * Shows a profile header row for a CategoryTitle. It reads the nested info_data2 object and fills
 * in the avatar image URI, a name and an expected position, both formatted through MyHelpers, and
 * a gender icon. The holder looks up its four views once with findViewById, and each bind only
 * sets their content.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

public class AvaterViewBinder extends ItemViewBinder<CategoryTitle, AvaterViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_avater, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryTitle avater) {
        holder.header.setImageURI(avater.getInfo_data2().getAvatar());
        holder.name.setText(MyHelpers.getName(avater.getInfo_data2().getName()));
        holder.position.setText(MyHelpers.getPosition(avater.getInfo_data2().getExpect_position()));
        // Only a gender value of 1 selects the women icon; every other value, including 0, shows
        // the man icon.
        if(avater.getInfo_data2().getGender()==1){
            holder.gender.setImageResource(R.drawable.icon_women);
        }else{
            holder.gender.setImageResource(R.drawable.icon_man);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView header;
        private TextView name;
        private ImageView gender;
        private TextView position;

        ViewHolder(View itemView) {
            super(itemView);
            // Each cast assumes the view with that id in item_avater has the matching widget type;
            // a mismatch throws ClassCastException when the holder is created.
            header = (SimpleDraweeView) itemView.findViewById(R.id.header);
            name = (TextView) itemView.findViewById(R.id.name);
            position = (TextView) itemView.findViewById(R.id.position);
            gender = (ImageView) itemView.findViewById(R.id.gender);
        }
    }
}
