/*
 * Drives a phone-plus-SMS-code login screen and a third-party login check, exposing state to the
 * layout through observable fields. The constructor wires text and focus listeners on the bound
 * inputs and calls refreshBtn, which turns clicks on the code button into a phone check, a code
 * request via setQuerycode and a 60-second countdown on the button. login and thirdPartyLogin post
 * JSON through LoginService; on success both save the token, add the user to DbDataManager,
 * re-init UserInfo and put "goto" into errorMessage, which therefore carries navigation signals as
 * well as error text.
 */
package com.norvofen.zlh.viewmodel.activity;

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
import com.norvofen.zlh.bean.responsebean.checkExist;
import com.norvofen.zlh.databinding.ActivityThirdpartyLoginBinding;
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

/**
 * Description: 第三方登录viewModel
 */

public class ThirdpartyLoginViewModel extends BaseViewModel {

    /**
     * Set true when a request starts and back to false in that request's onNext or onError.
     */
    public final ObservableBoolean isShowLoading = new ObservableBoolean();

    /**
     * Kept true only while both the phone and the code fields are non-empty; each text listener
     * recomputes it from the two flags below.
     */
    public final ObservableBoolean isComplete = new ObservableBoolean();

    /**
     * Holds user-facing messages and also the control strings "goto" and "bindphone", so whoever
     * observes it must tell the two kinds apart.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();

    public final ObservableField<String> bindPhone = new ObservableField<>();

    public final ObservableBoolean bindPhoneisComplete = new ObservableBoolean();

    public final ObservableField<String> securityCode = new ObservableField<>();

    public final ObservableBoolean securityCodeisComplete = new ObservableBoolean();

    ActivityThirdpartyLoginBinding mBinding;
    /**
     * Set true only by login, when the stored role is "hr" and the response says no evaluation
     * exists; thirdPartyLogin success sets it false, and login never clears it.
     */
    public  boolean toContactsTest=false;

