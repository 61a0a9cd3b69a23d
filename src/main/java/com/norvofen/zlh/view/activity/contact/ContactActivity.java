/*
 * Hosts ContactFragment and acts on ContactRx events from RxBus for as long as the activity lives.
 * The index of each event picks an action: open a private chat or AddRequireActivity, open a
 * person or HR homepage, invite one contact, or invite everyone. Invites are sent to the server
 * with the post token, and on success the held fragment is told to refresh. isFirst from the
 * launching intent is passed on as the fragment's argument.
 */
package com.norvofen.zlh.view.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ContactRx;
import com.norvofen.zlh.bean.responsebean.inviteMail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.StatusBarUtil;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.message.AddRequireActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.Message.ContactFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivity extends BaseActivity{
    private boolean isFirst;
    private ContactFragment fragment;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isFirst = getIntent().getBooleanExtra("isFirst",false);
        // Only the hr role gets the immersive, light status bar.
        if (PreferencesUtility.getInstance().getRole().equals("hr")){
            SystemBarHelper.immersiveStatusBar(this, 0f);
            StatusBarUtil.from(this).setLightStatusBar(true).process();
        }

        // On a fresh start the fragment is created with isFirst; after recreation the fragment
        // manager has already restored it, so only its reference is looked up and no second copy
        // is added.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragment = new ContactFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", isFirst);
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment,fragment , "").commit();
        } else {
            fragment = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }

        // The subscription lasts until DESTROY and delivers on the main thread, so the launches
        // and toasts below run on the UI thread.
        RxBus.getInstance().register(ContactRx.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ContactRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ContactRx>() {
                    @Override
                    public void accept(ContactRx data) throws Exception {
                        // The uid and isFriend extras (true only for status 1) are used by index 0
                        // and 1; indexes 2 and 3 ignore this intent.
                        Intent intent = new Intent();
                        intent.putExtra("uid",data.getUid());
                        intent.putExtra("isFriend",data.getStatus()==1?true:false);
                        // Index 0: a friend (status 1) goes straight to chat and anyone else to
                        // AddRequireActivity; an empty uid does nothing.
                        if (data.getIndex() ==0){
                            if (!TextUtils.isEmpty(data.getUid())) {
                                if (data.getStatus()==1){
                                    teaseOneTime(data.getUid(),data.getName());
                                }else {
                                    LoadingTool.launchActivity(ContactActivity.this, AddRequireActivity.class, intent);
                                }
                            }
                        }
                        else if (data.getIndex() ==1){
                            if (!TextUtils.isEmpty(data.getUid())) {
                                // Type 0 opens the person homepage, and any other type opens the
                                // HR homepage.
                                if (data.getType()==0)
                                    LoadingTool.launchActivity(ContactActivity.this, PersonHomepageActivity.class, intent);
                                else
                                    LoadingTool.launchActivity(ContactActivity.this, HrHomepageActivity.class, intent);
                            }
                        }
                        else if (data.getIndex() ==2){
                            // Status 6 is the value invite() passes to the fragment on success,
                            // and here it blocks another request with a toast.
                            if (data.getStatus() ==6) showToast("已经邀请过了哦");
                            else invite(data.getId());
                        }
                        else if (data.getIndex() ==3){
                            inviteAll();
                        }
                    }
                });
    }

    private void teaseOneTime(String uid,String name){
        PreferencesUtility.getInstance().setIMtargtID(uid);
        RongIM.getInstance().startPrivateChat(this, uid, name);
    }

    /**
     * Invites one contact by id; on success the returned data and status 6 go to the fragment.
     */
    private void invite(int id){
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .inviteMail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<inviteMail>(AL.instance()) {
                    @Override
                    public void onNext(inviteMail data) {
                        progressDialog.dismiss();
                        showToast("邀请成功");
                        // The fragment reference can be null if nothing was found after
                        // recreation, and then the refresh is skipped.
                        if (fragment!=null) fragment.refreshDataForInvate(data,6);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
    /**
     * Invites all contacts with a request carrying only the post token; unlike invite(), it shows
     * no success toast and only asks the fragment to refresh.
     */
    private void inviteAll() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .inviteAllAail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<inviteMail>(AL.instance()) {
                    @Override
                    public void onNext(inviteMail data) {
                        progressDialog.dismiss();
                        if (fragment!=null) fragment.refreshDataForInvateAll();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
