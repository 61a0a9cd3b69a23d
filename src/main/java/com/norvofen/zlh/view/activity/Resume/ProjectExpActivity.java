/*
 * An Android screen for creating, editing or deleting one project-experience entry of a resume.
 * The record being edited lives in the shared ProjectExp instance: initView clears it for a new
 * entry (pro_id 0), and processNetworkData loads server data into it for an existing one. The date
 * pickers write into that instance as soon as a date is chosen, while the text fields are copied
 * into it only when saving. sumbit checks the fields in screen order and stops at the first empty
 * one, otherwise it posts the instance as JSON. A successful save or delete sets result code 0 and
 * finishes.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.ProjectExp;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.custom.input.InputSelect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout id, initView, processNetworkData, progressDialog, showToast and bindUntilEvent all come
 * from BaseActivity or its ancestors and are used here without being defined.
 */
public class ProjectExpActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.project_name)
    InputContent projectName;
    @BindView(R.id.start_time)
    InputSelect startTime;
    @BindView(R.id.end_time)
    InputSelect endTime;
    @BindView(R.id.enterprise_name)
    InputContent enterpriseName;
    @BindView(R.id.ll_des)
    RelativeLayout llDes;
    @BindView(R.id.ll_duty)
    RelativeLayout llDuty;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.number_des)
    TextView numberDes;


    /**
     * Seeds the start-date picker. It takes the stored start time when that parses; otherwise it
     * keeps its last value, which is the creation time if nothing has parsed yet.
     */
    private Calendar entrollCalendar = Calendar.getInstance();
    /**
     * Seeds the end-date picker in the same way as the start-date calendar, using the stored end
     * time.
     */
    private Calendar graduationCalendar = Calendar.getInstance();
    /**
     * Server id of the entry being edited, taken from the "pro_id" extra. A value of 0 means a new
     * entry: delete is hidden, nothing is loaded, and 0 is sent as pro_id on save.
     */
    int proId;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_project_exp;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("项目经历");
        actionTitleSub.setText(R.string.save);
        // getIntExtra falls back to 0 when the extra is absent, so a caller that omits it opens a
        // blank new entry.
        proId=getIntent().getIntExtra("pro_id",0);
        if (proId==0){
            delete.setVisibility(View.GONE);
            // The shared instance is cleared only here and after a successful save. Without this
            // call, a new entry would inherit dates and text left from an earlier visit that was
            // backed out of.
            ProjectExp.getInstance().clear();
        }

        // The counter shows the current length against 2000, for example "150/2000" for 150
        // characters. The limit itself is not enforced in this class.
        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                number.setText(charSequence.length()+"/2000");
            }
        });
        etDes.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                numberDes.setText(charSequence.length()+"/2000");
            }
        });
    }

    @Override
    protected void processNetworkData() {
        // Loading only happens for an existing record; a new one starts from the shared
        // ProjectExp instance as cleared in initView.
        if (proId!=0){
            progressDialog.show();
            JSONObject jsonObject=new JSONObject();
            try {
                // The saved token and the pro_id identify whose record to load.
                jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("pro_id",proId);
            } catch (JSONException e) {
                // If a put fails, the exception is only printed and the request still goes out
                // with whatever keys were added.
                e.printStackTrace();
            }
            // The request runs on the io scheduler and its results arrive on the main thread.
            // Binding to DESTROY stops results from reaching views after the activity is
            // destroyed.
            ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .ProjectExp(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ProjectExp>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSubscriber<ProjectExp>(AL.instance()) {
                        @Override
                        public void onNext(ProjectExp data) {
                            progressDialog.dismiss();
                            // The loaded data goes into the shared instance because the pickers
                            // and sumbit read from it; the views set below only display the same
                            // values.
                            ProjectExp.setProjectExp(data);
                           enterpriseName.setContent(data.getEnterprise_name());
                           projectName.setContent(data.getProject_name());
                           et.setText(data.getDuty());
                           etDes.setText(data.getDesc());
                           startTime.setContent(data.getStart_time());
                           endTime.setContent(data.getEnd_time());

                        }

                        @Override
                        public void onError(Throwable e) {
                            // After BaseSubscriber's own error handling, the dialog is dismissed
                            // so it does not stay on screen after a failure.
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        }

    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.start_time, R.id.end_time, R.id.delete})
    public void onViewClicked(View view) {
        // Returns early whenever NoDoubleClick.check reports true for this view id, so such clicks
        // do nothing.
        if (NoDoubleClick.check(view.getId())){
            return;
        }
        // The same pattern both parses stored dates and formats picked ones, so dates stay in the
        // "yyyy-MM-dd" form, for example 2019-03-01.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date=new Date();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                sumbit();
                break;

            case R.id.start_time:
                InputUtils.hintKeyboard(this);
                // If the stored start time is null or does not parse, the exception is swallowed
                // and the picker opens at the calendar's previous value.
                try {
                    date = sdf.parse(ProjectExp.getInstance().getStart_time());
                    entrollCalendar.setTime(date);
                } catch (Exception e) {
                }
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The date is written to both the field and the shared instance, because
                        // sumbit checks and sends dates only from the instance.
                        startTime.setContent(sdf.format(date));
                        ProjectExp.getInstance().setStart_time(sdf.format(date));

                    }
                })
                        .setDate(entrollCalendar)
                        .setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))

                        .build();
                pvTime.show();
                break;
            case R.id.end_time:
                InputUtils.hintKeyboard(this);
                try {
                    // The same fallback applies here: an unparsable or missing end time leaves the
                    // end calendar unchanged.
                    date = sdf.parse(ProjectExp.getInstance().getEnd_time());
                    graduationCalendar.setTime(date);
                } catch (Exception e) {
                }
                TimePickerView pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endTime.setContent(sdf.format(date));
                        // Without this write, sumbit would treat the end date as empty even though
                        // the field shows it.
                        ProjectExp.getInstance().setEnd_time(sdf.format(date));
                    }
                })
                        .setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setDate(graduationCalendar)
                        .build();
                pvEndTime.show();
                break;

            case R.id.delete:
                // Delete is visible only for an existing entry. The confirmation dialog calls
                // toDelete only from its positive button.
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
     * Posts the token, this entry's id and the fixed exp_type value 3 to the delete endpoint. The
     * shared instance is not cleared here.
     */
    private void toDelete() {
        progressDialog.show();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id",proId);
            jsonObject.put("exp_type",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .deleteExp(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("删除成功");
                        // Result code 0 with an empty Intent is the same as on save, so the caller
                        // cannot tell a delete from a save by the result alone.
                        setResult(0,new Intent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Copies the four text fields into the instance first, since only the dates are kept there
     * while editing. It then checks project name, start time, end time, enterprise name, duty and
     * description in that order. Only the first empty one is scrolled to and marked; for example,
     * with the start time and enterprise name both empty, only the start time is marked until it
     * is filled.
     */
    private void sumbit() {
        ProjectExp.getInstance().setEnterprise_name(enterpriseName.getContent());
        ProjectExp.getInstance().setProject_name(projectName.getContent());
        ProjectExp.getInstance().setDuty(et.getText().toString());
        ProjectExp.getInstance().setDesc(etDes.getText().toString());
        if (TextUtils.isEmpty(ProjectExp.getInstance().getProject_name())){
            scrollView.scrollTo(0,projectName.getTop());
            projectName.setStatus(false);
        }else {
            // Each field that passes has its status reset to true, which clears a mark left by an
            // earlier failed attempt.
            projectName.setStatus(true);
            if (TextUtils.isEmpty(ProjectExp.getInstance().getStart_time())){
                scrollView.scrollTo(0,startTime.getTop());
                startTime.setStatus(false);
            }else {
                startTime.setStatus(true);
                if (TextUtils.isEmpty(ProjectExp.getInstance().getEnd_time())){
                    scrollView.scrollTo(0,endTime.getTop());
                    endTime.setStatus(false);

                }else {
                    endTime.setStatus(true);
                    if (TextUtils.isEmpty(ProjectExp.getInstance().getEnterprise_name())){
                        scrollView.scrollTo(0,enterpriseName.getTop());
                        enterpriseName.setStatus(false);
                    }else {
                        enterpriseName.setStatus(true);
                        if (TextUtils.isEmpty(ProjectExp.getInstance().getDuty())){
                            scrollView.scrollTo(0,llDuty.getTop());
                            // The duty and description containers have no setStatus, so their
                            // state is shown by switching between an outlined and a filled
                            // background.
                            llDuty.setBackgroundResource(R.drawable.shape_primary_nofill_6_windowback);
                        }else {
                            llDuty.setBackgroundResource(R.drawable.shape_windowbackgroud_fill_6);
                            if (TextUtils.isEmpty(ProjectExp.getInstance().getDesc())){
                                scrollView.scrollTo(0,llDes.getTop());
                                llDes.setBackgroundResource(R.drawable.shape_primary_nofill_6_windowback);
                            }else {
                                llDes.setBackgroundResource(R.drawable.shape_windowbackgroud_fill_6);
                                progressDialog.show();
                                final Gson gson=new Gson();
                                // pro_id is proId, which is 0 for a new entry. The same request is
                                // sent for both new and existing entries.
                                ProjectExp.getInstance().setPro_id(proId);
                                ProjectExp.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
                                // Gson serialises the whole instance, including the token set just
                                // above, into the request body string.
                                String s=gson.toJson(ProjectExp.getInstance());
                                ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                                        .createpRro(s)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                                            @Override
                                            public void onNext(BaseReopenseBean data) {
                                                progressDialog.dismiss();
                                               // The instance is cleared only on success. After an
                                               // error it keeps the entered values, so pressing
                                               // save again resends them.
                                               ProjectExp.getInstance().clear();
                                                showToast("保存成功");
                                                setResult(0,new Intent());
                                                finish();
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
    }

}
