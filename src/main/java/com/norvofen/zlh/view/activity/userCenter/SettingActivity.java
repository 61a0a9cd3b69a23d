/*
 * Settings screen: it shows the cache size and app version name, toggles a stored sound flag,
 * clears the cache, signs out and offers an app update. initView fills the views and calls
 * version, which sends the installed versionCode with the token. A reply with is_new equal to 1
 * stores its url, notes and the whole reply, and marks the version label. A tap on the update row
 * then shows a VersionPopView whose button starts UpdateVersionIntentService with the reply's url;
 * before such a reply, the tap only shows a no-new-version toast.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.Service.UpdateVersionIntentService;
import com.norvofen.zlh.bean.responsebean.vesion;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.CacheUtil;
import com.norvofen.zlh.utils.MySystemUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.SharedPreferenceUtil;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.VersionPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.clean_cache)
    LinearLayout cleanCache;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.version_number)
    TextView versionNumber;
    @BindView(R.id.version_updating)
    LinearLayout versionUpdating;
    @BindView(R.id.Switch)
    Switch Switch;
    @BindView(R.id.root_view)
    View rootView;

    private VersionPopView versionPopView;

    /**
     * Update notes taken from the version reply; they are applied to the popup again every time it
     * is shown.
     */
    private String content;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.action_settings);
        cacheSize.setText(CacheUtil.getCacheSize());
        versionNumber.setText(MySystemUtils.getVerName(this));
        // The switch starts from the stored sound flag, so it shows the last saved choice.
        if (SharedPreferenceUtil.getSoundSwith()) {
            Switch.setChecked(true);
        } else {
            Switch.setChecked(false);
        }

        version();
    }

    private Intent intent;
    private String url;
    /**
     * Stays false until a reply reports a new version; it guards the update row, because the popup
     * needs vesionData, which is set at the same time.
     */
    private boolean isNewVesion;
    /**
     * Whole version reply, kept for the popup's must_do flag and its download url.
     */
    private vesion vesionData;

    @OnClick({R.id.back, R.id.clean_cache, R.id.Switch, R.id.version_updating, R.id.login_out, R.id.activity_setting_click1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clean_cache:
                CacheUtil.cleanCache();
                Toast.makeText(this, R.string.clean_cache_success, Toast.LENGTH_SHORT).show();
                // After cleaning, the label is set to the not_cache text instead of measuring the
                // cache again.
                cacheSize.setText(R.string.not_cache);
                break;
            case R.id.Switch:
                // A Switch click is delivered after its checked state has already toggled, so
                // isChecked gives the new value to save.
                SharedPreferenceUtil.saveSoundSwith(Switch.isChecked());
                break;
            case R.id.version_updating:
                if (isNewVesion) {
                    showDialogUpdate(url);
                } else {
                    showToast(getString(R.string.no_new_vesion));
                }
                break;
            case R.id.login_out:
                ActivityUtils.instance().exitAppToChoice();
                break;
        }
    }

    /**
     * Reads this app's own package info; if that lookup fails, a refresh_defeated toast is shown
     * and no request is sent.
     */
    private void version() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo == null) {
            showToast(getString(R.string.refresh_defeated));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // The integer versionCode is sent, not the display name, so the server can compare it
            // with the latest release.
            jsonObject.put("version_num", packInfo.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).vesion(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<vesion>(AL.instance()) {
                    @Override
                    public void onNext(vesion data) {
                        // Any is_new other than 1 leaves every field unchanged, so the update row
                        // keeps showing the no-new-version toast.
                        if (data.getIs_new() == 1) {
                            isNewVesion = true;
                            url = data.getUrl();
                            vesionData = data;
                            versionNumber.setText("有新版本");
                            versionNumber.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                            content = data.getContent();
                        }
                    }

                });
    }

    /**
     * The popup is built only once. Its forced-update flag is true only when must_do equals 1 in
     * the reply held at that moment.
     */
    private void showDialogUpdate(String url) {
        if (versionPopView == null) {
            versionPopView = new VersionPopView(this, rootView, vesionData.getMust_do() == 1 ? true : false) {
                @Override
                public void onUpdateClick() {
                    versionPopView.dismiss();
                    showToast("开始更新，请稍候");
                    UpdateVersionIntentService.startUpdateService(AL.instance(), vesionData.getUrl());
                }
            };
        }
        // The notes are set on every call, so a reused popup shows the latest content.
        versionPopView.setContent(content);
        versionPopView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
