/*
 * Drives the user-centre fragment. The constructor sets role flags and titles from the role string
 * in preferences, then shows certification status, talent count and auth state from cached data.
 * For the hr role it also sends an hrInfo request with the stored token. That response goes into
 * the hrCert singleton and refreshes the talent count in preferences and the bound field. When the
 * server reports the HR as authenticated, the auth label changes and the stored user is marked
 * with auth 100 in the database and in UserInfo.
 */
package com.norvofen.zlh.viewmodel.fragment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.push.hrCert;
import com.norvofen.zlh.bean.responsebean.hrInfo;
import com.norvofen.zlh.databinding.FragmentUserinfoBinding;
import com.norvofen.zlh.manager.DbDataManager;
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

public class UserInfoFragmentModel extends BaseFragmentModel {

    public ObservableBoolean isEnterprise = new ObservableBoolean();
    public ObservableBoolean isHR = new ObservableBoolean();
    public ObservableBoolean isPerson = new ObservableBoolean();

    public ObservableField<String> tanles = new ObservableField<>();
    public ObservableField<String> auth = new ObservableField<>();
    FragmentUserinfoBinding mBinding;

    public UserInfoFragmentModel(LifecycleProvider<FragmentEvent> provider, FragmentUserinfoBinding binding) {
        super(provider);
        this.mBinding = binding;
        binding.setViewModel(this);
        // Enterprise and person get their own flag, and any other role string, hr included, falls
        // through to the HR flag. getRole() must not return null, since equals is called on its
        // result.
        if (PreferencesUtility.getInstance().getRole().equals("enterprise")){
            binding.profile.setText("企业资料");
            isEnterprise.set(true);
            binding.title.setText("企业中心");
        }else if (PreferencesUtility.getInstance().getRole().equals("person")){
            isPerson.set(true);
        }else {
            isHR.set(true);
            binding.profile.setText("我的资料");
        }

        // Code 0 and any unknown code show not_ce, 1 shows doing_ce, 2 shows failure_ce and 3
        // shows finish_ce.
        if (UserInfo.instance().getCertStatus() == 0){
            binding.ceStatus.setText(R.string.not_ce);
        }else if (UserInfo.instance().getCertStatus() == 3){
            binding.ceStatus.setText(R.string.finish_ce);
        }else if (UserInfo.instance().getCertStatus() == 1){
            binding.ceStatus.setText(R.string.doing_ce);
        }else if (UserInfo.instance().getCertStatus() == 2){
            binding.ceStatus.setText(R.string.failure_ce);
        }else {
            binding.ceStatus.setText(R.string.not_ce);
        }

        // The cached count shows at once; for hr users the hrInfo response replaces it later.
        tanles.set(PreferencesUtility.getInstance().getTanles());

        if (UserInfo.instance().isAuth()){
            auth.set("已完善");
        }else {
            auth.set("未完善");
        }
        if (PreferencesUtility.getInstance().getRole().equals("hr")) {
            HRInfo();
        }
    }

    private void HRInfo() {
        // The token goes in a JSON body. A JSONException from put is only printed, and the request
        // is sent anyway.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Needs the post token saved at login. The call runs on the IO scheduler, results arrive
        // on the main thread, and the stream ends at fragment DESTROY.
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .hrInfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<hrInfo>(AL.instance()) {
                    @Override
                    public void onNext(hrInfo serviceTheme) {
                        Gson gson = new Gson();
                        // A Gson round trip copies the HR fields into hrCert by matching names.
                        // Gender and work years are then replaced with display text from
                        // MyHelpers.
                        String hrCertStr = gson.toJson(serviceTheme.getHr());
                        hrCert.getInstance().setInstance(gson.fromJson(hrCertStr, hrCert.class));
                        hrCert.getInstance().setGender(MyHelpers.getGender(serviceTheme.getHr().getGender()));
                        hrCert.getInstance().setWorkyears_show(MyHelpers.getWorkyears(serviceTheme.getHr().getWorkyears()));
                        PreferencesUtility.getInstance().setTanlets(String.valueOf(serviceTheme.getHr().getPerson_nums()));
                        tanles.set(String.valueOf(serviceTheme.getHr().getPerson_nums()));
                        // Any nonzero is_auth counts as complete. The local user is updated only
                        // when one exists with a non-empty onlyCode; otherwise onNext returns at
                        // this point.
                        if (serviceTheme.getHr().getIs_auth() != 0){
                            auth.set("已完善");
                            User user = DbDataManager.getIntance().getUser();
                            if (user == null || TextUtils.isEmpty(user.getOnlyCode())){
                                return ;
                            }else {
                                user.setAuth(100);
                                DbDataManager.getIntance().addUser(user);
                                UserInfo.instance().setAuth(100);
                            }
                        }else {
                            auth.set("未完善");
                        }

                        // TextUtils.isEmpty also covers null, so a missing talent field shows as
                        // an empty string.
                        mBinding.entryprise.setText(TextUtils.isEmpty(serviceTheme.getHr().getTalent_field())?"":serviceTheme.getHr().getTalent_field());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }
}
