/*
 * Shows the signed-in user's profile summary (avatar, name, gender icon, praise, credit score,
 * order and collect counts) and sends taps on its entries to other screens. Each time the lazy
 * fragment resumes, processNetworkData fetches hrUserinfo with the stored post token and fills the
 * bound views. It also copies the name and avatar into the local User record, into UserInfo and
 * into the RongIM user cache. Tapping the avatar runs setAvter, which picks a new temp file and
 * opens a camera/gallery popup; the public setAvatar then posts the chosen avatar address and
 * mirrors it locally the same way. Every network call runs on the io scheduler, delivers results
 * on the main thread and is disposed when the fragment is destroyed.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.hrUserinfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.contact.StartContactActivity;
import com.norvofen.zlh.view.activity.server.AssetValuationActivity;
import com.norvofen.zlh.view.activity.server.HRCollectActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.activity.server.OccupationalAnnuityActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.activity.userCenter.SettingActivity;
import com.norvofen.zlh.view.activity.userCenter.WalletActivity;
import com.norvofen.zlh.view.activity.userCenter.help.HelpActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.CerditActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.CommissionActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.GoodJobActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.popupwindow.BottomPopView;
import com.norvofen.zlh.view.popupwindow.SharePopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 登录后的用户中心Fragment
 */

public class HrCenterFragment extends LazyFragment {


    /**
     * Holds the ButterKnife binding made in onCreateViewLazy; it is released in onDestroyViewLazy
     * so the bound views are not used after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.image_view)
    SimpleDraweeView imageView;//头像
    @BindView(R.id.name)
    TextView name;//姓名
    @BindView(R.id.gender)
    ImageView gender;//性别
    @BindView(R.id.good)
    TextView good;//好评数
    @BindView(R.id.delegation)
    TextView delegation;//委托数
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.interview_tip)
    ImageView interviewTip;
    @BindView(R.id.credit)
    TextView credit;//信用分
    /**
     * Read once in onCreateViewLazy and sent as the isAuth extra by onViewClicked; it is not read
     * again on resume.
     */
    boolean isAuth = false;

    private SharePopView sharePopView;
    private BottomPopView bottomPopView;
    /**
     * Target file for the next camera or gallery pick; setAvter replaces it on every avatar tap,
     * and it stays null until the first tap.
     */
    private File mTempPhotoPath;
    private Uri mDestinationUri;
    /**
     * Chooses where the network assets entry goes: while true AssetValuationActivity opens,
     * otherwise StartContactActivity opens with isRank set.
     */
    private boolean firstEvaluation = true;


    /**
     * 实例化出该Fragment
     *
     * @param tabIndex
     * @param isLazyLoad 是否需要懒加载
     * @return
     */
    public static HrCenterFragment newInstance(int tabIndex, boolean isLazyLoad) {
        // The tab index and the lazy-load flag travel in the arguments Bundle, which the framework
        // keeps when it recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        HrCenterFragment fragment = new HrCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before binding because ButterKnife.bind below looks up the @BindView
        // ids inside contentView.
        setContentView(R.layout.fragment_hr_userinfo);
        unbinder = ButterKnife.bind(this, contentView);
        isAuth = UserInfo.instance().isAuth();
    }


