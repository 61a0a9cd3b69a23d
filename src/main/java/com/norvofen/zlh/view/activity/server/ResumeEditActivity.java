/*
 * Hosts ResumeEditFragment for a uid taken from the Intent and adds a title action that checks
 * authorization before opening the review screen. That check calls checkauth. With is_auth 0 it
 * shows a popup leading to HRPerfectInformationActivity, and otherwise it forwards this activity's
 * Intent to TalentReviewBaseActivity. onActivityResult relays results for the fragment. Codes 0–5
 * with a refresh extra reload the fragment, while 101, 102 and the crop codes run the avatar flow.
 * That flow crops to a square, writes the result to the fragment's temp file, uploads it under the
 * "avatar" key, and passes the resulting URL to the fragment.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.isAuth;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.ResumeEditFragment;
import com.norvofen.zlh.view.popupwindow.CompletePersonInfoPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeEditActivity extends BaseActivity {


    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Created in initView. onActivityResult ignores every result while it is null.
     */
    private ResumeEditFragment resumeFragment;
    /**
     * Not owned here: it is fetched from the fragment with getmTempPhotoPath before each use.
     */
    private File mTempPhotoPath;
    private CompletePersonInfoPopView completePersonInfoPopView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The uid extra is passed to the fragment, and the fragment is added into the frame with
        // an empty tag.
        resumeFragment = ResumeEditFragment.newInstance(getIntent().getStringExtra("uid"));
        fragmentTransaction.add(R.id.fragment, resumeFragment, "").commit();
        title.setText(R.string.my_profile);
        // When isPerson is missing or false, the action text is set to the review label. When it
        // is true, no text is set.
        if (!getIntent().getBooleanExtra("isPerson", false)) {
            actionTitleSub.setText(R.string.review);
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        // NoDoubleClick.check returns true for a repeated click on the same id, and such clicks
        // are ignored.
        if (!NoDoubleClick.check(view.getId())) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.action_title_sub:
                    // The dialog stays up until onNext or onError dismisses it.
                    progressDialog.show();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                        jsonObject.put("type", PreferencesUtility.getInstance().getType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ServiceFactory.getInstacne().getProxy(RetrofitService.class).checkauth(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .compose(this.<isAuth>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BaseSubscriber<isAuth>(AL.instance()) {


                                @Override
                                public void onNext(isAuth token) {
                                    progressDialog.dismiss();
                                    // is_auth 0 builds a new popup on each check. Its update
                                    // button opens HRPerfectInformationActivity with a "url" extra
                                    // that carries the current user's uid as hr_id.
                                    if (token.getIs_auth() == 0) {
                                        completePersonInfoPopView = new CompletePersonInfoPopView(ResumeEditActivity.this, getWindow().getDecorView().getRootView()) {
                                            @Override
                                            public void onUpdateClick() {
                                                completePersonInfoPopView.dismiss();
                                                Intent intent = new Intent();
                                                intent.putExtra("url", "https://www.portal.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid());
                                                LoadingTool.launchActivity(ResumeEditActivity.this, HRPerfectInformationActivity.class, intent);
                                            }
                                        };
                                        completePersonInfoPopView.show();

                                    } else {
                                        // Passes this activity's own Intent on, so extras such as
                                        // uid and isPerson reach the review screen.
                                        LoadingTool.launchActivity(ResumeEditActivity.this, TalentReviewBaseActivity.class, getIntent());

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    progressDialog.dismiss();
                                }
                            });
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resumeFragment != null) {
            Log.e(TAG, "requestCode: " + requestCode);
            switch (requestCode) {
                // results of the pickers opened by the fragment
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // Only the "refresh" extra is checked, not resultCode. It is the flag
                    // PersonalAdvantageActivity sets on success.
                    if (data != null) {
                        if (data.getBooleanExtra("refresh", false)) {
                            if (resumeFragment != null)
                                resumeFragment.onRefresh();
                        }
                    }
                    break;
                case 101: // picked from the gallery
                    if (data != null) {
                        startCropActivity(data.getData());
                    }
                    break;
                case 102: // taken with the camera
                    if (resultCode == RESULT_OK) {
                        // The camera wrote to the fragment's temp file, so that path is fetched
                        // before cropping from it.
                        mTempPhotoPath = resumeFragment.getmTempPhotoPath();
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
    }


    /**
     * Crops to a 1:1 square no larger than 600×600 and writes it to a new random file in the cache
     * directory.
     */
    public void startCropActivity(Uri uri) {
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(600, 600)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }


    /**
     * Shows the dialog, decodes the cropped image, overwrites the fragment's temp file with it and
     * uploads it. The dialog is dismissed in the upload callback, or at once if the crop has no
     * output.
     */
    private void handleCropResult(Intent result) {
        if (result != null) {
            progressDialog.show();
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
                mTempPhotoPath = resumeFragment.getmTempPhotoPath();
                FileUtils.deleteFile(mTempPhotoPath.getPath());
                FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
                // The avatar always uses the same key, the stored photo host followed by "avatar",
                // so a new upload reuses that key.
                String key = PreferencesUtility.getInstance().getPhotoHost() + "avatar";
                UploadManager uploadManager = QiniuUtil.uploadManager();
                uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // On success the uploaded key is turned into a public URL. The dialog is
                        // dismissed here whether or not the upload succeeded.
                        if (info.isOK()) {
                            resumeFragment.setAvatar("http://media.example/" + key);
                        } else {
                            showToast("上传头像失败");
                        }
                        progressDialog.dismiss();
                    }
                }, null);
            } else {
                progressDialog.dismiss();
                Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike PersonalAdvantageActivity, no temp file is deleted here. It only shows UCrop's error
     * message, or a fallback toast when there is no Throwable.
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
