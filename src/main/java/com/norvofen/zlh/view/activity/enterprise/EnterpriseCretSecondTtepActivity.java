/*
 * Second step of enterprise certification. It collects the applicant name, job position and
 * company telephone into the shared EnterpriseCert singleton, then submits the whole record. On
 * next, the three values are checked in the singleton, the license photo is compressed and
 * uploaded to Qiniu unless it already holds a remote URL, and the record is posted as JSON.
 * Success broadcasts an EnterpriseCretRx with index 0 to close the first step, then opens the
 * finish screen.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.EnterpriseCretRx;
import com.norvofen.zlh.bean.push.EnterpriseCert;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.BitmapUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.GlideCacheUtil;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class EnterpriseCretSecondTtepActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.postsion)
    EditText postsion;
    @BindView(R.id.enterprise_call)
    EditText enterpriseCall;
    /**
     * True from the start of compression until the upload completes or fails; while it is set,
     * another tap only gets a toast.
     */
    boolean isUpload=false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cret_second_ttep;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.enterprise_certcation);
        ButterKnife.bind(this);
        // Same hint-to-tag swap as in the first step, repeated for each of the three fields.
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if(!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    String hint = et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);
                }
            }
        });
        // Each field writes straight into the singleton, and the next button validates those
        // stored values, not the view text.
        name.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EnterpriseCert.getInstance().setRegister_name(charSequence.toString());
            }
        });
        postsion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if(!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    String hint = et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);
                }
            }
        });
        postsion.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EnterpriseCert.getInstance().setHr_position(charSequence.toString());
            }
        });
        enterpriseCall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if(!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    String hint = et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);
                }
            }
        });
        enterpriseCall.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EnterpriseCert.getInstance().setEnterprise_telephone(charSequence.toString());
            }
        });
    }

    private void uploadImage() {
        // After an earlier successful upload the license already holds the remote URL, so only the
        // post is repeated. For example, if the upload succeeded but the post failed, a second tap
        // skips straight to post().
        if(EnterpriseCert.getInstance().getLicense().startsWith("http://images.example/")){
            post();
            return;
        }
        if(isUpload){
            showToast("正在上传，请稍候");
            return;
        }
        // Clears Fresco's memory caches before compressing; any exception from this is ignored.
        try {
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        }catch (Exception e){

        }
        isUpload=true;
        progressDialog.show();
        // Emits the stored license path on an io thread, compresses it through
        // BitmapUtils.getCompByte, then switches to the main thread to upload the bytes. The
        // progress dialog stays up until the upload or the post finishes.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                e.onNext(EnterpriseCert.getInstance().getLicense());
            }
        }).subscribeOn(Schedulers.io()).map(new Function<String, byte[]>() {
            @Override
            public byte[] apply(@NonNull String path) throws Exception {
                return BitmapUtils.getCompByte(AL.instance(),path);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {
                // Each upload gets a random file name plus "Cpublish" as its key.
                final String key = FileUtils.generateRandomFilename()+"Cpublish";
                UploadManager uploadManager = QiniuUtil.uploadManager();
                uploadManager.put(bytes, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Any status other than OK counts as failure; only a successful upload
                        // saves the remote URL.
                        if (!info.isOK()) {
                            isUpload=false;
                            showToast("上传图片失败,请稍候再试");
                            progressDialog.dismiss();
                        }else {
                            // The local path is replaced by the remote URL, which is what the
                            // shortcut at the top of uploadImage checks. The flag is cleared
                            // before posting.
                            EnterpriseCert.getInstance().setLicense("http://images.example/"+key);
                            isUpload=false;
                            post();
                        }
                    }
                }, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A compression or emission error clears the flag and the dialog, so the user can
                // tap next again.
                isUpload=false;
                showToast("上传图片失败,请稍候再试");
                progressDialog.dismiss();
            }
        });
    }
    private void post() {
        progressDialog.show();
        Gson gson = new Gson();
        // The post token is written just before serializing, so the JSON carries the current value
        // along with every other field in the singleton, including the license and logo URLs.
        EnterpriseCert.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
        String json = gson.toJson(EnterpriseCert.getInstance());
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).enterpriseauth(json)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("申请认证成功");
                        // Index 0 closes the first step through its RxBus subscription. Image
                        // caches are then cleared, the finish screen opens and this screen closes.
                        EnterpriseCretRx rx=new EnterpriseCretRx();
                        rx.setIndex(0);
                        RxBus.getInstance().post(rx);
                        GlideCacheUtil.getInstance().clearImageAllCache(AL.instance());
                        LoadingTool.launchActivity(EnterpriseCretSecondTtepActivity.this, EnterpriseCretFinshActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // BaseSubscriber's own handling runs first, then the dialog is dismissed.
                        // A license URL saved earlier stays, so a retry skips the upload.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }


    @OnClick({R.id.back, R.id.next})
    public void onViewClicked(View view) {
        // Back finishes directly here, without the confirmation the first step shows.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Checks name, position and telephone in that order; the first empty one stops
                // with a toast before anything is uploaded.
                if(TextUtils.isEmpty(EnterpriseCert.getInstance().getRegister_name())){
                    showToast("请填写申请人姓名");
                    return;
                }
                if(TextUtils.isEmpty(EnterpriseCert.getInstance().getHr_position())){
                    showToast("请填写公司职务");
                    return;
                }
                if(TextUtils.isEmpty(EnterpriseCert.getInstance().getEnterprise_telephone())){
                    showToast("请填写公司电话");
                    return;
                }
                uploadImage();
                break;
        }
    }
}
