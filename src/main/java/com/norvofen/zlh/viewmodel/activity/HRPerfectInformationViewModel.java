/*
 * Loads the current HR's profile with the stored post token, fills the bound form rows from it and
 * caches it in the hrCert singleton, which judgeComplete later checks field by field. The
 * constructor starts the request before reading the singleton into cetr. The response handler
 * reassigns cetr and rebinds the view model so the layout sees the loaded data. fillData, passed
 * in by the caller, marks the WeChat row (1) or the phone row (2) once data arrives, and
 * judgeComplete walks the required fields in screen order and stops at the first empty one.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.push.hrCert;
import com.norvofen.zlh.databinding.ActivityHrperfectInformationBinding;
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

public class HRPerfectInformationViewModel extends BaseViewModel {

    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    public final ObservableBoolean isComplete = new ObservableBoolean();
    public final ObservableBoolean gender = new ObservableBoolean();
    public final ObservableField<String> errorMsg = new ObservableField<>();

    ActivityHrperfectInformationBinding binding;
    public hrCert cetr;     //仅仅只用于做判断数据是否完整用
    private int fillData;      //1: 标记微信号, 2: 标记电话
    public HRPerfectInformationViewModel(LifecycleProvider<ActivityEvent> provider, ActivityHrperfectInformationBinding hrperfect_information, int fillData) {
        super(provider);
        this.binding = hrperfect_information;
        this.fillData = fillData;
        // The request is asynchronous, so cetr below holds whatever the singleton had before; the
        // response handler updates it.
        HRInfo();
        this.cetr = hrCert.getInstance();
        binding.setViewModel(this);
    }

    //获取HR信息
    private void HRInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bound to activity destruction; the callbacks run on the main thread, where the views are
        // touched.
        ServiceFactory.getInstacne().createService(RetrofitService.class).hrInfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<hrCert>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<hrCert>(AL.instance()) {
                    @Override
                    public void onNext(hrCert bb) {
                        isShowLoading.set(false);
                        binding.header.setImageURI(bb.getAvatar());
                        binding.hrName.setContent(bb.getName());
                        binding.phpne.setContent(bb.getTelephone());
                        binding.enterpriseJob.setContent(bb.getPosition());
                        binding.enterpriseName.setContent(bb.getEnterprise_name());
                        binding.email.setContent(bb.getEmail());
                        binding.wechatNum.setContent(bb.getWechat_num());
                        binding.rlProcessingYears.setContent(MyHelpers.getWorkyearsShow(bb.getWork_years()));
                        binding.rlAddress.setContent(MyHelpers.getNoNullString(bb.getProvince()) + MyHelpers.getNoNullString(bb.getCity()) + MyHelpers.getNoNullString(bb.getCounty()));
                        binding.rlTalentField.setContent(bb.getTalent_field());
                        hrCert.getInstance().setInstance(bb);   //存进缓冲
                        // Gender 1 maps to true; any other value, including 0, maps to false.
                        if (bb.getGender() == 1) {
                            gender.set(true);
                        } else {
                            gender.set(false);
                        }
                        cetr = hrCert.getInstance();
                        // Rebinding after cetr is reassigned lets the layout pick up the new
                        // object.
                        binding.setViewModel(HRPerfectInformationViewModel.this);
                        // fillData 1 marks the WeChat row and scrolls to it, 2 only marks the
                        // phone row, and other values leave the rows as loaded.
                        if (fillData == 1) {
                            binding.wechatNum.setStatus(false);
                            binding.scrollView.scrollTo(0, binding.wechatNum.getTop());
                        } else if (fillData == 2) {
                            binding.phpne.setStatus(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure cetr still points at the cached singleton, so judgeComplete
                        // has an object to read.
                        cetr = hrCert.getInstance();
                        super.onError(e);
                        isShowLoading.set(false);
                    }
                });
    }

    //判断是否完整
    public boolean judgeComplete() {
        // Checks run in display order: each field that passes is marked good, and the first empty
        // one is scrolled to, marked and ends the check with false, leaving later fields' marks
        // unchanged. For example, an empty position marks name and phone good, flags the job row
        // and returns false.
        if (TextUtils.isEmpty(cetr.getName())) {
            binding.scrollView.scrollTo(0, binding.hrName.getTop());
            binding.hrName.setStatus(false);
            return false;
        }
        binding.hrName.setStatus(true);

        if (TextUtils.isEmpty(cetr.getTelephone())) {
            binding.scrollView.scrollTo(0, binding.phpne.getTop());
            binding.phpne.setStatus(false);
            return false;
        }
        binding.phpne.setStatus(true);

        if (TextUtils.isEmpty(cetr.getPosition())) {
            binding.scrollView.scrollTo(0, binding.enterpriseJob.getTop());
            binding.enterpriseJob.setStatus(false);
            return false;
        }
        binding.enterpriseJob.setStatus(true);

        if (TextUtils.isEmpty(cetr.getEnterprise_name())) {
            binding.scrollView.scrollTo(0, binding.enterpriseName.getTop());
            binding.enterpriseName.setStatus(false);
            return false;
        }
        binding.enterpriseName.setStatus(true);

        // Work years of 0 counts as missing.
        if (cetr.getWork_years() == 0) {
            binding.scrollView.scrollTo(0, binding.rlProcessingYears.getTop());
            binding.rlProcessingYears.setStatus(false);
            return false;
        }
        binding.rlProcessingYears.setStatus(true);

        // Only city is required for the address row; province and county are not checked.
        if (TextUtils.isEmpty(cetr.getCity())) {
            binding.scrollView.scrollTo(0, binding.rlAddress.getTop());
            binding.rlAddress.setStatus(false);
            return false;
        }
        binding.rlAddress.setStatus(true);

        if (TextUtils.isEmpty(cetr.getTalent_field())) {
            binding.scrollView.scrollTo(0, binding.rlTalentField.getTop());
            binding.rlTalentField.setStatus(false);
            return false;
        }
        binding.rlTalentField.setStatus(true);

        // The description box has no status setter, so its highlight is shown by swapping
        // background drawables.
        if (TextUtils.isEmpty(cetr.getProfession_desc())) {
            binding.scrollView.scrollTo(0, binding.llDes.getTop());
            binding.llDes.setBackgroundResource(R.drawable.shape_primary_nofill_6_windowback);
            return false;
        }
        binding.llDes.setBackgroundResource(R.drawable.shape_windowbackgroud_fill_6);
        return true;

    }
}
