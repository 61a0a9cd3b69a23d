/*
 * Runs a mobile-and-code login screen. The verification-code button works as a throttled click
 * stream with a 60-second countdown. Unlike similar screens, that stream and its consumer are kept
 * in fields, so resetBtn can restart them when the code request fails. login validates the number
 * and code, sends them with the stored role, and on success saves the token and a local user. It
 * then writes "goto" to errorMessage as its success marker.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.ButtonBean;
import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.databinding.ActivityLoginNewBinding;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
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

public class LoginNewViewModel extends BaseViewModel {
    /**
     * Set before each request and cleared in onNext and onError.
     */
    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    /**
     * Shows validation and server text, the prompt for an unknown user, and the literal "goto"
     * after a successful login.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();
    /**
     * The typed mobile number used by both setQuerycode and login; the click stream validates the
     * etPhone text instead.
     */
    public final ObservableField<String> bindPhone = new ObservableField<>();
    /**
     * Code sent with the login request, checked first by MyHelpers.login_informtion.
     */
    public final ObservableField<String> securityCode = new ObservableField<>();
    private ActivityLoginNewBinding mBinding;
    private static final int MAX_COUNT_TIME = 60;
    public ButtonBean buttonBean;
    /**
     * Current subscription to the click stream; resetBtn replaces it.
     */
    private Disposable mDisposable;
    /**
     * Kept so resetBtn can subscribe to the same stream again after disposing the old
     * subscription.
     */
    private Observable mObservableCountTime;
    /**
     * Kept for reuse by resetBtn; updates the button label and state for each countdown value.
     */
    private Consumer<Long> mConsumerCountTime;

    public LoginNewViewModel(LifecycleProvider<ActivityEvent> provider, ActivityLoginNewBinding binding) {
        super(provider);
        this.mBinding = binding;
        this.mBinding.setViewModel(this);
        buttonBean = new ButtonBean("获取验证码", true);
        // Builds and subscribes the click stream; the fields it sets must exist before resetBtn
        // can run.
        refreshBtn();
    }

    /**
     * forgetcode   验证码
     */
    public void setQuerycode() {

        isShowLoading.set(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", bindPhone.get());
            // The role from preferences goes with the number; login sends the same value.
            jsonObject.put("role_type", PreferencesUtility.getInstance().getRole());

        } catch (JSONException e) {
            e.printStackTrace();
        }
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
                        super.onError(e);
                        isShowLoading.set(false);
                        // After a failed code request the countdown is cancelled and the button is
                        // made usable again.
                        resetBtn();
                    }
                });

    }

    private void resetBtn() {
        try {
            // With no active subscription there is nothing to cancel, so the button is left as it
            // is.
            if (null == mDisposable || mDisposable.isDisposed())
                return;
            // Disposing stops any running countdown, and resubscribing restores click handling,
            // which that disposal also stopped.
            mDisposable.dispose();
            mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
            // The restart label and status are set directly because the cancelled countdown never
            // reaches zero.
            RxView.enabled(mBinding.btVerificationCode).accept(true);
            RxTextView.text(mBinding.btVerificationCode).accept("发送验证码");
            buttonBean.setStatus(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void refreshBtn() {

        /*监听按钮*/
        mObservableCountTime = RxView.clicks(mBinding.btVerificationCode)
                .throttleFirst(1, TimeUnit.SECONDS)//第一秒内发送不接收点击
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        //用户信息验证通过允许发送验证码

                        String phone = mBinding.etPhone.getText().toString();
                        Observable observable;
                        // An invalid number gives an empty source, so no code request or countdown
                        // starts and only the error shows.
                        if (!MyHelpers.isMobileNO(phone)) {
                            errorMessage.set((String) AL.instance().getText(R.string.phone_error));
                            observable = Observable.empty();
                        } else {
                            buttonBean.setStatus(false);
                            observable = Observable.just(true);
                        }
                        return observable;
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // The button is disabled and shows the full count at once, because the
                        // first interval tick arrives after one second.
                        RxView.enabled(mBinding.btVerificationCode).accept(false);
                        RxTextView.text(mBinding.btVerificationCode).accept("剩余 " + MAX_COUNT_TIME + " 秒");
                        setQuerycode();

                        // Ticks 0 to 59 on the io scheduler, then completes after take(60).
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {

                                        // Tick n becomes 59 - n remaining seconds: tick 0 shows
                                        // 59, tick 59 reaches 0.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        //订阅改变按钮逻辑
        mConsumerCountTime = new Consumer<Long>() {//计时逻辑
            @Override
            public void accept(Long aLong) throws Exception {
                // Zero closes the countdown and restores the button; earlier values only show the
                // seconds left.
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

        // Bound to DESTROY so the first subscription ends with the activity.
        mDisposable = mObservableCountTime.compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mConsumerCountTime);
    }

    /**
     * 登录
     */
    public void login() {
        /*
        验证输入内容是否合法
         */
        String msg = MyHelpers.login_informtion(bindPhone.get(), securityCode.get());
        // Anything other than "ok" from login_informtion is shown, and no request is made.
        if (!msg.equals("ok")) {
            errorMessage.set(msg);
            return;
        }

        isShowLoading.set(true);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", bindPhone.get());
            jsonObject.put("mobile_code", securityCode.get());
            // The stored role is sent with the login and also saved on the local user on success.
            jsonObject.put("role_type", PreferencesUtility.getInstance().getRole());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .userLoginplus(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                    @Override
                    public void onNext(RegisterBean rb) {
                        isShowLoading.set(false);
                        // An empty only-code in the response means no account: a prompt is shown,
                        // and no token or user is saved.
                        if (TextUtils.isEmpty(rb.getOnlyCode())) {
                            errorMessage.set("请先去注册吧");
                            return;
                        }
                        // The token is saved before the user row is written and UserInfo is
                        // re-initialised from it.
                        PreferencesUtility.getInstance().setPostToken(rb.getToken());
                        DbDataManager.getIntance().addUser(rb.getUid(), PreferencesUtility.getInstance().getRole(),
                                bindPhone.get(), rb.getOnlyCode(), rb.getImToken(), rb.getGender());
                        UserInfo.instance().init();
                        // "goto" is the success marker after login, in place of a readable
                        // message.
                        errorMessage.set("goto");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Base error handling runs first; unlike a failed code request, a failed
                        // login leaves the button as it is.
                        super.onError(e);
                        isShowLoading.set(false);
                    }
                });

    }

}
