/*
 * Hosts EnterCertContactFragment, which edits the contact data kept in the EnterDataCert
 * singleton, and saves that data to the server from the title bar button. Saving first asks the
 * fragment to validate, then stamps the post token into the singleton, serialises the singleton
 * with Gson and sends it to enterpriseIncharge. Results from address, industry, gallery, camera
 * and crop screens come back through this activity's onActivityResult, which writes them into the
 * singleton or drives the avatar path. That path runs from picked image to square crop to Qiniu
 * upload and finally to the fragment's setAvatar. The fragment and the singleton are the shared
 * state linking all of these steps.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SearchDetailRx;
import com.norvofen.zlh.bean.RxBean.SelectHr;
import com.norvofen.zlh.bean.databean.EnterDataCert;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.EnterCertContactFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

public class EnterpriseDataActivity extends BaseActivity {
    /**
     * Created once in initView and used by every save and result handler, which return early if it
     * is still null.
     */
    EnterCertContactFragment enterCertContactFragment;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Refreshed from the fragment before each use, because the camera capture target file belongs
     * to the fragment.
     */
    private File mTempPhotoPath;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_data;
    }

    /**
     * The fill_data extra, defaulting to 0, is passed straight to the fragment's factory method.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("我的主页");
        actionTitleSub.setText("保存");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        enterCertContactFragment = EnterCertContactFragment.newInstance(getIntent().getIntExtra("fill_data", 0));
        fragmentTransaction.add(R.id.fragment, enterCertContactFragment, "");
        fragmentTransaction.commit();
    }

    /**
     * NoDoubleClick.check returning true drops a repeated click on the same view id, so a fast
     * double tap cannot submit the form twice.
     */
    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:

                // Nothing is sent unless the fragment's check passes.
                if (enterCertContactFragment.check()) {
                    progressDialog.show();
                    Gson gson = new Gson();
                    // The token is written into the singleton itself so that Gson serialises it
                    // along with the form fields.
                    EnterDataCert.instance().setToken(PreferencesUtility.getInstance().getPostToken());
                    String s = gson.toJson(EnterDataCert.instance());
                    ServiceFactory.getInstacne().
                            getProxy(RetrofitService.class).
                            enterpriseIncharge(s).
                            observeOn(AndroidSchedulers.mainThread()).
                            compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.io()).
                            subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                                @Override
                                public void onNext(BaseReopenseBean rb) {
                                    progressDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("isAuth", true);
                                    intent.putExtra("title", "个人资料认证");
                                    // The singleton is cleared only after a successful save, so a
                                    // failed request keeps what the user entered.
                                    EnterDataCert.instance().clean();
                                    // SelectHr index 5 and SearchDetailRx index 4 are posted so
                                    // that RxBus subscribers elsewhere can refresh after the save.
                                    SelectHr rx=new SelectHr();
                                    rx.setIndex(5);
                                    RxBus.getInstance().post(rx);
                                    SearchDetailRx rx2=new SearchDetailRx();
                                    rx2.setIndex(4);
                                    RxBus.getInstance().post(rx2);
                                    // Result code 0 is returned to the caller just before the
                                    // activity closes.
                                    setResult(0, new Intent());

                                    finish();

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    progressDialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch below except the camera one reads data, so any other result without an
        // intent is dropped, as is a cancelled camera capture.
        if (enterCertContactFragment == null
                || (data == null && (requestCode != 102 || resultCode != RESULT_OK)))
            return;
        // Codes 9 and 10 carry form values, 101 and 102 start a crop from the gallery or the
        // camera, and 69 and 96 handle the crop outcome.
        switch (requestCode) {
            case 9:
                InputUtils.hintKeyboard(this);
                EnterDataCert.instance().setProvince(data.getStringExtra("province"));
                EnterDataCert.instance().setCity(data.getStringExtra("city"));
                EnterDataCert.instance().setCounty(data.getStringExtra("county"));
                EnterDataCert.instance().setDetail_address(data.getStringExtra("detailed_address"));
                // The full address is the four parts joined with no separator; for example
                // province A, city B, county C and detail D give ABCD.
                EnterDataCert.instance().setAddress(EnterDataCert.instance().getProvince() +
                        EnterDataCert.instance().getCity() +
                        EnterDataCert.instance().getCounty() +
                        EnterDataCert.instance().getDetail_address()
                );
                // The fragment redraws from the singleton after each form value changes.
                enterCertContactFragment.setView();
                break;
            case 10:
                EnterDataCert.instance().setIndustry(data.getStringExtra("function"));
                enterCertContactFragment.setView();
                break;
            case 69:
                handleCropResult(data);
                break;
            case 96:
                handleCropError(data);
                break;
            // The gallery returns a content Uri in the result data, which is passed straight on to
            // cropping.
            case 101:
                if (data != null) {
                    final Uri selectedUri = data.getData();
                    startCropActivity(selectedUri);
                }
                break;
            // The camera result carries no image data, so the photo is read from the fragment's
            // temp file.
            case 102:
                mTempPhotoPath = enterCertContactFragment.getmTempPhotoPath();
                startCropActivity(Uri.fromFile(mTempPhotoPath));
                break;

        }
    }

    /**
     * Crops to a 1:1 square capped at 120 by 120 pixels through CropActivity, writing to a
     * randomly named file in the cache directory.
     */
    public void startCropActivity(Uri uri) {
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(120, 120)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Reads the cropped image, overwrites the fragment's temp file with it, then uploads that file
     * to Qiniu; the progress dialog covers the whole upload.
     */
    private void handleCropResult(Intent result) {
        if (result == null) return;
        progressDialog.show();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String filePath = resultUri.getEncodedPath();
            Uri.decode(filePath);
            // The temp file is deleted and then rewritten from the decoded bitmap, so the uploaded
            // file is the cropped image.
            mTempPhotoPath = enterCertContactFragment.getmTempPhotoPath();
            FileUtils.deleteFile(mTempPhotoPath.getPath());
            FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
            // The key is the stored photo host value followed by avatar, and the same key goes
            // into the URL handed to the fragment.
            String key = PreferencesUtility.getInstance().getPhotoHost() + "avatar";
            UploadManager uploadManager = QiniuUtil.uploadManager();
            uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    progressDialog.dismiss();
                    if (!info.isOK()) {
                        showToast("上传头像失败");
                    } else {
                        // The fragment receives both the remote URL and the local cropped Uri.
                        enterCertContactFragment.setAvatar("http://qn.hiring.example/" + key, resultUri);
                    }
                }
            }, null);
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the crop library's error message when one exists, and otherwise a generic crop failure
     * toast.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片,可从相册选择图片", Toast.LENGTH_SHORT).show();
        }
    }
}
