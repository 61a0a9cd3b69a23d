/*
 * Shows one AddFileInfo as a list row with its name, formatted size, time and a type icon. A click
 * anywhere on the row goes through the holder's onViewClicked to the listener supplied at
 * construction. The row's root view carries the file path as its tag, so the listener can tell
 * which file was clicked from the view it receives.
 */
package com.norvofen.zlh.view.binder.Resume;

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

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.FileUtils;

import me.drakeet.multitype.ItemViewBinder;

public class AddFileInfoViewBinder extends ItemViewBinder<AddFileInfo, AddFileInfoViewBinder.ViewHolder> {
    /**
     * Shared by every row this binder creates; each holder's click handler calls it.
     */
    View.OnClickListener listener;
    public AddFileInfoViewBinder(View.OnClickListener listener) {
        this.listener=listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_add_file_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AddFileInfo addFileInfo) {
        holder.itemFileName.setText(addFileInfo.getName());
        holder.itemFileSize.setText(FileUtils.ShowLongFileSzie(addFileInfo.getSize()));
        holder.itemFileTime.setText(addFileInfo.getTime());
        // The path is stored on the clicked view itself, so the outer listener can read it back
        // with getTag without knowing the item.
        holder.rootView.setTag(addFileInfo.getPath());

        String end = addFileInfo.getName();
        // Matching is case-sensitive and checks only the name's ending. For example, "cv.pdf" gets
        // the PDF icon, while "cv.PDF" or a name with no extension falls through to the text icon.
        if (end.endsWith(".ppt")||end.endsWith(".pptx")){
            holder.itemFileImg.setImageResource(R.drawable.draft_icon_ppt);
        }else if (end.endsWith(".docx")||end.endsWith(".doc")){
            holder.itemFileImg.setImageResource(R.drawable.draft_icon_word);
        }else if (end.endsWith(".pdf")){
            holder.itemFileImg.setImageResource(R.drawable.draft_icon_pdf);
        }else if (end.endsWith(".xls")||end.endsWith(".xlsx")){
            holder.itemFileImg.setImageResource(R.drawable.draft_icon_excel);
        }else {
            holder.itemFileImg.setImageResource(R.drawable.draft_icon_txt);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_file_img)
        ImageView itemFileImg;
        @BindView(R.id.item_file_name)
        TextView itemFileName;
        @BindView(R.id.item_file_size)
        TextView itemFileSize;
        @BindView(R.id.item_file_time)
        TextView itemFileTime;
        @BindView(R.id.root_view)
        View rootView;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            // The inner class reads the outer binder's listener, which is why ViewHolder is not
            // static.
            listener.onClick(view);
        }
    }
}
