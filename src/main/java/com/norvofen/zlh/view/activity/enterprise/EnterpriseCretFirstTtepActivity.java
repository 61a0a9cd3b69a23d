/*
 * First step of an enterprise certification flow. The user picks a business-license photo, enters
 * the enterprise name, and crops and uploads a square logo. All of it goes into the shared
 * EnterpriseCert singleton, which the second step later submits. Only the license's local path is
 * stored here, while the logo goes album or camera → crop → Qiniu upload → uploadAvatar request,
 * and its URL is saved only after that request succeeds. The isUp flag decides whether the bottom
 * button picks a photo or moves on, and an EnterpriseCretRx event with index 0 closes this screen.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.norvofen.zlh.bean.RxBean.EnterpriseCretRx;
import com.norvofen.zlh.bean.push.EnterpriseCert;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.photoPicker.PhotoPicker;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCretFirstTtepActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.legal_repr)
    EditText legalRepr;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.header)
    SimpleDraweeView header;

    /**
     * Paths of the chosen license photo, filled from the picker result, which is asked for one
     * photo. The list is handed back to the picker as the current selection and to the preview
     * screen.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    //临时照片文件
    private File mTempPhotoPath;

    /**
     * Where UCrop writes the cropped logo; startCropActivity points it at a fresh file in the
     * cache directory on each crop.
     */
    private  Uri mDestinationUri;

    BottomPopView bottomPopView;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.next)
    TextView next;
    /**
     * True once a license photo has been picked and false again after delete. It switches the next
     * button between acting as the upload-license button and moving to the second step.
     */
    boolean isUp=false;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cret_first_ttep;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Built from the external storage root, the package name, a random file name and "jpeg"
        // with no dot between them. The same file serves as the camera target, is handed to
        // crop-error handling, and is overwritten with the cropped bitmap before upload.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        ButterKnife.bind(this);
        title.setText(R.string.enterprise_certcation);
        // Moves the hint into the view's tag while the field has focus and puts it back on blur.
        // Restoring depends on the tag written by an earlier focus gain.
        legalRepr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
        // Every edit is copied into the singleton as the enterprise name, so the JSON sent by the
        // second step carries it; the next check below still reads the view's own text.
        legalRepr.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EnterpriseCert.getInstance().setEnterprise_name(charSequence.toString());
            }
        });
        // Lives until DESTROY. The second step posts index 0 after a successful submission, which
        // closes this screen so back does not return to it.
        RxBus.getInstance().register(EnterpriseCretRx.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<EnterpriseCretRx>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<EnterpriseCretRx>() {
            @Override
            public void accept(@NonNull EnterpriseCretRx data) throws Exception {
                if(data.getIndex()==0){
                    finish();
                }
            }
        });
        // Delete stays hidden until a license photo exists.
        delete.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.image,R.id.back,R.id.look,R.id.delete,R.id.rl_header,R.id.next})
    public void onViewClicked(View view) {
        // Clicks that NoDoubleClick.check flags for this view id are dropped before any branch
        // runs.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image:
                toSelecePhoto();
                break;
            case R.id.back:
                exit();
                break;
            case R.id.look:
                // Preview opens only when a photo is selected, and shows it without a delete
                // button.
                if(selectedPhotos.size()>0){
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(this);
                }else {
                    showToast("请先上传营业执照再查看");
                }
                break;
            case R.id.delete:
                isUp=false;
                next.setText("上传营业执照");
                selectedPhotos.clear();
                delete.setVisibility(View.INVISIBLE);
                image.setImageURI("res://" +this.getPackageName()+"/" + R.drawable.enterprise_cret_first_ttep_img1);
                break;
            case R.id.rl_header:
                showPopWindow();
                break;
            case R.id.next:
                // Checks run in order: name, then logo. The logo is set only by setAvatar's
                // success callback, so the user must finish the whole crop and upload path before
                // moving on. The name also travels as an intent extra.
                if(isUp){
                    if(TextUtils.isEmpty(legalRepr.getText().toString())){
                        showToast("请填写企业名称");
                        return;
                    }
                    if(TextUtils.isEmpty(EnterpriseCert.getInstance().getLogo())){
                        showToast("请上传企业logo");
                        return;
                    }
                    Intent i=new Intent();
                    i.putExtra("enterprise_name",legalRepr.getText().toString());
                    LoadingTool.launchActivity(this, EnterpriseCretSecondTtepActivity.class,i);
                }else {
                    toSelecePhoto();
                }
                break;
        }
    }

    private void toSelecePhoto(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested permission; if this one is denied,
        // nothing happens.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(this.<Permission>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(@NonNull Permission permission) throws Exception {
                if(permission.granted){
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setGridColumnCount(3)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(EnterpriseCretFirstTtepActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result. The selection is cleared before checking the list, so a result with no
        // list leaves it empty while isUp keeps its old value. With one path, that path becomes
        // the preview image, the selection and the license in EnterpriseCert.
        if (resultCode == RESULT_OK && requestCode == 233) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                File file=new File(photos.get(0));
                next.setText(R.string.next_step);
                delete.setVisibility(View.VISIBLE);
                isUp=true;
                selectedPhotos.addAll(photos);
                image.setImageURI(Uri.fromFile(file));
                EnterpriseCert.getInstance().setLicense(photos.get(0));
            }
        }
        // Runs for every result, separately from the check above. Crop results go to
        // handleCropResult whatever the result code, and it returns on null data. An album pick
        // starts cropping whenever data is present. A camera result is cropped only on RESULT_OK,
        // because the photo sits in mTempPhotoPath rather than in the intent.
        switch (requestCode){
            case 69:
                handleCropResult(data);
                break;
            // 裁剪图片失败
            case 96:
                UploadAvater.handleCropError(data, mTempPhotoPath);
                break;
            // 选择图片时选择了相册
            case 101:
                if (data!=null){
                    startCropActivity(data.getData());
                }
                break;
            // 选择图片时选择了相机
            case 102:
                if (resultCode == RESULT_OK) {
                    startCropActivity(Uri.fromFile(mTempPhotoPath));
                }
                break;
            default:
                break;
        }
    }

    private void showPopWindow(){
        // The popup is built once and reused. The top button chooses from the album and the bottom
        // one takes a photo after a permission check, and both are given mTempPhotoPath.
        if(bottomPopView==null){
            bottomPopView = new BottomPopView(this,getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    UploadAvater.choosePhoto(EnterpriseCretFirstTtepActivity.this,mTempPhotoPath);
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    UploadAvater.checkPermissionForTakePhoto(EnterpriseCretFirstTtepActivity.this, mTempPhotoPath);
                }
            };
        }
        bottomPopView.show();
    }


    //设置图片裁剪后保存的位置destinationUri
    public void startCropActivity(Uri uri) {
        // Each crop gets a new cache file. The 1:1 ratio and the 120x120 limit mean a 3000x2000
        // photo cropped to a square comes out at most 120 pixels a side.
        mDestinationUri=Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename()+"jpeg"));
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(120, 120)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    private void handleCropResult(Intent result) {
        if(result==null){
            return;
        }
        // A null output means the cropped image cannot be located, and the else branch asks the
        // user to pick from the album.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Bitmap bitmap=null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String filePath = resultUri.getEncodedPath();
            String imagePath = Uri.decode(filePath);
            // The cropped image is decoded and written over the temp file, so the file uploaded is
            // the crop, and any camera original there is removed. If decoding threw, bitmap is
            // still null when it is saved.
            FileUtils.deleteFile(mTempPhotoPath.getPath());
            FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
            // The upload key carries the uid and the time, so each upload gets its own stored
            // object name.
            final String key = PreferencesUtility.getInstance().getPhotoHost() + "person/avatar";
            UploadManager uploadManager = QiniuUtil.uploadManager();
            // Uploads the temp file under the key with the stored upload token. The handler runs
            // later, and its key parameter shadows the local one.
            uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance().getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // On failure: toast, dismiss the dialog, and fetch a new upload token for the
                    // next try. On success: the public URL is built from the fixed host prefix
                    // plus the key, and is passed on with the local crop Uri for the preview.
                    if (!info.isOK()) {
                        showToast("上传图片失败,请稍候再试");
                        progressDialog.dismiss();
                        //重新获取七牛的token
                        UploadAvater.getQiNiuToken(EnterpriseCretFirstTtepActivity.this);
                    } else {
                        setAvatar("http://images.example/"+key,resultUri);
                    }
                }
            }, null);
        } else {
            Toast.makeText(this, "无法剪切选择图片,请从相册选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the uploaded logo URL with the server, with ent_logo set to 1 alongside the post
     * token. A JSONException while filling the body is only printed, and the request is still
     * sent.
     */
    public void setAvatar(final String avatar, final Uri resultUri) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
            jsonObject.put("ent_logo",1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .uploadAvatar( jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean response) {
                        // Only after the server accepts does the header show the local crop and
                        // EnterpriseCert receive the URL as its logo, which is what the next
                        // button checks.
                        header.setImageURI(resultUri);
                        showToast("上传头像成功");
                        EnterpriseCert.getInstance().setLogo(avatar);

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("上传头像失败");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to exit and reported as unhandled without calling super, so
        // leaving by back always goes through exit's check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private void exit() {
        // With no EnterpriseCert instance the screen finishes at once. Otherwise a yes/no dialog
        // asks whether to leave unfinished certification; yes finishes, and no only closes the
        // dialog.
        if(EnterpriseCert.instance == null){
            finish();
            return;
        }
        new MaterialDialog.Builder(this)
                .title("认证信息未完成是否提出？")
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        EnterpriseCretFirstTtepActivity.this.finish();
                    }
                }).show();
    }


}
