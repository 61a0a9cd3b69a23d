/*
 * Lets a logged-in user whose role is not "enterprise" choose a resume file, confirm in a dialog,
 * and upload it as a multipart request. A file can come from the launching intent's data URI,
 * handled in initView, or from one of three pickers that onViewClicked starts under request codes
 * 0, 1 and 101. onActivityResult turns each code's result into a file. Every route then passes the
 * size check and ends in portFile, which opens ResumeCategoryActivity with the returned uid on
 * success. The remote flag is set only on the intent route; onDestroy reads it to decide whether
 * to open TablesActivity.
 */
package com.norvofen.zlh.view.activity.upload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.UploadResume;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.LocalFileActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalUploadResumeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private File mTempPhotoPath;
    /**
     * portData and onDestroy also read this flag.
     */
    boolean remote=false;//opened with a file passed in through the intent data

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_upload_resume;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("手机上传简历");
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + FileUtils.generateRandomFilename()+"jpeg");

        Log.e(TAG,"getIntent().getData():"+getIntent().getData());
        // The intent route runs only when the data URI is present and its string form is not
        // empty; otherwise the screen just waits for the buttons below.
        if (getIntent()!=null && getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().toString())) {

            // An empty token means no login, which leads to the else branch that sends the user to
            // IdChoiceActivity.
            if (!TextUtils.isEmpty(PreferencesUtility.getInstance().getToken())){
                // The role "enterprise" may not upload here, so the screen closes and opens
                // IdChangeActivity instead.
                if(PreferencesUtility.getInstance().getRole().equals("enterprise")){
                    showToast("请先切换身份至伯乐端或千里马端,才能上传简历");
                    finish();
                    LoadingTool.launchActivity(this, IdChangeActivity.class);
                } else {
                    // Set before the dialog is shown, so the onDestroy redirect applies whether
                    // the user confirms or cancels.
                    remote = true;
                    new MaterialDialog.Builder(this)
                            .title(R.string.tip)
                            .content(getString(R.string.comfirm_upload_resume))
                            .positiveText(R.string.confirm)
                            .negativeText(R.string.cancel)
                            .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                            .buttonsGravity(GravityEnum.CENTER)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Turns the incoming URI into a filesystem path. An empty
                                    // result, or a path inside this app's own data directory, is
                                    // refused with the generic failure toast.
                                    String pwd = FileUtils.getPath(AL.instance(), getIntent().getData());
                                    if (TextUtils.isEmpty(pwd) || isAppPrivateFile(new File(pwd))) {
                                        showToast("上传简历失败，请稍后再试！");
                                    } else {
                                        File file = new File(pwd);
                                        // A true result from FileUtils.Daewoo5M refuses the upload
                                        // with the 5M size toast.
                                        if (FileUtils.Daewoo5M(file)) {
                                            showToast("文件不能超过5M");
                                        } else {
                                            portFile(file);
                                        }
                                    }
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }else{
                showToast("请先登录,才能上传简历");
                finish();
                LoadingTool.launchActivity(this, IdChoiceActivity.class);
            }

        }
    }

    @OnClick({R.id.text, R.id.image, R.id.back,R.id.phone_storage})
    public void onViewClicked(View view) {
        // A true result from NoDoubleClick.check for this view id drops the click.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
      // Runs on every click, including back. The permission result is only written to preferences,
      // and the switch below runs without waiting for it.
      checkPermissionForDisk();
       // Serves as the picker intent for phone_storage; the image case builds its own ACTION_PICK
       // intent instead.
       Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.text:
                intent.putExtra("index", 1);
                // The result comes back under request code 1, where onActivityResult reads a
                // "path" string extra.
                LoadingTool.launchResultActivity(this, LocalFileActivity.class, intent,1);

                break;
            case R.id.image:
                intent.putExtra("index", 0);
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                // The gallery picker's result arrives as request code 101 and is resolved from its
                // URI the same way as code 0.
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent1, 101);
                break;

            case R.id.back:
                finish();
                break;
            case R.id.phone_storage:
                // Opens the system document picker for any openable file type; its result returns
                // as request code 0.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                startActivityForResult(intent,0);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null result intent is filtered out. resultCode is not examined, so any returned
        // data leads to the confirm dialog.
        if (data!=null) {
            new MaterialDialog.Builder(this)
                    .title(R.string.tip)
                    .content(getString(R.string.comfirm_upload_resume))
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                    .buttonsGravity(GravityEnum.CENTER)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The switch runs only when the user presses confirm, so nothing is
                            // uploaded if the dialog is dismissed.
                            switch (requestCode) {
                                case 0:
                                    // Codes 0 and 101 both return a content URI. It must resolve
                                    // to a non-empty path outside the app's data directory, and
                                    // the early break skips the upload otherwise.
                                    String pwd = FileUtils.getPath(AL.instance(), data.getData());
                                    if (TextUtils.isEmpty(pwd) || isAppPrivateFile(new File(pwd))) {
                                        showToast("上传简历失败，请稍后再试！");
                                        break;
                                    }
                                    File file = new File(pwd);
                                    if (FileUtils.Daewoo5M(file)) {
                                        showToast("文件不能超过5M");
                                    } else {
                                        portFile(file);
                                    }
                                    break;
                                case 1:
                                    // LocalFileActivity returns a plain path, so no URI resolution
                                    // is needed.
                                    String path = data.getStringExtra("path");
                                    File file1 = new File(path);
                                    if (FileUtils.Daewoo5M(file1)) {
                                        showToast("文件不能超过5M");
                                    } else {
                                        portFile(file1);
                                    }
                                    break;
                                case 101:
                                    String pwd1 = FileUtils.getPath(AL.instance(), data.getData());
                                    if (TextUtils.isEmpty(pwd1) || isAppPrivateFile(new File(pwd1))) {
                                        showToast("上传简历失败，请稍后再试！");
                                        break;
                                    }
                                    File file2 = new File(pwd1);
                                    if (FileUtils.Daewoo5M(file2)) {
                                        showToast("文件不能超过5M");
                                    } else {
                                        portFile(file2);
                                    }
                                    break;


                            }
                        }

                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        }

    }

    /**
     * Uses canonical paths, so symbolic links and ".." segments are resolved before the
     * comparison. The trailing separator stops a sibling folder from matching. For example, with
     * dataDir "/data/user/0/app", "/data/user/0/app/files/a.pdf" returns true, but
     * "/data/user/0/app2/a.pdf" returns false because it does not start with "/data/user/0/app/".
     * If either path cannot be resolved, the IOException branch returns true, so the caller
     * refuses the upload.
     */
    private boolean isAppPrivateFile(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Sends the file as the form part "file_data" under its own file name, with the post token as
     * a second request body. The progress dialog is dismissed in both onNext and onError.
     */
    private void portFile(File file) {
        progressDialog.show();
        RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file_data", file.getName(), requestFile);
        // Uses getPostToken for the request, while the login check in initView uses getToken.
        String token = PreferencesUtility.getInstance().getPostToken();
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .uploadFile(description, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<UploadResume>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<UploadResume>(AL.instance()) {
                    @Override
                    public void onNext(UploadResume data) {
                        // On success the returned uid is passed to ResumeCategoryActivity, and
                        // this screen finishes even on the remote route.
                        showToast("上传简历成功");
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("uid", data.getUid());
                        LoadingTool.launchActivity(LocalUploadResumeActivity.this, ResumeCategoryActivity.class, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the progress dialog before delegating to BaseSubscriber. The
                        // dialog then shows the error message, or, when that message is empty, a
                        // fallback listing the accepted formats and the 5M limit.
                        progressDialog.dismiss();
                        super.onError(e);
                        new MaterialDialog.Builder(LocalUploadResumeActivity.this)
                                .title(R.string.upload_resume_failure)
                                .content(TextUtils.isEmpty(e.getMessage()) ? "无法识别的文件，请上传pdf/doc/docx/txt/odt/RTF/XHTML/HTML等格式文件，且大小不超过5M。" : e.getMessage())
                                .positiveText(R.string.know)
                                .buttonsGravity(GravityEnum.CENTER)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Sends a JSON body with the post token, the given resume_url and an empty file_data through
     * the JSON overload of uploadFile. A JSONException is only printed, and the request still goes
     * out with whichever fields were put. On success this method finishes the screen only when
     * remote is false.
     */
    private void portData(String url) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("resume_url", url);
            jsonObject.put("file_data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .uploadFile(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<UploadResume>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<UploadResume>(AL.instance()) {
                    @Override
                    public void onNext(UploadResume data) {
                        showToast("上传简历成功");
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("uid", data.getUid());
                        LoadingTool.launchActivity(LocalUploadResumeActivity.this, ResumeCategoryActivity.class, intent);
                        if (!remote) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * 存储权限申请
     */
    public void checkPermissionForDisk() {
        // requestEach emits one Permission result for the name it is given. The result is saved to
        // preferences as one of three strings: "Granted"; "Refuse" when the request was denied and
        // rationale may still be shown; "Denied" when it was denied and rationale should not be
        // shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Permission permission) throws Exception {
                        if (permission.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            if (permission.granted) {
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Granted");
                            } else if (permission.shouldShowRequestPermissionRationale){
                                showToast(getString(R.string.no_storage_permission));
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Refuse");
                            }else{
                                showToast(getString(R.string.no_storage_permission));
                                PreferencesUtility.getInstance().setWRITE_EXTERNAL_STORAGE("Denied");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // When ActivityUtils reports exactly one activity on the remote route, TablesActivity is
        // started before super.onDestroy runs.
        if (remote){
            if (ActivityUtils.instance().getActivitySize()==1){
                LoadingTool.launchActivity(this, TablesActivity.class);
            }
        }
        super.onDestroy();
    }

}
