/*
 * Drives phone registration: a verification-code button with a 60-second countdown, a code
 * request, and a final registration call. Button clicks are throttled to one per second and
 * checked for a valid phone number. Each accepted click becomes a countdown stream that disables
 * the button, sends the code request and ticks down to zero on the main thread, where a consumer
 * updates the label and buttonBean. setRegisterInfo validates the form through MyHelpers and, on
 * success, registers with role "hr" and sets isNext. Every subscription is bound to the Activity's
 * DESTROY event.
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
import com.norvofen.zlh.databinding.ActivityRegisterBinding;
import com.norvofen.zlh.manager.DataManager;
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

public class RegisterViewModel extends BaseViewModel {
    /**
     * Countdown length in seconds, and also the number of ticks taken from the interval.
     */
    private static final int MAX_COUNT_TIME = 60;
    //是否显示加载等待
    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    //是否显下一步
    public final ObservableBoolean isNext = new ObservableBoolean();
    //界面错误提示
    public final ObservableField<String> errorMessage = new ObservableField<>();
    final ActivityRegisterBinding mBinding;
    /**
     * Tracks the button's enabled state for the layout; false while a countdown runs.
     */
    public ButtonBean buttonBean;
    /**
     * The validity check reads etPhone, while the code request and registration read the phone
     * from this object.
     */
    public RegisterInfo registerInfo = new RegisterInfo();
    private DataManager dataManager;
    /**
     * Handle for the click and countdown subscription; the DESTROY binding also ends it.
     */
    private Disposable mDisposable;

    public RegisterViewModel(LifecycleProvider<ActivityEvent> lifecycle, ActivityRegisterBinding binding) {
        super(lifecycle);
        mBinding = binding;
        mBinding.setRegisterViewModel(this);
        dataManager = DataManager.getInstance();
        buttonBean = new ButtonBean("获取验证码", true);
        //倒计时
        Observable<Long> mObservableCountTime =
                RxView.clicks(binding.btVerificationCode)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                            // An invalid number sets errorMessage and returns an empty stream, so
                            // nothing reaches the countdown step and the button stays enabled; a
                            // valid one turns buttonBean off and emits one value.
                            @Override
                            public ObservableSource<Boolean> apply(Object o) throws Exception {
                                String phone = mBinding.etPhone.getText().toString();
                                if (!MyHelpers.isMobileNO(phone)) {
                                    errorMessage.set((String) AL.instance().getText(R.string.phone_error));
                                    Log.d(TAG, "phone can not be empty");
                                    return Observable.empty();
                                } else {
                                    buttonBean.setStatus(false);
                                    return Observable.just(true);
                                }

                            }
                        })
                        .flatMap(new Function<Object, ObservableSource<Long>>() {
                            // Runs once per accepted click: disables the button, shows the
                            // starting label, fires the code request, then switches to a
                            // one-second interval.
                            @Override
                            public ObservableSource<Long> apply(Object o) throws Exception {
                                RxView.enabled(mBinding.btVerificationCode).accept(false);
                                RxTextView.text(mBinding.btVerificationCode).accept("剩余 " + MAX_COUNT_TIME + " 秒");
                                setQuerycode();
                                // interval emits 0, 1, 2 and so on; take stops after 60 ticks and
                                // the map turns tick n into 60 - (n + 1), so the labels run from
                                // 59 down to 0 and the stream completes at 0.
                                return Observable
                                        .interval(1, TimeUnit.SECONDS, Schedulers.io())
                                        .take(MAX_COUNT_TIME)
                                        .map(new Function<Long, Long>() {
                                            @Override
                                            public Long apply(Long aLong) throws Exception {
                                                // Example: the first tick, aLong = 0, gives 59; the
                                                // last, aLong = 59, gives 0, about 60 seconds after
                                                // the click.
                                                return MAX_COUNT_TIME - (aLong + 1);
                                            }
                                        });

                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());

        Consumer<Long> mConsumerCountTime = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Zero is the final value, so only it re-enables the button and resets the label;
                // any other value updates the remaining seconds.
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

        // Clicks are only handled once this subscription exists; binding to DESTROY stops both
        // click handling and any running countdown when the Activity goes away.
        mDisposable = mObservableCountTime
                .compose(getProvider().<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mConsumerCountTime);

    }

    //设置获取验证码
    public void setQuerycode() {

        // Called from the countdown step, so the request starts as the countdown begins; its
        // outcome does not affect the countdown.
        isShowLoading.set(true);
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).querycode_regist(registerInfo.getPhone())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<MsgBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MsgBean>(AL.instance()) {
                    @Override
                    public void onNext(MsgBean rb) {
                        isShowLoading.set(false);
                        // The server message is shown on success too, through the same
                        // errorMessage field.
                        errorMessage.set(rb.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // On failure only the loader is hidden; the countdown keeps running, so
                        // the button stays disabled until it reaches zero.
                        isShowLoading.set(false);
                    }
                });

    }

    //校验并提交注册信息
    public void setRegisterInfo() {
        // Any result other than "ok" is the message to show, and no request is made.
        String msg = MyHelpers.regist_informtion(registerInfo.getPhone(), registerInfo.getSecurityCode(), registerInfo.getPasword(), registerInfo.getSecurityCodeAgain());
        if (!msg.equals("ok")) {
            errorMessage.set(msg);
            return;
        }
        isShowLoading.set(true);
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .regist_person(registerInfo.getPhone(), registerInfo.getSecurityCode(), registerInfo.getPasword(), "hr")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<RegisterBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                    @Override
                    public void onNext(RegisterBean rb) {
                        isShowLoading.set(false);
                        errorMessage.set(rb.getMsg());
                        // isNext turns true on any response that reaches onNext, whatever its
                        // message; an error leaves it unchanged.
                        isNext.set(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        isShowLoading.set(false);
                    }
                });


    }
}
