/*
 * Runs a password-reset screen. The constructor subscribes a click stream on the verification-code
 * button. For a valid typed number, that stream requests a reset code and counts the button down
 * from 60 seconds. The public setRegisterInfo checks phone, code and password with
 * MyHelpers.regist_informtion and posts them. Both requests read their values from registerInfo at
 * call time and report back through isShowLoading and errorMessage.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Log;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.ButtonBean;
import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.RegisterInfo;
import com.norvofen.zlh.databinding.ActivityForgetPasswordBinding;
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

public class ForgetPasswordViewModel extends BaseViewModel {
    /**
     * True from the start of a request until its onNext or onError runs.
     */
    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    /**
     * Carries local validation text and each server msg, on success as on failure.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();
    private ActivityForgetPasswordBinding mBinding;
    /**
     * Source of the phone, code and password that both requests send.
     */
    public RegisterInfo registerInfo = new RegisterInfo();
    /**
     * Countdown length in seconds and the number of ticks taken from interval.
     */
    private static final int MAX_COUNT_TIME = 60;
    public ButtonBean buttonBean = new ButtonBean("获取验证码", true);
    private Disposable mDisposable;

    public ForgetPasswordViewModel(LifecycleProvider<ActivityEvent> provider, ActivityForgetPasswordBinding binding) {
        super(provider);
        mBinding = binding;
        mBinding.setForgetPasswordViewModel(this);
        // The constructor assigns a fresh ButtonBean with the initial label and status true before
        // the stream can touch it.
        buttonBean = new ButtonBean("获取验证码", true);
        /*监听按钮*/
        Observable mObservableCountTime = RxView.clicks(binding.btVerificationCode)
                .throttleFirst(1, TimeUnit.SECONDS)//第一秒内发送不接收点击
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        //用户信息验证通过允许发送验证码

                        String phone = mBinding.etPhone.getText().toString();
                        Observable observable;
                        // An invalid number yields an empty source: the error text is set and the
                        // code request and countdown are skipped.
                        if (!MyHelpers.isMobileNO(phone)) {
                            errorMessage.set((String) AL.instance().getText(R.string.phone_error));
                            Log.d(TAG, "phone can not be empty");
                            observable = Observable.empty();
                        } else {
                            // Status goes false as soon as the number passes, before the
                            // countdown's first tick.
                            buttonBean.setStatus(false);
                            observable = Observable.just(true);
                        }
                        return observable;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // Disables the button and shows the full count at once, since interval's
                        // first tick comes one second later.
                        RxView.enabled(mBinding.btVerificationCode).accept(false);
                        RxTextView.text(mBinding.btVerificationCode).accept("剩余 " + MAX_COUNT_TIME + " 秒");
                        // The code request starts together with the countdown; its outcome does
                        // not change the countdown here.
                        setQuerycode();

                        // Emits 0 to 59 on the io scheduler, one per second, then completes
                        // because of take(60).
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {

                                        // Example: tick 0 shows 59 seconds, tick 59 gives 0, which
                                        // ends the countdown in the consumer.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        //订阅改变按钮逻辑
        Consumer<Long> mConsumerCountTime = new Consumer<Long>() {//计时逻辑
            @Override
            public void accept(Long aLong) throws Exception {
                // At zero the button is enabled again with its restart label and status true;
                // other values only update the text.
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

        // The DESTROY binding ends the click stream and any countdown in progress when the
        // activity is destroyed.
        mDisposable = mObservableCountTime.compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mConsumerCountTime);

    }

    /**
     * forgetcode   验证码
     */
    public void setQuerycode() {

        isShowLoading.set(true);
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is printed only; the request is still sent.
            jsonObject.put("mobile", registerInfo.getPhone());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on io, delivers on the main thread and is dropped when the activity is destroyed.
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .forgetcode(jsonObject)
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
                        // Base handling runs first, then loading is cleared so the screen does not
                        // stay busy.
                        super.onError(e);
                        isShowLoading.set(false);
                    }
                });

    }

    /**
     * 重置密码
     */
    public void setRegisterInfo() {
        /*
        验证输入内容是否合法
         */
        String msg = MyHelpers.regist_informtion(registerInfo.getPhone(), registerInfo.getSecurityCode(), registerInfo.getPasword(),registerInfo.getSecurityCodeAgain());
        // Only the exact string "ok" lets the reset go ahead; any other returned text is shown and
        // the method stops.
        if (!msg.equals("ok")) {
            errorMessage.set(msg);
            return;
        }

        isShowLoading.set(true);

        JSONObject jsonObject = new JSONObject();
        try {
            // The reset is keyed by the number in registerInfo together with its code and the new
            // password.
            jsonObject.put("mobile", registerInfo.getPhone());
            jsonObject.put("mobile_code", registerInfo.getSecurityCode());
            jsonObject.put("password", registerInfo.getPasword());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .forget_person(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                    @Override
                    public void onNext(RegisterBean rb) {
                        isShowLoading.set(false);
                        // The server msg is shown on success; no local state is changed here.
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
