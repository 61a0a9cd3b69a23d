/*
 * Collects the fields of a job posting into the shared PostJob singleton and shows them back on
 * screen. The title and salary boxes write into PostJob on each keystroke, and the picker rows
 * store both a 1-based code and a label there before calling setView, which redraws every field
 * from PostJob. The duty, requirements and address rows open other screens with request codes, and
 * the other-info row opens a screen without one; onResume calls setView again so values set on
 * those screens appear. setData makes sure PostJob holds a process id: it takes the id passed in
 * the arguments, or requests a new one from the server and then shows the host's confirm button.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.SinglePicker;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.databean.PostJob;
import com.norvofen.zlh.bean.responsebean.publicId;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.activity.post.OtherInfomationActivity;
import com.norvofen.zlh.view.activity.post.PostReiqureActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.base.MyTextChangedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReiqureFragment extends BaseLayoutFragment {
    @BindView(R.id.post_title)
    EditText postTitle;
    @BindView(R.id.req_nums)
    TextView reqNums;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.work_type)
    TextView workType;
    @BindView(R.id.entry_time)
    TextView entryTime;
    @BindView(R.id.duty)
    TextView duty;
    @BindView(R.id.post_requirements)
    TextView postRequirements;
    @BindView(R.id.tip)
    RelativeLayout tip;
    @BindView(R.id.processing_years)
    TextView processingYears;
    @BindView(R.id.rl_entry_time)
    RelativeLayout rlEntryTime;
    @BindView(R.id.rl_work_type)
    RelativeLayout rlWorkType;
    /**
     * Set in initView and released in onDestroyView; the bound views must not be touched after
     * that.
     */
    Unbinder unbinder;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.post_other_tip)
    TextView post_other_tip;
    @BindView(R.id.year_salary)
    EditText yearSalary;

    boolean toCert=false;

    /**
     * The id is stored as a CharSequence under "public_id", and setData reads it back with a
     * default of "". A null or empty id therefore leads setData to create a new process on the
     * server.
     */
    public static PostReiqureFragment newInstance(String public_id, boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        bundle.putCharSequence("public_id",public_id);
        PostReiqureFragment postReiqureFragment = new PostReiqureFragment();
        postReiqureFragment.setArguments(bundle);
        return postReiqureFragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_post_reiqure, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each edit copies the whole text into PostJob.title. setView's setText also fires this
        // listener, which writes the same value back unchanged.
        postTitle.addTextChangedListener(new MyTextChangedListener(){
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                PostJob.instance().title = charSequence.toString();
            }
        });
        // Keeps the typed text in year_salary_show and a number in year_salary. For example,
        // "85000" gives 85000, an empty box gives 0, and "12a" gives -1 through the catch below.
        yearSalary.addTextChangedListener(new MyTextChangedListener(){
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                PostJob.instance().year_salary_show = charSequence.toString();
                if (!TextUtils.isEmpty(PostJob.instance().year_salary_show)){
                    // Integer.valueOf throws NumberFormatException on anything that is not a plain
                    // int, such as a value past Integer.MAX_VALUE; the number is then marked unset
                    // (-1), so CheckPostInfomation asks for the salary again.
                    try {
                        PostJob.instance().year_salary = Integer.valueOf(PostJob.instance().year_salary_show);
                    } catch (NumberFormatException e) {
                        PostJob.instance().year_salary = -1;
                    }
                }else {
                    PostJob.instance().year_salary =0;
                }
            }
        });
        return view;
    }

    @Override
    protected void setData() {
        // Shows the form at once for the case where an id was passed; only the create path below
        // switches to the loading view.
        mLoadingAndRetryManager.showContent();
        // The cast holds because newInstance stores a String. A missing key yields "" and takes
        // the create path.
        String public_id = (String) getArguments().getCharSequence("public_id","");
        if (TextUtils.isEmpty(public_id)){
            mLoadingAndRetryManager.showLoading();
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException is only printed, and the request is still sent.
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request runs on the io scheduler and is observed on the main thread, so onNext
            // and onError can change views directly.
            ServiceFactory.getInstacne()
                    .getProxy(RetrofitService.class)
                    .createProcess(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<publicId>(AL.instance()){
                        @Override
                        public void onNext(publicId publicId) {
                            // Stores the new process id and the current user's uid together, the
                            // same pair the else branch sets.
                            PostJob.instance().public_id = publicId.getPublic_id();
                            PostJob.instance().enterprise_uid = UserInfo.instance().getUid();
                            mLoadingAndRetryManager.showContent();
                            // The reply can arrive after the fragment has left its activity. The
                            // cast assumes the host is PostReiqureActivity.
                            if (getActivity() != null) {
                                ((PostReiqureActivity)getActivity()).confirmPost.setVisibility(View.VISIBLE);
                            }
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // On failure the retry view replaces the loading view, and
                            // PostJob.public_id is not set.
                            mLoadingAndRetryManager.showRetry();
                        }
                    });
        }else {
            // With an id supplied, no request is made and the confirm button is not touched here.
            PostJob.instance().public_id = public_id;
            PostJob.instance().enterprise_uid = UserInfo.instance().getUid();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_post_title, R.id.rl_req_nums, R.id.rl_work_address, R.id.rl_work_type, R.id.rl_entry_time, R.id.rl_processing_years, R.id.rl_education, R.id.rl_other, R.id.rl_duty, R.id.rl_post_requirements, R.id.fragment_post_reiqure_click1})
    public void onViewClicked(View view) {
        // Only the duty, work-address and requirements cases fill this intent; the picker cases
        // ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_processing_years: {
                List<String> processingData = new ArrayList<>();
                // Builds the labels "1年" to "9年" and then "10年以上", so index+1 gives codes 1 to 10,
                // where 10 means ten years or more.
                for (int i = 1; i <=9 ; i++) {
                    processingData.add(i+"年");
                }
                processingData.add("10年以上");
                SinglePicker<String> processingDataPicker = new SinglePicker<>(getActivity(), processingData);
                processingDataPicker.setCanceledOnTouchOutside(true);
                processingDataPicker.setSelectedIndex(0);
                processingDataPicker.setCycleDisable(true);
                processingDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Picking "3年" (index 2) stores req_workyears 3 and the label "3年", which
                        // setView shows.
                        PostJob.instance().req_workyears=index+1;
                        PostJob.instance().processing_years_string = item;
                        setView();
                    }
                });
                processingDataPicker.show();
            }
            break;
            case R.id.rl_duty:
                intent.putExtra("title", getString(R.string.duty));
                intent.putExtra("isSingle", false);
                intent.putExtra("content", duty.getText());
                intent.putExtra("hintContent", "请输入该岗位需要去完成的工作内容以及应当承担的责任范围等内容");
                // Request code 3 marks this result as the duty text; the requirements row uses 4
                // and the address row uses 1.
                LoadingTool.launchResultActivity(getActivity(), InputInformtionActivity.class, intent, 3);
                break;
            // The codes follow list order, so 在职 gives 1, 离职 gives 2 and 不限 gives 3.
            case R.id.rl_work_type: {
                List<String> data = new ArrayList<>();
                data.add("在职");
                data.add("离职");
                data.add("不限");
                SinglePicker<String> WorkTypePicker = new SinglePicker<>(getActivity(), data);
                WorkTypePicker.setCanceledOnTouchOutside(true);
                WorkTypePicker.setSelectedIndex(0);
                WorkTypePicker.setCycleDisable(true);
                WorkTypePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().work_type = item;
                        PostJob.instance().work_type_index =index+1;
                        setView();
                    }
                });
                WorkTypePicker.show();
            }
            break;
            case R.id.rl_work_address:
                intent.putExtra("title", getString(R.string.work_address));
                intent.putExtra("switch", 0);
                // The current address parts in PostJob are sent along with the request.
                intent.putExtra("province",PostJob.instance().province);
                intent.putExtra("city",PostJob.instance().city);
                intent.putExtra("county",PostJob.instance().county);
                intent.putExtra("detailed_address",PostJob.instance().detailed_address);
                LoadingTool.launchResultActivity(getActivity(), AddressActivity.class, intent, 1);
                break;
            // The education codes are 1 to 6 in list order, with 不限 as 6.
            case R.id.rl_education: {
                List<String> educationData = new ArrayList<>();
                educationData.add("专科");
                educationData.add("本科");
                educationData.add("硕士");
                educationData.add("博士");
                educationData.add("博士后");
                educationData.add("不限");
                SinglePicker<String> educationDataPicker = new SinglePicker<>(getActivity(), educationData);
                educationDataPicker.setCanceledOnTouchOutside(true);
                educationDataPicker.setCycleDisable(true);
                educationDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().education = item;
                        PostJob.instance().education_index = index+1;
                        setView();
                    }
                });
                // Unlike the other pickers, this one starts on the second entry, 本科.
                educationDataPicker.setSelectedIndex(1);
                educationDataPicker.show();
            }
            break;
            case R.id.rl_req_nums: {
                List<String> numsData = new ArrayList<>();
                // Offers 1 to 9 people, so req_nums always ends up between 1 and 9 from this
                // picker.
                for (int i = 1; i <= 9; i++) {
                    numsData.add(i + "人");
                }
                SinglePicker<String> numsDataPicker = new SinglePicker<>(getActivity(), numsData);
                numsDataPicker.setCanceledOnTouchOutside(true);
                numsDataPicker.setSelectedIndex(0);
                // Cycling is on here and for the weeks picker, so the wheel wraps from the last
                // entry to the first.
                numsDataPicker.setCycleDisable(false);
                numsDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().req_nums = index + 1;
                        setView();
                    }
                });
                numsDataPicker.show();
            }
            break;
            case R.id.rl_entry_time: {
                List<String> TimaData = new ArrayList<>();
                // Offers 1 to 30 weeks; picking "4周" (index 3) stores req_interview_days 4.
                for (int i = 1; i <= 30; i++) {
                    TimaData.add(i + "周");
                }
                SinglePicker<String> TimaDataPicker = new SinglePicker<>(getActivity(), TimaData);
                TimaDataPicker.setCanceledOnTouchOutside(true);
                TimaDataPicker.setSelectedIndex(0);
                TimaDataPicker.setCycleDisable(false);
                TimaDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        PostJob.instance().req_interview_days = index + 1;
                        setView();
                    }
                });
                TimaDataPicker.show();
            }
            break;
            case R.id.rl_post_requirements: {
                intent.putExtra("title", getString(R.string.post_requirements));
                intent.putExtra("isSingle", false);
                intent.putExtra("content", postRequirements.getText());
                intent.putExtra("hintContent", "请输入胜任该岗位必须具备的资格与条件等内容");
                LoadingTool.launchResultActivity(getActivity(), InputInformtionActivity.class, intent, 4);
            }
            break;
            case R.id.rl_other: {
                // Opened without a result code. When the user returns, onResume's setView checks
                // the fields that screen filled and may mark the row complete.
                LoadingTool.launchActivity(getActivity(), OtherInfomationActivity.class);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from PostJob on each return, so values written by the address, input and
        // other-info screens show up here.
        setView();
    }

    private void setView() {
        postTitle.setText(PostJob.instance().title);
        // A count of 0 or less leaves the row's existing text. A count of 3 shows "3" followed by
        // the R.string.man text; the weeks row below works the same way.
        if (PostJob.instance().req_nums > 0)
            reqNums.setText(PostJob.instance().req_nums + getString(R.string.man));
        workAddress.setText(PostJob.instance().work_address);
        workType.setText(PostJob.instance().work_type);
        if (PostJob.instance().req_interview_days > 0)
            entryTime.setText(PostJob.instance().req_interview_days + getString(R.string.week));
        duty.setText(PostJob.instance().duty);
        postRequirements.setText(PostJob.instance().post_requirements);
        education.setText(PostJob.instance().education);
        processingYears.setText(PostJob.instance().processing_years_string);
        // This setText fires the salary listener, which recomputes year_salary from the same text.
        yearSalary.setText(PostJob.instance().year_salary_show);
        // The row is marked complete only when every listed field is non-empty. Nothing here
        // changes the text back once it has been set.
        if (!TextUtils.isEmpty(PostJob.instance().age)&&!TextUtils.isEmpty(PostJob.instance().gender)&&!TextUtils.isEmpty(PostJob.instance().hometown)&&!TextUtils.isEmpty(PostJob.instance().face_score)
                &&!TextUtils.isEmpty(PostJob.instance().political_status)&&!TextUtils.isEmpty(PostJob.instance().face_score)&&!TextUtils.isEmpty(PostJob.instance().other_benefits)){
            post_other_tip.setText(getString(R.string.complete));
        }
    }


    @OnClick(R.id.close)
    public void onViewClicked() {
        // Hides the tip banner for the life of this view; nothing in the fragment shows it again.
        tip.setVisibility(View.GONE);
    }
}
