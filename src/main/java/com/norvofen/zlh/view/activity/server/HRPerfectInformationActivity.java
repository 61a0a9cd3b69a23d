/*
 * Lets an HR user fill in a profile form, set an avatar and submit the profile for certification.
 * initView links a data-bound layout to HRPerfectInformationViewModel, whose cetr object collects
 * the picker choices (address, gender, work years, talent field); the text fields are read
 * straight from the binding when the user saves. The avatar flow starts at a bottom popup (gallery
 * or camera), passes through onActivityResult into a square crop, then a Qiniu upload, then the
 * avatar API. mTempPhotoPath is shared by these steps: the camera result is read from it, and the
 * cropped bitmap is rewritten into it before upload. Both network calls run on the io scheduler,
 * deliver on the main thread and are bound to the activity lifecycle.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MainNewRx;
import com.norvofen.zlh.bean.RxBean.SearchDetailRx;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.push.hrCert;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.databinding.ActivityHrperfectInformationBinding;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.AddressPickTask;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.activity.Resume.ChooseFunctionActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.popupwindow.BottomPopView;
import com.norvofen.zlh.viewmodel.activity.HRPerfectInformationViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HRPerfectInformationActivity extends BaseActivity {

    /**
     * Binding for activity_hrperfect_information, created in initView; all form views are reached
     * through it, while the two title views come from ButterKnife.
     */
    private ActivityHrperfectInformationBinding binding;
    private HRPerfectInformationViewModel viewModel;
    /**
     * Output file of the latest crop; startCropActivity replaces it with a fresh cache-dir file on
     * every call.
     */
    private Uri mDestinationUri;
    /**
     * Scratch image path fixed for the life of the activity; it is handed to the gallery and
     * camera helpers, and the cropped bitmap is later written to it and uploaded from it.
     */
    private File mTempPhotoPath;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    /**
     * Created lazily on the first header tap in showPopWindow and reused after that.
     */
    BottomPopView bottomPopView;

    /**
     * initView sets the content view itself through DataBindingUtil, so the layout does not come
     * from this id.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //照相的缓存文件
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + FileUtils
                .generateRandomFilename() + "jpeg");
        // Inflating through DataBindingUtil installs the layout and returns the binding;
        // ButterKnife.bind must run after this so that the title views exist.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hrperfect_information);
        // The fill_data extra defaults to 0 when the Intent lacks it and is passed to the view
        // model as is.
        viewModel = new HRPerfectInformationViewModel(this, binding, getIntent().getIntExtra("fill_data", 0));
        ButterKnife.bind(this);
        title.setText("我的主页");
        actionTitleSub.setText(getString(R.string.save));
        setListener();
        // Mirrors the view model's loading flag onto the base class progressDialog, so the view
        // model can show and hide the dialog without a reference to it.
        viewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.isShowLoading.get()) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        });
        // Each new error message the view model publishes is shown as a toast.
        viewModel.errorMsg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                showToast(viewModel.errorMsg.get());
            }
        });
        // Live counter for the description box: for example, 37 typed characters show 37/500. It
        // only displays the count and does not shorten the text.
        binding.etDes.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                binding.numberDes.setText(charSequence.length() + "/500");
            }

        });
        // Set after the callback above is registered, so the dialog opens through that callback.
        viewModel.isShowLoading.set(true);
    }

    /**
     * Routes taps from the data-bound layout; the shared Intent is filled only in the talent-field
     * case.
     */
    private void setListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                switch (view.getId()) {
                    case R.id.rl_header://头像
                        showPopWindow();
                        break;
                    case R.id.rl_address:
                        AddressPickTask task = new AddressPickTask(HRPerfectInformationActivity.this);
                        task.setHideProvince(false);
                        task.setHideCounty(false);
                        task.setCallback(new AddressPickTask.Callback() {
                            @Override
                            public void onAddressInitFailed() {
                                showToast("数据初始化失败");
                            }

                            @Override
                            public void onAddressPicked(Province province, City city, County county) {
                                // Each area level is stored separately in cetr, and the row shows
                                // the three names joined with no separator.
                                viewModel.cetr.setProvince(province.getAreaName());
                                viewModel.cetr.setCity(city.getAreaName());
                                viewModel.cetr.setCounty(county.getAreaName());
                                binding.rlAddress.setContent(province.getAreaName() + city.getAreaName() + county
                                        .getAreaName());
                            }
                        });
                        // Opens the picker at the region already stored in cetr; any empty level
                        // falls back to a fixed default province, city or county.
                        task.execute(TextUtils.isEmpty(viewModel.cetr.getProvince()) ? "广东省" : viewModel.cetr
                                .getProvince(), TextUtils.isEmpty(viewModel.cetr.getCity()) ? "深圳市" : viewModel
                                .cetr.getCity(), TextUtils.isEmpty
                                (viewModel.cetr.getCounty()) ? "南山区" : viewModel.cetr.getCounty());
                        break;
                    case R.id.woman:
                    case R.id.woman_icon:
                        // Gender codes: woman is 1 with the gender flag true, man is 2 with the
                        // flag false; the flag marks which option shows as selected.
                        viewModel.cetr.setGender(1);
                        //女选中
                        viewModel.gender.set(true);
                        break;
                    case R.id.man:
                    case R.id.man_icon:
                        viewModel.cetr.setGender(2);

                        //男选中
                        viewModel.gender.set(false);
                        break;

                    case R.id.rl_processing_years:
                        // Ten labels for 1 to 10 years, so list index i stands for i+1 years.
                        List<String> processingData = new ArrayList<>();
                        for (int i = 1; i <= 9; i++) {
                            processingData.add(i + "年以上经验");
                        }
                        processingData.add("10年以上经验");
                        SinglePicker<String> processingDataPicker = new SinglePicker<>(HRPerfectInformationActivity.this,
                                processingData);
                        processingDataPicker.setCanceledOnTouchOutside(true);
                        // Index 1 preselects the second label, the two-year entry.
                        processingDataPicker.setSelectedIndex(1);
                        processingDataPicker.setCycleDisable(true);
                        processingDataPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.colorPrimary));
                        processingDataPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.colorPrimary));
                        processingDataPicker.setTextColor(ContextCompat.getColor(AL.instance(),
                                R.color.sub_color_first));
                        processingDataPicker.setTopLineColor(ContextCompat.getColor(AL.instance(),
                                R.color.line));
                        processingDataPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R
                                .color.line));
                        processingDataPicker.show();
                        processingDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                            @Override
                            public void onItemPicked(int index, String item) {
                                // Stores years, not the index: picking the last label (index 9)
                                // stores 10.
                                viewModel.cetr.setWork_years(index+1);
                                binding.rlProcessingYears.setContent(item);
                            }
                        });
                        processingDataPicker.show();
                        break;
                    case R.id.rl_talent_field:
                        // Sends category 3 and the current talent field to ChooseFunctionActivity;
                        // its reply comes back to onActivityResult under request code 2.
                        intent.putExtra("category", 3);
                        intent.putExtra("function", viewModel.cetr.getTalent_field());
                        LoadingTool.launchResultActivity(HRPerfectInformationActivity.this,
                                ChooseFunctionActivity.class, intent, 2);
                        break;
                }
            }
        });
    }

    /**
     * Copies the text fields into the shared hrCert instance and, only when
     * viewModel.judgeComplete() returns true, posts it as JSON along with the post token. On
     * success, when a local user with a non-empty only code exists, auth is set to 100 in both the
     * database and UserInfo, MainNewRx (index 3) and SearchDetailRx (index 4) are posted on RxBus,
     * and the activity finishes with result code 0. Without such a user, the dialog closes and the
     * screen stays open.
     */
    private void submit() {
        hrCert.getInstance().setName(binding.hrName.getContent());
        hrCert.getInstance().setTelephone(binding.phpne.getContent());
        hrCert.getInstance().setPosition(binding.enterpriseJob.getContent());
        hrCert.getInstance().setEnterprise_name(binding.enterpriseName.getContent());
        hrCert.getInstance().setTalent_field(binding.rlTalentField.getContent());
        hrCert.getInstance().setEmail(binding.email.getContent());
        hrCert.getInstance().setWechat_num(binding.wechatNum.getContent());
        if (viewModel.judgeComplete()) {
            progressDialog.show();
            Gson gson = new Gson();
            Log.d(TAG, "NewRecordBean.instance().toString(): " + hrCert.getInstance().toString());
            // Set just before Gson serialises the instance, so the token goes into the request
            // body.
            hrCert.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
            String s = gson.toJson(hrCert.getInstance());
            // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so its
            // callbacks do not run against a destroyed activity.
            ServiceFactory.getInstacne().getProxy(RetrofitService.class).hrcert(s)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {

                        @Override
                        public void onNext(BaseReopenseBean response) {
                            progressDialog.dismiss();
                            User user = DbDataManager.getIntance().getUser();
                            if (!(user == null || TextUtils.isEmpty(user.getOnlyCode()))) {
                                user.setAuth(100);
                                DbDataManager.getIntance().addUser(user);
                                UserInfo.instance().setAuth(100);
                                showToast("保存成功");
                                MainNewRx mainNewRx = new MainNewRx();
                                mainNewRx.setIndex(3);
                                RxBus.getInstance().post(mainNewRx);
                                SearchDetailRx searchDetailRx = new
                                        SearchDetailRx();
                                searchDetailRx.setIndex(4);
                                RxBus.getInstance().post(searchDetailRx);
                                setResult(0, new Intent());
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
    }

    /**
     * Dispatches replies from the gallery picker (101), the camera (102), the crop screen (69 on
     * success, 96 on error) and the talent-field chooser (2).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                //take photo
                if (resultCode == RESULT_OK) {
                    // The image is read back from mTempPhotoPath, so the camera reply's Intent is
                    // not consulted.
                    startCropActivity(Uri.fromFile(mTempPhotoPath));
                }
                break;
            case 101:
                // The picked image's Uri comes in the reply Intent; a reply with null data is
                // ignored.
                if (data != null) {
                    Uri uri = data.getData();
                    startCropActivity(uri);
                }
                break;
            case 69:
                handleCropResult(data);
                break;
            case 96:
                UploadAvater.handleCropError(data, mTempPhotoPath);
                break;
            case 2:
                if (data != null) {
                    // The chosen function string is stored in cetr and shown on the row.
                    viewModel.cetr.setTalent_field(data.getStringExtra("function"));
                    binding.rlTalentField.setContent(data.getStringExtra("function"));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Save in the title bar calls submit; back just finishes without saving.
     */
    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.action_title_sub:
                submit();
                break;
        }
    }

    private void exit() {
        finish();
    }

    /**
     * Gallery is the top button and camera the bottom one. Both pass mTempPhotoPath along, and
     * their results return through onActivityResult.
     */
    private void showPopWindow() {
        if (bottomPopView == null) {
            bottomPopView = new BottomPopView(this, getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    UploadAvater.choosePhoto(HRPerfectInformationActivity.this, mTempPhotoPath);
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    UploadAvater.checkPermissionForTakePhoto(HRPerfectInformationActivity.this, mTempPhotoPath);

                }
            };
        }
        bottomPopView.show();
    }

    public void startCropActivity(Uri uri) {
        // A new random file in the cache directory for each crop, so one crop does not overwrite
        // the output of an earlier one.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));

        // Crops to a square capped at 120x120 pixels inside CropActivity; the result returns to
        // onActivityResult.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(120, 120)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Decodes the crop output into a bitmap, writes it into mTempPhotoPath and uploads that file
     * to Qiniu. A failed upload shows a toast and closes the dialog; a successful one passes the
     * image URL built from the returned key to setAvatar. A null result Intent is ignored, and a
     * missing output Uri asks the user to pick from the album instead.
     */
    private void handleCropResult(Intent result) {
        if (result != null) {

            final Uri resultUri = UCrop.getOutput(result);
            if (null != resultUri) {

                Bitmap mBitmap = null;
                try {
                    mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String strPath = resultUri.getEncodedPath();
                strPath = Uri.decode(strPath);
                // The old scratch file is deleted before saveBitmap writes to the same path, so
                // the upload sends the cropped image and not the raw capture.
                FileUtils.deleteFile(mTempPhotoPath.getPath());
                FileUtils.saveBitmap(mBitmap, mTempPhotoPath.getPath());
                // The key depends only on the stored photo host, so repeat uploads use the same
                // key.
                String uniqueId = PreferencesUtility.getInstance().getPhotoHost() + "person/avatar";
                UploadManager uploadManager = QiniuUtil.uploadManager();
                // The handler receives the outcome when the upload ends; the trailing null passes
                // no extra upload options.
                uploadManager.put(mTempPhotoPath, uniqueId, PreferencesUtility.getInstance().getToken(), new
                        UpCompletionHandler() {
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (!info.isOK()) {
                                    showToast("上传图片失败,请稍候再试");
                                    progressDialog.dismiss();
                                } else {
                                    setAvatar("http://img.example/" + key, resultUri);
                                }
                            }
                        }, null);

            } else {
                Toast.makeText(this, "无法剪切选择图片,请从相册选择图片", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Registers an uploaded avatar URL with the server under the post token; a JSONException while
     * building the body is only printed. On success the header shows the local cropped image, and
     * the URL is saved on the local user and on UserInfo only when a user with a non-empty only
     * code exists.
     */
    public void setAvatar(final String avatar, final Uri resultUri) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).uploadAvatar(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean response) {
                        binding.header.setImageURI(resultUri);
                        showToast("上传头像成功");
                        User user = DbDataManager.getIntance().getUser();
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setAvatar(avatar);
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setAvatar(avatar);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows only a toast; unlike submit, this handler does not call
                        // BaseSubscriber's onError.
                        showToast("上传头像失败");
                    }
                });
    }
}
