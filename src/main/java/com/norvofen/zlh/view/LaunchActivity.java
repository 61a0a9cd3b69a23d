/*
 * Launch screen that fetches an upload token and asks for location and storage permissions,
 * recording each answer in preferences. It then moves on to the guide, the identity choice screen
 * or the main screen. The storage permission result drives navigation: on a first run it opens
 * GuideActivity; otherwise toMainPage waits two seconds and picks a screen by whether a user code
 * is stored. It also turns on PushHelper's hold, so push popups are queued rather than broadcast
 * during launch. The helpers at the end work out whether a software navigation bar exists and how
 * tall it is.
 */
package com.norvofen.zlh.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.uptoken;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.PushQueue.PushHelper;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.view.activity.GuideActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化透明状态栏
        SystemBarHelper.immersiveStatusBar(this, 0);

        // The token request runs alongside the permission prompt, and navigation does not wait for
        // it.
        this.getToken();
        // From here on, PushHelper queues popup ids instead of broadcasting them; this class never
        // sets the flag back to false.
        PushHelper.setNeedProcess(true);
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per name, so accept runs twice, and each branch below
        // handles only its own name. The subscription ends when the activity is destroyed, so a
        // later callback does nothing.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(@NonNull Permission permission) throws Exception {
                // The stored values are "Granted"; "Refuse" when the permission is denied but the
                // system would still show a rationale; and "Denied" when it is denied with no
                // rationale, which includes a refusal with "don't ask again".
                if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION))
                    if (permission.granted)
                        // `permission.name` is granted !
                        PreferencesUtility.getInstance().setACCESS_FINE_LOCATION("Granted");
                    else if (permission.shouldShowRequestPermissionRationale)
                        PreferencesUtility.getInstance().setACCESS_FINE_LOCATION("Refuse");
                    else
                        PreferencesUtility.getInstance().setACCESS_FINE_LOCATION("Denied");
                if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (permission.granted)
                        // `permission.name` is granted !
                        PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Granted");
                    else if (permission.shouldShowRequestPermissionRationale)
                        PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Refuse");
                    else
                        PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Denied");

                    // Navigation happens only inside the storage branch, so it runs once, whatever
                    // the user answered for either permission.
                    if (PreferencesUtility.getInstance().isNeedGuidePage()) {
                        PreferencesUtility.getInstance().setNeedGuidePage();
                        LoadingTool.launchActivity(LaunchActivity.this,
                                GuideActivity.class);
                        finish();
                    } else {
                        toMainPage();
                    }
                }
            }
        });

    }

    /**
     * 获取token
     */
    public void getToken() {
        JSONObject token = new JSONObject();
        try {
            // The request body is {"token": stored post token}; a JSONException is only printed,
            // and the request is still sent.
            token.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .get_token(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<uptoken>(AL.instance()) {
                    @Override
                    public void onNext(uptoken token) {
                        // The returned uptoken is saved through setQiNiuToken.
                        PreferencesUtility.getInstance().setQiNiuToken(token.uptoken);
                    }

                    // Errors are swallowed, so after a failed request the preferences keep
                    // whatever setQiNiuToken last stored.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void toMainPage() {
        long diffTime = 2000;
        // Two-second timer before leaving the launch screen; because of the DESTROY binding,
        // closing the activity first cancels the jump.
        Observable.timer(diffTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        Intent intent = new Intent();
                        // A notification bundle that this activity received under ORDERNOTIFY is
                        // passed on to the next screen.
                        if (LaunchActivity.this.getIntent().getBundleExtra("ORDERNOTIFY") != null) {
                            intent.putExtra("ORDERNOTIFY", LaunchActivity.this.getIntent().getBundleExtra("ORDERNOTIFY"));
                        }
                        intent.putExtra("isLaunch", true);
                        Log.d(TAG, "accept: " + UserInfo.instance().toString());
                        // An empty user code leads to IdChoiceActivity, and any stored code leads
                        // to TablesActivity; both screens get isLaunch=true.
                        if (TextUtils.isEmpty(UserInfo.instance().getOnlyCode())) {
                            LoadingTool.launchActivity(LaunchActivity.this, IdChoiceActivity.class, intent);
                        } else {
                            LoadingTool.launchActivity(LaunchActivity.this, TablesActivity.class, intent);
                        }
                        finish();
                    }
                });
    }

    /**
     * 得到虚拟按键（导航栏）的高度
     *
     * @return
     */
    public int getBackButtonHight() {
        // Returns the system navigation_bar_height in pixels, or 0 when hasNavBar is false or that
        // dimen does not exist.
        int result = 0;
        if (hasNavBar(this)) {
            Resources res = getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 检测是否虚拟按键（检测导航栏的高度等虚拟按键配置信息）
     *
     * @param context
     * @return
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        //是否有 navigationbar
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = true;
        // For example, config_showNavigationBar true with qemu.hw.mainkeys "1" gives false, and
        // false with "0" gives true; a null or any other override leaves the config value as it
        // is.
        if (resourceId != 0) {
            //获取是否有返回键的重要信息，有虚拟键的话这个值为true
            boolean hasBackKey = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            //判断此虚拟按键是否被 强制隐藏 / 禁用 （在永久禁用虚拟按键的情况下，hasBackKey = true，但是没有虚拟按键）
            if ("1".equals(sNavBarOverride)) {
                hasBackKey = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasBackKey = true;
            }
            //进一步明确此虚拟按键的状态；如果虚拟按键状态为强制隐藏，那么hasNav=false;如果虚拟按键状态为强制显示hasNav = true；
            hasNav = hasBackKey;
        } else {
            //没有物理菜单键时认为有虚拟按键
            hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNav;
    }

    /**
     * 读取系统属性中对导航栏显示或隐藏的强制设置
     */
    private static String getNavBarOverride() {
        // Null below KitKat or when the reflective call fails for any reason; in that case
        // hasNavBar keeps the config value.
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // android.os.SystemProperties is a hidden framework class, so its get(String)
                // method is reached through reflection.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }
}
