/*
 * Shows the user-center screen: name, company, job, avatar and certification status, plus entries
 * that open other screens depending on the stored role. Each lazy resume re-shows the cached
 * avatar and fires two requests carrying the stored post token. Their results fill the views and
 * are written back to the local User row and the UserInfo singleton. The avatar is changed through
 * a reusable bottom popup that leads either to the camera, after a runtime CAMERA request, or to
 * the gallery. Both are started from the host activity. The public setAvatar then sends the chosen
 * path to the server and caches it.
 */
package com.norvofen.zlh.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.avaname;
import com.norvofen.zlh.bean.responsebean.checkIdcard;
import com.norvofen.zlh.databinding.FragmentUserinfoBinding;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.ProviderUtil;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CertificationActivity;
import com.norvofen.zlh.view.activity.CertificationStatusActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertStatusActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.activity.userCenter.MyTanletsActivity;
import com.norvofen.zlh.view.activity.userCenter.SettingActivity;
import com.norvofen.zlh.view.activity.userCenter.WalletActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.popupwindow.BottomPopView;
import com.norvofen.zlh.view.popupwindow.SharePopView;
import com.norvofen.zlh.viewmodel.fragment.UserInfoFragmentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UserinfoFragment extends LazyFragment {
        /**
         * Popup for sharing to the chat app, created on first use and then reused, so later taps
         * only call show().
         */
        private SharePopView sharePopView;
    private FragmentUserinfoBinding binding;
    private BottomPopView bottomPopView;
    /**
     * Camera output file, fixed once per view creation; the camera intent writes here and
     * getmTempPhotoPath exposes it to whoever handles the capture result.
     */
    private File mTempPhotoPath;
    private Uri mDestinationUri;
    private UserInfoFragmentModel userInfoFragmentModel;

    /**
     * Puts the position and the lazy-load flag in the arguments Bundle, which Android keeps across
     * fragment recreation, unlike constructor parameters.
     */
    public static UserinfoFragment newInstance(int position, boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad); //是否懒加载
        UserinfoFragment fragment = new UserinfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The name is built by plain concatenation of external storage root, "/", package name, a
        // random name and "jpeg", so the file sits directly in the storage root.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userinfo, container, false);
        // The model gets the binding before setContentView, so it works on the same inflated views
        // that are then shown.
        userInfoFragmentModel = new UserInfoFragmentModel(this, binding);
        setContentView(binding.getRoot());
        // A single listener serves every clickable view in the layout and dispatches on the view
        // id; each branch reuses the same empty Intent, so only the extras set in that branch
        // travel with it.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (v.getId()) {
                    case R.id.image_view:
                        setAvter();
                        break;
                    case R.id.wallet:
                        intent.putExtra("url", "https://www.app.example/#/personal/wallet");
                        LoadingTool.launchActivity(getActivity(), WalletActivity.class, intent);
                        break;
                    case R.id.annuity:
                        showToast(getString(R.string.not_yet));
                        break;
                    case R.id.my_profile:
                        // getRole() is compared with equals on the returned value, so it must not
                        // return null; any role other than "enterprise" or "hr" falls through to
                        // the personal resume screen.
                        if (PreferencesUtility.getInstance().getRole().equals("enterprise")) {
                            intent.putExtra("url", "https://www.app.example/#/personal/enterpriseFile?uid=" + UserInfo.instance().getUid());
                            LoadingTool.launchActivity(getActivity(), EnterpriseCertStatusActivity.class, intent);
                        } else if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                            Log.e("TAG", "url: https://www.app.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid());
                            intent.putExtra("url", "https://www.app.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid());
                            LoadingTool.launchActivity(getActivity(), HRPerfectInformationActivity.class, intent);
                        } else {
                            // The personal branch passes the uid both as an extra and inside the
                            // URL query, and also sets isPerson.
                            intent.putExtra("uid", UserInfo.instance().getUid());
                            intent.putExtra("isPerson",true);
                            intent.putExtra("url", "https://www.app.example/#/personal/newarchives?uid=" + UserInfo.instance().getUid() + "&role_type=person");
                            LoadingTool.launchActivity(getActivity(), ResumeCategoryActivity.class, intent);
                        }
                        break;
                    case R.id.my_tanlets:
                        // Only the "hr" role opens MyTanletsActivity; every other role just gets
                        // the not-yet toast.
                        if (PreferencesUtility.getInstance().getRole().equals("hr")) {
                            LoadingTool.launchActivity(getActivity(), MyTanletsActivity.class, intent);
                        } else {
                            showToast(getString(R.string.not_yet));
                        }
                        break;
                    case R.id.certification:
                        // Status 1 or 3 opens the status screen; 0 and every other value open
                        // CertificationActivity. For example, status 2 opens CertificationActivity
                        // again.
                        if (UserInfo.instance().getCertStatus() == 0) {
                            LoadingTool.launchActivity(getActivity(), CertificationActivity.class, intent);
                        } else if (UserInfo.instance().getCertStatus() == 1 || UserInfo.instance().getCertStatus() == 3) {
                            LoadingTool.launchActivity(getActivity(), CertificationStatusActivity.class, intent);
                        } else {
                            LoadingTool.launchActivity(getActivity(), CertificationActivity.class, intent);
                        }
                        break;
                    case R.id.Id_change:
                       LoadingTool.launchActivity(getActivity(), IdChangeActivity.class);
                        break;
                    case R.id.feedback:
                        intent.putExtra("url", "https://www.app.example/#/personal/feedback");
                        LoadingTool.launchActivity(getActivity(), FeeBackActivity.class, intent);
                        break;
                    case R.id.share_friend:
                        // The anonymous subclass refers to the sharePopView field inside its
                        // callbacks, which works because the field is assigned before any button
                        // can be pressed.
                        if (sharePopView==null){
                            sharePopView = new SharePopView(getActivity(), binding.getRoot()) {
                                @Override
                                public void onTopButtonClick() {
                                    sharePopView.dismiss();
                                    // Both share buttons send the same link with the current uid
                                    // as hr_id; only the timeline variant adds an icon URL.
                                    shareUtils.instance(UserinfoFragment.this.getContext()).shareToWXSceneSession("https://www.app.example/#/server/NewDoc?hr_id="+UserInfo.instance().getUid(), "您有新一份工作啦", "快去完善资料，领取高薪offer！");
                                }
                                @Override
                                public void onBottomButtonClick() {
                                    sharePopView.dismiss();
                                    shareUtils.instance(UserinfoFragment.this.getContext()).shareToWXSceneTimeline("https://www.app.example/#/server/NewDoc?hr_id="+UserInfo.instance().getUid(), "您有新一份工作啦", "快去完善资料，领取高薪offer！", "http://cdn.example/icon_logo.png");
                                }
                            };
                            sharePopView.show();
                        }else{
                            sharePopView.show();
                        }

                        break;
                    case R.id.action_settings:
                        LoadingTool.launchActivity(getActivity(), SettingActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Starts two independent requests with one shared token body. Either may finish first, and
     * each writes only its own views and fields.
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the exception is only printed and both requests still go out with an
            // empty body.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subscribeOn affects the upstream wherever it sits in the chain, so the call runs on the
        // io scheduler while onNext runs on the main thread. bindUntilEvent(DESTROY) stops
        // delivery once the fragment is destroyed, so callbacks never touch a dead binding.
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .avaname(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<avaname>(AL.instance()) {
                    @Override
                    public void onNext(avaname an) {
                        // Null or empty fields are shown as "" rather than the text "null".
                        binding.userName.setText(TextUtils.isEmpty(an.getName())?"":an.getName());
                        binding.entryprise.setText(TextUtils.isEmpty(an.getCompany())?"":an.getCompany());
                        binding.post.setText(TextUtils.isEmpty(an.getJob())?"":an.getJob());
                        // The cache is written only when both UserInfo and the stored User have a
                        // non-empty only-code. Without that, the labels still update but the
                        // avatar view is left as it was.
                        if (!TextUtils.isEmpty(UserInfo.instance().getOnlyCode())) {
                            User user = DbDataManager.getIntance().getUser();
                            if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                                user.setName(an.getName());
                                user.setEnterprise(an.getCompany());
                                if (an.getAvatar() != null) {
                                    if (an.getAvatar().startsWith("http")) {
                                        binding.imageView.setImageURI(Uri.parse(an.getAvatar()));
                                        user.setAvatar(an.getAvatar());
                                    } else {
                                        // relative avatar paths are served from the image host
                                        binding.imageView.setImageURI(Uri.parse("http://cdn.example/" + an.getAvatar()));
                                        user.setAvatar("http://cdn.example/" + an.getAvatar());
                                    }
                                }
                                user.setJob(an.getJob());
                                // The updated row is saved before UserInfo.instance().init() is
                                // called, so the singleton is refreshed after the store holds the
                                // new values.
                                DbDataManager.getIntance().addUser(user);
                                UserInfo.instance().init();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .checkIdcard(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<checkIdcard>(AL.instance()) {
                    @Override
                    public void onNext(checkIdcard an) {
                        if (!TextUtils.isEmpty(UserInfo.instance().getOnlyCode())) {
                            User user = DbDataManager.getIntance().getUser();
                            if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                                // The server status is stored in both the local row and the
                                // UserInfo singleton, so the certification click handler reads the
                                // fresh value.
                                user.setCertStatus(an.getIs_check());
                                DbDataManager.getIntance().addUser(user);
                                UserInfo.instance().setCertStatus(an.getIs_check());
                                // Four known values choose the label: 0 not_ce, 3 finish_ce, 1
                                // doing_ce, 2 failure_ce. Any other value also shows not_ce.
                                if (UserInfo.instance().getCertStatus() == 0) {
                                    binding.ceStatus.setText(R.string.not_ce);
                                } else if (UserInfo.instance().getCertStatus() == 3) {
                                    binding.ceStatus.setText(R.string.finish_ce);
                                } else if (UserInfo.instance().getCertStatus() == 1) {
                                    binding.ceStatus.setText(R.string.doing_ce);
                                } else if (UserInfo.instance().getCertStatus() == 2) {
                                    binding.ceStatus.setText(R.string.failure_ce);
                                } else {
                                    binding.ceStatus.setText(R.string.not_ce);
                                }
                            }
                        }
                    }

                    // Failures are swallowed, so the status label keeps whatever it showed before.
                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Shows the cached avatar at once; setData may replace it when the name request returns.
        binding.imageView.setImageURI(UserInfo.instance().getAvatar());
        setData();
        ((TablesActivity) getActivity()).isUserCenter(true);
    }

    /**
     * Builds the photo-source popup once and then reuses it; each button dismisses the popup
     * before starting its own flow.
     */
    private void setAvter() {
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(getActivity(), binding.getRoot()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    checkPermissionForTakePhoto(UserinfoFragment.this.getActivity());
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    choosePhoto();
                }
            };
            bottomPopView.setTitleText(getString(R.string.pick_photo));
            bottomPopView.setTopText(getString(R.string.camera));
            bottomPopView.setBottomText(getString(R.string.photo));
            bottomPopView.show();
        }
    }

    /**
     * Permission is judged from the stored preference string, not queried from the system, so only
     * the exact value "Granted" lets the picker open.
     */
    private void choosePhoto() {
        if(! PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")){
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        }else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The request is started on the activity, so the result with request code 101 goes to
            // the activity's onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(pickIntent, 101);
        }
    }

    /**
     * requestEach emits one Permission per requested name; the name check guards that single
     * CAMERA entry. The outcome is stored as "Granted", "Refuse" or "Denied".
     */
    public void checkPermissionForTakePhoto(Activity act) {
        RxPermissions rxPermissions = new RxPermissions(act);
        rxPermissions.requestEach("android.permission.CAMERA")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals("android.permission.CAMERA")) {
                            if (permission.granted) {
                                // The camera starts before "Granted" is stored, and takePhoto
                                // checks only the write-storage preference, not this one.
                                takePhoto();
                                PreferencesUtility.getInstance().setCAMERA("Granted");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                showToast(getString(R.string.no_camera_permission));
                                PreferencesUtility.getInstance().setCAMERA("Refuse");
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                showToast(getString(R.string.no_camera_permission));
                                PreferencesUtility.getInstance().setCAMERA("Denied");
                            }
                        }
                    }
                });
    }
    /**
     * Needs the write-storage preference to be "Granted" as well, because the camera writes into
     * mTempPhotoPath on external storage.
     */
    private void takePhoto() {
        if(! PreferencesUtility.getInstance().getWRITE_EXTERNAL_STORAGE().equals("Granted")){
            showToast(getString(R.string.NO_WRITE_EXTERNAL_STORAGE));
        }else {
            // Launch camera to take photo
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(mTempPhotoPath);
            } else {
                uri = FileProvider.getUriForFile(getActivity(), ProviderUtil.getFileProviderName(getActivity()), mTempPhotoPath);
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Like the gallery pick, the result, here with request code 102, goes to the host
            // activity.
            getActivity().startActivityForResult(takeIntent, 102);
        }
    }

    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }
    /**
     * Sends the token and the given avatar path to the server. The local resultUri is used only
     * for display on success, so the new image shows without downloading it again.
     */
    public void setAvatar(String avatarPath, Uri resultUri){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatarPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses getProxy rather than createService, with the same threading and destroy-bound
        // lifecycle as the requests in setData.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .uploadAvatar(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean an) {
                        // The view switches to the new image only after the server accepts it; on
                        // failure the old avatar stays.
                        binding.imageView.setImageURI(resultUri);
                        showToast("上传头像成功");
                        User user = DbDataManager.getIntance().getUser();
                        // The row and the singleton are updated only when a stored User with a
                        // non-empty only-code exists. Otherwise the new path is only shown, not
                        // cached.
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setAvatar(avatarPath);
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setAvatar(avatarPath);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast("上传头像失败");
                    }
                });
    }
}
