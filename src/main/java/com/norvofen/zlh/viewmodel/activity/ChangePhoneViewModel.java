/*
 * Runs a change-mobile-number screen. The constructor shows the current number in a masked form
 * and subscribes a click stream on the verification-code button. Once a valid number is typed,
 * that stream requests a code and runs a 60-second countdown on the button. The constructor also
 * installs a click listener that, for the register button, validates the input and submits the old
 * number, new number, code and password. The request bodies are read from registerInfo when each
 * call is made. On a successful change the stored local user and UserInfo are updated with the new
 * number.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.ButtonBean;
import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.RegisterInfo;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.databinding.ActivityChangePhoneBinding;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.view.AL;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneViewModel extends BaseViewModel {

    /**
     * Set once in the constructor from UserInfo's mobile, passed through MyHelpers.moilbeToStar.
     */
    public final ObservableField<String> bindPhone = new ObservableField<>();
    /**
     * Set true before each request; cleared in both onNext and onError, so a failed call does not
     * leave it on.
     */
    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    /**
     * Holds local validation messages and the server's msg text, including on success.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();
    private ActivityChangePhoneBinding mBinding;
    /**
     * Supplies phone, code and password to both requests; its values are read at call time, not
     * copied in advance.
     */
    public RegisterInfo registerInfo = new RegisterInfo();
    /**
     * Countdown length in seconds, and also the number of interval ticks taken.
     */
    private static final int MAX_COUNT_TIME = 60;
    private Disposable mDisposable;
    /**
     * Status goes false while a code is being requested or counted down, and true again when the
     * count reaches zero.
     */
    public ButtonBean buttonBean;
    public ChangePhoneViewModel(LifecycleProvider<ActivityEvent> provider, ActivityChangePhoneBinding binding) {
        super(provider);
        this.mBinding = binding;
        // Registers this object with the layout so bound expressions can read the public fields
        // above.
        this.mBinding.setViewModel(this);
        buttonBean = new ButtonBean("获取验证码", true);
        bindPhone.set(MyHelpers.moilbeToStar(UserInfo.instance().getMobile()));

        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap starts one countdown.
        Observable mObservableCountTime = RxView.clicks(binding.btVerificationCode)
                .throttleFirst(1, TimeUnit.SECONDS)//第一秒内发送不接收点击
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        //用户信息验证通过允许发送验证码

                        String phone = mBinding.etPhone.getText().toString();
                        Observable observable;
                        // For an invalid number, an empty source means the next flatMap never
                        // runs: no code request and no countdown, only the error text.
                        if (!MyHelpers.isMobileNO(phone)) {
                            errorMessage.set((String) AL.instance().getText(R.string.phone_error));
                            Log.d(TAG, "phone can not be empty");
                            observable = Observable.empty();
                        } else {
                            // A valid number emits one value, which starts exactly one countdown
                            // below.
                            buttonBean.setStatus(false);
                            observable = Observable.just(true);
                        }
                        return observable;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // The button is disabled and shows the full count at once, because
                        // interval's first tick only arrives after one second.
                        RxView.enabled(mBinding.btVerificationCode).accept(false);
                        RxTextView.text(mBinding.btVerificationCode).accept("剩余 " + MAX_COUNT_TIME + " 秒");
                        // The code request runs alongside the countdown; a failed request does not
                        // stop or shorten the countdown here.
                        setQuerycode();
                        // Ticks 0, 1, ... on the io scheduler; take(60) ends the inner stream
                        // after the sixtieth tick.
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {

                                        // Turns tick n into remaining seconds: tick 0 gives 59,
                                        // tick 58 gives 1, tick 59 gives 0, about 60 seconds after
                                        // the click.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        Consumer<Long> mConsumerCountTime = new Consumer<Long>() {//计时逻辑
            @Override
            public void accept(Long aLong) throws Exception {
                // Zero is the last value, so this branch restores the button and its enabled state
                // once per countdown.
                if (aLong == 0) {
                    RxView.enabled(mBinding.btVerificationCode).accept(true);
                    RxTextView.text(mBinding.btVerificationCode).accept("发送验证码");
                    buttonBean.setStatus(true);
                } else {
                    RxTextView.text(mBinding.btVerificationCode).accept("剩余 " + aLong + " 秒");
                    buttonBean.setStatus(false);
                }
            }
        };

        // Binding to DESTROY ends the click stream and any running countdown when the activity is
        // destroyed.
        mDisposable = mObservableCountTime.compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mConsumerCountTime);

        binding.setClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                switch (v.getId()){

                    // Only the register button is handled; any other id routed here does nothing.
                    case R.id.bt_register:

                        setRegisterInfo();
                        break;

                }

            }
        });

    }

    /**
     * 获取更换手机号验证码
     */
    public void setQuerycode() {

        isShowLoading.set(true);
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, so the request is still sent with whatever keys
            // were added.
            jsonObject.put("mobile", registerInfo.getPhone());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs on io and its result is handled on the main thread; DESTROY ends the
        // subscription early.
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .changemobile_code(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MsgBean>(AL.instance()) {
                    @Override
                    public void onNext(MsgBean rb) {
                        isShowLoading.set(false);
                        errorMessage.set(rb.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The shared handling in the base subscriber runs first, then the loading
                        // flag is cleared.
                        super.onError(e);
                        isShowLoading.set(false);
                    }
                });

    }

    /**
     * 更换手机号
     */
    public void setRegisterInfo() {
        /*
        验证输入内容是否合法
         */
        String msg = MyHelpers.regist_informtion(registerInfo.getPhone(), registerInfo.getSecurityCode(), registerInfo.getPasword(),registerInfo.getSecurityCodeAgain());
        // "ok" is the success marker from regist_informtion; any other string is shown as is, and
        // nothing is sent.
        if (!msg.equals("ok")) {
            errorMessage.set(msg);
            return;
        }

        isShowLoading.set(true);

        JSONObject jsonObject = new JSONObject();
        try {
            // The old number comes from UserInfo and the new one from registerInfo, so the server
            // gets both.
            jsonObject.put("mobile", UserInfo.instance().getMobile());
            jsonObject.put("new_mobile", registerInfo.getPhone());
            jsonObject.put("mobile_code", registerInfo.getSecurityCode());
            jsonObject.put("password", registerInfo.getPasword());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .changemobile(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                    @Override
                    public void onNext(RegisterBean rb) {
                        isShowLoading.set(false);
                        // If there is no stored user, or it has no only-code, the method returns
                        // after clearing loading: nothing is saved and the server message is not
                        // shown.
                        User user = DbDataManager.getIntance().getUser();
                        if(user == null || TextUtils.isEmpty(user.getOnlyCode())){
                            return;
                        }
                        // The new number is written to the stored user first, then UserInfo is
                        // re-initialised.
                        user.setMobile(registerInfo.getPhone());
                        DbDataManager.getIntance().addUser(user);
                        UserInfo.instance().init();
                        // The mobile is set after init, so the in-memory number is the new one
                        // whatever init loads.
                        UserInfo.instance().setMobile(registerInfo.getPhone());
                        errorMessage.set(rb.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        isShowLoading.set(false);
                    }
                });

    }
}
