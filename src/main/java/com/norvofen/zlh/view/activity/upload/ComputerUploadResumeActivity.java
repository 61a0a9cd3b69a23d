/*
 * Screen that sends a code read by the camera scanner to the server together with the stored post
 * token. Tapping scan asks for camera permission and, once it is granted, opens
 * WeChatCaptureActivity for a result. onActivityResult takes the scanned text from the returned
 * Intent, and computerUpload posts it, showing a success toast or a QR-code failure toast. Each
 * outcome of the permission request is also saved as a string through PreferencesUtility.
 */
package com.norvofen.zlh.view.activity.upload;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.WeChatCaptureActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ComputerUploadResumeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_computer_upload_resume;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("电脑上传简历");
    }

    /**
     * Back closes the screen; scan starts the permission check that leads to the scanner.
     */
    @OnClick({R.id.back, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.scan:
                checkCameraPermission();
                break;
        }
    }

    /**
     * RxPermissions shows the system prompt only when the permission is not yet held, then reports
     * the result to the consumer below.
     */
    private void checkCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, which is why the name is compared
        // before branching.
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(@NonNull Permission permission) throws Exception {
                if (permission.name.equals(Manifest.permission.CAMERA)) {
                    if (permission.granted) {
                        // Passes 1, the request code that onActivityResult matches to pick up the
                        // scan result.
                        LoadingTool.launchResultActivity(ComputerUploadResumeActivity.this, WeChatCaptureActivity.class, 1);
                        PreferencesUtility.getInstance().setCAMERA("Granted");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showToast(getString(R.string.no_camera_permission));
                        PreferencesUtility.getInstance().setCAMERA("Refuse");
                    } else {
                        showToast(getString(R.string.no_camera_permission));
                        PreferencesUtility.getInstance().setCAMERA("Denied");
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and resultCode is not examined. A null Intent uploads
        // nothing; otherwise the rawResult extra is passed on as it is.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String result = data.getStringExtra("rawResult");
                    computerUpload(result);
                }
                break;
        }
    }

    /**
     * The dialog shown here is closed by whichever callback below runs.
     */
    private void computerUpload(String result) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException only prints a trace, so the request still goes out with whichever
            // fields were already put.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("unique_num", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs on the io scheduler and its callbacks on the main thread; bindUntilEvent
        // disposes it at DESTROY, so neither callback touches a destroyed screen.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).computerUpload(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        showToast("登录成功");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        showToast("二维码解析失败");
                    }
                });
    }
}
