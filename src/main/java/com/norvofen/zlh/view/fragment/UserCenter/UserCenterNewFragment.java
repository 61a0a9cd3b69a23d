/*
 * Builds the user-center tab: a header with avatar, name and counters, plus a RecyclerView menu of
 * UserCenter rows separated by Gap20 spacers. onCreateViewLazy binds the views, registers both row
 * types on a MultiTypeAdapter, and fills the list through setData. A single click listener handed
 * to UserCenterViewBinder sends each row to an activity, a share popup or a toast, chosen by the
 * row view's integer tag. Each resume requests HR user info with the stored token. Avatar changes
 * go through a camera/gallery popup, and the host later calls setAvatar to upload the new avatar
 * and update the stored user.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.norvofen.zlh.bean.responsebean.EnterpriseCetrSratus;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.hrUserinfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.server.AssetValuationActivity;
import com.norvofen.zlh.view.activity.server.HRCollectActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.activity.server.MyClassActivity;
import com.norvofen.zlh.view.activity.server.OccupationalAnnuityActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.activity.userCenter.HRCertActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.activity.userCenter.MyMedalsActivity;
import com.norvofen.zlh.view.activity.userCenter.SettingActivity;
import com.norvofen.zlh.view.activity.userCenter.WalletActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.UserCenter.UserCenter;
import com.norvofen.zlh.view.binder.UserCenter.UserCenterViewBinder;
import com.norvofen.zlh.view.popupwindow.BottomPopView;
import com.norvofen.zlh.view.popupwindow.SharePopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterNewFragment extends LazyFragment {

    @BindView(R.id.image_view)
    SimpleDraweeView imageView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.medal)
    TextView medal;
    @BindView(R.id.good)
    TextView good;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.level)
    ImageView level;
    Unbinder unbinder;
    /**
     * Created in onCreateViewLazy and kept for the life of the view; setData replaces its whole
     * item list.
     */
    private MultiTypeAdapter adapter;
    /**
     * Read once from UserInfo when the view is created and sent as the "isAuth" extra on every row
     * launch, so a later change shows only after the view is recreated.
     */
    boolean isAuth = false;
    /**
     * Both start at -1 and are forwarded unchanged as extras when the certification row (tag 7) is
     * clicked.
     */
    private int is_auth = -1;
    private int is_check = -1;
    /**
     * Kept as a field so onDestroyViewLazy can call its realese before the views are unbound.
     */
    private UserCenterViewBinder userCenterViewBinder;
    private SharePopView sharePopView;
    private BottomPopView bottomPopView;
    /**
     * Rebuilt on every avatar click; the popup callbacks and getmTempPhotoPath read this field, so
     * they always see the newest path.
     */
    private File mTempPhotoPath;
    private int value = 0;
    private Uri mDestinationUri;


    /**
     * Puts the tab index and lazy-load flag in the arguments Bundle, which Android keeps when it
     * recreates the fragment, rather than passing them to a constructor.
     */
    public static UserCenterNewFragment newInstance(int tabIndex, boolean isLazyLoad) {

        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        UserCenterNewFragment fragment = new UserCenterNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id inside contentView.
        setContentView(R.layout.fragment_user_center_new);
        unbinder = ButterKnife.bind(this, contentView);
        adapter = new MultiTypeAdapter();
        // One listener serves every menu row. It builds a fresh Intent with the current isAuth on
        // each click, and the switch reads the row's tag as an int, so each bound row needs an
        // Integer tag. A tag with no matching case does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("isAuth", isAuth);
                switch ((int) view.getTag()) {
                    case 0:
                        LoadingTool.launchActivity(getActivity(), WalletActivity.class);
                        break;
                    case 1:
                        LoadingTool.launchActivity(getActivity(), OccupationalAnnuityActivity.class, intent);
                        break;
                    case 2:
                        LoadingTool.launchActivity(getActivity(), AssetValuationActivity.class, intent);
                        break;
                    case 3:
                        LoadingTool.launchActivity(getActivity(), IdChangeActivity.class);
                        break;
                    case 4:
                        // The share popup is created on the first share click and reused
                        // afterwards; its buttons refer to the field to dismiss it.
                        if (sharePopView == null) {
                            sharePopView = new SharePopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                                @Override
                                public void onTopButtonClick() {
                                    sharePopView.dismiss();
                                    // The link carries the current user id as hr_id, read at click
                                    // time, so it stays right if the user changes while the popup
                                    // is kept.
                                    shareUtils.instance(UserCenterNewFragment.this.getContext()).shareToWXSceneSession("http://www.company.example/server/NewDoc?hr_id=" + UserInfo.instance().getUid(),
                                                                                            "您有新一份工作啦",
                                                                                            "快去完善资料，领取高薪offer！");
                                }

                                @Override
                                public void onBottomButtonClick() {
                                    sharePopView.dismiss();
                                    shareUtils.instance(UserCenterNewFragment.this.getContext()).shareToWXSceneTimeline("http://www.company.example/server/NewDoc?hr_id=" + UserInfo.instance().getUid(),
                                                                                            "您有新一份工作啦",
                                                                                            "快去完善资料，领取高薪offer！",
                                                                                            "http://assets.example/icon_logo.png");
                                }
                            };
                            sharePopView.show();
                        } else {
                            sharePopView.show();
                        }
                        break;
                    case 5:
                        LoadingTool.launchActivity(getActivity(), FeeBackActivity.class);
                        break;
                    case 6:
                        LoadingTool.launchActivity(getActivity(), SettingActivity.class);
                        break;
                    case 7:
                        // Only this branch adds the auth and check states; the others send just
                        // isAuth or no extras.
                        intent.putExtra("is_auth", is_auth);
                        intent.putExtra("is_check", is_check);
                        LoadingTool.launchActivity(getActivity(), HRCertActivity.class, intent);
                        break;
                    case 8:
                        // Tag 8 (the last row in setData) launches nothing and only shows the
                        // coming-soon toast.
                        showToast(getString(R.string.coming_soon));
                        break;
                }

            }
        };
        userCenterViewBinder = new UserCenterViewBinder(listener);
        // Both item classes are registered before the adapter is attached and filled;
        // MultiTypeAdapter can't bind an item whose class has no registered binder.
        adapter.register(UserCenter.class, userCenterViewBinder);
        adapter.register(Gap20.class, new Gap20ViewBinder());
        swipeTarget.setAdapter(adapter);
        swipeTarget.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        isAuth = UserInfo.instance().isAuth();
        setData();
        // An empty or null name shows the default_name string; the next line does the same for the
        // talent field with a fixed placeholder.
        name.setText((TextUtils.isEmpty(UserInfo.instance().getName()) ? getString(R.string.default_name) : UserInfo.instance().getName()));
        enterpriseName.setText((TextUtils.isEmpty(UserInfo.instance().getTalent_trades()) ? "擅长领域:待完善" : UserInfo.instance().getTalent_trades()));
    }

    /**
     * Rebuilds the menu from scratch: Gap20 entries separate the groups, and each UserCenter's
     * fourth argument matches a case in the listener's switch (7, 0, 1, 2, 3, 5, 6, 8). Only the
     * wallet row gets a nonzero value from the y20 dimension in the fifth argument.
     */
    private void setData() {
        Items items = new Items();
        items.add(new Gap20());
        items.add(new UserCenter("认证与特权", "", R.drawable.personal_icon_approve, 7, 0, 0, false, new EnterpriseCetrSratus(false, false)));
        items.add(new Gap20());
        // getResources().getDimension returns a float; the cast to int drops the fraction, so a
        // y20 of 20.6px becomes 20.
        items.add(new UserCenter("我的钱包", "", R.drawable.personal_icon_wallet, 0, (int) getResources().getDimension(R.dimen.y20), 0, true));
        items.add(new UserCenter("职业年金", "", R.drawable.personal_icon_annuity, 1, 0, 0, true));
        items.add(new UserCenter("人脉资产", "", R.drawable.personal_icon_contacts, 2, 0, 0, false));
        items.add(new Gap20());
        items.add(new UserCenter("身份切换", "", R.drawable.personal_icon_changeid, 3, 0, 0, true));
        items.add(new UserCenter("意见反馈", "", R.drawable.personal_icon_feedback, 5, 0, 0, false));
        items.add(new Gap20());
        items.add(new UserCenter("设置", "", R.drawable.personal_icon_setting, 6, 0, 0, false));
        items.add(new Gap20());
        items.add(new UserCenter("生活缴费", "", R.drawable.icon_ct, 8, 0, 0, false));
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the token from PreferencesUtility as a JSON body to hrUserinfo. A JSONException only
     * logs, and the request is still sent with whatever fields were added.
     */
    private void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .hrUserinfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<hrUserinfo>(AL.instance()) {

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(hrUserinfo data) {
                    }
                });
    }


    /**
     * Runs on every lazy resume, so the info request is repeated each time the tab comes back into
     * view.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        processNetworkData();
        HRInfo();
        ((TablesActivity) getActivity()).isUserCenter(true);
    }

    @Override
    protected void onDestroyViewLazy() {
        // The binder is released and the views unbound before super, while the fields still refer
        // to live views.
        userCenterViewBinder.realese();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyViewLazy();
    }

    private void HRInfo() {
    }

    @OnClick({R.id.image_view, R.id.more, R.id.ll_good, R.id.level, R.id.ll_follow, R.id.ll_medal})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for this view id, the click is dropped before any
        // branch runs.
        if (NoDoubleClick.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.image_view:
                setAvter();
                break;
            case R.id.more:
                LoadingTool.launchActivity(getActivity(), HRPerfectInformationActivity.class);
                break;
            case R.id.ll_good:
                showToast(getString(R.string.coming_soon));
                break;
            case R.id.level:
                LoadingTool.launchActivity(getActivity(), MyClassActivity.class);
                break;
            case R.id.ll_follow:
                LoadingTool.launchActivity(getActivity(), HRCollectActivity.class);
                break;
            case R.id.ll_medal:
                LoadingTool.launchActivity(getActivity(), MyMedalsActivity.class);
                break;
        }
    }

    private void setAvter() {
        // The file name joins the external storage path, the package name, a random name from
        // FileUtils and the literal "jpeg". A new name on each click keeps an earlier capture from
        // being overwritten.
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName()
                + FileUtils.generateRandomFilename() + "jpeg");
        // The picker popup is built once with its title and button texts; later clicks just show
        // it again.
        if (bottomPopView != null) {
            bottomPopView.show();
        } else {
            bottomPopView = new BottomPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    // The camera and gallery paths both get the current mTempPhotoPath and cast
                    // the host to BaseActivity, so the host must extend it.
                    UploadAvater.checkPermissionForTakePhoto((BaseActivity) getActivity(), mTempPhotoPath);
                }

                @Override
                public void onBottomButtonClick() {
                    bottomPopView.dismiss();
                    UploadAvater.choosePhoto((BaseActivity) getActivity(), mTempPhotoPath);
                }
            };
            bottomPopView.setTitleText(getString(R.string.pick_photo));
            bottomPopView.setTopText(getString(R.string.camera));
            bottomPopView.setBottomText(getString(R.string.photo));
            bottomPopView.show();
        }

    }

    /**
     * Lets the host activity find the target file once the camera or gallery result comes back,
     * before it calls setAvatar.
     */
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    /**
     * Uploads the avatar value with the token. On success the local resultUri is shown, so the
     * picture changes without fetching the uploaded copy, and the stored user and UserInfo are
     * updated. On error only a toast appears and nothing is stored.
     */
    public void setAvatar(final String avatar, final Uri resultUri) {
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
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onError(Throwable e) {
                        showToast("上传头像失败");
                    }

                    @Override
                    public void onNext(BaseReopenseBean response) {
                        imageView.setImageURI(resultUri);
                        showToast("上传头像成功");
                        User user = DbDataManager.getIntance().getUser();
                        // The avatar is saved only when a stored user with a non-empty only-code
                        // exists; otherwise the image view changes but neither the database nor
                        // UserInfo is updated.
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setAvatar(avatar);
                            DbDataManager.getIntance().addUser(user);
                            UserInfo.instance().setAvatar(avatar);
                        }
                    }
                });
    }
}
