/*
 * Logs a user in with the phone and password typed on the login screen. isShowLoading is true
 * while the request is pending and is cleared on success or failure. On success the returned token
 * goes to preferences, and the user is written to the local database with the role already held in
 * preferences.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.databinding.ActivityLoginBinding;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel {

    /**
     * Bound to the loading indicator: set true before the request and false in onNext or onError.
     */
    public final ObservableBoolean isShowLoading = new ObservableBoolean();

    public final ObservableField<String> errorMessage = new ObservableField<>();

    private ActivityLoginBinding binding;

    public LoginViewModel(LifecycleProvider<ActivityEvent> provider, ActivityLoginBinding binding) {
        super(provider);
        this.binding = binding;
    }

    public void setLoginInfo() {
        isShowLoading.set(true);
        // Phone and password are read from the binding when the call is built. subscribeOn acts on
        // the upstream request wherever it sits, so the network call runs on the IO scheduler and
        // callbacks run on the main thread. The stream is dropped once the activity reaches
        // DESTROY.
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .login_person(binding.etPhone.getText().toString(),binding.etPassword.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                    @Override
                    public void onNext(RegisterBean serviceTheme) {
                        isShowLoading.set(false);
                        errorMessage.set(serviceTheme.getMsg());
                        errorMessage.set("goto");
                        // Later requests read this token back from preferences, as the HR info
                        // request does.
                        PreferencesUtility.getInstance().setPostToken(serviceTheme.getToken());
                        DbDataManager.getIntance().addUser(serviceTheme.getUid(),
                                PreferencesUtility.getInstance().getRole(),binding.etPhone.getText().toString(), serviceTheme.getOnlyCode(),
                                serviceTheme.getImToken(),serviceTheme.getGender());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        isShowLoading.set(false);
                    }


                });
    }
}
