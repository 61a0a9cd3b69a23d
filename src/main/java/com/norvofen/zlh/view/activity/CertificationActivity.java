/*
 * Collects a real name, an ID card number and two ID card photos, uploads the photos to Qiniu
 * cloud storage, then submits the identity data with the resulting image URLs to the server. On
 * start it asks for storage write permission and prefills name and number from the server's stored
 * auth info, showing any failure reason. Text changes and a second picked photo re-run Judge,
 * which styles the submit button once MyHelpers.authentication accepts the input. Submitting
 * compresses the photos on an IO thread and uploads each one as it arrives. require runs only
 * after the second successful upload; it posts to one of two endpoints chosen by the stored role
 * and updates the local certification status.
 */
package com.norvofen.zlh.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.responsebean.UploadImages;
import com.norvofen.zlh.bean.responsebean.userAuthInfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.BitmapUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.photoPicker.PhotoPicker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证界面
 */
public class CertificationActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.ID)
    EditText ID;
    @BindView(R.id.ID_front)
    SimpleDraweeView IDFront;
    @BindView(R.id.ID_contrary)
    SimpleDraweeView IDContrary;
    @BindView(R.id.ID_require1)
    TextView IDRequire1;
    @BindView(R.id.bt_sumbit)
    Button btSumbit;
    @BindView(R.id.ID_require2)
    TextView IDRequire2;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.fail_reason)
    TextView failReason;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.certification);
        // The HTML font tags color the key words of each requirement line, and Html.fromHtml turns
        // them into styled text.
        String string = "持有<font color=\"#ef5228\">本人</font>有效的二代身份证；";
        IDRequire1.setText(Html.fromHtml(string));
        string = "拍摄时确保身份证<font color=\"#ef5228\">边框完整</font>，<font color=\"#ef5228\">字体清晰</font>，<font color=\"#ef5228\">亮度均匀</font>；";
        IDRequire2.setText(Html.fromHtml(string));
        // Requested on every start; the outcome is only recorded in preferences, not checked here.
        checkPermissionForDisk();
        name.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Judge();
            }
        });
        ID.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Judge();
            }
        });
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        // Results are delivered on the main thread, and the subscription is dropped when the
        // activity is destroyed, so callbacks do not touch views after that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userAuthInfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<userAuthInfo>(AL.instance()) {
                    @Override
                    public void onNext(userAuthInfo data) {
                        progressDialog.dismiss();
                        // The failure reason label stays hidden unless the server returns a
                        // non-empty reason.
                        if (!TextUtils.isEmpty(data.getFailed_reason())) {
                            failReason.setText(data.getFailed_reason());
                            failReason.setVisibility(View.VISIBLE);
                        }
                        name.setText(data.getName());
                        ID.setText(data.getIdcard_num());
                        // Rechecks the button state now that both fields may be filled.
                        Judge();

                        // getName may return null, and the NullPointerException from length() is
                        // swallowed so the prefill still completes.
                        try {
                            name.setSelection(data.getName().length());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.back, R.id.ID_front, R.id.ID_contrary, R.id.bt_sumbit})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true the click is dropped, so repeated taps do not open
        // the picker or submit twice.
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ID_front:
            // Both photo areas open the same picker for up to two photos, preselecting the current
            // ones; the order of picking decides which photo is the front and which the back.
            case R.id.ID_contrary:
                PhotoPicker.builder()
                        .setPhotoCount(2)
                        .setGridColumnCount(3)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(this);
                break;
            case R.id.bt_sumbit:
                sumbit();
                break;
        }
    }

    private void sumbit() {
        // authentication returns "ok" when the input is acceptable and otherwise a message that is
        // shown as a toast.
        String authentication = MyHelpers.authentication(name.getText().toString(), ID.getText().toString(), selectedPhotos, IDFrontKey, IDContraryKey);
        if (!authentication.equals("ok")) {
            showToast(authentication);
            return;
        }
        // isUpload marks a round in progress, and currentImageNumber restarts the success count
        // for it.
        isUpload = true;
        currentImageNumber = 0;
        progressDialog.show();
        // Uploading and submission only start when exactly two photos are selected.
        if (selectedPhotos.size() == 2) {
            // A one-element array lets the anonymous consumer advance the counter; it numbers
            // photos in emission order, 0 for the first path and 1 for the second.
            final int[] dispatchedImages = {0};
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                    for (String url : selectedPhotos) {
                        e.onNext(url);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, byte[]>() {
                        @Override
                        public byte[] apply(@NonNull String s) throws Exception {
                            // Compression runs on the IO scheduler, before results are switched to
                            // the main thread for upload.
                            return BitmapUtils.getCompByte(AL.instance(), s);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<byte[]>() {
                        @Override
                        public void accept(byte[] bytes) throws Exception {
                            String key;
                            final int imageIndex = dispatchedImages[0]++;
                            // The stored object name is a random file name plus a fixed suffix,
                            // and it also becomes the tail of the saved image URL.
                            key = FileUtils.generateRandomFilename() + "Cpublish";
                            UploadManager uploadManager = QiniuUtil.uploadManager();
                            // The upload authorizes with getToken, a different preference from the
                            // getPostToken sent in the JSON requests.
                            uploadManager.put(bytes, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // A failed upload ends the round with a toast and closes the
                                    // dialog; it does not call require.
                                    if (!info.isOK()) {
                                        isUpload = false;
                                        showToast("上传图片失败,请稍候再试");
                                        progressDialog.dismiss();
                                    } else {
                                        // imageIndex is the photo's position in selectedPhotos, so
                                        // 0 is the front and 1 is the back.
                                        if (imageIndex == 0) {
                                            IDFrontKey = "http://images.example/" + key;
                                        } else {
                                            IDContraryKey = "http://images.example/" + key;
                                        }
                                        // The count is checked before it is incremented. The first
                                        // success sees 0 and only increments; the second sees 1,
                                        // which equals size minus one, and calls require,
                                        // whichever photo finishes first.
                                        if (currentImageNumber == (selectedPhotos.size() - 1)) {
                                            Log.d(TAG, "complete: 上传图片全部成功");
                                            isUpload = false;
                                            require();
                                        }
                                        currentImageNumber++;
                                        Log.d(TAG, "key" + key);
                                    }
                                }
                            }, null);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors from reading or compressing a photo end the round the same
                            // way as a failed upload.
                            isUpload = false;
                            showToast("上传图片失败,请稍候再试");
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Counts successful uploads in the current round.
     */
    private int currentImageNumber;
    /**
     * Set true when a submission round starts and back to false when it fails or after both
     * uploads succeed.
     */
    private boolean isUpload;

    private void require() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("name", name.getText());
            jsonObject.put("idcard_num", ID.getText());
            jsonObject.put("idcard_front", IDFrontKey);
            jsonObject.put("idcard_back", IDContraryKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The "enterprise" role posts to enterpriseHrinfo; any other role posts the same body to
        // idCardCheck.
        Observable<UploadImages> observable = null;
        // equals is called on the value of getRole, so a null role would throw here.
        if (PreferencesUtility.getInstance().getRole().equals("enterprise")) {
            observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).enterpriseHrinfo(jsonObject);
        } else {
            observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).idCardCheck(jsonObject);
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<UploadImages>(AL.instance()) {
                    @Override
                    public void onNext(UploadImages result) {
                        showToast("上传成功");
                        progressDialog.dismiss();
                        // Local status is updated only for a stored user with a non-empty
                        // only-code; otherwise the toast shows but the activity stays open.
                        User user = DbDataManager.getIntance().getUser();
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            // Status 1 is written both to the database copy and to the in-memory
                            // UserInfo, which CertificationStatusActivity reads to pick its panel.
                            user.setCertStatus(1);
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setCertStatus(1);

                            // An "hr" role returns to the caller with a "cert" flag and result
                            // code 0; other roles open the status screen instead.
                            if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                                Intent intent = new Intent();
                                intent.putExtra("cert", true);
                                setResult(0, intent);
                            } else {
                                LoadingTool.launchActivity(CertificationActivity.this, CertificationStatusActivity.class);
                            }
                            finish();
                        }

                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 读写存储卡权限
     */
    public void checkPermissionForDisk() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, so the name check below matches the
        // single storage permission.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            if (permission.granted) {
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Granted");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showToast(getString(R.string.no_storage_permission));
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Refuse");
                            } else {
                                showToast(getString(R.string.no_storage_permission));
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Denied");
                            }

                        }

                    }
                });
    }

    /**
     * Local file paths of the picked photos; index 0 is treated as the ID front and index 1 as the
     * back.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Full image URLs filled in by a successful upload and sent by require; both start null.
     */
    private String IDFrontKey;
    private String IDContraryKey;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Either of these two request codes is taken as a picker result.
            if (requestCode == 233 || requestCode == 666) {
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // The old selection is dropped on every accepted result; if the result carries no
                // list, the previews are left as they were.
                selectedPhotos.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                    // Previews load from the local path through a file URI; an empty string clears
                    // a slot.
                    if (selectedPhotos.size() > 0)
                        IDFront.setImageURI("file://" + selectedPhotos.get(0));
                    else IDFront.setImageURI("");
                    // Judge is rerun only when a second photo is present.
                    if (selectedPhotos.size() > 1) {
                        Judge();
                        IDContrary.setImageURI("file://" + selectedPhotos.get(1));
                    } else IDContrary.setImageURI("");
                }
            }
        }
    }

    /**
     * 信息完整时更新提交按钮样式
     */
    public void Judge() {
        // The button is only ever switched to the ready style here; failing input leaves it as it
        // was.
        if (MyHelpers.authentication(name.getText().toString(), ID.getText().toString(), selectedPhotos, IDFrontKey, IDContraryKey).equals("ok")) {
            btSumbit.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
            btSumbit.setText(R.string.upload);
        }
    }
}
