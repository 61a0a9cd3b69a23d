/*
 * Shows an avatar from avaname in a SimpleDraweeView. setAvatar lets a caller swap the image later
 * by writing to the holder saved by the most recent bind. A click handler is attached to the
 * avatar only if a listener was passed to the constructor before the holder was created, so the
 * no-argument constructor leaves the avatar with no click handler.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.avaname;

import me.drakeet.multitype.ItemViewBinder;

public class ResumeBaseInfoBinder extends ItemViewBinder<avaname, ResumeBaseInfoBinder.ViewHolder> {
    View.OnClickListener listener;
    /**
     * Overwritten on every bind; setAvatar acts on this holder only, so it needs a bind to have
     * happened first.
     */
    ViewHolder holder;
    public ResumeBaseInfoBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public ResumeBaseInfoBinder() {

    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_resume_baseinfo, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull avaname item) {
        this.holder=holder;
        holder.header.setImageURI(item.getAvatar());

    }
    public void setAvatar(String s){
        // Changes the image only in the view of the last bound holder; other holders keep the
        // image from their own bind.
        holder.header.setImageURI(s);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView header;

        public ViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            if (listener != null) {
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the avatar view itself to the listener.
                        listener.onClick(header);
                    }
                });
            }
        }
    }

}