    private void processNetworkData() {
        // The request body carries only the stored post token; a JSONException here is only
        // logged, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subscribeOn puts the request on the io scheduler and observeOn delivers onNext on the
        // main thread, where the views are touched; bindUntilEvent(DESTROY) drops the result if
        // the fragment is destroyed first.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).hrUserinfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<hrUserinfo>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<hrUserinfo>(AL.instance()) {
                    @Override
                    public void onNext(hrUserinfo data) {
                        imageView.setImageURI(data.getAvatar());
                        name.setText(data.getName());
                        // Gender code 2 selects R.drawable.man; any other value, including 0,
                        // shows icon_women.
                        if (data.getGender() == 2) {
                            gender.setImageResource(R.drawable.man);
                        } else {
                            gender.setImageResource(R.drawable.icon_women);
                        }
                        // Praise is formatted by MyHelpers.getPraise, while credit, order and
                        // collect counts are shown as plain numbers through String.valueOf.
                        good.setText(MyHelpers.getPraise(data.getPraise()));
                        credit.setText(String.valueOf(data.getCredit_score()));
                        delegation.setText(String.valueOf(data.getOrder_count()));
                        collection.setText(String.valueOf(data.getCollect_count()));
                        //更新本地用户信息
                        User user = DbDataManager.getIntance().getUser();
                        // Local copies change only when a stored User exists and has a non-empty
                        // onlyCode; otherwise the screen shows the fetched data but nothing is
                        // saved.
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setName(data.getName());
                            user.setAvatar(data.getAvatar());
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setName(data.getName());
                            UserInfo.instance().setAvatar(data.getAvatar());
                            // The IM cache is refreshed only when a uid exists; any exception from
                            // Uri.parse or RongIM is swallowed, so the database and UserInfo
                            // updates above still stand.
                            try {
                                if (!TextUtils.isEmpty(UserInfo.instance().getUid()))
                                    RongIM.getInstance().refreshUserInfoCache
                                            (new io.rong.imlib.model.UserInfo(UserInfo.instance().getUid(), data.getName(), Uri.parse(data.getAvatar())));
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Failures are dropped without a message, and the views keep whatever they
                    // showed before.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The profile is fetched again on every lazy resume, so changes made in the screens opened
        // from here appear on return; the host activity must be a TablesActivity or the cast on
        // the next line fails.
        processNetworkData();
        ((TablesActivity) getActivity()).isUserCenter(true);
    }

    @Override
    protected void onDestroyViewLazy() {
        // The unbinder is null when the lazy view was never created, so unbinding is skipped in
        // that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyViewLazy();
    }

    @OnClick({R.id.more, R.id.image_view, R.id.help, R.id.share, R.id.personal_homepage, R.id.ll_credit, R.id.ll_good, R.id.ll_delegation,
            R.id.ll_collection, R.id.change, R.id.feedback, R.id.setting, R.id.my_interview, R.id.annuity, R.id.wallet, R.id.networkassets})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports this id, the tap is dropped, which stops one double tap
        // from opening a screen twice.
        if (!NoDoubleClick.check(view.getId())) {
            // Every tap builds an Intent with isAuth, but only share, annuity and networkassets
            // pass it on; the other entries start their screens with no extras.
            Intent intent = new Intent();
            intent.putExtra("isAuth", isAuth);
            switch (view.getId()) {
                case R.id.help:
                    LoadingTool.launchActivity(getActivity(), HelpActivity.class);
                    break;
                case R.id.share:
                    intent.putExtra("title", "分享");
                    // The invite address ends with the user's post token, so the shared page is
                    // tied to this account.
                    intent.putExtra("url", "https://share.app.example/invite_friend/" + PreferencesUtility.getInstance().getPostToken());
                    LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
                    break;
                case R.id.image_view:
                    setAvter();
                    break;
                // More and personal homepage both open HRPerfectInformationActivity.
                case R.id.more:
                    LoadingTool.launchActivity(getActivity(), HRPerfectInformationActivity.class);
                    break;
                case R.id.personal_homepage:
                    LoadingTool.launchActivity(getActivity(), HRPerfectInformationActivity.class);
                    break;
                case R.id.change:
                    LoadingTool.launchActivity(getActivity(), IdChangeActivity.class);
                    break;
                case R.id.feedback:
                    LoadingTool.launchActivity(getActivity(), FeeBackActivity.class);
                    break;

                case R.id.setting:
                    LoadingTool.launchActivity(getActivity(), SettingActivity.class);
                    break;
                case R.id.ll_credit:
                    LoadingTool.launchActivity(getActivity(), CerditActivity.class);
                    break;
                case R.id.ll_good:
                    LoadingTool.launchActivity(getActivity(), GoodJobActivity.class);
                    break;
                case R.id.ll_delegation:
                    LoadingTool.launchActivity(getActivity(), CommissionActivity.class);
                    break;
                case R.id.ll_collection:
                    LoadingTool.launchActivity(getActivity(), HRCollectActivity.class);
                    break;
                case R.id.annuity:
                    LoadingTool.launchActivity(getActivity(), OccupationalAnnuityActivity.class, intent);
                    break;
                case R.id.wallet: //打开钱包设置
                    LoadingTool.launchActivity(getActivity(), WalletActivity.class);
                    break;
                case R.id.networkassets://跳转到网络资产
                    // With firstEvaluation true, the assets entry opens the valuation screen with
                    // isAuth; otherwise it opens StartContactActivity with both isAuth and isRank.
                    if (firstEvaluation) {
                        LoadingTool.launchActivity(getActivity(), AssetValuationActivity.class, intent);
                    } else {
                        intent.putExtra("isRank", true);
                        LoadingTool.launchActivity(getActivity(), StartContactActivity.class, intent);
                    }
                    break;
            }

        }
    }


    private void setAvter() {

        // A new path is built on every avatar tap from the external storage root, the package name
        // and a random file name, so each pick gets its own temp file.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName() + FileUtils.generateRandomFilename() + "jpeg");//默认保存图片的地址

        // The popup is built once and then reused; its callbacks read the mTempPhotoPath field
        // when they run, so they always get the path set just above.
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    HrCenterFragment.this.bottomPopView.dismiss();
                    // The popup is dismissed first, then UploadAvater goes through a permission
                    // check before taking the photo into mTempPhotoPath; the host must be a
                    // BaseActivity.
                    UploadAvater.checkPermissionForTakePhoto((BaseActivity) HrCenterFragment.this.getActivity(), mTempPhotoPath);
                }

                @Override
                public void onBottomButtonClick() {
                    HrCenterFragment.this.bottomPopView.dismiss();
                    // The gallery choice gets the same temp file as the camera choice.
                    UploadAvater.choosePhoto((BaseActivity) HrCenterFragment.this.getActivity(), mTempPhotoPath);
                }
            };
            bottomPopView.setTitleText(getString(R.string.pick_photo));
            bottomPopView.setTopText(getString(R.string.camera));
            bottomPopView.setBottomText(getString(R.string.photo));
            bottomPopView.show();
        }
    }

    /**
     * Lets callers outside the fragment read the temp file chosen by the latest setAvter; it
     * returns null before the avatar was ever tapped.
     */
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    /**
     * 上传头像
     *
     * @param avatar    头像地址
     * @param resultUri 本地显示的图片地址
     */
    public void setAvatar(final String avatar, final Uri resultUri) {

        // The request body holds the token plus the avatar address passed in; a JSONException is
        // only logged.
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
                .compose(this.<BaseReopenseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean response) {
                        // The local resultUri is shown, not the server address, so the new picture
                        // appears without downloading it again.
                        imageView.setImageURI(resultUri);
                        HrCenterFragment.this.showToast("上传头像成功");
                        //更新本地用户信息
                        User user = DbDataManager.getIntance().getUser();
                        // As in processNetworkData, the avatar is saved only for a stored User
                        // with a non-empty onlyCode.
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setAvatar(avatar);
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setAvatar(avatar);
                            try {
                                // The name for the IM cache comes from UserInfo, which
                                // processNetworkData keeps up to date; any exception here is
                                // swallowed after the local save.
                                RongIM.getInstance().refreshUserInfoCache
                                        (new io.rong.imlib.model.UserInfo(UserInfo.instance().getUid(), UserInfo.instance().getName(), Uri.parse(UserInfo.instance().getAvatar())));
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure shows a toast only, and the old avatar stays on screen.
                        HrCenterFragment.this.showToast("上传头像失败");
                    }
                });
    }

}
