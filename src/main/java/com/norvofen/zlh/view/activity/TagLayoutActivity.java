/*
 * Shows one of four fixed tag lists as a selectable flow layout, picked by the "category" extra,
 * and pre-selects the entries named in the semicolon-separated "content" extra. On save it returns
 * the selected entries, each followed by a semicolon, under result code 520. Category 3 is held to
 * two selections, both by the layout's own limit and by a click check that undoes a third pick
 * with a toast.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.view.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Set;

public class TagLayoutActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    private TagAdapter<String> adapter;
    /**
     * Chooses the list, 0 to 3 as in the switch below; any other value leaves an empty list, and
     * save then returns an empty string.
     */
    private int category;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(getIntent().getCharSequenceExtra("title"));
        actionTitleSub.setText(R.string.save);
        category = getIntent().getIntExtra("category", 0);
        // Starts empty so an unknown category shows no tags rather than failing.
        String[] data = new String[0];
        String content = getIntent().getStringExtra("content");
        switch (category) {
            case 0: //兴趣爱好
                data = json.specialInterest;
                break;
            case 1: //性格脾气
                data = json.personalityTemper;
                break;
            case 2: //宗教信仰
                data = json.religiousBeliefs;
                break;
            case 3: //工作分类
                data = json.workCategory;
                break;
        }
        adapter = new TagAdapter<String>(data) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_tv, idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        idFlowlayout.setAdapter(adapter);
        if(category == 3){
            idFlowlayout.setMaxSelectCount(2);
        }
        // Stored values are matched to the list by exact text; content "B;X" with data {"A","B"}
        // gives the set {1}, because "X" is not in the list, and repeated values collapse in the
        // set.
        HashSet<Integer> set = new HashSet<>();
        if (!TextUtils.isEmpty(content)) {
            String[] splits = content.split(";");
            for (int i = 0; i < splits.length; i++) {
                for (int j = 0; j < data.length; j++) {
                    if (splits[i].equals(data[j])) {
                        set.add(j);
                    }
                }
            }
            // Only applied when content is non-empty; otherwise nothing starts selected.
            adapter.setSelectedList(set);
        }

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A click on a tag outside the selection while two are already selected is undone
                // with a toast, so at most two stay chosen.
                if(category == 3 && !idFlowlayout.getSelectedList().contains(position) && idFlowlayout.getSelectedList().size() >= 2){
                    showToast("行业最多选择两个哦");
                    adapter.unSelected(position,view);
                }
                return true;
            }
        });
    }


    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Indices map back into the same array the adapter used, in the set's iteration
                // order, each followed by ";", so {0,2} gives entries 0 and 2 with a trailing
                // separator.
                Set<Integer> selectedList = idFlowlayout.getSelectedList();
                StringBuilder builder = new StringBuilder();
                switch (category) {
                    case 0: //兴趣爱好
                        for (Integer i : selectedList) {
                            // Negative indices are skipped.
                            if (i >= 0)
                                builder.append(json.specialInterest[i]).append(";");
                        }
                        break;
                    case 1: //性格脾气
                        for (Integer i : selectedList) {
                            if (i >= 0)
                                builder.append(json.personalityTemper[i]).append(";");
                        }
                        break;
                    case 2: //宗教信仰
                        for (Integer i : selectedList) {
                            if (i >= 0)
                                builder.append(json.religiousBeliefs[i]).append(";");
                        }
                        break;
                    case 3: //工作分类
                        for (Integer i : selectedList) {
                            if (i >= 0)
                                builder.append(json.workCategory[i]).append(";");
                        }
                        break;
                }
                Log.e(TAG, "tagString: " + builder.toString());
                Intent intent = new Intent();
                intent.putExtra("content", builder.toString());
                // Callers receive code 520 together with the "content" extra; the back button
                // finishes without setting a result.
                setResult(520, intent);
                finish();
                break;
        }
    }

}
