/*
 * Lets the user pick three staff-education ratios (master, undergraduate, junior) from wheel
 * pickers and shows each choice in its row's TextView. The layout and title come from the
 * BaseActivity hooks. A single click handler builds the shared 0%–100% list and opens a picker
 * whose callback writes only to the matching TextView. Picked values are kept only as view text
 * and are never saved or sent.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StaffQualityActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.master_ratio)
    TextView masterRatio;
    @BindView(R.id.undergraduate_ratio)
    TextView undergraduateRatio;
    @BindView(R.id.junior_ratio)
    TextView juniorRatio;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_staff_quality;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come before the title is set, because the @BindView fields are null until
        // then.
        ButterKnife.bind(this);
        title.setText(R.string.staff_quality_ratio);
    }

    /**
     * One handler serves the back button and the three ratio rows, and the view id chooses the
     * branch.
     */
    @OnClick({R.id.back, R.id.rl_master_ratio, R.id.rl_undergraduate_ratio, R.id.rl_junior_ratio})
    public void onViewClicked(View view) {
        // The list is rebuilt on every click, back included. It holds 101 entries from "0%" to
        // "100%" because i runs from 0 to 100 inclusive, so a picker position equals its
        // percentage; for example, position 35 is "35%".
        List<String> numsData = new ArrayList<>();
        for(int i = 0; i<=100;i++){
            numsData.add(i+"%");
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_master_ratio:
                SinglePicker<String> master_ratio = new SinglePicker<>(StaffQualityActivity.this, numsData);
                // Tapping outside the picker closes it.
                master_ratio.setCanceledOnTouchOutside(true);
                // Passing false leaves wheel cycling on.
                master_ratio.setCycleDisable(false);
                master_ratio.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String item) {
                        // The picked string, % sign included, replaces the row's text; the
                        // position argument is not used.
                        masterRatio.setText(item);
                    }
                });
                master_ratio.show();
                break;
            case R.id.rl_undergraduate_ratio:
                // The setup is the same as the master row's picker, and only the TextView it
                // writes to differs.
                SinglePicker<String> undergraduate_ratio = new SinglePicker<>(StaffQualityActivity.this, numsData);
                undergraduate_ratio.setCanceledOnTouchOutside(true);
                undergraduate_ratio.setCycleDisable(false);
                undergraduate_ratio.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String item) {
                        undergraduateRatio.setText(item);
                    }
                });
                undergraduate_ratio.show();
                break;
            case R.id.rl_junior_ratio:
                // The setup is the same again, and the result goes to the junior row.
                SinglePicker<String> junior_ratio = new SinglePicker<>(StaffQualityActivity.this, numsData);
                junior_ratio.setCanceledOnTouchOutside(true);
                junior_ratio.setCycleDisable(false);
                junior_ratio.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String item) {
                        juniorRatio.setText(item);
                    }
                });
                junior_ratio.show();
                break;
        }
    }
}
