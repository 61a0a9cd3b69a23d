/*
 * Uses data binding instead of ButterKnife, so click handling is wired by hand, and the view model
 * owns the editable PublishEditDirect bean shown by the layout. Results from the pickers and
 * sub-screens are written two ways: display strings go into the bean, and raw codes or address
 * parts go into activity fields. save() serializes the bean with Gson, overlays the token, post
 * id, duty and only the fields the user actually changed, and sends the result as a string. On
 * success it broadcasts two DirectFragmentData events and closes.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DirectFragmentData;
import com.norvofen.zlh.bean.push.PublishEditDirect;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.databinding.ActivityPublishEditBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.AddressActivity;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.PublishEditViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits a published direct-hire post (post id in the DirectDetailsActivicty intent): the view model
 * loads it, pickers and sub-screens change fields, and save sends demand/modify/req, then the
 * detail and the position list reload.
 */
public class PublishEditActivity extends BaseActivity {

    private static final int TRADE = 1;
    private static final int ADDRESS = 4;
    /**
     * Both the binding and the view model are created in initView, and every handler below relies
     * on them.
     */
    private ActivityPublishEditBinding binding;
    private PublishEditViewModel viewModel;
    private int postId;
    /**
     * Null until the user picks a value, which means "unchanged": save sends education and
     * work_years only when these are set, and the pickers otherwise start from the bean's current
     * value.
     */
    private Integer education;
    private Integer workYears;
    /**
     * Zero until the salary picker is used; save tests maxSalary > 0 to decide whether to send the
     * range.
     */
    private int minSalary;
    private int maxSalary;
    /**
     * All four are set together by the address screen, and save treats city != null as the sign
     * that all four should be sent.
     */
    private String province;
    private String city;
    private String county;
    private String detailAddress;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the layout is set through DataBindingUtil in initView, which also
        // gives the binding its view references.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish_edit);
        postId = getIntent().getIntExtra(Constant.postId, 0);
        // Receives the binding and the post id; onViewClicked, onActivityResult and save all read
        // and update its publish bean.
        viewModel = new PublishEditViewModel(this, binding, postId, true);
        binding.title.setText("编辑职位");
        binding.actionTitleSub.setText(R.string.save);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        // The seven clickable views share one listener that forwards to onViewClicked, which
        // switches on the view id; a new clickable view in the layout must be added to this array
        // as well.
        for (View view : new View[]{binding.back, binding.actionTitleSub, binding.rlTrade, binding.rlAddress,
                binding.rlHighestEdu, binding.rlProcessingYears, binding.rlSalary}) {
            view.setOnClickListener(listener);
        }
    }

    private void onViewClicked(View view) {
        // Declared final so the picker callbacks can update the same bean after the picker closes.
        final PublishEditDirect publish = viewModel.publish;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                save();
                break;
            case R.id.rl_trade:
                intent.putExtra("category", 2);
                LoadingTool.launchResultActivity(this, ChooseFunctionActivity.class, intent, TRADE);
                break;
            case R.id.rl_address:
                intent.putExtra("title", "工作地点");
                LoadingTool.launchResultActivity(this, AddressActivity.class, intent, ADDRESS);
                break;
            case R.id.rl_highest_edu:
                SinglePicker<String> eduPicker = MyHelpers.getEducationPicker(this);
                // Starts at the last local pick, or else at the bean's stored education, so
                // reopening the picker shows the current choice.
                eduPicker.setSelectedIndex(education == null ? publish.getEducation() : education);
                eduPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // The picker index itself is the education code sent on save; the item
                        // text only updates what is displayed.
                        education = index;
                        publish.setEducation_show(item);
                        viewModel.judge();
                    }
                });
                eduPicker.show();
                break;
            case R.id.rl_processing_years:
                SinglePicker<String> yearsPicker = MyHelpers.getWorkYearsPicker(this);
                yearsPicker.setSelectedIndex(workYears == null ? publish.getWork_years() : workYears);
                yearsPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Follows the same pattern as education: the index is the code and the
                        // item is the display text.
                        workYears = index;
                        publish.setWorkyears_show(item);
                        viewModel.judge();
                    }
                });
                yearsPicker.show();
                break;
            case R.id.rl_salary:
                ArrayList<String> values = new ArrayList<>();
                for (int i = 1; i <= 100; i++) {
                    values.add(String.valueOf(i));
                }
                DoublePicker picker = new DoublePicker(this, values, values);
                picker.setSelectedIndex(9, 9);
                picker.setTitleText("薪资范围（k）");
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int first, int second) {
                        // Indices map to values by adding 1, in either order; for example, picks 4
                        // and 19 give 5 and 20, displayed as "5k至20k". Unlike education, this
                        // picker always opens at 10 and 10.
                        minSalary = Math.min(first, second) + 1;
                        maxSalary = Math.max(first, second) + 1;
                        publish.setSalary(minSalary + "k至" + maxSalary + "k");
                        viewModel.judge();
                    }
                });
                picker.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // The trade is stored only on the bean, so it reaches the server through the Gson
        // serialization in save.
        if (requestCode == TRADE && data.getStringExtra("function") != null) {
            viewModel.publish.setTrade(data.getStringExtra("function"));
        } else if (requestCode == ADDRESS && !TextUtils.isEmpty(data.getStringExtra("content"))) {
            // The address parts go into fields for save, while the bean only gets the joined
            // display text.
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            detailAddress = data.getStringExtra("detailed_address");
            viewModel.publish.setAddress(province + city + county + detailAddress);
        }
    }

    private void save() {
        String duty = binding.duty.getText().toString();
        // The title comes from the bean and the duty straight from the EditText; both must be
        // non-empty, although whitespace alone passes.
        if (TextUtils.isEmpty(viewModel.publish.getTitle()) || TextUtils.isEmpty(duty)) {
            showToast("请填写职位名称和工作内容");
            return;
        }
        String json;
        try {
            // The bean is serialized first, and the puts below overwrite keys with the same names,
            // so local picks win over the loaded values.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(viewModel.publish));
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", postId);
            jsonObject.put("duty", duty);
            if (education != null) jsonObject.put("education", education);
            if (workYears != null) jsonObject.put("work_years", workYears);
            if (maxSalary > 0) {
                jsonObject.put("min_salary", minSalary);
                jsonObject.put("max_salary", maxSalary);
            }
            if (city != null) {
                jsonObject.put("province", province);
                jsonObject.put("city", city);
                jsonObject.put("county", county);
                jsonObject.put("detail_address", detailAddress);
            }
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A serialization error stops here without showing anything or starting the request.
            return;
        }
        progressDialog.show();
        // The body is sent as a JSON string rather than as a JSONObject like the other requests in
        // these screens.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandModifyReq(json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<postId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<postId>(AL.instance()) {
                    @Override
                    public void onNext(postId data) {
                        progressDialog.dismiss();
                        showToast("保存成功");
                        // 3 reloads the open post detail, 0 the position list.
                        for (int index : new int[]{3, 0}) {
                            DirectFragmentData rx = new DirectFragmentData();
                            rx.setIndex(index);
                            RxBus.getInstance().post(rx);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The screen stays open with every edit kept, so saving can be retried.
                        progressDialog.dismiss();
                    }
                });
    }
}
