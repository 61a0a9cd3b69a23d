/*
 * Lets the user supply a resume in three ways: an image picked on the device, a scanned QR code,
 * or a separate local-upload screen. For the image path, the picker result under request code 0 is
 * saved to mTempPhotoPath, uploaded to Qiniu under key, and on success previewed and marked with
 * ok. The submit click then sends a URL built from key through portData, which opens
 * ResumeCategoryActivity with the returned uid. For the scan path, camera permission leads to
 * WeChatCaptureActivity under request code 1, and its rawResult is posted through computerUpload.
 * The fields ok and key carry state from the upload callback to the later submit click.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.UploadResume;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.upload.LocalUploadResumeActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 0：在本地选择一张图片
 * 1：从微信二维码扫描过来
 */
public class UploadResumeActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.upload)
    FrameLayout upload;
    @BindView(R.id.submit)
    View submit;
    /**
     * Built once in initView and overwritten by every picked image.
     */
    private File mTempPhotoPath;
    /**
     * Set to true only by a successful Qiniu upload callback and never reset, so it gates submit.
     */
    boolean ok = false;
    private Uri uri;
    /**
     * Object key of the last upload, reused by submit to form the resume URL.
     */
    private String key;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_upload_resume;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        title.setText("上传简历");
        // The parts are joined with no separator after the package name, so the file sits directly
        // in the external storage root under a name that starts with the package name and ends in
        // "jpeg".
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory()
                + "/" + getPackageName() + FileUtils.generateRandomFilename()
                + "jpeg");

    }

    @OnClick({R.id.back, R.id.submit, R.id.computer_upload, R.id.local_upload,R.id.upload})
    public void onViewClicked(View view) {
        // Clicks that NoDoubleClick.check flags for this view id are dropped before any branch
        // runs.
        if (NoDoubleClick.check(view.getId()))
            return;
        // Created for every click but used only by the image-picker case.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Refuses until an upload has completed successfully and set ok.
                if (!ok) {
                    showToast("请先上传图片");
                    return;
                }

                // The URL is a fixed prefix followed by key, so it points to whatever object the
                // most recent upload wrote.
                portData("http://qn.files.example/" + key);
                break;
            case R.id.computer_upload:
                checkCameraPermission();


                break;
            case R.id.local_upload:
                LoadingTool.launchActivity(this, LocalUploadResumeActivity.class);

                break;
            case R.id.upload:
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 0 routes the picked image to the first branch of onActivityResult.
                startActivityForResult(intent, 0);
                break;
        }
    }


    private void checkCameraPermission() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        // requestEach emits one Permission per requested name, and only CAMERA is
                        // requested. The outcome is stored in preferences as "Granted", "Refuse"
                        // when asking again is still possible, or "Denied" when the user chose
                        // never to be asked.
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (permission.granted) {

                                // Request code 1 routes the scanner's result to computerUpload.
                                LoadingTool.launchResultActivity(UploadResumeActivity.this, WeChatCaptureActivity.class, 1);
                                PreferencesUtility.getInstance().setCAMERA("Granted");
                                // `permission.name` is granted !
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                showToast(getString(R.string.no_camera_permission));
                                PreferencesUtility.getInstance().setCAMERA("Refuse");
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                showToast(getString(R.string.no_camera_permission));
                                PreferencesUtility.getInstance().setCAMERA("Denied");
                            }
                        }
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0://本地
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        progressDialog.show();

                        // Any exception from this block, such as failing to read the bitmap, lands
                        // in the catch below and is shown as an upload failure.
                        uri = data.getData();
                        if (uri != null) {
                            Bitmap bitmap = MediaStore.Images.Media
                                    .getBitmap(this.getContentResolver(), uri);
                            FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());

                            //上传简历图片
                            UploadManager uploadManager = QiniuUtil.uploadManager();


                            // The suffix is fixed, so every upload with the same photo-host
                            // preference writes to the same key.
                            key = PreferencesUtility.getInstance().getPhotoHost() + "updata_resume";

                            // The upload uses getToken, not the getPostToken used for API posts,
                            // and passes null for upload options.
                            uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key1, ResponseInfo info, JSONObject response) {


                                    // On failure ok keeps its earlier value, so an earlier
                                    // successful upload still allows submit.
                                    if (!info.isOK()) {
                                        showToast("上传失败,请稍候再试");
                                        progressDialog.dismiss();
                                    } else {

                                        // The preview shows the picked uri, not the re-encoded
                                        // temp file that was uploaded.
                                        image.setImageURI(uri);
                                        ok = true;

                                        // Recolouring submit marks it as ready once ok is true.
                                        submit.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));

                                        progressDialog.dismiss();
                                    }
                                }
                            }, null);

                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        showToast("上传失败,请稍候再试");
                    }
                }
                break;
            case 1:
                // A null intent means the scanner returned without a result, so nothing is posted.
                if (data == null) {
                    return;
                }
                // The scanned text is sent as the unique_num field.
                String rawResult = data.getStringExtra("rawResult");
                computerUpload(rawResult);

                break;
        }
    }

    /**
     * Posts the token, the resume URL and an empty file_data field. On success it opens
     * ResumeCategoryActivity with the returned uid and finishes; on error it only dismisses the
     * dialog and shows a parse-failure message.
     */
    private void portData(String Url) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("resume_url", Url);
            jsonObject.put("file_data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .uploadFile(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                compose(this.<UploadResume>bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new BaseSubscriber<UploadResume>(AL.instance()) {

                    @Override
                    public void onNext(UploadResume data) {
                        showToast("上传成功");

                        progressDialog.dismiss();
                        Intent intent= new Intent();
                        intent.putExtra("uid",data.getUid());
                        LoadingTool.launchActivity(UploadResumeActivity.this,ResumeCategoryActivity.class,intent);

                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        showToast("简历解析失败，请检查网络或上传的文件是否正确");

                    }
                });

    }

    /**
     * Sends the scanned code with the token. Success only shows a message and keeps this screen
     * open, and errors show a QR parse failure.
     */
    private void computerUpload(String unique_num) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("unique_num", unique_num);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .computerUpload(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {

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
