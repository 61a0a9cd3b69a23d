/*
 * A form for adding or editing one project entry of a resume, for the user in the "uid" intent
 * extra. A "project" parcelable switches it to edit mode and pre-fills the name, company and
 * description, but not the two dates, which start empty. The date rows open pickers that write
 * year-month-day text into the form. Save posts the fields as JSON through userPexp. On success
 * the screen returns "refresh" set to true and closes; on error it stays open.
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

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.projectExp;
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

public class ResumeAddProjectActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.exp_start_time)
    TextView expStartTime;
    @BindView(R.id.exp_end_time)
    TextView expEndTime;
    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.contact_enterprise)
    EditText contactEnterprise;
    @BindView(R.id.project_description)
    EditText projectDescription;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Id of the entry being edited, sent as pexp_id only in edit mode; it stays 0 for a new entry.
     */
    private int pexp_id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_add_project;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("项目经历");
        actionTitleSub.setText(R.string.save);
        // isEdit is set here, before any click can reach sumbit, so the key rules there see the
        // right mode.
        projectExp.ProjectBean project = getIntent().getParcelableExtra("project");
        if (project != null) {
            isEdit = true;
            projectName.setText(project.getProject_name());
            contactEnterprise.setText(project.getEnterprise_name());
            projectDescription.setText(project.getProject_description());
            pexp_id = project.getPexp_id();
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_exp_start_time, R.id.rl_exp_end_time})
    public void onViewClicked(View view) {
        // Clicks for which NoDoubleClick.check returns true are ignored. This guards against a
        // second picker or a second save from a quick repeat tap.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        // Taken on each click, so both date ranges end at the day the picker opens.
        Calendar today = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                sumbit();
                break;
            case R.id.rl_exp_start_time:
                DatePicker startPicker = new DatePicker(this);
                startPicker.setCancelable(true);
                startPicker.setCanceledOnTouchOutside(true);
                startPicker.setCycleDisable(false);
                startPicker.setTopPadding(15);
                // Same range and default as the education pickers: 1950-01-01 to today's date,
                // opening at 2000-01-01.
                startPicker.setRangeStart(1950, 1, 1);//开始范围
                // Calendar.MONTH is 0-based and the picker's months are 1-based. In December,
                // MONTH is 11 and the range ends in month 12.
                startPicker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));//结束范围
                startPicker.setSelectedItem(2000, 1, 1);//设置默认选中项
                startPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // This hyphen-joined text is what sumbit sends as start_time and what its
                        // length check looks at.
                        expStartTime.setText(year + "-" + month + "-" + day);
                    }

                });
                // Keeps the dialog title in step with the wheels, taking the moved wheel's new
                // value and reading the other two from the picker.
                startPicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        startPicker.setTitleText(year + "-" + startPicker.getSelectedMonth() + "-" + startPicker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        startPicker.setTitleText(startPicker.getSelectedYear() + "-" + month + "-" + startPicker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        startPicker.setTitleText(startPicker.getSelectedYear() + "-" + startPicker.getSelectedMonth() + "-" + day);
                    }
                });
                startPicker.show();
                break;
            case R.id.rl_exp_end_time:
                DatePicker endPicker = new DatePicker(this);
                endPicker.setCancelable(true);
                endPicker.setCanceledOnTouchOutside(true);
                endPicker.setCycleDisable(false);
                endPicker.setTopPadding(15);
                endPicker.setRangeStart(1950, 1, 1);//开始范围
                endPicker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));//结束范围
                endPicker.setSelectedItem(2000, 1, 1);//设置默认选中项
                endPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Sent as end_time. When editing, leaving this date unpicked keeps the key
                        // out of the request.
                        expEndTime.setText(year + "-" + month + "-" + day);
                    }

                });
                endPicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        endPicker.setTitleText(year + "-" + endPicker.getSelectedMonth() + "-" + endPicker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        endPicker.setTitleText(endPicker.getSelectedYear() + "-" + month + "-" + endPicker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        endPicker.setTitleText(endPicker.getSelectedYear() + "-" + endPicker.getSelectedMonth() + "-" + day);

                    }
                });
                endPicker.show();
                break;
        }
    }

    /**
     * Set only in initView when a project is passed, and read by sumbit to decide which keys to
     * send.
     */
    boolean isEdit = false;

    private void sumbit() {
        progressDialog.show();
        // Every field is sent as it is shown, so empty inputs go out as empty strings, except
        // unpicked dates when editing, which are left out so the stored ones are kept.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getIntent().getStringExtra("uid"));
            jsonObject.put("role_type", PreferencesUtility.getInstance().getRole());
            jsonObject.put("project_name", projectName.getText().toString());
            jsonObject.put("company_name", contactEnterprise.getText().toString());
            // initView never fills the date views. So an edited entry reaches here with empty
            // dates unless the user picked new ones during this visit.
            if (!isEdit || expStartTime.getText().length() > 0) {
                jsonObject.put("start_time", expStartTime.getText().toString());
            }
            if (!isEdit || expEndTime.getText().length() > 0) {
                jsonObject.put("end_time", expEndTime.getText().toString());
            }
            jsonObject.put("project_description", projectDescription.getText().toString());
            // pexp_id goes out only in edit mode; a new entry never carries it.
            if (isEdit) {
                jsonObject.put("pexp_id", pexp_id);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with the keys put so
            // far.
            e.printStackTrace();
        }
        // The request runs on an io thread with callbacks on the main thread. The callbacks are
        // disposed when the activity is destroyed, so none of them touches a destroyed screen.
        ServiceFactory.getInstacne().createService(RetrofitService.class).userPexp(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean fb) {
                        progressDialog.dismiss();
                        // Result code 0 with "refresh" set to true goes back to the caller. The
                        // form closes only after a successful save.
                        Intent intent = new Intent();
                        intent.putExtra("refresh", true);
                        setResult(0, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber handles the error first. The dialog is then dismissed,
                        // and the input stays for another attempt.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
