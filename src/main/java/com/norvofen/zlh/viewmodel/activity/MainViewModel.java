/*
 * Binds itself to the main screen layout and, when getToken is called, posts the stored post token
 * to get an upload token, which it saves in preferences.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.bean.responsebean.uptoken;
import com.norvofen.zlh.databinding.ActivityMainBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class MainViewModel extends BaseViewModel {

    private static String TAG = "MainViewModel";

    public MainViewModel(LifecycleProvider<ActivityEvent> provider, ActivityMainBinding binding) {
        super(provider);
        binding.setMainViewModel(this);
    }

    //请求七牛token
    public void getToken() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only onNext is handled here; errors fall through to BaseSubscriber's default handling,
        // and the result is delivered on the main thread.
        ServiceFactory.getInstacne().createService(RetrofitService.class).get_token(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<uptoken>(AL.instance()) {
                    @Override
                    public void onNext(uptoken token) {
                        // The returned uptoken is saved through setQiNiuToken and also logged at
                        // error level under TAG.
                        PreferencesUtility.getInstance().setQiNiuToken(token.uptoken);
                        Log.e(TAG, token.uptoken);
                    }
                });
    }

}
