/*
 * Screen for adding or editing one work-experience entry of a resume. initView fills the form from
 * a parcelable "work" extra when one is present. The click handler opens date and category pickers
 * that write straight into the form's text views. sumbit reads those views back into a JSON body
 * for the userWexp call. The isEdit flag and workId, both set in initView, decide whether that
 * body carries a work_id. On success the screen returns result code 0 with a refresh flag and
 * closes; on error it stays open with the input still in place.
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
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.workExp;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

public class ResumeAddWorkActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.enterprise_name)
    EditText enterpriseName;
    @BindView(R.id.edu_start_time)
    TextView eduStartTime;
    @BindView(R.id.edu_end_time)
    TextView eduEndTime;
    @BindView(R.id.post_title)
    EditText postTitle;
    @BindView(R.id.reward_punishment)
    EditText rewardPunishment;
    @BindView(R.id.trade)
    TextView trade;
    /**
     * Parcelable handed in by the caller; null means a new entry is being added rather than an
     * existing one edited.
     */
    private workExp.WorkBean work;
    /**
     * Set only in initView when work is present and false otherwise, so for a new entry sumbit
     * sends no work_id.
     */
    private boolean isEdit;
    /**
     * Copied from work in edit mode; when adding it stays 0 and is never sent.
     */
    private int workId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_add_work;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to run before any bound view is used below, otherwise those fields are still
        // null.
        ButterKnife.bind(this);
        title.setText("工作经历");
        actionTitleSub.setText(R.string.save);

        work = getIntent().getParcelableExtra("work");
        if (work != null) {
            isEdit = true;
            // Values are shown exactly as they come from the bean, so the dates keep the stored
            // text rather than being reformatted by a picker.
            enterpriseName.setText(work.getEnterprise_name());
            eduStartTime.setText(work.getStart_time());
            eduEndTime.setText(work.getEnd_time());
            trade.setText(work.getTrade());
            postTitle.setText(work.getPost_title());
            rewardPunishment.setText(work.getRewards_punishment());
            workId = work.getWork_id();
        }

    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_trade,R.id.rl_edu_start_time, R.id.rl_edu_end_time})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports this view id, the tap is dropped, so a picker or a
        // submit is not started twice by a quick repeat.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        // Taken once per click and used as the upper bound of whichever date range is opened.
        Calendar today = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                sumbit();
                break;
            case R.id.rl_edu_start_time:
                DatePicker picker = new DatePicker(this);
                picker.setCancelable(true);
                picker.setCanceledOnTouchOutside(true);
                picker.setCycleDisable(false);
                picker.setTopPadding(15);
                // Earliest choice is 1 January 1950. The picker works with 1-based months, which
                // is why Calendar.MONTH, 0-based, gets +1 below: March gives 2 and is passed as 3.
                picker.setRangeStart(1950, 1, 1);
                // The selectable range ends at today's date; later dates cannot be picked.
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                // Always preselects 1 January 2000, not the date already shown in the field.
                picker.setSelectedItem(2000, 1, 1);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The three strings from the picker are joined with hyphens in
                        // year-month-day order; this text is what sumbit later sends as
                        // start_time.
                        eduStartTime.setText(year + "-" + month + "-" + day);
                    }
                });
                // While the wheels turn, the dialog title previews the choice with dots between
                // the parts. The moved wheel supplies its new value and the picker's current
                // selection fills the other two parts.
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        picker.setTitleText(year + "." + picker.getSelectedMonth() + "." + picker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        picker.setTitleText(picker.getSelectedYear() + "." + month + "." + picker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        picker.setTitleText(picker.getSelectedYear() + "." + picker.getSelectedMonth() + "." + day);

                    }
                });
                picker.show();
                break;
            case R.id.rl_edu_end_time:
                // Same setup as the start picker, but the chosen date goes into eduEndTime and is
                // sent as end_time.
                DatePicker pickerEnd = new DatePicker(this);
                pickerEnd.setCancelable(true);
                pickerEnd.setCanceledOnTouchOutside(true);
                pickerEnd.setCycleDisable(false);
                pickerEnd.setTopPadding(15);
                pickerEnd.setRangeStart(1950, 1, 1);
                pickerEnd.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                pickerEnd.setSelectedItem(2000, 1, 1);
                pickerEnd.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        eduEndTime.setText(year + "-" + month + "-" + day);
                    }
                });
                pickerEnd.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        pickerEnd.setTitleText(year + "." + pickerEnd.getSelectedMonth() + "." + pickerEnd.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        pickerEnd.setTitleText(pickerEnd.getSelectedYear() + "." + month + "." + pickerEnd.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        pickerEnd.setTitleText(pickerEnd.getSelectedYear() + "." + pickerEnd.getSelectedMonth() + "." + day);

                    }
                });
                pickerEnd.show();
                break;
            case R.id.rl_trade:
                // Options come from json.workCategory. The selection starts at index 0 every time
                // rather than at the current trade, and with cycling disabled the list stops at
                // both ends.
                SinglePicker<String> categoryPicker = new SinglePicker<>(ResumeAddWorkActivity.this, json.workCategory);
                categoryPicker.setCanceledOnTouchOutside(true);
                categoryPicker.setSelectedIndex(0);
                categoryPicker.setCycleDisable(true);
                categoryPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        trade.setText(item);
                    }
                });
                categoryPicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reads every field at call time, so an untouched field goes out as an empty string; uid comes
     * from the launching intent. The dialog is shown first so that it covers the whole request,
     * and both callbacks dismiss it.
     */
    private void sumbit() {
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
            jsonObject.put("role_type", PreferencesUtility.getInstance().getRole());
            jsonObject.put("enterprise_name", enterpriseName.getText().toString());
            jsonObject.put("start_time", eduStartTime.getText().toString());
            jsonObject.put("end_time", eduEndTime.getText().toString());
            jsonObject.put("trade", trade.getText().toString());
            jsonObject.put("post_title", postTitle.getText().toString());
            jsonObject.put("rewards_punishment_other", rewardPunishment.getText().toString());
            // Only in edit mode is work_id added; this key is the only difference between an edit
            // request and an add request.
            if (isEdit) {
                jsonObject.put("work_id", workId);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever keys
            // were added before it.
            e.printStackTrace();
        }

        // The call runs on the io scheduler and its callbacks arrive on the main thread.
        // bindUntilEvent disposes it on DESTROY, so no callback touches views after the activity
        // is gone.
        ServiceFactory.getInstacne().createService(RetrofitService.class).userWexp(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean fb) {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("refresh", true);
                        // Result code 0 carries refresh=true back to the caller, and finish
                        // follows so the caller receives it right away.
                        setResult(0, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber handles the error first. The dialog is then closed, and
                        // the form keeps its input for another attempt.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
