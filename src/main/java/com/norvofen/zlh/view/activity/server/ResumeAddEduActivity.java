/*
 * A form for adding or editing one education entry of a resume, for the user in the "uid" intent
 * extra. When an "edu" parcelable is passed, its values pre-fill the form and the screen works in
 * edit mode; otherwise every field starts empty. The date rows open date pickers and the degree
 * row opens a list picker, each writing its choice back into the form. Save posts all fields as
 * JSON through userEdu. On success it returns an intent with "refresh" set to true and closes; on
 * error the form stays open.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeAddEduActivity extends BaseActivity {

    @BindView(R.id.highest_edu)
    TextView highestEdu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.university_name)
    EditText universityName;
    @BindView(R.id.entrollment_time)
    TextView entrollmentTime;
    @BindView(R.id.graduation_time)
    TextView graduationTime;
    @BindView(R.id.major)
    EditText major;
    @BindView(R.id.university_job)
    EditText universityJob;
    @BindView(R.id.reward_punishment)
    EditText rewardPunishment;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Degree as a 1-based position in the picker list. 0 means nothing was picked on this screen,
     * and picking the third item gives 3.
     */
    private int eduIndex;
    private eduExp.EduBean edu;
    /**
     * True only when an "edu" entry was passed in. It decides whether the stored degree stands in
     * for an unpicked one and whether edu_id is sent.
     */
    private boolean isEdit = false;
    private int eduId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_add_edu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("教育经历");
        actionTitleSub.setText(R.string.save);
        // A null extra means a new entry, which leaves isEdit false and eduId 0.
        edu = getIntent().getParcelableExtra("edu");
        if (edu != null) {
            isEdit = true;
            universityName.setText(edu.getUniversity_name());
            // The stored degree is only shown as text here and eduIndex stays 0, so sumbit sends
            // edu.getDegree() unless the user picks a new degree.
            highestEdu.setText(MyHelpers.getEducation(edu.getDegree()));
            entrollmentTime.setText(edu.getEntrollment_time());
            graduationTime.setText(edu.getGraduation_time());
            major.setText(edu.getMajor());
            universityJob.setText(edu.getJob());
            rewardPunishment.setText(edu.getRewards_punishment());
            eduId = edu.getEdu_id();
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_entrollment_time, R.id.rl_highest_edu, R.id.rl_graduation_time})
    public void onViewClicked(View view) {
        // A click for which NoDoubleClick.check returns true is dropped before any branch runs.
        // This stops a quick repeat tap from opening a second picker or sending a second save.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        // Read once per click and used as the end of both date ranges, so a picker cannot go past
        // the day it was opened.
        Calendar today = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                sumbit();
                break;
            case R.id.rl_entrollment_time:
                DatePicker picker = new DatePicker(this);
                picker.setCancelable(true);
                picker.setCanceledOnTouchOutside(true);
                picker.setCycleDisable(false);
                picker.setTopPadding(15);
                // Both date pickers only allow 1950-01-01 to today's date and open at 2000-01-01;
                // change the two pickers together.
                picker.setRangeStart(1950, 1, 1);//开始范围
                // Calendar.MONTH counts from 0 while the picker takes months from 1, hence the +1.
                // In March, MONTH is 2 and the range ends in month 3.
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));//结束范围
                picker.setSelectedItem(2000, 1, 1);//设置默认选中项
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picked parts are joined with hyphens into the text that sumbit later
                        // sends unchanged as start_time.
                        entrollmentTime.setText(year + "-" + month + "-" + day);
                    }

                });
                // While the wheels move, the title shows the date being built. Each callback uses
                // the value of the wheel that moved and reads the other two from the picker.
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                    }
                });
                picker.show();
                break;
            case R.id.rl_highest_edu:
                // The order of this list decides the value sent as highest_edu (position plus
                // one), so inserting or reordering items changes what the server receives.
                List<String> educationData = new ArrayList<>();
                educationData.add("专科");
                educationData.add("本科");
                educationData.add("硕士");
                educationData.add("博士");
                educationData.add("博士后");
                educationData.add("不限");
                SinglePicker<String> educationDataPicker = new SinglePicker<>(this, educationData);
                educationDataPicker.setCanceledOnTouchOutside(true);
                educationDataPicker.setCycleDisable(true);
                educationDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        highestEdu.setText(item);
                        // Stored 1-based: picking 本科 at index 1 gives 2, which keeps 0 free to
                        // mean "not picked".
                        eduIndex = index + 1;
                    }
                });
                // The picker opens on the third item, 硕士.
                educationDataPicker.setSelectedIndex(2);
                educationDataPicker.show();
                break;
            case R.id.rl_graduation_time:
                DatePicker graduationPicker = new DatePicker(this);
                graduationPicker.setCancelable(true);
                graduationPicker.setCanceledOnTouchOutside(true);
                graduationPicker.setCycleDisable(false);
                graduationPicker.setTopPadding(15);
                graduationPicker.setRangeStart(1950, 1, 1);//开始范围
                graduationPicker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));//结束范围
                graduationPicker.setSelectedItem(2000, 1, 1);//设置默认选中项
                graduationPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Same format as the enrollment date; this text is sent as end_time.
                        graduationTime.setText(year + "-" + month + "-" + day);
                    }

                });
                graduationPicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        graduationPicker.setTitleText(year + "-" + graduationPicker.getSelectedMonth() + "-" + graduationPicker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        graduationPicker.setTitleText(graduationPicker.getSelectedYear() + "-" + month + "-" + graduationPicker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        graduationPicker.setTitleText(graduationPicker.getSelectedYear() + "-" + graduationPicker.getSelectedMonth() + "-" + day);
                    }
                });
                graduationPicker.show();
                break;
        }
    }

    private void sumbit() {
        // The dialog shown here is dismissed by onNext or onError below.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
            jsonObject.put("role_type", PreferencesUtility.getInstance().getRole());
            jsonObject.put("university", universityName.getText().toString());
            // When editing with no degree picked, the stored degree is sent again. For a new entry
            // with no pick, eduIndex 0 is sent.
            if (isEdit && eduIndex == 0) {
                jsonObject.put("highest_edu", edu.getDegree());
            } else {
                jsonObject.put("highest_edu", eduIndex);
            }
            jsonObject.put("major", major.getText().toString());
            jsonObject.put("end_time", graduationTime.getText().toString());
            jsonObject.put("start_time", entrollmentTime.getText().toString());
            jsonObject.put("job", universityJob.getText().toString());
            jsonObject.put("rewards_punishment", rewardPunishment.getText().toString());
            // edu_id is added only in edit mode and carries the id of the entry passed in.
            if (isEdit) {
                jsonObject.put("edu_id", eduId);
            }
        } catch (JSONException e) {
            // A JSONException is only printed. The request below still goes out with whatever
            // fields were put before it.
            e.printStackTrace();
        }

        // The request runs on an io thread and its callbacks on the main thread.
        // bindUntilEvent(DESTROY) drops the callbacks once the activity is destroyed, so they
        // never touch a destroyed screen.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userEdu(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean fb) {
                        progressDialog.dismiss();
                        // The caller gets result code 0 with "refresh" set to true. The form
                        // closes only after the server call succeeds.
                        Intent intent = new Intent();
                        intent.putExtra("refresh", true);
                        setResult(0, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber handles the error first. The form stays open with its
                        // input so the user can save again.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
