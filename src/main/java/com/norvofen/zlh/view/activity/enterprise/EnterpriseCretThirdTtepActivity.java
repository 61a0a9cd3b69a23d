/*
 * Walks the user through submitting an enterprise name and a business-licence image for enterprise
 * certification. The licence can come from a local path passed in the intent, from the server's
 * saved certification record, or from a photo picked through the reup button. Pressing next
 * compresses and uploads any local image to Qiniu, then sends the name, the resulting image URL
 * and the post token to the enterpriseAuth endpoint. On success it broadcasts an EnterpriseCretRx
 * on the RxBus and opens the finish screen. selectedPhotos is the single shared state that every
 * path reads or rewrites, and only its first entry decides how uploading starts.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.norvofen.zlh.bean.RxBean.EnterpriseCretRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.userEntAuthInfo;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.BitmapUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.photoPicker.PhotoPicker;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCretThirdTtepActivity extends BaseActivity {
    @BindView(R.id.fail_reason)
    TextView failReason;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.reup)
    TextView reup;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.title)
    TextView title;

    /**
     * Holds the licence image as either a local file path or a remote URL; it is shared by
     * preview, picker pre-selection, validation and upload, and the next button refuses to
     * continue while it is empty.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cret_third_ttep;
    }

    /**
     * Shows a local licence passed as enterprise_url, and fetches saved certification data from
     * the server only when no enterprise_name extra was supplied.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("enterprise_url"))) {
            selectedPhotos.add(getIntent().getStringExtra("enterprise_url"));
            File file = new File(selectedPhotos.get(0));
            image.setImageURI(Uri.fromFile(file));
        }
        title.setText(R.string.enterprise_certcation);
        enterpriseName.setText(getIntent().getStringExtra("enterprise_name"));
        failReason.setVisibility(View.GONE);
        // An empty name extra is taken to mean that the form should be filled from the server
        // instead of from the intent.
        if (TextUtils.isEmpty(getIntent().getStringExtra("enterprise_name"))) {
            setData();
        }

    }

    /**
     * Loads the saved certification record with the post token, showing the progress dialog until
     * onNext or onError dismisses it.
     */
    private void setData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // bindUntilEvent disposes it on DESTROY so callbacks do not touch views of a destroyed
        // activity.
        ServiceFactory.
                getInstacne().
                getProxy(RetrofitService.class).
                userEntAuthInfo(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                compose(this.<userEntAuthInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<userEntAuthInfo>(AL.instance()) {
                    @Override
                    public void onNext(userEntAuthInfo data) {
                        progressDialog.dismiss();
                        // The failure reason label, hidden in initView, is revealed only when the
                        // server returns a non-empty reason.
                        if (!TextUtils.isEmpty(data.getFailed_reason())) {
                            failReason.setText(data.getFailed_reason());
                            failReason.setVisibility(View.VISIBLE);
                        }
                        // The server licence is a URL, so it is appended to selectedPhotos as-is;
                        // uploadImage later recognises the image host prefix and skips
                        // re-uploading it.
                        selectedPhotos.add(data.getLicense());
                        image.setImageURI(data.getLicense());

                        enterpriseName.setText(data.getEnterprise_name());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }

    /**
     * A single click handler dispatches on the view id, covering preview, back, name editing,
     * submit and re-upload.
     */
    @OnClick({R.id.image, R.id.back, R.id.enterprise_name, R.id.next, R.id.reup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens a preview of the current image or images starting at the first, with deletion
            // disabled so the preview cannot empty the selection.
            case R.id.image:
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setShowDeleteButton(false)
                        .setCurrentItem(0)
                        .start(this);

                break;
            case R.id.back:
                finish();
                break;
            // Opens the shared text-input screen prefilled with the current name; the new name
            // comes back through onActivityResult under result code 520.
            case R.id.enterprise_name:
                Intent intent = new Intent();
                intent.putExtra("title", getString(R.string.enterprise_name));
                intent.putExtra("isSingle", true);
                intent.putExtra("content", enterpriseName.getText().toString());
                intent.putExtra("hintContent", "请输入企业全称");
                LoadingTool.launchResultActivity(this, InputInformtionActivity.class, intent, 10086);
                break;
            case R.id.next:
                // Both a non-blank name and at least one image are required; otherwise only a
                // toast is shown and nothing is uploaded.
                if (TextUtils.isEmpty(enterpriseName.getText().toString()) || selectedPhotos.size() == 0) {
                    showToast("请完善企业名称或营业执照");
                } else {
                    uploadImage();
                }
                break;
            // Storage permission is requested each time before picking; the outcome is stored in
            // preferences as "Granted", "Refuse" or "Denied" depending on whether the user allowed
            // it, or denied it with or without blocking further prompts.
            case R.id.reup:
                final RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(this.<Permission>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(@NonNull Permission permission) throws Exception {
                                if (permission.granted) {
                                    PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Granted");

                                    // The picker is limited to one photo and pre-selects the
                                    // current list, so picking replaces rather than adds.
                                    PhotoPicker.builder()
                                            .setPhotoCount(1)
                                            .setGridColumnCount(3)
                                            .setShowGif(false)
                                            .setPreviewEnabled(false)
                                            .setSelected(selectedPhotos)
                                            .start(EnterpriseCretThirdTtepActivity.this);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 禁止，但没选中“不再提示”
                                    showToast(getString(R.string.required_write_permissions));
                                    PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Refuse");

                                } else {
                                    // Denied permission with ask never again
                                    // 禁止，并选中“不再提示”
                                    PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Denied");
                                    showToast(getString(R.string.required_write_permissions));

                                }
                            }
                        });
                break;
        }
    }

    /**
     * Handles results from the photo picker or preview (request codes 233 or 666) and from the
     * name input screen (result code 520).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The selection is cleared on any successful picker or preview result, even when no
            // photo list came back, which leaves the list empty and makes next show the
            // missing-licence toast.
            selectedPhotos.clear();
            if (photos!=null) {
                // Only the first returned path is previewed, while every returned path is kept for
                // upload.
                File file = new File(photos.get(0));
                selectedPhotos.addAll(photos);
                image.setImageURI(Uri.fromFile(file));
            }
        } else if (resultCode == 520) {
            Log.e(TAG, "onActivityResult: " + data.getStringExtra("content"));
            if (data != null) {
                enterpriseName.setText(data.getStringExtra("content"));
            }
        }

    }

    /**
     * The progress dialog stays up across compression, the Qiniu upload and the final post, and is
     * dismissed on upload failure or by post's callbacks.
     */
    private void uploadImage() {

        progressDialog.show();


        // Only the first entry is checked: if it already points at the image host, the upload is
        // skipped and that URL is posted directly.
        if (selectedPhotos.get(0).startsWith("http://qn.hiring.example/")) {
            post(selectedPhotos.get(0));
        } else {
            // Every selected path is emitted in turn; each is compressed on the io scheduler, and
            // each compressed result starts its own upload and its own post on the main thread.
            Observable.create(new ObservableOnSubscribe<String>() {
                                  @Override
                                  public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                                      for (String path : selectedPhotos) {
                                          e.onNext(path);
                                      }


                                  }
                              }

            ).
                    subscribeOn(Schedulers.io()).
                    map(new Function<String, byte[]>() {
                        @Override
                        public byte[] apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                            return BitmapUtils.getCompByte(AL.instance(), s);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<byte[]>() {
                        @Override
                        public void accept(byte[] bytes) throws Exception {
                            // Keys are a random filename with a fixed suffix; for example, a
                            // random name abc gives the key abcCpublish, and the posted licence
                            // becomes the image host prefix followed by abcCpublish.
                            String key = FileUtils.generateRandomFilename() + "Cpublish";
                            UploadManager uploadManager = QiniuUtil.uploadManager();
                            // Qiniu uploads use the token from getToken, which is separate from
                            // the getPostToken value used in API request bodies.
                            uploadManager.put(bytes, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // On failure the dialog is dismissed and the user is told to
                                    // retry; on success post takes over the dialog.
                                    if (!info.isOK()) {
                                        showToast("上传图片失败,请稍候再试");
                                        progressDialog.dismiss();
                                    } else {
                                        post("http://qn.hiring.example/" + key);
                                        Log.d(TAG, "key" + key);
                                    }
                                }
                            }, null);

                        }
                    }, new Consumer<Throwable>() {
                        // Compression or emission errors end in the same toast and dismissal as a
                        // failed upload.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showToast("上传图片失败,请稍候再试");
                            progressDialog.dismiss();
                        }
                    });
        }

    }

    /**
     * Sends the certification form, made of the post token, the enterprise name as currently shown
     * and the licence URL, to enterpriseAuth.
     */
    private void post(String serverImgUrl) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("enterprise_name", enterpriseName.getText().toString());
            jsonObject.put("license", serverImgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.
                getInstacne().
                getProxy(RetrofitService.class).
                enterpriseAuth(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean ps) {
                        progressDialog.dismiss();
                        // Index 1 with status 1 is published so that other RxBus subscribers can
                        // react to the submission before the finish screen opens.
                        EnterpriseCretRx rx = new EnterpriseCretRx();
                        rx.setIndex(1);
                        rx.setStatus(1);
                        RxBus.getInstance().post(rx);
                        LoadingTool.launchActivity(EnterpriseCretThirdTtepActivity.this, EnterpriseCretFinshActivity.class);
                    }

                    // BaseSubscriber's own error handling runs first, then the dialog is closed;
                    // the user stays on this screen and can retry.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
