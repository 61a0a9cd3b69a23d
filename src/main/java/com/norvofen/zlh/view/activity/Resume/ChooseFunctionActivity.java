/*
 * Lets the user pick up to a capped number of labels from a two-level list and returns the picks
 * to the caller. processNetworkData reads a JSON asset whose keys become left-hand menu titles and
 * whose string arrays become each menu's options, then marks options the caller had already
 * chosen. Three click listeners share seceltItem, titleList, contents and CurrentMenu: one
 * switches menu, one toggles an option and one removes a pick from the bottom panel, and each
 * keeps the per-title counts in step with seceltItem. Confirming joins the picks with semicolons,
 * the same format initView splits on entry.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Resume.FunctionBottomViewBinder;
import com.norvofen.zlh.view.binder.Resume.FunctionContent;
import com.norvofen.zlh.view.binder.Resume.FunctionContentViewBinder;
import com.norvofen.zlh.view.binder.Resume.FunctionTitle;
import com.norvofen.zlh.view.binder.Resume.FunctionTitleViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseFunctionActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.list_title)
    RecyclerView listTitle;
    @BindView(R.id.list_content)
    RecyclerView listContent;
    @BindView(R.id.list_bottom)
    RecyclerView listBottom;
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.nums_iv)
    ImageView numsIv;
    @BindView(R.id.tv_no_secelt)
    TextView tvNoSecelt;
    @BindView(R.id.fl_yet_secelt)
    FrameLayout flYetSecelt;
    private MultiTypeAdapter adapterTiltle;
    private MultiTypeAdapter adapterContent;
    private MultiTypeAdapter adapterBottom;
    private FunctionTitleViewBinder titleViewBinder;
    private FunctionContentViewBinder contentViewBinder;
    private FunctionBottomViewBinder bottomViewBinder;
    /**
     * Picks in the order made, so index 0 is always the oldest, which the at-limit branch evicts;
     * picks are compared with equals, so identical text listed under two titles counts as one
     * pick.
     */
    private ArrayList<String> seceltItem = new ArrayList<>();
    /**
     * Left menu rows; a title's position here equals its getIndex() and its index into contents,
     * because both lists are filled in the same loop.
     */
    private ArrayList<FunctionTitle> titleList;
    private ArrayList<JSONArray> contents;
    /**
     * Index of the shown menu in titleList and contents; option click tags are positions inside
     * contents.get(CurrentMenu).
     */
    private int CurrentMenu;
    /**
     * Whether the selected-items panel is expanded; only the bottom_total click flips it.
     */
    private boolean isExprole = false;
    private int category;
    private int maxNumber=3;// 最多可选数量，由传递进来的分类决定


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_function;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The caller passes earlier picks as one semicolon-joined string, e.g. "A;B" becomes [A,
        // B]; null or empty leaves seceltItem empty, and no cap is applied here, so preset picks
        // beyond maxNumber stay as given.
        String function = getIntent().getStringExtra("function");
        category = getIntent().getIntExtra("category", 0);
        if (!TextUtils.isEmpty(function)) {
            String[] splits = function.split(";");
            for (int i = 0; i < splits.length; i++) {
                seceltItem.add(splits[i]);
            }
        }

        // Views are injected here, so title and actionTitleSub are null before this call.
        ButterKnife.bind(this);
        if (category == 0) {
            title.setText("选择职能");
        } else {
            title.setText("选择行业");
        }
        // Categories 0 and 3 allow three picks, 1 allows two and 2 allows one; any other value
        // keeps the initial 3.
        switch (category){
            case 0:
                maxNumber=3;
                break;
            case 1:
                maxNumber=2;
                break;
            case 2:
                maxNumber=1;
                break;
            case 3:
                maxNumber=3;
                break;
        }
        actionTitleSub.setText(R.string.confirm);
        adapterTiltle = new MultiTypeAdapter();
        adapterContent = new MultiTypeAdapter();
        adapterBottom = new MultiTypeAdapter();
        // Menu click: the row's tag is its position in titleList; only that row is checked, then
        // the option list and the panel are rebuilt for the new CurrentMenu.
        View.OnClickListener clickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                CurrentMenu = index;
                for (int i = 0; i < titleList.size(); i++) {
                    if (i == index) {
                        titleList.get(i).setCheck(true);
                    } else {
                        titleList.get(i).setCheck(false);
                    }
                }
                adapterTiltle.setItems(titleList);
                adapterTiltle.notifyDataSetChanged();
                setContentView();
                setExploreView();
            }
        };
        // Option click: the tag is the option's position in the current menu's array and is read
        // back to its text; a failed read leaves the text empty.
        View.OnClickListener clickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempSrt = (int) v.getTag();
                String int_value = "";
                try {
                    int_value = contents.get(CurrentMenu).getString(tempSrt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unselect removes the pick and lowers only the current title's count, refreshing
                // that single row.
                if (seceltItem.contains(int_value)) {
                    seceltItem.remove(int_value);
                    v.setVisibility(View.GONE);
                    titleList.get(CurrentMenu).setSeceltNum(titleList.get(CurrentMenu).getSeceltNum() - 1);
                    adapterTiltle.setItems(titleList);
                    adapterTiltle.notifyItemChanged(CurrentMenu);
                } else {
                    // Under the cap the pick is appended and the current title's count raised.
                    if (seceltItem.size() < maxNumber) {
                        seceltItem.add(int_value);
                        v.setVisibility(View.VISIBLE);
                        titleList.get(CurrentMenu).setSeceltNum(titleList.get(CurrentMenu).getSeceltNum() + 1);
                        adapterTiltle.setItems(titleList);
                        adapterTiltle.notifyItemChanged(CurrentMenu);
                    } else {
                        // 已达上限：加入新选项后移除最早的选项
                        seceltItem.add(int_value);
                        // The new pick was appended first, so seceltItem briefly holds maxNumber +
                        // 1 items; this loop lowers, clamped at zero, the count of every title
                        // whose array contains the oldest pick at index 0. With maxNumber 2, [A,
                        // B] plus C gives [A, B, C], A's title loses one, C's title gains one, and
                        // removing index 0 leaves [B, C].
                        for (FunctionTitle functionTitle : titleList) {
                            JSONArray array = contents.get(functionTitle.getIndex());
                            int index = titleList.indexOf(functionTitle);
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    if (seceltItem.get(0).equals((String) array.get(i))) {
                                        int sum = titleList.get(index).getSeceltNum();
                                        if (sum - 1 <= 0) {
                                            functionTitle.setSeceltNum(0);
                                        } else {
                                            functionTitle.setSeceltNum(sum - 1);
                                        }
                                        titleList.set(index, functionTitle);
                                        break;

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        v.setVisibility(View.VISIBLE);
                        titleList.get(CurrentMenu).setSeceltNum(titleList.get(CurrentMenu).getSeceltNum() + 1);
                        adapterTiltle.setItems(titleList);
                        adapterTiltle.notifyDataSetChanged();
                        seceltItem.remove(0);
                        // Rebuilding the option list clears the mark of an evicted pick shown in
                        // this menu.
                        setContentView();
                    }
                }
                // The panel and its n/max counter refresh after every branch above.
                setExploreView();
            }
        };
        // Panel click: the tag is the pick's text; it is removed, panel and options are redrawn,
        // and every title listing that text loses one from its count, never dropping below zero.
        View.OnClickListener clickListener3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) v.getTag();
                seceltItem.remove(text);
                setExploreView();
                setContentView();
                for (FunctionTitle functionTitle : titleList) {
                    JSONArray array = contents.get(functionTitle.getIndex());
                    int index = titleList.indexOf(functionTitle);
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            if (text.equals((String) array.get(i))) {
                                int sum = titleList.get(index).getSeceltNum();
                                if (sum - 1 <= 0) {
                                    functionTitle.setSeceltNum(0);
                                } else {
                                    functionTitle.setSeceltNum(sum - 1);
                                }
                                titleList.set(index, functionTitle);
                                break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                adapterTiltle.setItems(titleList);
                adapterTiltle.notifyDataSetChanged();
            }
        };
        // Each binder gets its listener here; onDestroy releases these same three instances.
        titleViewBinder = new FunctionTitleViewBinder(clickListener1);
        contentViewBinder = new FunctionContentViewBinder(clickListener2);
        bottomViewBinder = new FunctionBottomViewBinder(clickListener3);
        // Options register as FunctionContent and panel rows as plain String, so adapterBottom can
        // take seceltItem directly.
        adapterTiltle.register(FunctionTitle.class, titleViewBinder);
        adapterContent.register(FunctionContent.class, contentViewBinder);
        adapterBottom.register(String.class, bottomViewBinder);
        listTitle.setSelected(true);
        listTitle.setAdapter(adapterTiltle);
        listTitle.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        listContent.setAdapter(adapterContent);
        listContent.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        listBottom.setAdapter(adapterBottom);
        listBottom.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        listTitle.addItemDecoration(new MyDecoration(this, 0));
        listContent.addItemDecoration(new MyDecoration(this, 0));
        listBottom.addItemDecoration(new MyDecoration(this, 0));
    }

    /**
     * Rebuilds the right-hand list for CurrentMenu, marking an option when its text is in
     * seceltItem; each item carries its array position, the same index the option click resolves
     * with getString.
     */
    private void setContentView() {
        Items selecItems = new Items();
        for (int i = 0; i < contents.get(CurrentMenu).length(); i++) {
            try {
                String int_value = contents.get(CurrentMenu).getString(i);
                boolean isSelect = false;
                if (seceltItem.contains(int_value)) {
                    isSelect = true;
                }
                selecItems.add(new FunctionContent(int_value, isSelect, i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapterContent.setItems(selecItems);
        adapterContent.notifyDataSetChanged();
    }

    /**
     * Shows or hides the selected panel by isExprole and writes the counter as picks over cap,
     * e.g. two picks in category 0 read (2/3); when expanded, the empty placeholder is made
     * INVISIBLE rather than GONE once picks exist, so it keeps its space.
     */
    private void setExploreView() {
        if (isExprole) {
            flYetSecelt.setVisibility(View.VISIBLE);
            adapterBottom.setItems(seceltItem);
            adapterBottom.notifyDataSetChanged();
            nums.setText("收起选项(" + seceltItem.size() + "/" + maxNumber + ")");
            if (seceltItem.size() > 0) {
                tvNoSecelt.setVisibility(View.INVISIBLE);
            } else {
                tvNoSecelt.setVisibility(View.VISIBLE);
            }
            numsIv.setImageResource(R.drawable.notice_icon_dropup);
        } else {
            numsIv.setImageResource(R.drawable.industry_icon_dropdown);
            nums.setText("展开选项(" + seceltItem.size() + "/" + maxNumber + ")");
            flYetSecelt.setVisibility(View.GONE);
        }
    }

    /**
     * Category 0 reads fun_json.json and any other category reads category.json, both from assets
     * as UTF-8; lines are concatenated without separators, and any I/O or parse failure is only
     * printed.
     */
    @Override
    protected void processNetworkData() {
        CurrentMenu = 0;
        try {
            InputStreamReader is;
            if (category == 0) {
                is = new InputStreamReader(getAssets()
                        .open("fun_json.json"), "UTF-8");
            } else {
                is = new InputStreamReader(getAssets()
                        .open("category.json"), "UTF-8");
            }

            BufferedReader br = new BufferedReader(is);
            String str;

            StringBuilder sb = new StringBuilder();
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            br.close();
            is.close();

            /* 转成JSON格式 */
            JSONObject toJson = new JSONObject(sb.toString());
            // Each key becomes a title in iterator order, with j as both its list position and its
            // index into contents; only the first starts checked.
            Iterator<String> it = toJson.keys();
            contents = new ArrayList<>();
            StringBuilder titles = new StringBuilder();
            titleList = new ArrayList<>();
            int j = 0;
            while (it.hasNext()) {
                String title = it.next().toString();
                if (j == 0) {
                    titleList.add(new FunctionTitle(title, j, true, 0));
                } else {
                    titleList.add(new FunctionTitle(title, j, false, 0));
                }


                JSONArray array = toJson.getJSONArray(title);
                contents.add(array);
                j++;
            }

            // Shows the first menu's options before looking for where the preset picks live.
            Items selecItems = new Items();
            for (int i = 0; i < contents.get(0).length(); i++) {
                boolean isSelect = false;
                if (seceltItem.contains(contents.get(0).getString(i))) {
                    isSelect = true;
                }
                selecItems.add(new FunctionContent(contents.get(0).getString(i), isSelect, i));
            }

            adapterContent.setItems(selecItems);
            adapterContent.notifyDataSetChanged();
            // 1000 marks that no preset pick was found; otherwise fristSec ends as the lowest
            // title index holding one, and a pick listed under several titles raises each of their
            // counts.
            int fristSec = 1000;
            for (FunctionTitle functionTitle : titleList) {
                JSONArray array = contents.get(functionTitle.getIndex());
                int sum = 0;
                int index = titleList.indexOf(functionTitle);
                for (int i = 0; i < array.length(); i++) {
                    if (seceltItem.contains((String) array.get(i))) {
                        sum++;
                        if (functionTitle.getIndex() < fristSec) {
                            fristSec = functionTitle.getIndex();
                        }
                    }
                }

                functionTitle.setSeceltNum(sum);
                titleList.set(index, functionTitle);
            }
            // When a preset pick exists, the screen opens on the first menu holding it and moves
            // the check mark there.
            if (fristSec != 1000) {
                CurrentMenu = fristSec;
                setContentView();
                for (int i = 0; i < titleList.size(); i++) {
                    if (i == CurrentMenu) {
                        titleList.get(i).setCheck(true);
                    } else {
                        titleList.get(i).setCheck(false);
                    }
                }
            }
            adapterTiltle.setItems(titleList);
            adapterTiltle.notifyDataSetChanged();
            setExploreView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.bottom_total})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Picks are joined with semicolons and no trailing separator, e.g. [A, B] gives
                // A;B and no picks give an empty string; the count and the list itself are sent
                // too.
                Intent intent = new Intent();
                StringBuilder str_functin = new StringBuilder();
                for (int i = 0;i < seceltItem.size(); i ++) {
                    if (i < seceltItem.size() - 1) {
                        str_functin.append(seceltItem.get(i)).append(";");
                    } else {
                        str_functin.append(seceltItem.get(i));
                    }
                }
                intent.putExtra("size", seceltItem.size());
                intent.putExtra("function", str_functin.toString());
                intent.putExtra("seceltItem", seceltItem);
                // Result code 0 is the platform's RESULT_CANCELED value, so a caller reading these
                // extras must not require RESULT_OK.
                setResult(0, intent);
                finish();
                break;
            case R.id.bottom_total:
                // Only toggles the panel; the selection itself is untouched.
                isExprole = !isExprole;
                setExploreView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the base teardown; each binder was given an anonymous listener, which
        // captures this activity.
        titleViewBinder.release();
        bottomViewBinder.release();
        contentViewBinder.release();
    }

}
