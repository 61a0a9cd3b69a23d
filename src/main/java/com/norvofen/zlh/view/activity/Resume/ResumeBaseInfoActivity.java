/*
 * Collects the basic fields of a resume and submits them to the server as one JSON document. These
 * fields are name, expected position, contact details, gender, marital status, address, work
 * years, education, birth date, work status and avatar. Text inputs write into
 * viewModel.newRecordBean as the user types, and the pickers and toggles in onViewClicked also
 * write there, except the birth date, which goes into the shared NewRecordBean.instance() that
 * submit serializes. The avatar follows its own chain: a bottom popup starts the album or camera,
 * onActivityResult sends the image to cropping, handleCropResult uploads the crop to Qiniu, and
 * setAvatar registers the resulting URL with the server. After a successful submit the shared bean
 * is cleared, three events are posted on RxBus and the activity finishes.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.SinglePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.RxBean.MainNewRx;
import com.norvofen.zlh.bean.RxBean.Tanlet;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.NewRecord;
import com.norvofen.zlh.databinding.ActivityResumeBaseInfoBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.AddressPickTask;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CropActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.popupwindow.BottomPopView;
import com.norvofen.zlh.viewmodel.activity.ResumeBaseinfoViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精简版简历第一步信息填写
 */

public class ResumeBaseInfoActivity extends BaseActivity {


