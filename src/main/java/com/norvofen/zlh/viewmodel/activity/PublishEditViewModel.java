/*
 * Fills the edit screen's PublishEditDirect either from a server detail request (direct mode) or
 * by copying the shared Publish singleton, then derives display labels for education and work
 * years and pushes the duty text into its view. Both paths copy data by serialising to JSON with
 * Gson and parsing it back as PublishEditDirect, which carries over fields whose names match. The
 * replaced object is rebound with setViewModel so the layout reads the new instance. judge
 * recolours the submit text according to whether four required fields are filled.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.Publish;
import com.norvofen.zlh.bean.push.PublishEditDirect;
import com.norvofen.zlh.bean.responsebean.demandReqdetail;
import com.norvofen.zlh.databinding.ActivityPublishEditBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:编辑招工信息
 */

public class PublishEditViewModel extends BaseViewModel {

    //是否显示加载等待
    public ObservableBoolean isShowLoading = new ObservableBoolean();
    //界面错误提示
    public ObservableField<String> errorMessage = new ObservableField<>();
    /**
     * Starts as the shared singleton, but the constructor replaces it with a fresh object: at once
     * when not direct, and when the detail arrives in direct mode.
     */
    public PublishEditDirect publish = PublishEditDirect.getInstance();
    ActivityPublishEditBinding binding;


    public PublishEditViewModel(LifecycleProvider<ActivityEvent> lifecycle, final ActivityPublishEditBinding binding, int post_id, boolean direct) {
        super(lifecycle);
        this.binding = binding;
        binding.setViewModel(this);
        // direct true loads the post with the given post_id from the server; false copies whatever
        // the Publish singleton currently holds and ignores post_id.
        if (direct){
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException here is only printed, and the request is still sent with
                // whatever the body holds.
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("post_id",post_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Until onNext runs, publish still points at the singleton; on error publish is left
            // unchanged and only the base onError runs.
            ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .demandReqdetail(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getProvider().<demandReqdetail>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<demandReqdetail>(AL.instance()) {
                        @Override
                        public void onNext(demandReqdetail data) {
                            Gson gson = new Gson();
                            String str = gson.toJson(data);
                            publish = gson.fromJson(str,PublishEditDirect.class);
                            // Rebinding is needed because publish now refers to a new object the
                            // layout has not seen.
                            binding.setViewModel(PublishEditViewModel.this);
                            publish.setEducation_show(MyHelpers.getEducationShow(publish.getEducation()));
                            publish.setWorkyears_show(MyHelpers.getWorkyearsEnterpriseShow(publish.getWork_years()));
                            // The duty view is written directly from the response.
                            binding.duty.setText(data.getDuty());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }else {
            //关联数据
            Gson gson = new Gson();
            String str = gson.toJson(Publish.getInstance());
            publish = gson.fromJson(str,PublishEditDirect.class);
            binding.setViewModel(PublishEditViewModel.this);
            publish.setEducation_show(MyHelpers.getEducationShow(publish.getEducation()));
            publish.setWorkyears_show(MyHelpers.getWorkyearsEnterpriseShow(publish.getWork_years()));
            binding.duty.setText(publish.getDuty());
        }
    }
    /**
     * Example: with education, work years and salary filled but duty empty, the title text takes
     * sub_color_second; once duty has text it switches to colorPrimary. Only the colour changes;
     * the view is not disabled.
     */
    public void judge(){
        //判断，如果学历、工作经验、薪资以及工作内容都不为空，那么提交按钮颜色变色
        if (!TextUtils.isEmpty(publish.getEducation_show())
                &&!TextUtils.isEmpty(publish.getWorkyears_show())
                &&!TextUtils.isEmpty(publish.getSalary())
                &&!TextUtils.isEmpty(publish.getDuty())){
            binding.actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(),R.color.colorPrimary));

        }else {
            binding.actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(),R.color.sub_color_second));
        }
    }

}
