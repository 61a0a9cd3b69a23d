/*
 * Renders a two-tab filter bar: category on the left and option on the right, each made of a label
 * and a SearchTabView that opens and closes. Tapping a tab toggles it and colours its label
 * colorPrimary when open or sub_color_first when closed. It then posts the holder's SelectHr event
 * on RxBus, with index 3 for category or 4 for option. Opening one tab closes the other, so at
 * most one stays open after a click. A bound item flagged close resets both tabs and then clears
 * its flag.
 */
package com.norvofen.zlh.view.binder.mainPager;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SelectHr;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.SearchTabView;

import me.drakeet.multitype.ItemViewBinder;

public class enterpriseTitleMenuViewBinder extends ItemViewBinder<enterpriseTitleMenu, enterpriseTitleMenuViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected enterpriseTitleMenuViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_enterprise_title_menu, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull enterpriseTitleMenuViewBinder.ViewHolder holder, @NonNull enterpriseTitleMenu data) {
        // Both labels are refreshed on every bind, whatever the close flag says.
        holder.categoryTv.setText(data.getCategory());
        holder.optionTv.setText(data.getOption());
        // Without the flag the tabs keep their current open state and colours across rebinds.
        if (data.isClose()) {
            holder.categoryTabview.close();
            holder.categoryTv.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));

            holder.optionTabview.close();
            holder.optionTv.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
            // The flag is cleared once it has been used, so a later rebind of the same item leaves
            // the tabs as the user set them.
            data.setClose(false);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_tv)
        TextView categoryTv;
        @BindView(R.id.category_tabview)
        SearchTabView categoryTabview;
        @BindView(R.id.category_ll)
        RelativeLayout categoryLl;
        @BindView(R.id.option_tv)
        TextView optionTv;
        @BindView(R.id.option_tabview)
        SearchTabView optionTabview;
        @BindView(R.id.option_ll)
        RelativeLayout optionLl;

        /**
         * There is one event per holder, and it is changed and posted again on each tap rather
         * than created anew.
         */
        SelectHr rx = new SelectHr();


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.category_ll, R.id.option_ll})
        public void onViewClicked(View view) {
            // Both containers share this handler; the id picks the tab to toggle and the other tab
            // to check.
            switch (view.getId()) {
                case R.id.category_ll:
                    //左边的
                    rx.setIndex(3);
                    // A true result from toggle gives the label the active colour, and false gives
                    // it the inactive one.
                    if (categoryTabview.toggle()) {
                        categoryTv.setTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.colorPrimary));
                    } else {
                        categoryTv.setTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.sub_color_first));
                    }
                    //关闭另外一个
                    if (optionTabview.isOpen()) {
                        // Example: option is open and category is tapped; category toggles, the
                        // event goes out with index 3 and needProcess false, then option closes
                        // and its label turns sub_color_first.
                        rx.setNeedProcess(false);
                        RxBus.getInstance().post(rx);
                        optionTabview.close();
                        //颜色
                        optionTv.setTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.sub_color_first));
                    }else{
                        // With the other tab already closed, the event carries needProcess true
                        // and nothing else changes.
                        rx.setNeedProcess(true);
                        RxBus.getInstance().post(rx);
                    }
                    break;
                case R.id.option_ll:
                    // Index 4 marks the option tab; this branch mirrors the category branch with
                    // the roles of the two tabs swapped.
                    rx.setIndex(4);
                    if (optionTabview.toggle()) {
                        optionTv.setTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.colorPrimary));
                    } else {
                        optionTv.setTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.sub_color_first));
                    }
                    //关闭另外一个
                    if (categoryTabview.isOpen()) {
                        // needProcess is false when this tap also closed the category tab, and the
                        // post happens before that close.
                        rx.setNeedProcess(false);
                        RxBus.getInstance().post(rx);
                        categoryTabview.close();
                        //颜色
                        categoryTv.setTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.sub_color_first));
                    }else{
                        // With the category tab already closed, the event carries needProcess
                        // true.
                        rx.setNeedProcess(true);
                        RxBus.getInstance().post(rx);
                    }
                    break;
            }
        }
    }
}
