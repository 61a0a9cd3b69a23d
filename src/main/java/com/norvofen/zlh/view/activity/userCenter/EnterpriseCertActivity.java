/*
 * Hosts the enterprise profile editing screen: a base-info fragment sits in the container, and
 * results from the screens it opens come back through onActivityResult, which writes each value
 * into the shared EnterCert singleton. Tapping the save action validates that singleton and posts
 * it as JSON with the user's token. Picking or shooting a logo runs a chain: crop to a square,
 * overwrite the fragment's temp file with the cropped bitmap, upload it to Qiniu, then register
 * the resulting URL with the server and hand it back to the fragment. The progress dialog stays up
 * across each chain and is dismissed by its final step.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.EnterCert;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.EnterCertBaseinfoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCertActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView action;
    /**
     * Kept so the camera branch and the crop handling can read its temp photo file and pass the
     * final logo to it; after recreation it is looked up again in the fragment manager.
     */
    private EnterCertBaseinfoFragment enterCertBaseinfoFragment;


    private MainPagesAdapter adapter;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cert;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("公司主页");
        action.setText(R.string.save);

        // Only a fresh start adds the fragment; after recreation the fragment manager has already
        // restored it, so adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            enterCertBaseinfoFragment = new EnterCertBaseinfoFragment();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment, enterCertBaseinfoFragment, "").commit();
        } else {
            enterCertBaseinfoFragment = (EnterCertBaseinfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }

        // throttleFirst passes the first tap and drops any others within the next second, so a
        // double tap sends one save; the subscription is disposed when the activity is destroyed.
        RxView.clicks(action).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        comfirm();
                    }
                });

    }

    /**
     * Submits only when MyHelpers.checkEnterpriseCert accepts the current EnterCert contents;
     * otherwise nothing is sent from here.
     */
    private void comfirm() {

        if(MyHelpers.checkEnterpriseCert(this)){
            sumbit();
        }
    }

    /**
     * Serializes the whole EnterCert singleton, so every field set through onActivityResult goes
     * to the server in one request.
     */
    private void sumbit() {
        progressDialog.show();
        Gson gson = new Gson();
        // The token is written into the singleton before toJson so that it is part of the
        // serialized body.
        EnterCert.instance().token  = PreferencesUtility.getInstance().getPostToken();
        String s = gson.toJson(EnterCert.instance());
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .enterpriseInfo(s)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    // On success the dialog is dismissed and the screen closes.
                    @Override
                    public void onNext(BaseReopenseBean rb) {
                        progressDialog.dismiss();
                        showToast(getString(R.string.save_success));
                        finish();
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base subscriber handles the error first; the dialog is then
                        // dismissed so the user can tap save again.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Dispatches on request code; apart from the camera case resultCode is not checked, so a
     * cancelled screen arrives with null data and content left as the empty string.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String content = "";
        if(data!=null){
            content = (String) data.getCharSequenceExtra("content");
        }
        switch (requestCode){
            // company name
            case 0:
                if(!TextUtils.isEmpty(content)){
                    content =  content.trim();
                }
                // Example: returned text "  abc  " is stored as "abc"; with no data the stored
                // name becomes empty.
                EnterCert.instance().enterprise_name = content;
                break;
            // total assets
            case 3:
                // An empty or missing value is stored as the empty string rather than null.
                if(!TextUtils.isEmpty(content)){
                    EnterCert.instance().total_assets= content;
                }else {
                    EnterCert.instance().total_assets= "";
                }
                break;
            // trade
            case 10:
                if(data!=null){
                    // Reads the separate "function" extra instead of content.
                    EnterCert.instance().trade = data.getStringExtra("function");
                }
                break;
            // address
            case 9:
                 if(data!=null){
                     EnterCert.instance().setProvince(data.getStringExtra("province"));
                     EnterCert.instance().setCity(data.getStringExtra("city"));
                     EnterCert.instance().setCounty(data.getStringExtra("county"));
                     EnterCert.instance().setDetails(data.getStringExtra("detailed_address"));
                     // The full address is the four parts joined with no separator, e.g. parts A,
                     // B, C and D give "ABCD".
                     EnterCert.instance().setAddress( EnterCert.instance().getProvince()
                                                +EnterCert.instance().getCity()
                                                +EnterCert.instance().getCounty()
                                                +EnterCert.instance().getDetails());
                 }
                break;
            // company introduction
            case 5:
                if(data!=null){
                    // Unlike case 0, a result with null data leaves the stored introduction
                    // unchanged.
                    EnterCert.instance().enterprise_brife = content;
                }
                break;
            // picked from gallery
            case 101:
                // The gallery result carries the picked image's URI as its data.
                if(data!=null)
                startCropActivity(data.getData());
                break;
            // taken with camera
            case 102:
                // The camera writes to the fragment's temp file, so that file is cropped here
                // when the camera reports success, regardless of data.
                if(resultCode == RESULT_OK)
                startCropActivity(Uri.fromFile(enterCertBaseinfoFragment.getmTempPhotoPath()));
                break;
            // crop finished
            case 69:
                handleCropResult(data);
                break;
            // crop failed
            case 96:
                handleCropError(data);
                break;
        }
    }

    /**
     * The destination is a new randomly named file in the app cache; the crop is fixed to a 1:1
     * ratio and at most 120 by 120 pixels, runs in CropActivity, and reports back here through
     * onActivityResult.
     */
    public void startCropActivity(Uri uri) {
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));
        UCrop.of(uri, mDestinationUri).withAspectRatio(1, 1).withMaxResultSize(120,120).withTargetActivity(CropActivity.class).start(this);

    }


    /**
     * Results with null data are ignored. The cropped image is decoded, written over the
     * fragment's temp photo file, and that file is uploaded under the key formed by the stored
     * photo host string followed by "avatar".
     */
    private void handleCropResult(Intent result) {
        if(result!=null){
            progressDialog.show();
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                Bitmap bitmap = null;
                try {
                    // Decoding errors are printed and execution continues with bitmap left null.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File mTempPhotoPath = enterCertBaseinfoFragment.getmTempPhotoPath();
                // The old temp file is deleted before the cropped bitmap is saved to the same
                // path, so the upload reads the cropped image.
                FileUtils.deleteFile(mTempPhotoPath.getPath());
                FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
                String key = PreferencesUtility.getInstance().getPhotoHost() + "avatar";
                UploadManager uploadManager = QiniuUtil.uploadManager();
                uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance()
                                .getToken(),
                        new UpCompletionHandler() {

                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // Upload failure ends the chain here with a toast and dismisses
                                // the dialog; on success the dialog stays up until setAvatar
                                // finishes.
                                if (!info.isOK()) {
                                    showToast("上传图片失败,请稍候再试");
                                    progressDialog.dismiss();
                                } else {
                                    // The public image URL is the fixed image host prefix followed
                                    // by the key the upload reports.
                                    String logo_path = "http://images.example/" + key;
                                    setAvatar(logo_path,resultUri);
                                }
                            }
                        }, null);
            }else{
                progressDialog.dismiss();
                Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Registers the uploaded image URL with the server, sending the post token, the URL and
     * ent_logo set to 1. Only after the server accepts it does the fragment receive the URL and
     * the local cropped URI; both outcomes dismiss the dialog.
     */
    public void setAvatar(final String avatar, final Uri resultUri) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
            jsonObject.put("ent_logo", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().
                createService(RetrofitService.class).
                uploadAvatar(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean an) {
                        enterCertBaseinfoFragment.setKey(avatar, resultUri);
                        showToast("上传头像成功");
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        showToast("上传头像失败");
                    }
                });
    }
    /**
     * Uses the error carried in the crop result when present, logging it and showing its message;
     * otherwise a generic hint is shown.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this,"无法剪切选择图片,可从相册选择图片", Toast.LENGTH_SHORT).show();
        }
    }

}
