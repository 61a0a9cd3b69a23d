/*
 * Edits the optional requirements of the job being posted, which live in the shared
 * PostJob.instance() object rather than in this activity. Each row opens a SinglePicker, and a
 * pick writes the chosen text into PostJob, plus a one-based index for gender, face score and
 * political status, then redraws through setView. The free-text field writes other_benefits on
 * every change. Because values are stored as they change, back and save both just finish, and
 * onResume refreshes the views from PostJob so they show what is already stored.
 */
package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.PostJob;
import com.norvofen.zlh.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OtherInfomationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.face_score)
    TextView faceScore;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.political_status)
    TextView politicalStatus;
    @BindView(R.id.et_more)
    EditText etMore;
    @BindView(R.id.tip)
    View tip;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_other_infomation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.other);
        actionTitleSub.setText(R.string.save);
        // Each change copies the whole current text into other_benefits, so nothing needs saving
        // on exit. setView also calls etMore.setText, which fires this watcher and writes the same
        // text back.
        etMore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PostJob.instance().other_benefits = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_age, R.id.rl_gender, R.id.rl_height, R.id.rl_face_score, R.id.rl_political_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.action_title_sub:
                // Back and save behave the same: nothing is discarded or committed here, since
                // every field is already in PostJob.
                finish();
                break;
            case R.id.rl_age:
                // Age keeps only the picked text, with no index, and the picker opens at the first
                // row whatever was stored.
                List<String> ageData = new ArrayList<>();
                ageData.add("不限");
                ageData.add("18-25岁");
                ageData.add("26-30岁");
                ageData.add("31-35岁");
                ageData.add("36-40岁");
                ageData.add("41-45岁");
                ageData.add("46-50岁");
                SinglePicker<String> ageDataPicker = new SinglePicker<>(this, ageData);
                // Tapping outside closes the picker without calling the pick listener, so PostJob
                // stays unchanged.
                ageDataPicker.setCanceledOnTouchOutside(true);
                ageDataPicker.setSelectedIndex(0);
                ageDataPicker.setCycleDisable(true);
                ageDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().age = item;
                        setView();
                    }
                });
                ageDataPicker.show();
                break;
            case R.id.rl_gender:
                List<String> genderData = new ArrayList<>();
                genderData.add("女");
                genderData.add("男");
                genderData.add("不限");
                SinglePicker<String> genderDataPicker = new SinglePicker<>(this, genderData);
                genderDataPicker.setCanceledOnTouchOutside(true);
                genderDataPicker.setSelectedIndex(0);
                genderDataPicker.setCycleDisable(true);
                genderDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().gender = item;
                        // The index is stored one-based: picking the second row, index 1, stores
                        // gender_index 2, and the row text goes into gender.
                        PostJob.instance().gender_index = index + 1;
                        setView();
                    }
                });
                genderDataPicker.show();
                break;
            case R.id.rl_height:
                // Height, like age, keeps only the text and opens at the first row.
                List<String> heightData = new ArrayList<>();
                heightData.add("不限");
                heightData.add("150-159cm");
                heightData.add("160-169cm");
                heightData.add("170-179cm");
                heightData.add("180cm以上");
                SinglePicker<String> heightDataPicker = new SinglePicker<>(this, heightData);
                heightDataPicker.setCanceledOnTouchOutside(true);
                heightDataPicker.setSelectedIndex(0);
                heightDataPicker.setCycleDisable(true);
                heightDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().height = item;
                        setView();
                    }
                });
                heightDataPicker.show();
                break;
            case R.id.rl_face_score:
                // The face list ends with the catch-all row at index 6, so picking it stores
                // face_score_index 7.
                List<String> faceData = new ArrayList<>();
                faceData.add("颜值气质均一般");
                faceData.add("颜值较低，气质还行");
                faceData.add("气质还行，颜值一般");
                faceData.add("颜值较高，气质一般");
                faceData.add("气质佳，颜值一般");
                faceData.add("气质佳，颜值高");
                faceData.add("不限");
                SinglePicker<String> faceDataPicker = new SinglePicker<>(this, faceData);
                faceDataPicker.setCanceledOnTouchOutside(true);
                // The face picker opens at the stored index, which is saved one-based, so it is
                // shifted back by one to land on the stored row.
                faceDataPicker.setSelectedIndex(Math.max(0, PostJob.instance().face_score_index - 1));
                faceDataPicker.setCycleDisable(true);
                faceDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().face_score = item;
                        // Stored one-based to match the shift when the picker opens: picking the
                        // third row, index 2, stores 3, and reopening selects row 3 - 1 = 2.
                        PostJob.instance().face_score_index = index + 1;
                        setView();
                    }
                });
                faceDataPicker.show();
                break;
            case R.id.rl_political_status:
                List<String> politicalData = new ArrayList<>();
                politicalData.add("群众");
                politicalData.add("团员");
                politicalData.add("党员");
                politicalData.add("不限");
                SinglePicker<String> politicalDataPicker = new SinglePicker<>(this, politicalData);
                politicalDataPicker.setCanceledOnTouchOutside(true);
                politicalDataPicker.setSelectedIndex(0);
                politicalDataPicker.setCycleDisable(true);
                politicalDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().political_status = item;
                        // Also one-based: picking the last row, index 3, stores
                        // political_status_index 4.
                        PostJob.instance().political_status_index = index + 1;
                        setView();
                    }
                });
                politicalDataPicker.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here shows values that were stored in PostJob before this screen opened or
        // while it was paused.
        setView();
    }

    /**
     * Copies every stored field into its view. It runs on resume and after each pick, so after
     * either of these the rows match PostJob.
     */
    private void setView() {
        age.setText(PostJob.instance().age);
        gender.setText(PostJob.instance().gender);
        height.setText(PostJob.instance().height);
        politicalStatus.setText(PostJob.instance().political_status);
        faceScore.setText(PostJob.instance().face_score);
        etMore.setText(PostJob.instance().other_benefits);
    }

    @OnClick(R.id.tip_close)
    public void onViewClicked() {
        // GONE also removes the tip from the layout, so it takes no space. The choice is not
        // stored anywhere.
        tip.setVisibility(View.GONE);
    }
}
