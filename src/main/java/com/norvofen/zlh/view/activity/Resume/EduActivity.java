/*
 * Shows a form for one education entry of a resume, used both to create a new entry and to edit or
 * delete an existing one. The form's values are held in the shared instance from
 * EduExp.getInstance(). initView clears it for a new entry, and processNetworkData fills it and
 * the fields for an existing one. The pickers and sumbit then write into it. Saving validates the
 * shared object, posts it as JSON and clears it on success, while deleting first asks for
 * confirmation. Both successful requests set result code 0 and close the screen, and every request
 * is bound to the activity through bindUntilEvent(DESTROY).
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.EduExp;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.custom.input.InputSelect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EduActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.university_name)
    InputContent universityName;
    @BindView(R.id.major)
    InputContent major;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.edu)
    InputSelect edu;
    @BindView(R.id.start_time)
    InputSelect startTime;
    @BindView(R.id.end_time)
    InputSelect endTime;
    /**
     * These calendars preselect the start and end pickers. Each starts at the current time and is
     * moved to the stored date whenever that date parses, so after a failed parse it keeps its
     * previous value.
     */
    private Calendar entrollCalendar = Calendar.getInstance();
    private Calendar graduationCalendar = Calendar.getInstance();
    /**
     * Id of the entry being edited, read from the "edu_id" extra. A value of 0 means a new entry:
     * delete is hidden and processNetworkData loads nothing.
     */
    private int eduId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        eduId = getIntent().getIntExtra("edu_id", 0);
        ButterKnife.bind(this);
        // For a new entry the shared EduExp object is cleared first, so values left over from an
        // earlier edit are not submitted with this one.
        if (eduId == 0) {
            EduExp.getInstance().clear();
            delete.setVisibility(View.GONE);
        }
        title.setText("教育经历");
        actionTitleSub.setText(R.string.save);
    }

    @Override
    protected void processNetworkData() {
        // Only an existing entry is loaded. The request carries the token and edu_id, and the
        // reply is stored through EduExp.setEdu and copied into the form. MyHelpers.getEducation
        // turns the numeric education code into display text.
        if (eduId != 0) {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("edu_id", eduId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServiceFactory.getInstacne()
                    .getProxy(RetrofitService.class)
                    .EduExp(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSubscriber<EduExp>(AL.instance()) {
                        @Override
                        public void onNext(EduExp data) {
                            progressDialog.dismiss();
                            EduExp.setEdu(data);
                            universityName.setContent(data.getUniversity());
                            major.setContent(data.getMajor());
                            edu.setContent(MyHelpers.getEducation(data.getEducation()));
                            startTime.setContent(data.getStart_time());
                            endTime.setContent(data.getEnd_time());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The progress dialog is dismissed after the base error handling as
                            // well as in onNext, so it is closed on both outcomes.
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.start_time, R.id.end_time, R.id.edu, R.id.delete})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports a repeated tap for this view id, the click is dropped.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        // One formatter both parses the stored dates and formats picked ones, so stored times use
        // yyyy-MM-dd; for example, a pick of 1 September 2015 becomes "2015-09-01".
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                sumbit();
                break;
            case R.id.start_time:
                InputUtils.hintKeyboard(this);
                // A null or unparsable stored start time throws and is ignored, leaving
                // entrollCalendar as it was. The picker then opens on the current date or on the
                // last date that parsed.
                try {
                    date = sdf.parse(EduExp.getInstance().getStart_time());
                    entrollCalendar.setTime(date);
                } catch (Exception e) {
                }
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date goes both to the visible field and to the shared object.
                        // sumbit later validates the shared value, not the field.
                        startTime.setContent(sdf.format(date));
                        EduExp.getInstance().setStart_time(sdf.format(date));
                    }
                })
                        .setDate(entrollCalendar)//设置选中时间
                        .setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setDate(entrollCalendar)
                        .build();
                pvTime.show();
                break;
            case R.id.end_time:
                InputUtils.hintKeyboard(this);
                // Same handling as for the start time, but with the stored end time and
                // graduationCalendar.
                try {
                    date = sdf.parse(EduExp.getInstance().getEnd_time());
                    graduationCalendar.setTime(date);
                } catch (Exception e) {
                }
                TimePickerView pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime.setContent(sdf.format(date));
                        EduExp.getInstance().setEnd_time(sdf.format(date));
                    }
                })
                        .setDate(entrollCalendar)//设置选中时间
                        .setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setDate(graduationCalendar)
                        .build();
                pvTime2.show();
                break;
            case R.id.edu:
                InputUtils.hintKeyboard(this);
                SinglePicker<String> educationDataPicker = MyHelpers.getPersonEducationPicker(this);
                educationDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // The picker index is 0-based, while the stored code is index + 1, which
                        // keeps 0 free to mean "not chosen" for sumbit to reject; picking the
                        // first item stores 1.
                        edu.setContent(item);
                        EduExp.getInstance().setEducation(index + 1);
                    }
                });
                // The second item is preselected when the picker opens, whatever value is
                // currently stored.
                educationDataPicker.setSelectedIndex(1);
                educationDataPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                educationDataPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                educationDataPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                educationDataPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                educationDataPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                educationDataPicker.show();
                break;
            case R.id.delete:
                // toDelete runs only after the positive button of this confirmation dialog is
                // pressed.
                new MaterialDialog.Builder(this)
                        .title("确定删除吗？")
                        .positiveText(R.string.delete)
                        .negativeText(R.string.cancel)
                        .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                        .buttonsGravity(GravityEnum.CENTER)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                toDelete();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Copies the two text fields into the shared object, then checks the required values in a
     * fixed order: university, start time, end time, major, education. Each check that passes
     * marks its field valid. The first check that fails marks its field invalid and stops, leaving
     * the status of later fields unchanged. For example, with a university but no start time, the
     * university is marked valid, the start time invalid, and nothing is sent.
     */
    private void sumbit() {
        EduExp.getInstance().setUniversity(universityName.getContent());
        EduExp.getInstance().setMajor(major.getContent());
        if (TextUtils.isEmpty(EduExp.getInstance().getUniversity())) {
            universityName.setStatus(false);
        } else {
            universityName.setStatus(true);
            if (TextUtils.isEmpty(EduExp.getInstance().getStart_time())) {
                startTime.setStatus(false);
            } else {
                startTime.setStatus(true);
                if (TextUtils.isEmpty(EduExp.getInstance().getEnd_time())) {
                    endTime.setStatus(false);
                } else {
                    endTime.setStatus(true);
                    if (TextUtils.isEmpty(EduExp.getInstance().getMajor())) {
                        major.setStatus(false);
                    } else {
                        major.setStatus(true);
                        if (EduExp.getInstance().getEducation() == 0) {
                            edu.setStatus(false);
                        } else {
                            edu.setStatus(true);
                            // All checks have passed, so the token is put on the shared object,
                            // which is serialized whole with Gson and posted through createEdu.
                            progressDialog.show();
                            Gson gson = new Gson();
                            EduExp.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
                            String s = gson.toJson(EduExp.getInstance());
                            ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                                    .createEdu(s)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                                        @Override
                                        public void onNext(BaseReopenseBean data) {
                                            progressDialog.dismiss();
                                            // Clearing the shared object on success keeps this
                                            // entry's values from carrying over into the next
                                            // screen that uses it.
                                            EduExp.getInstance().clear();
                                            showToast("保存成功");
                                            // Result code 0 with an empty intent is returned both
                                            // here and after a delete.
                                            setResult(0, new Intent());
                                            EduActivity.this.finish();
                                        }

                                        @Override
                                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                            super.onError(e);
                                            progressDialog.dismiss();
                                        }
                                    });

                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the entry identified by eduId, sending the token, that id and exp_type 2. On success
     * it shows a toast, returns result 0 and finishes. On failure the base error handling runs and
     * the progress dialog is closed.
     */
    private void toDelete() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", eduId);
            jsonObject.put("exp_type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .deleteExp(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("删除成功");
                        setResult(0, new Intent());
                        EduActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