    /**
     * Created in initView through DataBindingUtil.setContentView; the listeners and callbacks
     * below read and write the rows through it.
     */
    private ActivityResumeBaseInfoBinding binding;
    /**
     * Holds newRecordBean, which the text listeners, pickers and toggles all edit, plus the gender
     * and marrige flags set by the toggles.
     */
    private ResumeBaseinfoViewModel viewModel;

    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.marrige_icon)
    ImageView marrigeIcon;
    @BindView(R.id.marrige_not_icon)
    ImageView marrigeNotIcon;

    /**
     * Built on the first avatar click by showPopWindow and reused on later clicks.
     */
    BottomPopView bottomPopView;
    //头像裁剪
    private File mTempPhotoPath;
    /**
     * Value of the "fill_data" extra, 0 when absent; it is only passed to the view model.
     */
    private int fillData;
    /**
     * Value of the "isEdit" extra, false when absent; only when it is false does a successful save
     * go on to ResumeCategoryActivity.
     */
    private boolean isEdit;
    /**
     * Initial date for the birth picker; each time the picker opens it is reset to the 1980
     * default and then to the saved birth date if that parses.
     */
    private Calendar entrollCalendar = Calendar.getInstance();
    /**
     * Output location of the latest crop, replaced by every call to startCropActivity.
     */
    private Uri mDestinationUri;

    /**
     * Returns 0; the layout is set in initView through DataBindingUtil.setContentView.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fillData = getIntent().getIntExtra("fill_data", 0);
        // Shared file for the camera capture and, after cropping, for the cropped bitmap that is
        // uploaded; its name joins external storage, the package name and a random name.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Setting the content view here must come before ButterKnife.bind below, so the views it
        // binds already exist.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_resume_base_info);
        viewModel = new ResumeBaseinfoViewModel(this, binding, fillData);
        ButterKnife.bind(this);
        title.setText("基本信息");
        actionTitleSub.setText(R.string.save);
        // Each listener copies the full current text into its bean field on every change, so the
        // bean already holds the latest values when Save is pressed.
        binding.realName.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                viewModel.newRecordBean.setName(s);
            }
        });
        binding.expectPosition.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                viewModel.newRecordBean.setExpect_position(s);
            }
        });
        binding.phpne.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                viewModel.newRecordBean.setTelephone(s);
            }
        });
        binding.email.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                viewModel.newRecordBean.setEmail(s);
            }
        });
        binding.wx.addTextChangedListener(new InputContent.textChange() {
            @Override
            public void onTextChanged(String s) {
                viewModel.newRecordBean.setWechat_num(s);
            }
        });
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.rl_address, R.id.rl_header,
            R.id.woman_icon, R.id.man_icon, R.id.rl_processing_years, R.id.rl_highest_edu, R.id.woman,
            R.id.rl_birth, R.id.women, R.id.marrige_icon, R.id.marrige, R.id.marrige_not_icon, R.id.marrige_not, R.id.rl_work_type})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for this view id, the click is dropped before any
        // picker, popup or request is started.
        if (NoDoubleClick.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                submit();
                break;
            //地址控件
            case R.id.rl_address:
                //进行地址选择
                AddressPickTask task = new AddressPickTask(this);
                // Keeps the province and county columns visible, so all three levels are offered
                // for picking.
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        viewModel.newRecordBean.setLive_province(province.getAreaName());
                        viewModel.newRecordBean.setLive_city(city.getAreaName());
                        viewModel.newRecordBean.setLive_county(county.getAreaName());
                        // The address is the three names joined without separators, e.g. 广东省 + 深圳市
                        // + 南山区 gives 广东省深圳市南山区, and the same text is shown in the row.
                        viewModel.newRecordBean.setLive_address(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        binding.rlAddress.setContent(province.getAreaName() + city.getAreaName() + county.getAreaName());
                    }
                });
                // Opens preselected on the saved province, city and county; each one that is empty
                // falls back on its own to 广东省, 深圳市 or 南山区.
                task.execute(
                        TextUtils.isEmpty(viewModel.newRecordBean.getLive_province()) ? "广东省" : viewModel.newRecordBean.getLive_province(),
                        TextUtils.isEmpty(viewModel.newRecordBean.getLive_city()) ? "深圳市" : viewModel.newRecordBean.getLive_city(),
                        TextUtils.isEmpty(viewModel.newRecordBean.getLive_county()) ? "南山区" : viewModel.newRecordBean.getLive_county());
                break;
            //头像
            case R.id.rl_header:
                showPopWindow();
                break;
            //性别

            case R.id.man_icon:
            // man_icon and women both store gender 2 and set the view model flag to false;
            // woman_icon and woman store gender 1 and set it to true.
            case R.id.women:
                viewModel.newRecordBean.setGender(2);
                viewModel.gender.set(false);

                break;

            case R.id.woman_icon:
            case R.id.woman:
                viewModel.newRecordBean.setGender(1);
                viewModel.gender.set(true);

                break;
            //处理年限
            case R.id.rl_processing_years:
                // The soft keyboard is hidden first so it is closed when the picker opens.
                InputUtils.hintKeyboard(this);
                SinglePicker<String> processingDataPicker = MyHelpers.getPersonWorkYearsPicker(this);
                processingDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Picker positions are stored one-based: the first entry saves work_year 1
                        // and the third saves 3.
                        viewModel.newRecordBean.setWork_year(index + 1);
                        binding.rlProcessingYears.setContent(item);
                    }
                });

                processingDataPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                processingDataPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                processingDataPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                processingDataPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                processingDataPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                processingDataPicker.show();
                break;
            //最高学历
            case R.id.rl_highest_edu:
                InputUtils.hintKeyboard(this);
                SinglePicker<String> educationDataPicker = MyHelpers.getPersonEducationPicker(this);
                educationDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        viewModel.newRecordBean.setEducation(index + 1);
                        binding.rlHighestEdu.setContent(item);
                    }
                });
                educationDataPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                educationDataPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                educationDataPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                educationDataPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                educationDataPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));

                // Preselects the second entry, which is saved as education 2 if the user confirms
                // it without scrolling.
                educationDataPicker.setSelectedIndex(1);

                educationDataPicker.show();
                break;
            //出生时间
            case R.id.rl_birth:
                InputUtils.hintKeyboard(this);
                // Birth dates are kept as yyyy-MM-dd text, e.g. 1990-05-12, both for parsing the
                // stored value and for saving the pick.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                new Date();
                Date nowDate;
                nowDate = new Date(System.currentTimeMillis());
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(nowDate);
                Calendar startCalendar = Calendar.getInstance();
                // Calendar months count from zero, so the earliest selectable date is 1 February
                // 1950, and the latest is the moment the picker opened.
                startCalendar.set(1950, 1, 1);
                Date outDate = null;
                // Default preselection is 1 February 1980; a stored birth date replaces it, and
                // one that fails to parse leaves the default in place.
                entrollCalendar.set(1980, 1, 1);
                if (!TextUtils.isEmpty(NewRecordBean.instance().getBirth())){
                    try {
                        outDate = sdf.parse(NewRecordBean.instance().getBirth());
                        entrollCalendar.setTime(outDate);

                    } catch (Exception e) {
                    }
                }
                TimePickerView pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The birth date goes to NewRecordBean.instance() rather than
                        // viewModel.newRecordBean; submit serializes NewRecordBean.instance().
                        NewRecordBean.instance().setBirth(sdf.format(date));
                        binding.rlBirth.setContent(sdf.format(date));
                    }
                }).setDate(entrollCalendar)
                        .setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setRangDate(startCalendar, endCalendar)
                        .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                        .setDate(entrollCalendar)
                        .build();
                pvTime2.show();


                break;
            case R.id.marrige_icon:
            case R.id.marrige:
                // marrige and its icon store married 2 with the flag false; marrige_not and its
                // icon store 1 with the flag true.
                viewModel.newRecordBean.setMarried(2);
                viewModel.marrige.set(false);
                break;
            case R.id.marrige_not_icon:
            case R.id.marrige_not:
                viewModel.newRecordBean.setMarried(1);
                viewModel.marrige.set(true);
                break;
            case R.id.rl_work_type:
                InputUtils.hintKeyboard(this);
                SinglePicker<String> WorkTypePicker = MyHelpers.getWorkStatusPicker(this);
                WorkTypePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Stored one-based like the other pickers, so the first status entry saves
                        // work_status 1.
                        viewModel.newRecordBean.setWork_status(index + 1);
                        binding.rlWorkType.setContent(item);
                    }
                });
                WorkTypePicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                WorkTypePicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                WorkTypePicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                WorkTypePicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                WorkTypePicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));

                WorkTypePicker.show();
                break;
        }
    }

    /**
     * 提交创建简历
     */
    private void submit() {

        // Nothing is sent unless MyHelpers.checkNewRecord, given the view-model bean and the
        // binding, returns "ok".
        if (MyHelpers.checkNewRecord(viewModel.newRecordBean,binding).equals("ok")) {
            progressDialog.show();
            Gson gson = new Gson();
            // The post token from preferences is copied into the shared bean just before
            // serializing, so the JSON carries the current token.
            NewRecordBean.instance().setToken(PreferencesUtility.getInstance().getPostToken());
            String s = gson.toJson(NewRecordBean.instance());
            Observable<NewRecord> NewRecordBeanObservable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).fiveCreateSelfArchives(s);
            // The request runs on an io thread and its result arrives on the main thread;
            // bindUntilEvent(DESTROY) ends the subscription if the activity is destroyed first.
            NewRecordBeanObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<NewRecord>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<NewRecord>(AL.instance()) {
                        @Override
                        public void onNext(NewRecord record) {
                            progressDialog.dismiss();
                            // Clearing the shared bean after a save means the next resume starts
                            // from an empty record.
                            NewRecordBean.instance().clear();
                            //不是编辑状态是新建，跳转填写经历类别页面
                            if (!isEdit) {
                                Intent intent = new Intent();
                                // The uid returned for the created record is handed to the
                                // category screen.
                                intent.putExtra("uid", record.getUid());
                                LoadingTool.launchActivity(ResumeBaseInfoActivity.this, ResumeCategoryActivity.class, intent);

                            }
                            // These three RxBus events follow every successful save, new or
                            // edited: CommissionRx with index 2, MainNewRx with index 1, and a
                            // Tanlet.
                            CommissionRx commissionRx = new CommissionRx();
                            commissionRx.setIndex(2);
                            RxBus.getInstance().post(commissionRx);
                            MainNewRx rx = new MainNewRx();
                            rx.setIndex(1);
                            RxBus.getInstance().post(rx);
                            RxBus.getInstance().post(new Tanlet());
                            // Sets result code 0 with an empty intent for the caller before
                            // finishing.
                            setResult(0,new Intent());
                            finish();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // BaseSubscriber's own error handling runs first, then the dialog is
                            // dismissed so the screen can be used again.
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    private void showPopWindow() {
        // The popup is created lazily once; its button callbacks capture mTempPhotoPath, which is
        // assigned in initView before any click can arrive.
        if (bottomPopView == null) {
            bottomPopView = new BottomPopView(this, getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    // Both buttons dismiss the popup first. The album path (top) and the camera
                    // path (bottom) both receive mTempPhotoPath, and their results come back
                    // through onActivityResult.
                    bottomPopView.dismiss();
                    //从相册选择
                    UploadAvater.choosePhoto(ResumeBaseInfoActivity.this, mTempPhotoPath);

                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    //拍照
                    UploadAvater.checkPermissionForTakePhoto(ResumeBaseInfoActivity.this, mTempPhotoPath);
                }
            };
        }
        bottomPopView.show();
    }

    public void startCropActivity(Uri uri) {
        // Each crop writes to a new, randomly named file in the app cache directory.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));

        // Crops to a square no larger than 120 by 120 pixels in CropActivity; the outcome is
        // delivered to onActivityResult.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(120, 120)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    private void handleCropResult(Intent result) {
        if (result != null) {
            // UCrop.getOutput reads the cropped image URI from the result intent; a null URI takes
            // the toast branch instead.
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

                // The temp file is deleted and rewritten with the cropped bitmap, so the upload
                // sends the crop rather than the original capture.
                FileUtils.deleteFile(mTempPhotoPath.getPath());
                FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
                // The storage key is the photo host preference plus "person/avatar". The upload
                // uses getToken, while setAvatar sends getPostToken.
                String key = PreferencesUtility.getInstance().getPhotoHost() + "person/avatar";
                UploadManager uploadManager = QiniuUtil.uploadManager();
                uploadManager.put(mTempPhotoPath, key, PreferencesUtility.getInstance().getToken(),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // On a failed upload the user gets a toast, the dialog is
                                // dismissed, and UploadAvater.getQiNiuToken is called with this
                                // activity.
                                if (!info.isOK()) {
                                    showToast("上传图片失败,请稍候再试");
                                    progressDialog.dismiss();
                                    UploadAvater.getQiNiuToken(ResumeBaseInfoActivity.this);
                                } else {
                                    // The public URL is the fixed host plus the key reported by
                                    // the upload. The local crop URI is passed along so the header
                                    // can show the image without downloading it.
                                    setAvatar("http://qn.photohost.example/" + key, resultUri);
                                }
                            }

                        }, null);
            } else {
                Toast.makeText(this, "无法剪切选择图片,请从相册选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setAvatar(final String avatar, final Uri resultUri) {
        // The body holds the post token and the avatar URL; a JSONException is only printed, and
        // the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .uploadAvatar(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean response) {
                        // The header shows the local cropped image, and the URL is stored in the
                        // bean only after the server accepts it.
                        binding.header.setImageURI(resultUri);
                        showToast("上传头像成功");
                        viewModel.newRecordBean.setAvatar(avatar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows only a toast; the header image and the bean's avatar stay as they
                        // were.
                        showToast("上传头像失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null) {
                    // Request 101 carries the chosen image URI in data; a null intent starts no
                    // crop.
                    startCropActivity(data.getData());
                }
                break;
            case 102:
                // For 102, the camera writes into the temp file, so cropping starts from that
                // file once the capture succeeded.
                if (resultCode == RESULT_OK) {
                    startCropActivity(Uri.fromFile(mTempPhotoPath));
                }

                break;
            //裁剪错误处理
            case 96:
                // Request 96 hands the error intent and the temp file path to
                // UploadAvater.handleCropError.
                UploadAvater.handleCropError(data, mTempPhotoPath);
                break;
            //正常裁剪
            case 69:
                // Request 69 passes the crop result on for upload and registration.
                handleCropResult(data);
                break;
        }
    }
}
