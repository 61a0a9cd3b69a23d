/*
 * Edits one work-experience entry of a resume. With no work_id extra it starts a blank entry;
 * otherwise it fetches the entry, fills the form and offers delete. The draft lives in the shared
 * WorkExp.getInstance() object. Text fields are copied into it only on save, while trade, start
 * date and end date go into it as soon as they are picked, so sumbit reads those three from the
 * object rather than from the views. Saving validates in form order, serializes the whole object
 * with Gson and clears it on success.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.norvofen.zlh.bean.push.WorkExp;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.LoadingTool;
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
 * 工作经历
 */

public class WorkExpActivity extends BaseActivity {

    @BindView(R.id.enterprise_name)
    InputContent enterpriseName;
    @BindView(R.id.category)
    InputSelect category;
    @BindView(R.id.position)
    InputContent position;
    @BindView(R.id.start_time)
    InputSelect startTime;
    @BindView(R.id.end_time)
    InputSelect endTime;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;//保存

    /**
     * Server id of the entry being edited. 0 is the Intent default and means a new entry; the
     * value decides whether processNetworkData fetches anything and whether delete shows, and it
     * is sent as work_id on save.
     */
    private int workId;
    /**
     * 工作开始时间日历
     */
    private Calendar entrollCalendar = Calendar.getInstance();
    /**
     * 工作结束时间日历
     */
    private Calendar graduationCalendar = Calendar.getInstance();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_work_exp;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        workId = getIntent().getIntExtra("work_id", 0);
        ButterKnife.bind(this);
        // A zero id clears the shared WorkExp so values from an earlier draft do not show up in
        // the new entry, and hides delete since there is nothing on the server to remove.
        if (workId == 0) {
            WorkExp.getInstance().clear();
            delete.setVisibility(View.GONE);
        }
        title.setText("工作经历");
        actionTitleSub.setText(R.string.save);
        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length over 2000, e.g. 15 characters gives "15/2000"; this only
                // displays the count and does not cap input.
                number.setText(s.length() + "/2000");
            }
        });

        // Hides the hint while the field has focus. On gaining focus the hint text is parked in
        // the view's tag and cleared; on losing focus it is restored from that tag, so the tag
        // must have been set by an earlier focus gain.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (!hasFocus) {
                    editText.setHint(editText.getTag().toString());
                } else {
                    String hint = editText.getHint().toString();
                    editText.setTag(hint);
                    editText.setHint(null);
                }
            }
        });
    }

    @Override
    protected void processNetworkData() {
        // Only an existing entry (non-zero workId) is fetched; a new one starts from the cleared
        // draft.
        if (workId != 0) {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("work_id", workId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressDialog.show();
            // Runs on the io scheduler, delivers on the main thread, and is disposed at onDestroy
            // so callbacks never touch a destroyed activity.
            ServiceFactory.getInstacne().getProxy(RetrofitService.class).WorkExp(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSubscriber<WorkExp>(AL.instance()) {
                        @Override
                        public void onNext(WorkExp workBean) {
                            progressDialog.dismiss();
                            // Hands the fetched record to WorkExp.setWork before filling the
                            // views, because the date pickers and sumbit read trade and dates from
                            // WorkExp.getInstance(), not from the views.
                            WorkExp.setWork(workBean);
                            enterpriseName.setContent(workBean.getEnterprise_name());
                            category.setContent(workBean.getTrade());
                            position.setContent(workBean.getPost_title());
                            startTime.setContent(workBean.getWork_start_time());
                            endTime.setContent(workBean.getWork_end_time());
                            et.setText(workBean.getExp_desc());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Error reporting is left to BaseSubscriber; here only the dialog is
                            // dismissed.
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.category, R.id.start_time, R.id.end_time, R.id.delete})
    public void onViewClicked(View view) {
        // A click is handled only when NoDoubleClick.check returns false for this view id,
        // filtering rapid repeat taps.
        if (!NoDoubleClick.check(view.getId())) {
            Intent intent = new Intent();
            // One yyyy-MM-dd format both parses the stored dates and formats picked ones, so dates
            // written to the draft by the pickers are always in that form.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.action_title_sub:
                    sumbit();
                    break;
                case R.id.category:
                    intent.putExtra("title", "选择行业");
                    intent.putExtra("category", 2);
                    intent.putExtra("function", category.getContent());
                    // Passes the current value under "function"; request code 1 is matched in
                    // onActivityResult, which stores the chosen trade.
                    LoadingTool.launchResultActivity(WorkExpActivity.this, ChooseFunctionActivity.class, intent, 1);
                    break;
                case R.id.start_time:
                    InputUtils.hintKeyboard(this);
                    try {
                        // Opens the picker on the stored start date. If the date is unset or not
                        // yyyy-MM-dd, the parse throws, the exception is ignored and
                        // entrollCalendar keeps the date it held before (the activity's creation
                        // time at first).
                        date = sdf.parse(WorkExp.getInstance().getWork_start_time());
                        entrollCalendar.setTime(date);
                    } catch (Exception e) {

                    }
                    TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The picked date goes to both the visible field and the draft, since
                            // sumbit validates and sends only the draft.
                            startTime.setContent(sdf.format(date));
                            WorkExp.getInstance().setWork_start_time(sdf.format(date));
                        }
                    }).setDate(entrollCalendar).setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                            .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary)).setDate(entrollCalendar)
                            .build();
                    pvTime.show();
                    break;
                case R.id.end_time:
                    try {
                        // Same parse-or-keep rule as the start date, applied to
                        // graduationCalendar.
                        date = sdf.parse(WorkExp.getInstance().getWork_end_time());
                        graduationCalendar.setTime(date);
                    } catch (Exception e) {

                    }
                    TimePickerView pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            endTime.setContent(sdf.format(date));
                            // Written to the draft for the same reason as the start date.
                            WorkExp.getInstance().setWork_end_time(sdf.format(date));
                        }
                    }).setDate(entrollCalendar).setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                            .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary)).setDate(graduationCalendar)
                            .build();
                    pvTime2.show();
                    break;
                case R.id.delete://删除
                    // Deletion runs only after the positive button of this confirmation; the
                    // delete button is shown only for an existing entry.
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
                default:
                    break;
            }
        }
    }

    private void sumbit() {
        // Text fields are copied into the draft first; trade and dates are already there from the
        // chooser and picker callbacks.
        WorkExp.getInstance().setEnterprise_name(enterpriseName.getContent());
        WorkExp.getInstance().setPost_title(position.getContent());
        WorkExp.getInstance().setExp_desc(et.getText().toString());
        // Checks run in form order and stop at the first empty value, which setStatus(false)
        // marks. Fields before it are marked true, and fields after it are left as they were. For
        // example, a filled name with no trade marks the name valid and the category invalid, and
        // sends nothing.
        if (TextUtils.isEmpty(WorkExp.getInstance().getEnterprise_name())) {
            enterpriseName.setStatus(false);
        } else {
            enterpriseName.setStatus(true);
            if (TextUtils.isEmpty(WorkExp.getInstance().getTrade())) {
                category.setStatus(false);
            } else {
                category.setStatus(true);
                if (TextUtils.isEmpty(WorkExp.getInstance().getPost_title())) {
                    position.setStatus(false);
                } else {
                    position.setStatus(true);
                    if (TextUtils.isEmpty(WorkExp.getInstance().getWork_start_time())) {
                        startTime.setStatus(false);
                    } else {
                        startTime.setStatus(true);
                        if (TextUtils.isEmpty(WorkExp.getInstance().getWork_end_time())) {
                            endTime.setStatus(false);
                        } else {
                            endTime.setStatus(true);
                            // All five required values are present, so the draft is sent.
                            progressDialog.show();
                            Gson gson = new Gson();
                            // Token and work_id are set on the draft itself so Gson serializes
                            // them with the entry; a new entry goes out with work_id 0 through the
                            // same createWexp call used for edits.
                            WorkExp.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
                            WorkExp.getInstance().setWork_id(workId);
                            String jsonObject = gson.toJson(WorkExp.getInstance());
                            ServiceFactory.getInstacne().getProxy(RetrofitService.class).createWexp(jsonObject)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                                        @Override
                                        public void onNext(BaseReopenseBean data) {
                                            progressDialog.dismiss();
                                            // Clearing the shared draft after a successful save
                                            // keeps its values out of the next entry opened here.
                                            // The activity then returns result code 0 with an
                                            // empty Intent and closes.
                                            WorkExp.getInstance().clear();
                                            showToast("保存成功");
                                            setResult(0, new Intent());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The trade is stored in the draft as well as shown, because sumbit reads it
                    // from WorkExp rather than from the category view.
                    WorkExp.getInstance().setTrade(data.getStringExtra("function"));
                    category.setContent(data.getStringExtra("function"));
                    break;
                default:
                    break;
            }
        }
    }

    private void toDelete() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Deletes by the same workId used to load the entry; exp_type is sent as 1.
            jsonObject.put("id", workId);
            jsonObject.put("exp_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same threading and lifecycle binding as the load request; on success the activity
        // returns result code 0 and closes.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).deleteExp(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("删除成功");
                        setResult(0, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
