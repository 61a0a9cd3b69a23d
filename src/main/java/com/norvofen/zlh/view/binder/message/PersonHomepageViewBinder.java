/*
 * Renders a PersonHomepage item as a card that holds its own nested vertical list. Each ViewHolder
 * builds one MultiTypeAdapter, with Gap20 and PersonBackground binders registered, when the holder
 * is created. On each bind, onBindViewHolder turns every ExpDataBean into a PersonBackground row,
 * puts a Gap20 spacer in front of the rows and pushes the result into that adapter. An empty
 * exp_data list shows the no_task view instead.
 */
package com.norvofen.zlh.view.binder.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PersonHomepageViewBinder extends ItemViewBinder<PersonHomepage, PersonHomepageViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected PersonHomepageViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_person_homepage, parent, false);
        return new PersonHomepageViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull PersonHomepageViewBinder.ViewHolder holder, @NonNull PersonHomepage datas) {
        // An empty experience list shows the no_task placeholder and builds no rows.
        if (datas.exp_data.size() == 0) {
            holder.noTask.setVisibility(View.VISIBLE);
        } else {
            Items items = new Items();
            // The spacer is added first, so it sits above the first experience row.
            items.add(new Gap20(true));
            ArrayList<PersonBackground> itemmange = new ArrayList<>();
            for (int i = 0; i < datas.exp_data.size(); i++) {
                PersonBackground itema = new PersonBackground();
                // Index 0 gets the end icon and every later row gets the star icon; with three
                // entries, the rows get end, star, star.
                if (i == 0) {
                    itema.setImageId(R.drawable.story_icon_end);
                } else {
                    itema.setImageId(R.drawable.story_icon_star);
                }
                // Only the last row has its line turned off, so three entries give true, true,
                // false, and a single entry gets both the end icon and no line.
                if (i == datas.exp_data.size() - 1) itema.setLine(false);
                else itema.setLine(true);//判断显示开始线
                itema.setEnterpriseName(datas.exp_data.get(i).getTitle());
                itema.setPosition(datas.exp_data.get(i).getContent());
                // The start and end times are joined with " -- ", so a start of A and an end of B
                // read "A -- B".
                itema.setTime(datas.exp_data.get(i).getStart_time() + " -- " + datas.exp_data.get(i).getEnd_time());
                itemmange.add(itema);
            }
            items.addAll(itemmange);
            // The holder and its adapter are reused across binds, so setItems replaces the nested
            // list and notifyDataSetChanged makes the nested RecyclerView redraw it.
            holder.adapter.setItems(items);
            holder.adapter.notifyDataSetChanged();
            // Hides a placeholder that an earlier bind of this recycled holder may have shown.
            holder.noTask.setVisibility(View.GONE);
        }
    }

    /**
     * Created once per inflated row, so the adapter, layout manager and registrations below are
     * shared by every later bind of this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final MultiTypeAdapter adapter;
        private final View noTask;

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = itemView.findViewById(R.id.swipe_target);
            noTask = itemView.findViewById(R.id.no_task);
            adapter = new MultiTypeAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.VERTICAL, false));

            // Both item classes must be registered before setItems, or MultiTypeAdapter finds no
            // binder for those rows.
            adapter.register(Gap20.class, new Gap20ViewBinder());
            adapter.register(PersonBackground.class, new PersonBackgroundViewBinder());
        }
    }

}