    public ThirdpartyLoginViewModel(LifecycleProvider<ActivityEvent> provider, ActivityThirdpartyLoginBinding activityThirdpartyLoginBinding) {
        super(provider);
        mBinding = activityThirdpartyLoginBinding;
        mBinding.setViewModel(this);
        // buttonBean has to exist before refreshBtn runs, because the click stream and the
        // countdown consumer both call setStatus on it.
        buttonBean = new ButtonBean("获取验证码", true);
        isComplete.set(false);
        // Subscribes to button clicks right away, so the countdown behaviour is live from
        // construction on.
        refreshBtn();
        mBinding.etPhone.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // One typed digit makes this flag true, but isComplete stays false until the code
                // field is non-empty too.
                if (charSequence.length() != 0) {
                    bindPhoneisComplete.set(true);
                } else {
                    bindPhoneisComplete.set(false);
                }
                if (bindPhoneisComplete.get() && securityCodeisComplete.get()) {
                    isComplete.set(true);
                } else {
                    isComplete.set(false);
                }
            }
        });
        mBinding.etSecurityCode.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (charSequence.length() != 0) {
                    securityCodeisComplete.set(true);
                } else {
                    securityCodeisComplete.set(false);
                }

                if (bindPhoneisComplete.get() && securityCodeisComplete.get()) {
                    isComplete.set(true);
                } else {
                    isComplete.set(false);
                }
            }
        });
        // On gaining focus the hint is moved into the view's tag and cleared; on losing focus it
        // is put back from the tag, so this relies on the gain branch having stored the tag first.
        mBinding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                    // The line under the phone field shows the primary colour only while the field
                    // has focus.
                    mBinding.phoneLine.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.line));
                } else {
                    String hint = et.getHint().toString();
                    et.setTag(hint);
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
                    et.setHint(et.getTag().toString());
                    // Focus on the code field recolours the verification button's text rather than
                    // an underline.
                    mBinding.btVerificationCode.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                } else {
                    String hint = et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);
                    mBinding.btVerificationCode.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                }
            }
        });


    }

    /**
     * Requests an SMS code for the phone currently typed, with the stored type; it is called from
     * refreshBtn's click stream after the number has passed validation.
     */
    public void setQuerycode(){
        isShowLoading.set(true);
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("mobile",mBinding.etPhone.getText().toString());
            jsonObject.put("type",PreferencesUtility.getInstance().getType());
        }catch (JSONException e){
            e.printStackTrace();
        }

        // subscribeOn puts the request on an io thread, observeOn delivers results on the main
        // thread, and bindUntilEvent ends the subscription when the activity is destroyed.
        ServiceFactory.getInstacne()
                .createService(LoginService.class)
                .logincode(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MsgBean>(AL.instance()) {
                    @Override
                    public void onNext(MsgBean rb) {
                        isShowLoading.set(false);
                        // The server's message is shown even when the request succeeds.
                        errorMessage.set(rb.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        isShowLoading.set(false);
                        // A failed request stops the countdown and re-enables the button so the
                        // user can try again.
                        resetBtn();
                    }
                });
    }


    public ButtonBean buttonBean;

    /**
     * Number of one-second ticks in a countdown.
     */
    private static final int MAX_COUNT_TIME = 60;
    /**
     * The live click subscription; the stream and consumer are kept in fields so resetBtn can
     * subscribe them again.
     */
    private Disposable mDisposable;
    private Observable mObservableCountTime;
    private Consumer<Long> mConsumerCountTime;

    /**
     * Disposing cancels the running countdown but also the click subscription itself, which is why
     * the same stream is subscribed again at once; the button is then re-enabled with its send
     * text.
     */
    private void resetBtn() {
        try {
            // Does nothing when there is no live subscription to reset.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
                RxView.enabled(mBinding.btVerificationCode).accept(true);
                RxTextView.text(mBinding.btVerificationCode).accept("发送验证码>");
                buttonBean.setStatus(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshBtn() {
        // RxView.clicks has to be set up on the main thread, hence subscribeOn the main scheduler;
        // throttleFirst drops repeat taps within one second.
        mObservableCountTime = RxView.clicks(mBinding.btVerificationCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        String phone = mBinding.etPhone.getText().toString();
                        // An invalid number shows the phone_error string and returns an empty
                        // source, so no request is sent and no countdown starts.
                        if (!MyHelpers.isMobileNO(phone)) {
                            errorMessage.set((String) AL.instance().getText(R.string.phone_error));
                            return Observable.empty();
                        }
                        // Moves focus to the code field, which also triggers the focus listeners'
                        // hint and colour changes.
                        mBinding.etPhone.clearFocus();
                        mBinding.etSecurityCode.requestFocus();
                        buttonBean.setStatus(false);
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // The button is disabled for the whole countdown, so a further click
                        // cannot start a second overlapping interval.
                        RxView.enabled(mBinding.btVerificationCode).accept(false);
                        RxTextView.text(mBinding.btVerificationCode).accept("剩余 60 秒");

                        setQuerycode();
                        // count down from MAX_COUNT_TIME - 1 to 0, one tick per second
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        // With take(60), interval emits 0 to 59; tick 0 (after one
                                        // second) maps to 59 and tick 59 (after sixty seconds)
                                        // maps to 0.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        mConsumerCountTime = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Zero is the last value of a countdown, so it restores the enabled button and its
                // send text.
                if (aLong == 0) {
                    RxView.enabled(mBinding.btVerificationCode).accept(true);
                    RxTextView.text(mBinding.btVerificationCode).accept("发送验证码>");
                    buttonBean.setStatus(true);
                } else {
                    RxTextView.text(mBinding.btVerificationCode).accept("剩余 " + aLong + " 秒");
                    buttonBean.setStatus(false);
                }
            }
        };

        // The first subscription is bound to activity DESTROY so clicks and ticks stop with the
        // activity.
        mDisposable = mObservableCountTime
                .compose(getProvider().<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mConsumerCountTime);
    }

    public void login() {
        // MyHelpers.login_informtion returns "ok" when both inputs pass its checks, otherwise the
        // message to show.
        String msg = MyHelpers.login_informtion(mBinding.etPhone.getText().toString(), mBinding.etSecurityCode.getText().toString());
        if (!msg.equals("ok")) {
            errorMessage.set(msg);

        } else {
            isShowLoading.set(true);
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("mobile",mBinding.etPhone.getText().toString());
                // The code typed by the user is sent as mobile_code together with the phone and
                // the stored type.
                jsonObject.put("mobile_code",mBinding.etSecurityCode.getText().toString());
                jsonObject.put("type",PreferencesUtility.getInstance().getType());
            }catch (JSONException e){
                e.printStackTrace();
            }

            ServiceFactory.getInstacne()
                    .createService(LoginService.class)
                    .loginzlh(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getProvider().<RegisterBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                        @Override
                        public void onNext(RegisterBean rb) {
                            isShowLoading.set(false);
                            // A response without an only-code counts as a failed login, even
                            // though the call itself succeeded.
                            if (TextUtils.isEmpty(rb.getOnlyCode())) {
                                errorMessage.set("登录失败，请重试");
                            } else {
                                // The "hr" role check is against the role already saved in
                                // preferences, not one from the response.
                                if(PreferencesUtility.getInstance().getRole().equals("hr")){
                                    if(!rb.isIs_evaluation()){
                                        toContactsTest = true;
                                    }
                                }
                                PreferencesUtility.getInstance().setPostToken(rb.getToken());
                                // The phone saved for the user is the one typed in the field,
                                // while the other user fields come from the response.
                                DbDataManager.getIntance().addUser(rb.getUid(), PreferencesUtility.getInstance().getRole(), mBinding.etPhone.getText().toString(), rb.getOnlyCode(), rb.getImToken(),rb.getGender(),rb.getName(),rb.getAvater());
                                UserInfo.instance().init();
                                Log.e(TAG, "login: "+UserInfo.instance().toString() );
                                // "goto" tells the observing view that login is finished and it
                                // can move on.
                                errorMessage.set("goto");

                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            isShowLoading.set(false);
                        }
                    });

        }
    }

    /**
     * Asks the server whether the given openid and entry are already linked to an account, sending
     * the stored type as well.
     */
    public void thirdPartyLogin(String openid,String entry) {
        isShowLoading.set(true);
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("openid",openid);
            jsonObject.put("entry",entry);
            jsonObject.put("type",PreferencesUtility.getInstance().getType());
        }catch (JSONException e){
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .createService(LoginService.class)
                .checkExist(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<checkExist>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<checkExist>(AL.instance()) {
            @Override
            public void onNext( checkExist rb) {
                isShowLoading.set(false);
                // A linked account with an only_code is logged in just as login does, except that
                // the phone number comes from the response.
                if(rb.isExist()){
                    if (TextUtils.isEmpty(rb.getOnly_code())) {
                        // Linked but missing only_code is reported with the net_error string.
                        errorMessage.set(AL.instance().getString(R.string.net_error));
                    } else {
                        toContactsTest=false;
                        PreferencesUtility.getInstance().setPostToken(rb.getToken());
                        DbDataManager.getIntance().addUser(rb.getUid(), PreferencesUtility.getInstance().getRole(), rb.getMobile(), rb.getOnly_code(), rb.getIM_token(),rb.getGender(),rb.getName(),rb.getAvater());
                        UserInfo.instance().init();
                        errorMessage.set("goto");

                    }
                }else {
                    // An unlinked openid yields "bindphone" so the view can react by asking for a
                    // phone to bind.
                    errorMessage.set("bindphone");
                }




            }

            @Override
            public void onError( @NonNull Throwable e) {
                // On failure only the loading flag is cleared; the countdown and errorMessage are
                // left as they are.
                super.onError(e);
                isShowLoading.set(false);
            }
        });
    }
}
