/*
 * Drives a screen that ties a phone number to an account through an SMS code. Two text watchers
 * keep isComplete true only while both the phone and code fields are non-empty, and focus
 * listeners swap hints and accent colours. refreshBtn, started from the constructor, turns clicks
 * on the code button into a checked request (setQuerycode) followed by a 60-second countdown on
 * the button, and resetBtn restarts that click stream if the request fails. login checks the two
 * fields and sends them with the profile carried in the Intent extras; on success it stores the
 * token and user record before signalling through errorMessage. The Intent's isLogin flag picks
 * the login endpoints or the bind endpoints for both calls.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.ButtonBean;
import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.databinding.ActivityBindingMobileBinding;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.LoginService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.MyTextChangedListener;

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

public class BindingMobileViewModel extends BaseViewModel {
    /**
     * Length of the countdown in seconds; it is also the number of ticks taken from the interval
     * and the first value shown on the button.
     */
    private static final int MAX_COUNT_TIME = 60;
    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    public final ObservableBoolean isComplete = new ObservableBoolean();
    /**
     * Single text channel read by the view: it carries validation and server messages, and the
     * value "goto" once login succeeds.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();

    public final ObservableField<String> bindPhone = new ObservableField<>();
    /**
     * Set by the text watchers from whether each field is non-empty; isComplete is the AND of this
     * flag and securityCodeisComplete.
     */
    public final ObservableBoolean bindPhoneisComplete = new ObservableBoolean();

    public final ObservableField<String> securityCode = new ObservableField<>();
    public final ObservableBoolean securityCodeisComplete = new ObservableBoolean();

    ActivityBindingMobileBinding mBinding;
    public ButtonBean buttonBean;
    /**
     * Subscription to the click-and-countdown stream; resetBtn disposes it and replaces it with a
     * fresh subscription.
     */
    private Disposable mDisposable;
    private Consumer<Long> mConsumerCountTime;
    /**
     * Built once in refreshBtn and kept with its consumer so resetBtn can subscribe to the same
     * stream again.
     */
    private Observable mObservableCountTime;
    /**
     * Source of the extras sent with both requests: entry, uid, name, city, avatar, province and
     * gender.
     */
    private Intent BindInfoIntent;
    /**
     * Read once from the "isLogin" extra, defaulting to false; true selects logincode and
     * loginzlh, false selects bindcode and bindLogin.
     */
    private final boolean isLogin;
    /**
     * Set in the login callback only when the stored role is "hr" and the response reports no
     * evaluation; otherwise it stays false.
     */
    public boolean toContactsTest = false;

    public BindingMobileViewModel(LifecycleProvider<ActivityEvent> provider, ActivityBindingMobileBinding binding, Intent intent) {
        super(provider);
        mBinding = binding;
        mBinding.setViewModel(this);
        BindInfoIntent = intent;
        // The button starts enabled with its initial label; the countdown consumer flips its
        // status while the timer runs.
        buttonBean = new ButtonBean("获取验证码", true);
        this.isComplete.set(false);
        isLogin = intent.getBooleanExtra("isLogin", false);
        // Must run after mBinding is set, since it subscribes to clicks on the binding's code
        // button.
        refreshBtn();
        mBinding.etPhone.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    bindPhoneisComplete.set(true);
                } else {
                    bindPhoneisComplete.set(false);
                }
                // Both flags are rechecked on every change, so a typed phone number with an empty
                // code field still gives false.
                if (bindPhoneisComplete.get() && securityCodeisComplete.get()) {
                    isComplete.set(true);
                } else
                    isComplete.set(false);
            }
        });

        mBinding.etSecurityCode.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    securityCodeisComplete.set(true);
                } else {
                    securityCodeisComplete.set(false);
                }
                // Same rule as the phone watcher, repeated here so the result is right whichever
                // field changed last.
                if (bindPhoneisComplete.get() && securityCodeisComplete.get()) {
                    isComplete.set(true);
                } else
                    isComplete.set(false);
            }
        });

        //edittext hint 伴随 输入框get/lost focus ，消失和出现
        mBinding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    // Losing focus restores the hint saved in the tag, so this relies on the field
                    // having gained focus first; a null tag would throw here.
                    et.setHint(et.getTag().toString());
                    mBinding.phoneLine.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.line));
                } else {
                    // Gaining focus stashes the current hint in the view's tag and clears it, and
                    // the underline switches to the primary colour.
                    String oldHint = et.getHint().toString();
                    et.setTag(oldHint);
                    et.setHint(null);
                    mBinding.phoneLine.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                }
            }
        });
        mBinding.etSecurityCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    // Same hint swap as the phone field, but focus recolours the code button's
                    // text instead of an underline.
                    et.setHint(et.getTag().toString());
                    mBinding.btVerificationCode.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                } else {
                    String oldHint = et.getHint().toString();
                    et.setTag(oldHint);
                    et.setHint(null);
                    mBinding.btVerificationCode.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                }
            }
        });
    }

    /*
   请求验证码接口
    */
    public void setQuerycode() {
        // Called from the countdown stream only after a click has passed the phone check; both
        // callbacks clear the loading flag.
        isShowLoading.set(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mBinding.etPhone.getText().toString());
            jsonObject.put("type", PreferencesUtility.getInstance().getType());
            jsonObject.put("entry", BindInfoIntent.getCharSequenceExtra("entry"));
            jsonObject.put("openid", BindInfoIntent.getCharSequenceExtra("uid"));
        } catch (JSONException e) {
            // A JSONException is only printed, so the request still goes out with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }
        Observable<MsgBean> code;
        if (isLogin) {
            code = ServiceFactory.getInstacne().createService(LoginService.class).logincode(jsonObject);
        } else {
            code = ServiceFactory.getInstacne().createService(LoginService.class).bindcode(jsonObject);
        }
        // Results arrive on the main thread, and the subscription ends when the activity is
        // destroyed.
        code.observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MsgBean>(AL.instance()) {
                    @Override
                    public void onNext(MsgBean rb) {
                        isShowLoading.set(false);
                        // The server's message is shown as-is, and the countdown keeps running.
                        errorMessage.set(rb.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        isShowLoading.set(false);
                        // A failed request stops the countdown and re-enables the button so the
                        // user can ask again.
                        resetBtn();
                    }
                });
    }


    private void resetBtn() {
        try {
            // Acts only while a countdown subscription is live; after disposing it, it
            // resubscribes to the click stream so later clicks still start a countdown.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
                RxView.enabled(mBinding.btVerificationCode).accept(true);
                // This label differs from the one the countdown consumer sets when it reaches
                // zero.
                RxTextView.text(mBinding.btVerificationCode).accept("发送验证码>");
                buttonBean.setStatus(true);
            }
        } catch (Exception e) {
            // Exceptions from the RxBinding consumers are only printed.
            e.printStackTrace();
        }
    }


    //倒计时
    private void refreshBtn() {
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // sends one request.
        mObservableCountTime = RxView.clicks(mBinding.btVerificationCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                        Observable<Boolean> observable;
                        String tv_mobile = mBinding.etPhone.getText().toString();
                        // An invalid number yields an empty Observable, so nothing reaches the
                        // second flatMap and neither the request nor the countdown starts.
                        if (!MyHelpers.isMobileNO(tv_mobile)) {
                            errorMessage.set((String) AL.instance().getText(R.string.phone_error));
                            observable = Observable.empty();
                        } else {
                            // A valid number moves focus to the code field and marks the button
                            // busy before the request is sent.
                            mBinding.etSecurityCode.setFocusableInTouchMode(true);
                            mBinding.etSecurityCode.requestFocus();
                            buttonBean.setStatus(false);
                            observable = Observable.just(true);
                        }
                        return observable;
                    }
                })
                //防止重复点击
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(@NonNull Object o) throws Exception {
                        // Disables the button and shows the full count at once, since the first
                        // interval tick only arrives after one second.
                        RxView.enabled(mBinding.btVerificationCode).accept(false);
                        RxTextView.text(mBinding.btVerificationCode).accept("剩余 " + MAX_COUNT_TIME + " 秒");
                        // The request runs alongside the countdown; its failure path calls
                        // resetBtn to cut the countdown short.
                        setQuerycode();
                        // 0 - 60 的倒计时
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(@NonNull Long aLong) throws Exception {
                                        // interval emits 0, 1, 2 and so on, and take stops after
                                        // 60 ticks, so tick n becomes 60 - (n + 1): tick 0 shows
                                        // 59 and tick 59 shows 0, which ends the countdown.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        // Runs on the main thread: 0 re-enables the button with the send label, and any other
        // value updates the remaining-seconds text and keeps the button busy.
        mConsumerCountTime = new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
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
        // Bound to activity destruction; this is the subscription that resetBtn later disposes.
        mDisposable = mObservableCountTime.compose(getProvider().<Boolean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mConsumerCountTime);
    }

    //登录
    public void login() {
        // login_informtion returns "ok" when both fields pass, otherwise the message to show, and
        // in that case no request is made.
        String bool = MyHelpers.login_informtion(mBinding.etPhone.getText().toString(),
                mBinding.etSecurityCode.getText().toString());
        if (!bool.equals("ok")) {
            errorMessage.set(bool);
        } else {
            isShowLoading.set(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", mBinding.etPhone.getText().toString());
                jsonObject.put("mobile_code", mBinding.etSecurityCode.getText().toString());
                jsonObject.put("type", PreferencesUtility.getInstance().getType());
                jsonObject.put("name", BindInfoIntent.getCharSequenceExtra("name"));
                jsonObject.put("entry", BindInfoIntent.getCharSequenceExtra("entry"));
                jsonObject.put("openid", BindInfoIntent.getCharSequenceExtra("uid"));
                jsonObject.put("city", BindInfoIntent.getCharSequenceExtra("city"));
                jsonObject.put("avatar", BindInfoIntent.getCharSequenceExtra("avatar"));
                // The province extra is sent under the key "prvinice".
                jsonObject.put("prvinice", BindInfoIntent.getCharSequenceExtra("province"));

                // gender is 0 when the extra is missing or empty, 1 when it equals "女", and 2 for
                // any other value.
                int gender = 0;
                if (!TextUtils.isEmpty(BindInfoIntent.getCharSequenceExtra("gender"))) {
                    if (BindInfoIntent.getCharSequenceExtra("gender").equals("女")) {
                        gender = 1;
                    } else {
                        gender = 2;
                    }
                }

                jsonObject.put("gender", gender);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Observable<RegisterBean> login;
            if (isLogin) {
                login = ServiceFactory.getInstacne().createService(LoginService.class).loginzlh(jsonObject);
            } else {
                login = ServiceFactory.getInstacne().createService(LoginService.class).bindLogin(jsonObject);
            }
            login.observeOn(AndroidSchedulers.mainThread())
                    .compose(getProvider().<RegisterBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                        @Override
                        public void onNext(RegisterBean rb) {
                            isShowLoading.set(false);
                            // An empty onlyCode in a delivered response is treated as a failed
                            // login, and nothing is stored.
                            if (TextUtils.isEmpty(rb.getOnlyCode())) {
                                errorMessage.set("登录失败，请重新登录");
                            } else {
                                // Only the hr role checks the evaluation flag; the flag is set
                                // before "goto" is posted, so a reader reacting to "goto" sees its
                                // final value.
                                if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                                    if (!rb.isIs_evaluation()) {
                                        toContactsTest = true;
                                    }
                                }
                                // The token is saved before the user record is added and before
                                // UserInfo is reinitialised.
                                PreferencesUtility.getInstance().setPostToken(rb.getToken());
                                // The stored gender is the raw extra, not the 0, 1 or 2 code sent
                                // to the server.
                                DbDataManager.getIntance().addUser(rb.getUid(),
                                        PreferencesUtility.getInstance().getRole(),
                                        mBinding.etPhone.getText().toString(),
                                        rb.getOnlyCode(), rb.getImToken(),
                                        (String) BindInfoIntent.getCharSequenceExtra("gender"),
                                        rb.getName(),
                                        rb.getAvater());   //存入数据库
                                UserInfo.instance().init();
                                Log.d(TAG, "bind: " + UserInfo.instance().toString());
                                // Success is reported through errorMessage with the value "goto",
                                // the same field that carries errors.
                                errorMessage.set("goto");
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // The error text is shown directly after BaseSubscriber's own
                            // handling.
                            errorMessage.set(e.getMessage());
                            isShowLoading.set(false);
                        }
                    });
        }
    }
}
