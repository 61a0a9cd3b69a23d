/*
 * Collects a record form and submits it to the server, either as a new record or as an edit of one
 * passed in through the launching Intent. Input arrives through two watched text fields, one click
 * listener that opens pickers or child screens, and onActivityResult, which copies child results
 * back into the view model's newRecordBean or the shared NewRecordBean singleton. Saving validates
 * name and phone, stamps page type, uid and token on the singleton, serializes it with Gson and
 * posts it to one of two endpoints chosen by role. The singleton outlives this screen, so it is
 * cleared after a successful save and, in edit mode, on destroy.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.bean.json;
import com.norvofen.zlh.bean.responsebean.NewRecord;
import com.norvofen.zlh.bean.responsebean.ResumeBaseMore;
import com.norvofen.zlh.databinding.ActivityNewRecordBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.AddressPickTask;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.TagLayoutActivity;
import com.norvofen.zlh.view.activity.userCenter.MyTanletsActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.viewmodel.activity.NewRecordViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding or completing a record; it runs in add mode unless the launching Intent
 * carries a "userinfo" parcelable.
 */
public class NewRecordActivity extends BaseActivity {

    /**
     * Created in initView and used by the view model, the click dispatcher and the tip view, so
     * nothing may touch it before initView runs.
     */
    private ActivityNewRecordBinding binding;
    /**
     * Built from this activity and the binding; its newRecordBean is the target of most picker and
     * child-screen results.
     */
    private NewRecordViewModel viewModel;
    /**
     * Flags updated by the two text watchers; the save label turns to the primary colour only
     * while both are true.
     */
    private boolean etPhone, etName;
    /**
     * True once initView has found a "userinfo" extra; it picks the page type, the success path
     * and whether onDestroy clears the shared bean.
     */
    private boolean isEdit = false;
    /**
     * Taken from the "uid" extra in edit mode only and copied onto the bean before an edit is
     * posted; stays null in add mode.
     */
    private String uid;

