/*
 * Shows an extended-information section for a DevelopingInformation item: marital status,
 * hometown, height, political status and WeChat id. Most fields fall back to "保密" when their value
 * is missing, unset or invalid. The holder fixes the section title and hides the tip once, when it
 * is created, and each bind rewrites only the five value lines.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.DevelopingInformation;
import com.norvofen.zlh.utils.MyHelpers;

import me.drakeet.multitype.ItemViewBinder;

//拓展信息
public class DevelopingInformationViewBinder extends ItemViewBinder<DevelopingInformation, DevelopingInformationViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_developing_information, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DevelopingInformation developingInformation) {
        // The marital value is passed to MyHelpers without a check here, so any fallback text
        // comes from that helper.
        holder.married.setText("婚姻现状："+MyHelpers.getMarriedPerson(developingInformation.getMarried()));
        // Only the province is tested. The city is appended as is, so a null city adds the text
        // "null" after the province.
        if(!TextUtils.isEmpty(developingInformation.getHometown_province())){
            holder.hometown.setText("籍　　贯：" + developingInformation.getHometown_province() + developingInformation.getHometown_city());
        }else {
            holder.hometown.setText("籍　　贯：保密");
        }
        // "不限" counts as unset. Any other value that does not parse as an integer is shown as
        // "保密".
        if(developingInformation.getHeight()!=null&&!developingInformation.getHeight().equals("不限")) {
            try {
                // For example, "170" parses to 170 and is passed to getHeightShow; a value such as
                // "abc" throws NumberFormatException and takes the catch branch.
                holder.height.setText("身　　高：" + MyHelpers.getHeightShow(Integer.valueOf(developingInformation.getHeight())));
            } catch (NumberFormatException e) {
                holder.height.setText("身　　高：保密");
            }
        }else {
            holder.height.setText("身　　高：保密");
        }
        // Zero or a negative value counts as unset and shows "保密"; only positive codes are looked
        // up.
        if(developingInformation.getPolitical_status()>0) {
            holder.politicalStatus.setText("政治面貌："+MyHelpers.getPoliticalStatusPerson(developingInformation.getPolitical_status()));
        }else{
            holder.politicalStatus.setText("政治面貌：保密");
        }
        // An empty or null WeChat id shows "微信号保密" on its own, with no label in front of it.
        holder.wx.setText(TextUtils.isEmpty(developingInformation.getWechat_id())?"微信号保密":developingInformation.getWechat_id());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.base_info_tip)
        TextView baseInfoTip;
        @BindView(R.id.married)
        TextView married;
        @BindView(R.id.hometown)
        TextView hometown;
        @BindView(R.id.height)
        TextView height;
        @BindView(R.id.political_status)
        TextView politicalStatus;
        @BindView(R.id.placeholder)
        View placeholder;
        @BindView(R.id.wx)
        TextView wx;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            title.setText("拓展信息");
            // The tip stays invisible but still takes up its space in the layout.
            baseInfoTip.setVisibility(View.INVISIBLE);
        }
    }
}
