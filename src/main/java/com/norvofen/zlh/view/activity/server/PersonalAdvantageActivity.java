/*
 * Lets the user edit a personal-advantage text and three photos (no_caps, half_body, full_body),
 * starting from values passed in the launching Intent. Tapping a photo records its slot in
 * photoIndex and opens a camera-or-gallery chooser. The chosen image goes through onActivityResult
 * to a UCrop crop, then handleCropResult. That method writes the cropped image into mTempPhotoPath
 * and uploads it with the Qiniu UploadManager under a key that depends on the slot. A successful
 * upload stores a URL in that slot's string, and Save posts the text and the three URL strings
 * through userPeradv before finishing with a refresh flag.
 */
package com.norvofen.zlh.view.activity.server;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.ProviderUtil;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalAdvantageActivity extends BaseActivity {


    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.no_caps)
    SimpleDraweeView noCaps;
    @BindView(R.id.half_body)
    SimpleDraweeView halfBody;
    @BindView(R.id.full_body)
    SimpleDraweeView fullBody;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private BottomPopView bottomPopView;

    /**
     * Replaced on each startCropActivity call with a new randomly named file in the cache
     * directory, which is where UCrop writes the cropped image.
     */
    private Uri mDestinationUri;
    /**
     * Built once in initView and reused for every shot on this screen. It is the camera's
     * EXTRA_OUTPUT, then the file the cropped bitmap is written to and uploaded from. It is
     * deleted after a successful upload or a crop error.
     */
    private File mTempPhotoPath;
    /**
     * Current photo URLs, one per slot. Each starts as an Intent extra, is replaced after its
     * upload succeeds, and is sent on submit.
     */
    private String noCapsStr, halfBodyStr, fullBodyStr;
    /**
     * Selects which photo slot the next crop result fills: 0 = no_caps, 1 = half_body, 2 =
     * full_body. It is set just before the picker opens and is captured when the upload starts.
     */
    private int photoIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_advantage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("个人优势");
        actionTitleSub.setText(R.string.save);
        // The name mixes the package name with a random part, so one activity instance keeps a
        // single path while separate launches get different ones.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        et.setText(getIntent().getStringExtra("personal_advantage"));
        noCapsStr = getIntent().getStringExtra("no_caps");
        halfBodyStr = getIntent().getStringExtra("half_body");
        fullBodyStr = getIntent().getStringExtra("full_body");
        noCaps.setImageURI(noCapsStr);
        halfBody.setImageURI(halfBodyStr);
        fullBody.setImageURI(fullBodyStr);
    }

    /**
     * Photo taps store the slot before opening the chooser, because the crop result arrives later
     * and relies on photoIndex to pick its upload key.
     */
    @OnClick({R.id.back, R.id.action_title_sub, R.id.no_caps, R.id.half_body, R.id.full_body})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                submit();
                break;
            case R.id.no_caps:
                photoIndex = 0;
                popWindow();
                break;
            case R.id.half_body:
                photoIndex = 1;
                popWindow();
                break;
            case R.id.full_body:
                photoIndex = 2;
                popWindow();
                break;
        }
    }

    /**
     * Only the text is required; the photo fields are sent as they currently stand.
     */
    private void submit() {
        if (TextUtils.isEmpty(et.getText().toString())) {
            showToast("请先填写个人优势");
        } else {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                // Android's JSONObject.put removes the key when the value is null, so a slot with
                // no URL is left out of the request rather than sent as null.
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("uid", getIntent().getStringExtra("uid"));
                jsonObject.put("personal_advantage", et.getText().toString());
                jsonObject.put("no_caps", noCapsStr);
                jsonObject.put("half_body", halfBodyStr);
                jsonObject.put("full_body", fullBodyStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Results are observed on the main thread so the callbacks can dismiss the dialog and
            // finish the activity. bindUntilEvent(DESTROY) drops the subscription if the activity
            // is destroyed first.
            ServiceFactory.getInstacne().createService(RetrofitService.class).userPeradv(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {


                        @Override
                        public void onNext(BaseReopenseBean bean) {
                            progressDialog.dismiss();
                            // Result code 0 carries refresh=true. ResumeEditActivity checks this
                            // extra, not the result code, for request codes 0–5.
                            Intent intent = new Intent();
                            intent.putExtra("refresh", true);
                            setResult(0, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Creates one BottomPopView lazily and reuses it on later taps. The top button starts the
     * camera path and the bottom button the gallery path, and each dismisses the popup before
     * acting.
     */
    private void popWindow() {
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(this, getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    checkPermissionForTakePhoto();
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    choosePhoto();
                }
            };
            bottomPopView.setTitleText(getString(R.string.pick_photo));
            bottomPopView.setTopText(getString(R.string.camera));
            bottomPopView.setBottomText(getString(R.string.photo));
            bottomPopView.show();
        }
    }

    /**
     * requestEach emits one Permission per requested name, and only CAMERA is requested here.
     * Granted runs takePhoto and stores "Granted". A denial that can still be asked again stores
     * "Refuse". A denial with no rationale left, as after "don't ask again", stores "Denied".
     */
    public void checkPermissionForTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (permission.granted) {
                                takePhoto();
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

    private void choosePhoto() {
        // Relies on the stored WRITE_EXTERNAL_STORAGE flag instead of a runtime check, and
        // proceeds only when it equals exactly "Granted".
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 101 routes the picked image to the crop step in onActivityResult.
            startActivityForResult(intent, 101);
        }
    }

    private void takePhoto() {
        if (!PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")) {
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        } else {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(mTempPhotoPath);
            } else {
                uri = FileProvider.getUriForFile(this,
                        ProviderUtil.getFileProviderName(this), mTempPhotoPath);
            }

            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 102 tells onActivityResult to crop from mTempPhotoPath instead of
            // reading the returned Intent.
            startActivityForResult(takeIntent, 102);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: // picked from the gallery
                // A cancelled gallery pick returns null data, so nothing happens.
                if (data != null) {
                    startCropActivity(data.getData());
                }
                break;
            case 102: // taken with the camera
                // The camera returns no data Intent, so the result is read from the file passed as
                // EXTRA_OUTPUT.
                if (resultCode == RESULT_OK) {
                    startCropActivity(Uri.fromFile(mTempPhotoPath));
                }
                break;
            case UCrop.REQUEST_CROP: // 裁剪
                handleCropResult(data);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(data);
                break;
            default:
                break;
        }
    }

    /**
     * The aspect ratio and size cap come from the no_caps view's measured size for all three
     * slots. For example, a 200×300 view gives a 2:3 crop capped at 600×900.
     */
    public void startCropActivity(Uri uri) {
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(noCaps.getWidth(), noCaps.getHeight())
                .withMaxResultSize(noCaps.getWidth() * 3, noCaps.getHeight() * 3)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }


    /**
     * Decodes the cropped image, overwrites mTempPhotoPath with it, and starts the upload for the
     * current slot. Nothing happens when the crop returns no Intent.
     */
    private void handleCropResult(Intent result) {
        if (result != null) {
            Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String filePath = resultUri.getEncodedPath();
                Uri.decode(filePath);
                // The old temp file is removed before the cropped bitmap is saved to the same
                // path, so the upload reads the cropped image and not the original camera shot.
                FileUtils.deleteFile(mTempPhotoPath.getPath());
                FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
                String key = null;
                // Each slot has a fixed key: the stored photo host followed by a per-slot suffix.
                // For example, photoIndex 1 gives host + "yanzhi2", so re-uploading a slot reuses
                // its key.
                switch (photoIndex) {
                    case 0:
                        key = PreferencesUtility.getInstance().getPhotoHost() + "yanzhi1";
                        break;
                    case 1:
                        key = PreferencesUtility.getInstance().getPhotoHost() + "yanzhi2";
                        break;
                    case 2:
                        key = PreferencesUtility.getInstance().getPhotoHost() + "yanzhi3";
                        break;
                }
                UploadManager uploadManager = QiniuUtil.uploadManager();
                // The slot is captured when the upload starts, so tapping another slot before the
                // handler fires does not change where the URL lands.
                final int uploadIndex = photoIndex;
                // Uses the upload token from getToken, which is separate from the post token sent
                // with the API request. No upload options are passed.
                uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.d(TAG, "complete:key= " + key);
                        Log.d(TAG, "complete:info= " + info.error);
                        Log.d(TAG, "complete:res= " + res);
                        // On failure a toast is shown and the method returns, leaving the slot URL
                        // and the temp file unchanged.
                        if (info == null || !info.isOK()) {
                            showToast("上传失败");
                            return;
                        }
                        // On success the slot's URL becomes the fixed media host prefix plus the
                        // returned key. It is shown at once and sent by the next submit.
                        switch (uploadIndex) {
                            case 0:
                                noCapsStr = "http://media.example/" + key;
                                noCaps.setImageURI(noCapsStr);
                                break;
                            case 1:
                                halfBodyStr = "http://media.example/" + key;
                                halfBody.setImageURI(halfBodyStr);
                                break;
                            case 2:
                                fullBodyStr = "http://media.example/" + key;
                                fullBody.setImageURI(fullBodyStr);
                                break;
                        }
                        deleteTempPhotoFile();
                    }
                }, null);
            } else {
                // Runs when UCrop returned an Intent with no output URI.
                Toast.makeText(this, "无法剪切选择图片,请从相册选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes the temp file first, then shows UCrop's error message or a fallback toast when it
     * carries no Throwable.
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片,请从相册选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes only when the path exists as a regular file, and the result of delete is not
     * checked.
     */
    private void deleteTempPhotoFile() {
        File tempFile = mTempPhotoPath;
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

}