    /**
     * Returns 0 because initView sets the content view itself through DataBindingUtil.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    /**
     * Sets up the data-bound layout, the toolbar, the field watchers and edit mode, in that order:
     * the view model needs the binding, and the click dispatcher and watchers need both.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_record);
        viewModel = new NewRecordViewModel(this, binding);
        // Registers the one click listener that serves every selectable row of the form.
        selectOpertation();
        //Toolbar Function
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        (((TextView) findViewById(R.id.title))).setText(R.string.new_record);
        // Kept final so both watchers below can recolour the same save label.
        final TextView action = ((TextView) findViewById(R.id.action_title_sub));
        action.setText(R.string.save);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is always possible; the colour is only a hint, and sumbit runs its own
                // check before anything is sent.
                sumbit();
            }
        });
        //Setting listener
        //phone number
        binding.phpne.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters counts as a complete phone number; 10 or 12 characters
                // both leave the flag false.
                if (s.length() == 11) {
                    etPhone = true;
                } else {
                    etPhone = false;
                }
                // Both watchers repeat the same check, because either field can be the last one to
                // become valid.
                if (etPhone && etName) {
                    action.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                } else {
                    action.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                }
            }
        });
        //Real name
        binding.realName.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty name counts, including one made only of spaces.
                if (s.length() != 0) {
                    etName = true;
                } else {
                    etName = false;
                }
                if (etPhone && etName) {
                    action.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                } else {
                    action.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                }
            }
        });
        // A record passed in switches the screen into edit mode: the title changes, the view model
        // is filled from the record and the uid to edit is kept.
        ResumeBaseMore.UserinfoBean info = getIntent().getParcelableExtra("userinfo");
        if (info != null) {
            ((TextView) findViewById(R.id.title)).setText("完善资料");
            viewModel.setInfo(info);
            isEdit = true;
            uid = getIntent().getStringExtra("uid");
        }
    }

    /**
     * Validates the name and phone on the shared bean, then posts the whole bean as JSON; while
     * the request is pending the progress dialog stays up and is dismissed by either callback.
     */
    private void sumbit() {
        String message = MyHelpers.checkNewRecord(NewRecordBean.instance().getName(), NewRecordBean.instance().getTelephone());
        // checkNewRecord returns "ok" when both values pass; any other string is the message shown
        // to the user, and nothing is sent.
        if (!message.equals("ok")) {
            showToast(message);
        } else {
            progressDialog.show();
            Gson gson = new Gson();
            Log.e(TAG, "NewRecordBean.instance().toString(): " + NewRecordBean.instance().toString());
            // Both branches set the post token; edit also sets page type "edit" and the stored
            // uid, while add uses page type "add" and leaves uid as it was.
            if (isEdit) {
                NewRecordBean.instance().setPage_type("edit");
                NewRecordBean.instance().uid = uid;
                NewRecordBean.instance().setToken(PreferencesUtility.getInstance().getPostToken());
            } else {
                NewRecordBean.instance().setPage_type("add");
                NewRecordBean.instance().setToken(PreferencesUtility.getInstance().getPostToken());
            }
            // The JSON is taken after those fields are set, so the page type, uid and token are
            // part of the posted body.
            String json = gson.toJson(NewRecordBean.instance());
            Observable<NewRecord> observable;
            // A role of "person" posts to the self-archive endpoint; any other role posts to the
            // general archive endpoint with the same body.
            if (PreferencesUtility.getInstance().getRole().equals("person")) {
                observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).userCreateSelfArchives(json);
            } else {
                observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).userCreateArchives(json);
            }
            // The request runs on the IO scheduler and results arrive on the main thread;
            // bindUntilEvent ends the subscription at DESTROY, so no callback runs once the screen
            // is gone.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<NewRecord>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<NewRecord>(AL.instance()) {
                        @Override
                        public void onNext(NewRecord newRecord) {
                            progressDialog.dismiss();
                            // The bean is cleared only here on success, before leaving, so a
                            // failed request keeps every entered value for another try.
                            NewRecordBean.instance().clear();
                            // Add mode goes on to the MyTanletsActivity screen; edit mode returns
                            // to the caller with "refresh" set to true.
                            if (!isEdit) {
                                LoadingTool.launchActivity(NewRecordActivity.this, MyTanletsActivity.class);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("refresh", true);
                                // Result code 0 has the same value as Activity.RESULT_CANCELED, so
                                // the caller learns of the save from the "refresh" extra.
                                setResult(0, intent);
                            }
                            finish();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // The base subscriber's handling runs first, then the dialog is
                            // closed; the bean is left untouched.
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Installs one click listener on the binding that dispatches by view id: some rows toggle
     * state, some open an in-place picker, and some start a child screen whose result comes back
     * through onActivityResult.
     */
    private void selectOpertation() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on every click but filled and used only by the rows that start a child
                // screen.
                Intent intent = new Intent();
                switch (v.getId()) {
                    // Both expand controls flip the same flag, so either one switches between the
                    // short and the full form.
                    case R.id.un_exload_more:
                        viewModel.isMore.set(!viewModel.isMore.get());
                        break;
                    case R.id.exload_more:
                        viewModel.isMore.set(!viewModel.isMore.get());
                        break;
                    //current address
                    case R.id.rl_address:
                        //jump to addressActivity
                        intent.putExtra("title", getString(R.string.live_address));
                        // Switch value 2 marks the live address and 3 the work address; the
                        // current four parts are passed along with it.
                        intent.putExtra("switch", 2);
                        intent.putExtra("province", viewModel.newRecordBean.getLive_province());
                        intent.putExtra("city", viewModel.newRecordBean.getLive_city());
                        intent.putExtra("county", viewModel.newRecordBean.getLive_county());
                        intent.putExtra("detailed_address", viewModel.newRecordBean.getLive_details());
                        // Request code 1 is matched in onActivityResult, which writes the four
                        // parts and their joined form back to the live-address fields.
                        LoadingTool.launchResultActivity(NewRecordActivity.this, AddressActivity.class, intent, 1);
                        break;
                    //hometown
                    case R.id.rl_hometown:
                        // The picker hides counties and shows provinces, so the result is meant to
                        // be a province and city pair.
                        AddressPickTask task = new AddressPickTask(NewRecordActivity.this);
                        task.setHideProvince(false);
                        task.setHideCounty(true);
                        task.setCallback(new AddressPickTask.Callback() {
                            @Override
                            public void onAddressInitFailed() {
                                showToast("数据初始化失败");
                            }

                            @Override
                            public void onAddressPicked(Province province, City city, County county) {
                                // Native place is set only when no county is returned, as the
                                // province name followed by the city name with no separator.
                                if (county == null) {
                                    viewModel.newRecordBean.setNative_place(province.getAreaName() + city.getAreaName());
                                }
                            }
                        });
                        // The task is started with two fixed strings.
                        task.execute("广东", "深圳");
                        break;
                    //Cultural level
                    case R.id.rl_highest_edu:
                        // Six options; the stored index is one-based, so the first entry stores 1
                        // and the last stores 6.
                        List<String> educationData = new ArrayList<>();
                        educationData.add("专科");
                        educationData.add("本科");
                        educationData.add("硕士");
                        educationData.add("博士");
                        educationData.add("博士后");
                        educationData.add("其它");
                        SinglePicker<String> educationDataPicker = new SinglePicker<>(NewRecordActivity.this, educationData);
                        educationDataPicker.setCanceledOnTouchOutside(true);
                        educationDataPicker.setCycleDisable(true);
                        educationDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                viewModel.newRecordBean.setHighest_edu(item);
                                viewModel.newRecordBean.setHighest_edu_index(index + 1);
                            }
                        });
                        // The picker opens on the third entry (index 2), while every other list in
                        // this listener opens on its first.
                        educationDataPicker.setSelectedIndex(2);
                        educationDataPicker.show();
                        break;
                    //Work Address
                    case R.id.rl_work_address:
                        intent.putExtra("title", getString(R.string.work_address));
                        intent.putExtra("switch", 3);
                        intent.putExtra("province", viewModel.newRecordBean.getProvince());
                        intent.putExtra("city", viewModel.newRecordBean.getCity());
                        intent.putExtra("county", viewModel.newRecordBean.getCounty());
                        intent.putExtra("detailed_address", viewModel.newRecordBean.getDetails());
                        // Request code 2 routes the returned parts to the work-address fields and
                        // joins them into work_address.
                        LoadingTool.launchResultActivity(NewRecordActivity.this, AddressActivity.class, intent, 2);
                        break;
                    //Work Type
                    case R.id.rl_work_type:
                        List<String> data = new ArrayList<>();
                        data.add("在职");
                        data.add("离职");
                        SinglePicker<String> WorkTypePicker = new SinglePicker<>(NewRecordActivity.this, data);
                        WorkTypePicker.setCanceledOnTouchOutside(true);
                        WorkTypePicker.setSelectedIndex(0);
                        WorkTypePicker.setCycleDisable(true);
                        WorkTypePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                viewModel.newRecordBean.setWork_status(item);
                                // Two options, so the stored work status index is 1 or 2.
                                viewModel.newRecordBean.setWork_status_index(index + 1);

                            }
                        });
                        WorkTypePicker.show();
                        break;
                    //Industry Category
                    case R.id.rl_category:
                        // Options come from the shared json.workCategory list; only the label is
                        // stored, with no index.
                        SinglePicker<String> categoryPicker = new SinglePicker<>(NewRecordActivity.this, json.workCategory);
                        categoryPicker.setCanceledOnTouchOutside(true);
                        categoryPicker.setSelectedIndex(0);
                        categoryPicker.setCycleDisable(true);
                        categoryPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                viewModel.newRecordBean.setExpect_trade(item);
                            }
                        });
                        categoryPicker.show();
                        break;
                    //Processing Years
                    case R.id.rl_processing_years:
                        final List<String> processingData = new ArrayList<>();
                        // Builds nine entries for 1 to 9 years, then a tenth entry as the last
                        // choice.
                        for (int i = 1; i <= 9; i++) {
                            processingData.add(i + "年");
                        }
                        processingData.add("10年以上");
                        SinglePicker<String> processingDataPicker = new SinglePicker<>(NewRecordActivity.this, processingData);
                        processingDataPicker.setCanceledOnTouchOutside(true);
                        processingDataPicker.setSelectedIndex(0);
                        processingDataPicker.setCycleDisable(true);
                        processingDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                // The stored year count is index + 1, so picking the fifth entry
                                // stores 5 and picking the tenth, last entry stores 10.
                                viewModel.newRecordBean.setWorkyears(index + 1);
                                viewModel.newRecordBean.setWorkyears_show(item);
                            }
                        });
                        processingDataPicker.show();
                        break;
                    case R.id.rl_married:
                        final List<String> marrieddata2 = new ArrayList<>();
                        marrieddata2.add("未婚");
                        marrieddata2.add("已婚");
                        SinglePicker<String> marriedPicker2 = new SinglePicker<>(NewRecordActivity.this, marrieddata2);
                        marriedPicker2.setCanceledOnTouchOutside(true);
                        marriedPicker2.setSelectedIndex(0);
                        marriedPicker2.setCycleDisable(true);
                        marriedPicker2.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                // Two options stored as 1 or 2, with the label saved separately
                                // for display.
                                viewModel.newRecordBean.setMarried(index + 1);
                                viewModel.newRecordBean.setMarriedShow(item);
                            }
                        });
                        marriedPicker2.show();
                        break;
                    //special interest
                    case R.id.rl_special_interest:
                        intent.putExtra("title", getString(R.string.special_interest));
                        // Categories 0, 1 and 2 pick the tag set, and request codes 3, 4 and 5
                        // tell onActivityResult which field gets the returned content.
                        intent.putExtra("category", 0);
                        intent.putExtra("content", viewModel.newRecordBean.getSpecial_interest());
                        // The current tags go along as "content" so the child screen has the
                        // existing selection.
                        LoadingTool.launchResultActivity(NewRecordActivity.this, TagLayoutActivity.class, intent, 3);
                        break;
                    //Personality tempers
                    case R.id.rl_personality_temper:
                        intent.putExtra("title", getString(R.string.personality_temper));
                        intent.putExtra("category", 1);
                        intent.putExtra("content", viewModel.newRecordBean.getPersonality_temper());
                        LoadingTool.launchResultActivity(NewRecordActivity.this, TagLayoutActivity.class, intent, 4);
                        break;
                    //Professional experience
                    case R.id.rl_professional_experience:
                        intent.putExtra("title", getString(R.string.professional_experience));
                        intent.putExtra("category", 2);
                        intent.putExtra("content", viewModel.newRecordBean.getProfessional_experience());
                        LoadingTool.launchResultActivity(NewRecordActivity.this, TagLayoutActivity.class, intent, 5);
                        break;
                    //Religious beliefs
                    case R.id.rl_religious_beliefs:
                        // Eleven options; only the label is stored.
                        final List<String> beliefs = new ArrayList<>();
                        beliefs.add("禅宗");
                        beliefs.add("佛教");
                        beliefs.add("道教");
                        beliefs.add("儒教（家）");
                        beliefs.add("伊斯兰教");
                        beliefs.add("基督教");
                        beliefs.add("天主教");
                        beliefs.add("东正教");
                        beliefs.add("印度教");
                        beliefs.add("其它教派");
                        beliefs.add("无宗教信仰");
                        SinglePicker<String> beliefsDataPicker = new SinglePicker<>(NewRecordActivity.this, beliefs);
                        beliefsDataPicker.setCanceledOnTouchOutside(true);
                        beliefsDataPicker.setSelectedIndex(0);
                        beliefsDataPicker.setCycleDisable(true);
                        beliefsDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                // This picker and the face score picker write to the NewRecordBean
                                // singleton itself, not to the view model's bean.
                                NewRecordBean.instance().setReligious_beliefs(item);
                            }
                        });
                        beliefsDataPicker.show();
                        break;
                    //Face Score
                    case R.id.rl_face_score:
                        // Six options; the label and a one-based index from 1 to 6 are both
                        // stored.
                        final List<String> faceData = new ArrayList<>();
                        faceData.add("颜值气质均一般");
                        faceData.add("颜值较低，气质还行");
                        faceData.add("气质还行，颜值一般");
                        faceData.add("颜值较高，气质一般");
                        faceData.add("气质佳，颜值一般");
                        faceData.add("气质佳，颜值高");
                        SinglePicker<String> faceDataPicker = new SinglePicker<>(NewRecordActivity.this, faceData);
                        faceDataPicker.setCanceledOnTouchOutside(true);
                        faceDataPicker.setSelectedIndex(0);
                        faceDataPicker.setCycleDisable(true);
                        faceDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                NewRecordBean.instance().setFace_score(item);
                                NewRecordBean.instance().setFace_score_index(index + 1);

                            }
                        });
                        faceDataPicker.show();
                        break;
                    //Height
                    case R.id.rl_height:
                        // Four height bands; only the label is stored.
                        final List<String> heightData = new ArrayList<>();
                        heightData.add("150-159cm");
                        heightData.add("160-169cm");
                        heightData.add("170-179cm");
                        heightData.add("180cm以上");
                        SinglePicker<String> heightDataPicker = new SinglePicker<>(NewRecordActivity.this, heightData);
                        heightDataPicker.setCanceledOnTouchOutside(true);
                        heightDataPicker.setSelectedIndex(0);
                        heightDataPicker.setCycleDisable(true);
                        heightDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                viewModel.newRecordBean.setHeight(item);
                            }
                        });
                        heightDataPicker.show();
                        break;
                    //Political Status
                    case R.id.rl_political_status:
                        // Three options stored with a one-based index of 1 to 3.
                        final List<String> politicalData = new ArrayList<>();
                        politicalData.add("群众");
                        politicalData.add("团员");
                        politicalData.add("党员");
                        SinglePicker<String> politicalDataPicker = new SinglePicker<>(NewRecordActivity.this, politicalData);
                        politicalDataPicker.setCanceledOnTouchOutside(true);
                        politicalDataPicker.setSelectedIndex(0);
                        politicalDataPicker.setCycleDisable(true);
                        politicalDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                viewModel.newRecordBean.setPolitical_status(item);
                                viewModel.newRecordBean.setPolitical_status_index(index + 1);

                            }
                        });
                        politicalDataPicker.show();
                        break;
                    //Gender
                    case R.id.rl_gender:
                        // The first entry gives index 1 and the second index 2, along with the
                        // label.
                        final List<String> genderData = new ArrayList<>();
                        genderData.add("女");
                        genderData.add("男");
                        SinglePicker<String> genderDataPicker = new SinglePicker<>(NewRecordActivity.this, genderData);
                        genderDataPicker.setCanceledOnTouchOutside(true);
                        genderDataPicker.setSelectedIndex(0);
                        genderDataPicker.setCycleDisable(true);
                        genderDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                viewModel.newRecordBean.setGender(item);
                                viewModel.newRecordBean.setGenderIndex(index + 1);

                            }
                        });
                        genderDataPicker.show();
                        break;
                    //Birth
                    case R.id.rl_birth:
                        final DatePicker picker = new DatePicker(NewRecordActivity.this);
                        picker.setCancelable(true);
                        picker.setCanceledOnTouchOutside(true);
                        picker.setCycleDisable(false);
                        picker.setTopPadding(15);
                        // Dates run from 1950-01-01 to 2000-12-30, and the picker opens on
                        // 1980-01-01.
                        picker.setRangeStart(1950, 1, 1);
                        picker.setRangeEnd(2000, 12, 30);
                        picker.setSelectedItem(1980, 1, 1);
                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // The picked year, month and day strings are joined with hyphens
                                // in the form the picker gives them and stored on the singleton.
                                NewRecordBean.instance().setBirth(year + "-" + month + "-" + day);
                            }
                        });
                        // Each wheel callback rebuilds the title from the wheel that moved plus
                        // the current selection of the other two, so the title follows the wheels
                        // before the pick is confirmed.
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
                    case R.id.iv_tip:
                        // The tip is only hidden; nothing here shows it again during this screen's
                        // life.
                        binding.tip.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Copies what a child screen returns into the view model's bean, with requestCode choosing the
     * field: 1 and 2 are addresses, 3 to 5 are tag fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the child returns no Intent, for example on back, no field is updated.
        if (data == null) return;
        // Tag screens return their text as the "content" extra; a null or empty value is stored as
        // an empty string.
        String content = "";
        if (data != null) {
            content = (String) data.getCharSequenceExtra("content");
        }
        switch (requestCode) {
            case 1:
                // The logged content is not used by this case, since addresses come back as
                // separate extras.
                Log.e(TAG, "content2: " + content);
                if (data != null) {
                    viewModel.newRecordBean.setLive_province(data.getStringExtra("province"));
                    viewModel.newRecordBean.setLive_city(data.getStringExtra("city"));
                    viewModel.newRecordBean.setLive_county(data.getStringExtra("county"));
                    viewModel.newRecordBean.setLive_details(data.getStringExtra("detailed_address"));
                    // The joined address is the four parts with no separator, so parts "A", "B",
                    // "C" and "D" give "ABCD".
                    viewModel.newRecordBean.setAddress(viewModel.newRecordBean.getLive_province() + viewModel.newRecordBean.getLive_city() + viewModel.newRecordBean.getLive_county() + viewModel.newRecordBean.getLive_details());
                }
                break;
            case 2:
                if (data != null) {
                    viewModel.newRecordBean.setProvince(data.getStringExtra("province"));
                    viewModel.newRecordBean.setCity(data.getStringExtra("city"));
                    viewModel.newRecordBean.setCounty(data.getStringExtra("county"));
                    viewModel.newRecordBean.setDetails(data.getStringExtra("detailed_address"));
                    // Joined the same way as the live address, from the work province, city,
                    // county and details.
                    viewModel.newRecordBean.setWork_address(viewModel.newRecordBean.getProvince() + viewModel.newRecordBean.getCity() + viewModel.newRecordBean.getCounty() + viewModel.newRecordBean.getDetails());
                }
                break;
            case 3:
                viewModel.newRecordBean.setSpecial_interest(TextUtils.isEmpty(content) ? "" : content);
                break;
            case 4:
                viewModel.newRecordBean.setPersonality_temper(TextUtils.isEmpty(content) ? "" : content);
                break;
            case 5:
                viewModel.newRecordBean.setProfessional_experience(TextUtils.isEmpty(content) ? "" : content);
                break;
            // Any other request code leaves the bean unchanged.
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Edit mode always starts fresh, so leaving it discards the shared bean; in add mode
        // unsaved entries stay in the singleton after the screen closes.
        if (isEdit) NewRecordBean.instance().clear();
        super.onDestroy();
    }
}
