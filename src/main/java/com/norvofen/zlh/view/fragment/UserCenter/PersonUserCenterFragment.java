/*
 * Runs the personal user-center tab: a profile header (avatar, name, expected position, gender,
 * delivery tip) plus buttons that open other screens. Each lazy resume calls setData, which
 * fetches the profile with the stored token. It keeps the reply in datas for the click handlers
 * and fills the header. When an only code is set, it also copies name, company, avatar and job
 * into the local user record and the RongIM cache. Tapping the avatar opens a bottom pop-up whose
 * two buttons pass mTempPhotoPath to UploadAvater for camera or gallery. The public setAvatar
 * posts a new avatar and, on success, updates the image, the local user, UserInfo and the IM
 * cache.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.norvofen.zlh.bean.responsebean.avaname;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.person.MyInviteViewActivity;
import com.norvofen.zlh.view.activity.person.MyPushActivity;
import com.norvofen.zlh.view.activity.person.PersonCollectActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.activity.userCenter.SettingActivity;
import com.norvofen.zlh.view.activity.userCenter.person.CommissionPersonActivity;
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

public class PersonUserCenterFragment extends LazyFragment {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.image_view)
    SimpleDraweeView imageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.complete)
    TextView complete;
    /**
     * Banner asking the user to finish the profile. It is hidden by the close button, or by
     * setData once both fill flags are 1.
     */
    @BindView(R.id.ll_complete)
    RelativeLayout llComplete;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.my_push_tip)
    ImageView myPushTip;
    @BindView(R.id.my_comm_tip)
    ImageView myCommTip;
    /**
     * Starts as an empty avaname, so a tap on more or complete before the first reply reads its
     * default is_fillinfo. Any value other than 1 leads to ResumeBaseInfoActivity.
     */
    private avaname datas = new avaname();
    /**
     * Set when the views are bound in onCreateViewLazy and released in onDestroyViewLazy.
     */
    private Unbinder unbinder;

    /**
     * The tab index and lazy-load flag travel in the fragment arguments under the keys "index" and
     * "intent_boolean_lazyLoad".
     */
    public static PersonUserCenterFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PersonUserCenterFragment fragment = new PersonUserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Built once per view creation from the external storage root, the package name, a random
        // filename and "jpeg". Both pop-up buttons reuse this same File.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName() + FileUtils.generateRandomFilename() + "jpeg");
        setContentView(R.layout.fragment_userinfo);
        // Must follow setContentView so that contentView already holds the views named by the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, contentView);
        GuideUtils.getInstance().personUsercenterPage(getActivity(), "personUsercenterPage");

    }

    @OnClick({R.id.image_view, R.id.more, R.id.close, R.id.complete, R.id.collection, R.id.my_push, R.id.my_comm, R.id.change,
            R.id.feedback, R.id.setting, R.id.my_interview, R.id.networkassets})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true the tap is dropped by this empty branch.
        if (NoDoubleClick.check(view.getId())) {

        } else {
            // One empty Intent serves every case. Only more and complete with a filled profile add
            // uid and isPerson, and feedback passes it with no extras.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.image_view:
                    setAvter();
                    break;
                case R.id.more:
                    // An is_fillinfo of 1 from the last setData reply opens the resume category
                    // screen for this uid. Anything else sends the user to fill in base info
                    // first.
                    if (datas.getIs_fillinfo() == 1) {
                       intent.putExtra("uid", UserInfo.instance().getUid());
                       intent.putExtra("isPerson",true);
                        LoadingTool.launchActivity(getActivity(), ResumeCategoryActivity.class,intent);
                    } else {
                        LoadingTool.launchActivity(getActivity(), ResumeBaseInfoActivity.class,intent);
                    }
                    break;
                case R.id.close:
                    // Nothing in this class makes the banner visible again, since setData only
                    // ever hides it.
                    llComplete.setVisibility(View.GONE);
                    break;
                case R.id.complete:
                    if (datas.getIs_fillinfo() == 1) {
                        intent.putExtra("uid",UserInfo.instance().getUid());
                        intent.putExtra("isPerson",true);
                        LoadingTool.launchActivity(getActivity(), ResumeCategoryActivity.class,intent);
                    } else {
                        LoadingTool.launchActivity(getActivity(), ResumeBaseInfoActivity.class,intent);
                    }
                    break;
                case R.id.change://身份切换
                    LoadingTool.launchActivity(getActivity(), IdChangeActivity.class);
                    break;
                case R.id.feedback://意见反馈
                    LoadingTool.launchActivity(getActivity(), FeeBackActivity.class,intent);
                    break;
                case R.id.setting://设置
                    LoadingTool.launchActivity(getActivity(), SettingActivity.class);
                    break;
                case R.id.collection://我的收藏
                    LoadingTool.launchActivity(getActivity(), PersonCollectActivity.class);
                    break;
                case R.id.my_push://我的投递
                    LoadingTool.launchActivity(getActivity(), MyPushActivity.class);
                    break;
                case R.id.my_comm://我的委托
                    LoadingTool.launchActivity(getActivity(), CommissionPersonActivity.class);
                    break;
                case R.id.my_interview://面试邀约
                    LoadingTool.launchActivity(getActivity(), MyInviteViewActivity.class);
                    break;
            }
        }
    }

    /**
     * Fetches the profile with the stored token. A JSONException is only printed, and the empty
     * onError drops request failures without touching the header.
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).avaname(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<avaname>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<avaname>(AL.instance()) {
                    @Override
                    public void onNext(avaname info) {
                        // The banner hides only when both the expected-position flag and the
                        // base-info flag are 1.
                        if (info.getIs_expect_fillinfo() == 1 && info.getIs_fillinfo() == 1) {
                            llComplete.setVisibility(View.GONE);
                        }
                        // Kept for the more and complete click handlers, which branch on its
                        // is_fillinfo.
                        datas = info;
                        // An empty name or expected position is shown as "--".
                        name.setText(TextUtils.isEmpty(info.getName()) ? "--" : info.getName());
                        post.setText(TextUtils.isEmpty(info.getExpect_position()) ? "--" : info.getExpect_position());
                        // A delivery value of 1 shows the tip. Otherwise INVISIBLE hides it but
                        // keeps its space in the layout.
                        if(info.getDelivery() == 1){
                            myPushTip.setVisibility(View.VISIBLE);
                        }else {
                            myPushTip.setVisibility(View.INVISIBLE);
                        }
                        // Gender 1 shows the women icon, and every other value, including 0, shows
                        // the man icon.
                        if (info.getGender() == 1) {
                            gender.setImageResource(R.drawable.icon_women);
                        } else {
                            gender.setImageResource(R.drawable.icon_man);

                        }
                        // The header avatar and the local user record are updated only when both
                        // UserInfo and the stored user carry an only code.
                        if (!TextUtils.isEmpty(UserInfo.instance().getOnlyCode())) {
                            //更新数据库和融云信息
                            User user = DbDataManager.getIntance().getUser();
                            if (user != null&&!TextUtils.isEmpty(user.getOnlyCode())) {
                                user.setName(info.getName());
                                user.setEnterprise(info.getCompany());
                                // A null avatar leaves the image and the stored avatar as they
                                // were. A value starting with "http" is used as is, and any other
                                // value gets the fixed media host prefixed.
                                if (info.getAvatar() != null) {
                                    if(info.getAvatar().startsWith("http")) {
                                        imageView.setImageURI(Uri.parse(info.getAvatar()));
                                        user.setAvatar(info.getAvatar());
                                    }else{
                                        imageView.setImageURI(Uri.parse("http://media.example/"+info.getAvatar()));
                                        user.setAvatar("http://media.example/"+info.getAvatar());
                                    }
                                }
                                // Any exception from the IM SDK is swallowed, so the job and the
                                // user record below are still saved.
                                try {
                                    if (!TextUtils.isEmpty(UserInfo.instance().getUid())) {
                                        // The IM cache gets the same prefixed URL stored in the
                                        // user record.
                                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(UserInfo.instance().getUid(), info.getName(), Uri.parse(user.getAvatar())));
                                    }
                                } catch (Exception e) {
                                }
                                user.setJob(info.getJob());
                                DbDataManager.getIntance().addUser(user);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloads the profile on every lazy resume, so changes made in other screens show up when
        // this tab is resumed.
        setData();
        ((TablesActivity) getActivity()).isUserCenter(true);

    }

    /**
     * Created on the first avatar tap and reused after that.
     */
    private BottomPopView bottomPopView;

    /**
     * 设置头像
     */
    private void setAvter() {
        // Reusing the existing pop-up means its texts and callbacks are set up only once.
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(getActivity(), rootView) {
                @Override
                public void onTopButtonClick() {
                    PersonUserCenterFragment.this.bottomPopView.dismiss();
                    // Dismisses first, then asks UploadAvater to check camera permission and
                    // capture into mTempPhotoPath. The host activity must be a BaseActivity or the
                    // cast throws.
                    UploadAvater.checkPermissionForTakePhoto((BaseActivity)PersonUserCenterFragment.this.getActivity(), mTempPhotoPath);

                }

                @Override
                public void onBottomButtonClick() {
                    PersonUserCenterFragment.this.bottomPopView.dismiss();
                    UploadAvater.choosePhoto((BaseActivity)PersonUserCenterFragment.this.getActivity(), mTempPhotoPath);

                }
            };
            bottomPopView.setTitleText(getString(R.string.pick_photo));
            bottomPopView.setTopText(getString(R.string.camera));
            bottomPopView.setBottomText(getString(R.string.photo));
            bottomPopView.show();
        }
    }
    /**
     * Target file for camera and gallery results, created in onCreateViewLazy and exposed through
     * getmTempPhotoPath.
     */
    private File mTempPhotoPath;
    private Uri mDestinationUri;
    private SharePopView sharePopView;
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    /**
     * avatar is the value sent to the server and stored locally, while resultUri is used only to
     * show the new image at once.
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
                .compose(this.<BaseReopenseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean response) {
                        // Runs before the user check, so the image changes even when no local user
                        // with an only code exists.
                        imageView.setImageURI(resultUri);
                        showToast("上传头像成功");

                        User user = DbDataManager.getIntance().getUser();
                        // With a stored only code, avatar is saved exactly as passed to both the
                        // user record and UserInfo. The IM cache is then refreshed from UserInfo,
                        // and IM exceptions are ignored.
                        if (user != null&&!TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setAvatar(avatar);
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setAvatar(avatar);
                            try {
                                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(UserInfo.instance().getUid(), UserInfo.instance().getName(), Uri.parse(UserInfo.instance().getAvatar())));
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the upload chain only shows a toast and leaves the image
                        // and stored avatar unchanged.
                        showToast("上传头像失败");
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        // The null check covers a view destroyed before onCreateViewLazy bound it.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyViewLazy();
    }
}
