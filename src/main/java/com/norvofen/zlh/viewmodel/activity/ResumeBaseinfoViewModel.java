/*
 * Backs the resume basic-info form: it seeds the shared NewRecordBean with default gender and
 * marital values, binds itself to the layout, then fetches the saved record using the stored post
 * token. The response replaces the shared record, sets the gender and marriage flags, and fills
 * each form row. Depending on fillData, it then marks and scrolls to the WeChat or phone row. Both
 * the constructor and the response handler write to the shared singleton, so the defaults last
 * only until a response arrives.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.databinding.ActivityResumeBaseInfoBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeBaseinfoViewModel extends BaseViewModel {

    /**
     * Bound flags for the marriage and gender selectors; they are set only from the fetched record
     * in onNext.
     */
    public final ObservableBoolean marrige = new ObservableBoolean();
    public final ObservableBoolean gender = new ObservableBoolean();
    public final ObservableBoolean isMore = new ObservableBoolean();

    /**
     * 1 selects the WeChat row, 2 the phone row; any other value highlights nothing.
     */
    private int fillData;

    ActivityResumeBaseInfoBinding mBinding;

    public NewRecordBean newRecordBean;

    public ResumeBaseinfoViewModel(LifecycleProvider<ActivityEvent> provider, ActivityResumeBaseInfoBinding binding,int fillData) {
        super(provider);
        this.mBinding = binding;
        this.fillData = fillData;
        // Defaults are written before the request so the form has gender 2 and married 1 even if
        // the request fails.
        NewRecordBean.instance().setGender(2);
        NewRecordBean.instance().setMarried(1);
        newRecordBean = NewRecordBean.instance();
        // The binding must hold this view model before setInfo runs, so the flags it sets reach
        // the layout.
        mBinding.setViewModel(this);
        if (!TextUtils.isEmpty(newRecordBean.getName())) mBinding.realName.requestFocus();

        setInfo();
    }


    public void setInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If this put fails, only the stack trace is printed and the request is still sent
            // without a token.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .fiveCreateArchivesDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<NewRecordBean>(AL.instance()) {
                    @Override
                    public void onNext(NewRecordBean data) {
                        NewRecordBean.instance().setInstance(data);
                        newRecordBean = NewRecordBean.instance();
                        // The flag is true only when the gender equals the string "1"; any other
                        // value, null included, is stored as 2 and clears the flag.
                        if ("1".equals(NewRecordBean.instance().getGender())) {
                            gender.set(true);
                        } else {
                            newRecordBean.setGender(2);
                            gender.set(false);
                        }
                        // Married is true only for 1; every other value is normalized to 2, so
                        // later reads see just 1 or 2.
                        if (NewRecordBean.instance().getMarried() == 1) {
                            marrige.set(true);
                        } else {
                            newRecordBean.setMarried(2);
                            marrige.set(false);
                        }

                        mBinding.header.setImageURI(data.getAvatar());
                        mBinding.realName.setContent(data.getName());
                        mBinding.rlBirth.setContent(data.getBirth());
                        mBinding.rlHighestEdu.setContent(MyHelpers.getEducation(data.getEducation()));
                        mBinding.rlProcessingYears.setContent(MyHelpers.getWorkyearsShow(data.getWork_year()));
                        mBinding.rlAddress.setContent(data.getLive_address());
                        mBinding.expectPosition.setContent(data.getExpect_position());
                        mBinding.rlWorkType.setContent(MyHelpers.getWork_status_input(data.getWork_status()));
                        mBinding.phpne.setContent(data.getTelephone());
                        mBinding.email.setContent(data.getEmail());
                        mBinding.wx.setContent(data.getWechat_num());
                        // highlight and scroll to the contact field that still has to be filled in
                        if (fillData == 1) {
                            mBinding.wx.setStatus(false);
                            mBinding.scrollView.scrollTo(0, mBinding.wx.getTop());
                        } else if (fillData == 2) {
                            mBinding.phpne.setStatus(false);
                            mBinding.scrollView.scrollTo(0, mBinding.phpne.getTop());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Error handling is left to BaseSubscriber; no field changes, so the
                        // constructor's defaults stay in place.
                        super.onError(t);
                    }
                });

    }

}
