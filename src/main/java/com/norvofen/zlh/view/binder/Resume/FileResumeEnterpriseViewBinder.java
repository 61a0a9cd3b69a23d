/*
 * Shows an uploaded file's name and size. A tap posts a CommentManagementRx on the RxBus carrying
 * that file's name and view URL. Each holder owns one event object that bind refreshes, so the
 * click needs no lookup of the bound item.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommentManagementRx;
import com.norvofen.zlh.bean.responsebean.entrustreqdetail;
import com.norvofen.zlh.utils.rx.RxBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An uploaded resume file on the enterprise's entrust detail; a tap posts CommentManagementRx
 * index 101 so the file opens in the web view.
 */
public class FileResumeEnterpriseViewBinder extends ItemViewBinder<entrustreqdetail.ResumeDataBean, FileResumeEnterpriseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Same row as the HR side's file resume.
        View root = inflater.inflate(R.layout.item_file_resume, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull entrustreqdetail.ResumeDataBean data) {
        holder.fileName.setText(data.getFile_name());
        holder.fileSize.setText(data.getFile_size());
        // Filled on every bind, not on click, because the holder is recycled. The event then
        // always names the file currently shown in this row.
        holder.rx.setFile_name(data.getFile_name());
        holder.rx.setFile_view_url(data.getFile_view_url());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_size)
        TextView fileSize;
        /**
         * Created once per holder and reused for every bind and every click of that holder.
         */
        CommentManagementRx rx = new CommentManagementRx();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked() {
            // The index is set at click time, just before posting. Name and URL were already set
            // by the latest bind.
            rx.setIndex(101);
            RxBus.getInstance().post(rx);
        }
    }
}
