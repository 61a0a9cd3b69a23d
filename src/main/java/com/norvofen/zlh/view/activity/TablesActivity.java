/*
 * Main tabbed screen of the app. initView picks four pager fragments by the stored role ("hr",
 * "enterprise", or any other value for an ordinary user), keeps the ViewPager and bottom bar in
 * step, and reacts to view-model observables, RxBus page events and a permission-guarded
 * broadcast. Avatar changes run through onActivityResult: a camera or gallery result opens a
 * square crop, and the crop result is saved over the center fragment's temp photo file, uploaded
 * with the stored upload token, then handed back to that fragment as a URL. Back presses go
 * through a two-step exit, and onDestroy releases the location client, receiver, service and
 * message listener that initView set up.
 */
package com.norvofen.zlh.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.utils.qiniuyun.QiniuUtil;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.Service.UpdateVersionIntentService;
import com.norvofen.zlh.bean.MainPageData;
import com.norvofen.zlh.bean.responsebean.vesion;
import com.norvofen.zlh.databinding.ActivityFalshBinding;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.PayOrderActivity;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.custom.bottomtabbar.BottomTabBar;
import com.norvofen.zlh.view.fragment.EnterpriseHomeFragment;
import com.norvofen.zlh.view.fragment.HrMainFragment;
import com.norvofen.zlh.view.fragment.MainNewFragment;
import com.norvofen.zlh.view.fragment.MessageCenterFragment;
import com.norvofen.zlh.view.fragment.PersonResumeFragment;
import com.norvofen.zlh.view.fragment.PostJob.MapFragment;
import com.norvofen.zlh.view.fragment.RecruitkFragment;
import com.norvofen.zlh.view.fragment.UserCenter.EnterpriseCenterNewFragment;
import com.norvofen.zlh.view.fragment.UserCenter.HrCenterFragment;
import com.norvofen.zlh.view.fragment.UserCenter.PersonUserCenterFragment;
import com.norvofen.zlh.view.fragment.home.CommissionFragment;
import com.norvofen.zlh.view.fragment.service.FoundTanletFragment;
import com.norvofen.zlh.view.popupwindow.CompleteEnterprisePopView;
import com.norvofen.zlh.view.popupwindow.CompletePersonInfoPopView;
import com.norvofen.zlh.view.popupwindow.VersionPopView;
import com.norvofen.zlh.viewmodel.activity.TablesViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class TablesActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; exit() sets it and mHandler clears it 2000 ms
     * later.
     */
    private static boolean isExit = false;               //判断退出应用的标志位

    private BottomTabBar tabBar;

    /**
     * Only the fragment fields that match the current role are assigned in initView, so the other
     * fields stay null; photo routing relies on these null checks.
     */
    private PersonResumeFragment personResumeFragment;  //个人按照简历
    private RecruitkFragment recruitkFragment;  //招聘会列表
    private PersonUserCenterFragment userinfoFragment;   //普通用户中心
    private HrCenterFragment userCenterNewFragment;  //HR中心
    private EnterpriseCenterNewFragment enterpriseCenterFragment;  //企业中心

    private MapFragment mapFragment;  //选择要发布的职位地点

    public TablesViewModel viewModel;

    private File mTempPhotoPath;
    /**
     * Set through isUserCenter(boolean); when true, the photo and crop results take their temp
     * file from a center fragment and send the uploaded avatar back to it.
     */
    private boolean isUserCenter;

    private MainPagesAdapter adapter;
    private MyBroadcastReceiver mBroadcastReceiver;

    private VersionPopView versionPopView;
    private CompletePersonInfoPopView completePersonInfoPopView;
    private CompleteEnterprisePopView completeEnterprisePopView;

    private ActivityFalshBinding binding;

    /**
     * The layout is inflated in initView through DataBindingUtil.setContentView, which also
     * produces the binding field that the rest of the class uses.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_falsh);
        viewModel = new TablesViewModel(this, binding);
        // Each branch adds exactly four pages in tab order, so pager index and bottom-bar tab
        // index match one to one.
        adapter = new MainPagesAdapter(getSupportFragmentManager());
        if (PreferencesUtility.getInstance().getRole().equals("hr")) {
            adapter.addFragment(HrMainFragment.newInstance(0, true), "");//首页
            adapter.addFragment(new MessageCenterFragment(), "");//消息中心
            adapter.addFragment(new FoundTanletFragment(), "");
            userCenterNewFragment = HrCenterFragment.newInstance(3, true);//个人中心
            adapter.addFragment(userCenterNewFragment, "");
        } else if (PreferencesUtility.getInstance().getRole().equals("enterprise")) {  //企业
            adapter.addFragment(new EnterpriseHomeFragment(), "");  //职位列表
            adapter.addFragment(new MessageCenterFragment(), "");    //消息中心
            mapFragment = MapFragment.newInstance(2, true);  //发布职位
            adapter.addFragment(mapFragment, "");
            enterpriseCenterFragment = EnterpriseCenterNewFragment.newInstance(3, true);  //用户中心
            adapter.addFragment(enterpriseCenterFragment, "");
        } else {  //普通用户
            adapter.addFragment(MainNewFragment.newInstance(0, true), "");//名企专场
            adapter.addFragment(new MessageCenterFragment(), "");  //消息中心
            adapter.addFragment(new CommissionFragment(), "");    //绿色通道
            userinfoFragment = PersonUserCenterFragment.newInstance(2, true);  //个人中心
            adapter.addFragment(userinfoFragment, "");
        }
        viewModel.setUnReadMassage(0, 0);
        binding.container.setAdapter(adapter);
        // A limit of 4 with four pages keeps every fragment alive when the user switches tabs.
        binding.container.setOffscreenPageLimit(4);
        binding.container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar's highlighted tab equal to the page shown after a swipe or
                // a setCurrentItem call.
                binding.bottomNavigationBar.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // InfoEave runs each time completeInfo changes to true.
        viewModel.completeInfo.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable observable, int i) {
                if (viewModel.completeInfo.get()) {
                    InfoEave();
                }
            }
        });

        viewModel.newVesionInfo.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable observable, int i) {
                final vesion data = viewModel.newVesionInfo.get();
                if (data == null)
                    return;
                try {
                    // The pop view is built only once, so the must-update flag and the URL in
                    // onUpdateClick come from the first version data received; later changes only
                    // replace the shown text through setContent.
                    if (versionPopView == null)
                        versionPopView = new VersionPopView(TablesActivity.this, binding.getRoot(), data.getMust_do() == 1) {
                            @Override
                            public void onUpdateClick() {
                                versionPopView.dismiss();
                                // Starts the download service with the application instance from
                                // AL, not this activity.
                                UpdateVersionIntentService.startUpdateService(AL.instance(), data.getUrl());
                            }
                        };
                    versionPopView.setContent(data.getContent());
                    versionPopView.show();
                } catch (Exception ignored) {
                }
            }
        });
        viewModel.getToken();
        viewModel.connect();
        viewModel.setOnReceiveMessageListener();

        //判断intent里面有没有数据，如果有，则说明是从通知栏上直接点开的，打开订单详情
        Bundle bundle = getIntent().getBundleExtra("ORDERNOTIFY");
        // A bundle is present only when the activity was opened from an order notification; its
        // "detail" parcelable is passed on unchanged to OrderDetailActivity.
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("detail");
            Intent intent = new Intent();
            intent.putExtra("detail", parcelable);
            LoadingTool.launchActivity(TablesActivity.this, OrderDetailActivity.class, intent);
        }

        //接收延迟切换到指定标签页的切换指令

        RxBus.getInstance().register(MainPageData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MainPageData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MainPageData>() {
                    @Override
                    public void accept(final MainPageData page) throws Exception {
                        // Each MainPageData event starts its own timer. For example, delay 500 and
                        // index 2 move the pager to page 2 after 500 ms, unless page 2 is already
                        // showing. Both subscriptions end at DESTROY, so no switch happens after
                        // the activity is gone.
                        io.reactivex.Observable.timer(page.getDelayTime(), TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(TablesActivity.this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(@NonNull Long aLong) throws Exception {
                                        try {
                                            // Errors while switching pages are ignored, so a bad
                                            // event leaves the current page unchanged.
                                            if (page.getIndex() != binding.container.getCurrentItem()) {
                                                binding.container.setCurrentItem(page.getIndex());
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                    }
                });


        // 初始化发布职位广播
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TABLE_PAGE_INDEX");
        // Only senders holding Constant.BROADCAST_PERMISSION can deliver this action; the receiver
        // is unregistered and cleared in onDestroy.
        registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
        int changeType = getIntent().getIntExtra("changeType", 0);
        if (changeType == 2) {
            binding.container.setCurrentItem(4);
        } else if (changeType == 1) {
            binding.container.setCurrentItem(4);
        }
    }


    private void InfoEave() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key never reaches super.onKeyDown, so exit() alone decides between showing the
        // warning and quitting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 500 result code takes priority over the request code, but only when recruitkFragment
        // has been assigned; otherwise the switch below handles the result.
        if (resultCode == 500 && recruitkFragment != null) {
            recruitkFragment.setData();
        } else {
            Log.e(TAG, "requestCode: " + requestCode);
            switch (requestCode) {
                case 69:  //裁剪完成
                    handleCropResult(data);
                    break;
                case 96:  //裁剪出错
                    handleCropError(data);
                    break;

                case 102:  //拍照返回
                    // The camera result is written to the center fragment's temp file, so its path
                    // is read from the personal center first and the HR center second.
                    if (isUserCenter) {
                        if (userinfoFragment != null) {
                            mTempPhotoPath = userinfoFragment.getmTempPhotoPath();
                        } else if (userCenterNewFragment != null) {
                            mTempPhotoPath = userCenterNewFragment.getmTempPhotoPath();
                        }
                    }
                    if (resultCode == RESULT_OK) {
                        // A cancelled camera capture does not open the crop screen.
                        startCropActivity(Uri.fromFile(mTempPhotoPath));
                    }
                    break;
                case 101:  //相册选择返回
                    if (data != null) {
                        startCropActivity(data.getData());
                    }
                    break;
                case 1000:  //企业认证后回来
                    if (PreferencesUtility.getInstance().getRole().equals("enterprise")) {

                    }
                    break;
            }
        }
    }

    /**
     * 设置裁剪属性
     */
    public void startCropActivity(Uri uri) {
        // The crop output goes to the app cache directory under a random file name with "jpeg"
        // appended to it.
        Uri mDestinationUri = Uri.fromFile(new File(this.getCacheDir(), FileUtils.generateRandomFilename() + "jpeg"));

        // The crop is fixed at 1:1 and capped at 120×120 pixels; CropActivity returns its result
        // to onActivityResult, where handleCropResult or handleCropError picks it up.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)  //设置宽高比
                .withMaxResultSize(120, 120)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * 处理剪切成功的返回值
     *
     * @param result
     */
    private void handleCropResult(Intent result) {
        // A null intent does nothing and shows no dialog; a non-null intent with no output Uri
        // shows and then dismisses the dialog and displays a toast.
        if (result != null) {
            progressDialog.show();
            final Uri resultUri = UCrop.getOutput(result);
            Bitmap bitmap = null;
            if (resultUri != null) {
                try {
                    // If decoding fails, the stack trace is printed and bitmap stays null, and the
                    // steps below still run with it.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String filePath = resultUri.getEncodedPath();
                String imagePath = Uri.decode(filePath);
                // Takes the target file from the same fragment the camera flow used, so the
                // cropped image overwrites that temp file.
                if (isUserCenter) {
                    if (userinfoFragment != null) {
                        mTempPhotoPath = userinfoFragment.getmTempPhotoPath();
                    }  else if (userCenterNewFragment != null) {
                        mTempPhotoPath = userCenterNewFragment.getmTempPhotoPath();
                    }
                }
                // The old file is deleted before the cropped bitmap is saved at the same path, and
                // that file is then uploaded.
                FileUtils.deleteFile(mTempPhotoPath.getPath());
                FileUtils.saveBitmap(bitmap, mTempPhotoPath.getPath());
                // The upload key is the stored photo host followed by "avatar"; the token also
                // comes from preferences.
                String path = PreferencesUtility.getInstance().getPhotoHost() + "avatar";
                UploadManager uploadManager = QiniuUtil.uploadManager();
                // The completion callback always dismisses the progress dialog first.
                uploadManager.put(mTempPhotoPath, path, PreferencesUtility.getInstance().getToken(), (key, info, res) -> {
                    progressDialog.dismiss();
                    if (!info.isOK()) {
                        // A failed upload asks the view model for a fresh upload token before
                        // showing the error, so a later try can use it.
                        viewModel.getQiNiuToken();
                        TablesActivity.this.showToast("上传头像失败");
                        return;
                    }
                    if (isUserCenter) {
                        if (userinfoFragment != null) {
                            // The CDN URL is the host plus the returned key; the local cropped Uri
                            // goes with it so the fragment gets both.
                            userinfoFragment.setAvatar("http://cdn.example/" + key, resultUri);
                        } else if (userCenterNewFragment != null) {
                            userCenterNewFragment.setAvatar("http://cdn.example/" + key, resultUri);
                        }
                    }
                }, null);
            } else {
                progressDialog.dismiss();
                Toast.makeText(TablesActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 处理剪切失败的返回值
     *
     * @param result
     */
    private void handleCropError(Intent result) {
        // When the intent has no error attached, a generic message suggesting the gallery is shown
        // instead.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            Toast.makeText(TablesActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(TablesActivity.this, "无法剪切选择图片,可从相册选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears isExit when the delayed message from exit() arrives, which ends the window in which a
     * second back press quits.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Example: a back press at 0 ms sets isExit and shows the toast; a second press before 2000 ms
     * unregisters all RxBus listeners, finishes this and the tracked activities, and stops the
     * process; a press after 2000 ms only warns again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(),
                    "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            RxBus.getInstance().unregisterAll();
            finish();
            ActivityUtils.instance().exit();
            System.exit(0);
        }
    }


    /**
     * Must be called with true before a camera or gallery flow for the result to reach a center
     * fragment.
     */
    public void isUserCenter(boolean isUserCenter) {
        this.isUserCenter = isUserCenter;
    }

    /**
     * Page 2 holds the MapFragment only for the enterprise role; for the other roles this shows a
     * different third tab.
     */
    public void setMapFragment() {
        binding.container.setCurrentItem(2);
    }

    /**
     * 用于发布职位返回的广播
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an "index" extra defaults to 0 and so opens the payment page.
            int index = intent.getIntExtra("index", 0);
            switch (index) {
                case 0:  //发布加急职位完成开启支付页面回调
                    // The received intent is forwarded as is, so its extras reach
                    // PayOrderActivity.
                    LoadingTool.launchActivity(TablesActivity.this, PayOrderActivity.class, intent);
                    break;
                case 10:  //消息有更新,重新获取
                    // Index 10 asks the view model to fetch unread message counts again.
                    viewModel.getUnReadMassage();
                    break;

            }
        }


    }

    @Override
    protected void onDestroy() {
        // The location listener is unregistered only when the client is still started; the client
        // reference is cleared after this in either case.
        if (viewModel.mLocationClient.isStarted()) {
            viewModel.mLocationClient.stop();
            // 注销定位监听
            viewModel.mLocationClient.unRegisterLocationListener(viewModel.mLocationListener);
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        viewModel.mLocationClient = null;
        // The upload service is stopped only if the view model holds an intent for it.
        if (viewModel.getUploadIntent() != null)
            stopService(viewModel.getUploadIntent());
        viewModel.unSetOnReceiveMessageListener();
        GuideUtils.getInstance().clean();
        // All cleanup runs before super.onDestroy.
        super.onDestroy();
    }
}
