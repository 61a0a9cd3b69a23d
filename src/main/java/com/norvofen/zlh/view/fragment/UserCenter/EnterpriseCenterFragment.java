/*
 * Renders the enterprise user's personal center: a collapsing header with the HR avatar, HR name
 * and enterprise name, and a vertical list of spacers, pending-post counters and menu rows.
 * onCreateViewLazy builds the adapter with two click listeners and shows a placeholder list with
 * zero counts. It then fetches the index data, which rebuilds the same list with real counts and
 * certification flags, and that fetch runs again on every resume. A tap on the avatar opens a
 * camera-or-gallery popup with a fresh temp file path. The upload result comes back through
 * setAvatar, which posts the new avatar and updates the stored user. isAuth is shared between the
 * fetch result and the certification row's click.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.norvofen.zlh.bean.responsebean.enterpriseIndex;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UploadAvater;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionCheckActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionUnpayActivity;
import com.norvofen.zlh.view.activity.publishPost.UnEvaluateActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.activity.userCenter.SettingActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.UserCenter.PublishPost;
import com.norvofen.zlh.view.binder.UserCenter.PublishPostViewBinder;
import com.norvofen.zlh.view.binder.UserCenter.UserCenter;
import com.norvofen.zlh.view.binder.UserCenter.UserCenterViewBinder;
import com.norvofen.zlh.view.popupwindow.BottomPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司个人
 */
public class EnterpriseCenterFragment extends LazyFragment {
    @BindView(R.id.position)
    ImageView position;

    @BindView(R.id.AppFragment_CollapsingToolbarLayout)
    CollapsingToolbarLayout AppFragmentCollapsingToolbarLayout;
    @BindView(R.id.AppFragment_Toolbar)
    Toolbar AppFragmentToolbar;
    @BindView(R.id.AppFragment_AppBarLayout)
    AppBarLayout AppFragmentAppBarLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    //底部弹窗
    private BottomPopView bottomPopView;
    /**
     * A new temp file path is made on each avatar tap in setAvter. getmTempPhotoPath exposes it,
     * and setAvatar deletes the file.
     */
    private File mTempPhotoPath;
    private Uri mDestinationUri;
    @BindView(R.id.image_view)
    SimpleDraweeView imageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;

    /**
     * This is false until a response arrives, and afterwards true only when is_auth equals 3. It
     * is passed to the certification screen.
     */
    private boolean isAuth;
    /**
     * obtain an instance of EnterpriseCenterFragment
     */
    public static EnterpriseCenterFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        EnterpriseCenterFragment fragment = new EnterpriseCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;
    private MultiTypeAdapter adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_enterprise_center);
        // contentView comes from the setContentView call above, so the binding must follow it.
        unbinder = ButterKnife.bind(this, contentView);

        adapter = new MultiTypeAdapter();
        // This listener handles the counter row. Tags 0, 1 and 2 open the pending-review, unpaid
        // and unevaluated screens. Each view needs an Integer tag for the cast, and the action
        // runs only when NoDoubleClick.check returns false for the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClick.check(view.getId())) {
                    Intent intent = new Intent();
                    switch ((int) view.getTag()) {
                        case 0:
                            //待审核
                            LoadingTool.launchActivity(getActivity(), PositionCheckActivity.class);
                            break;
                        case 1:
                            //待缴费
                            LoadingTool.launchActivity(getActivity(), PositionUnpayActivity.class);
                            break;
                        case 2:
                            //待评价
                            LoadingTool.launchActivity(getActivity(), UnEvaluateActivity.class);
                            break;
                    }
                }
            }
        };
        // This listener handles the menu rows. The switch values 1, 2, 4, 5 and 6 match the fourth
        // argument of the UserCenter rows built in setData and onNext.
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClick.check(view.getId())) {
                    Intent intent = new Intent();
                    switch ((int) view.getTag()) {
                        case 1:
                            //企业认证
                            intent.putExtra("isAuth", isAuth);
                            LoadingTool.launchActivity(getActivity(), EnterpriseCretNewActivity.class,intent);
                            break;
                        case 2:
                            //意见反馈
                            LoadingTool.launchActivity(getActivity(), FeeBackActivity.class);
                            break;
                        case 3:
                            showToast("暂未开放");
                            LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class);
                            break;
                        case 4:
                            //切换身份
                            LoadingTool.launchActivity(getActivity(), IdChangeActivity.class);
                            break;
                        case 5:
                            //设置
                            LoadingTool.launchActivity(getActivity(), SettingActivity.class);
                            break;
                        // The life-payments row opens no screen; it only shows a coming-soon
                        // message.
                        case 6:
                            //  生活缴费
                            showToast(getString(R.string.coming_soon));
                            break;
                    }
                }
            }
        };
        // The binders are kept in fields so onDestroyViewLazy can release them.
        publishPostViewBinder = new PublishPostViewBinder(listener);
        userCenterViewBinder = new UserCenterViewBinder(listener2);
        adapter.register(PublishPost.class, publishPostViewBinder);
        adapter.register(UserCenter.class, userCenterViewBinder);
        adapter.register(Gap20.class, new Gap20ViewBinder());
        swipeTarget.setAdapter(adapter);
        swipeTarget.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        setData();
    }

    /**
     * Builds a placeholder list so the screen is not empty while the request runs. The counters
     * are "0", "0", "0" and both certification flags are false. Rows in order: spacer, counters,
     * spacer, certification, spacer, feedback, identity switch, spacer, settings, spacer, life
     * payments. onNext rebuilds the same order.
     */
    private void setData() {
        Items items = new Items();
        items.add(new Gap20());
        items.add(new PublishPost("0", "0", "0"));
        items.add(new Gap20());
        items.add(new UserCenter("认证与特权", "", R.drawable.personal_icon_approve, 1, 0, 0, false, new EnterpriseCetrSratus(false, false)));
        items.add(new Gap20());
        items.add(new UserCenter("意见反馈", "", R.drawable.personal_icon_feedback, 2, 0, 0, true));
        items.add(new UserCenter("身份切换", "", R.drawable.personal_icon_changeid, 4, 0, 0, false));
        items.add(new Gap20());
        items.add(new UserCenter("设置", "", R.drawable.personal_icon_setting, 5, 0, 0, false));
        items.add(new Gap20());
        items.add(new UserCenter("生活缴费", "", R.drawable.icon_ct, 6, 0, 0, false));
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // Because setData starts the request, the first creation fetches the data, and
        // onResumeLazy fetches it again later.
        processNet();
    }

    private void processNet() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results are delivered on the main thread because onNext touches views and the adapter.
        // The binding to DESTROY_VIEW drops late results.
        ServiceFactory.getInstacne().createService(RetrofitService.class).enterpriseIndex(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<enterpriseIndex>(AL.instance()) {
                    @Override
                    public void onNext(enterpriseIndex data) {
                        // The avatar is always replaced. The name fields change only when the
                        // server value is non-empty, so otherwise they keep their current text.
                        imageView.setImageURI(data.getHr_avatar());
                        if (!TextUtils.isEmpty(data.getHr_name()))
                            name.setText(data.getHr_name());
                        if (!TextUtils.isEmpty(data.getEnterprise_name()))
                            enterpriseName.setText(data.getEnterprise_name());
                        Items items = new Items();
                        items.add(new Gap20());
                        // Each count becomes text, for example auditing_nums 2 becomes "2" in the
                        // first counter.
                        items.add(new PublishPost(String.valueOf(data.getAuditing_nums()),
                                String.valueOf(data.getPay_nums()),
                                String.valueOf(data.getEvaluate_nums())));
                        items.add(new Gap20());
                        // For example, is_auth 3 sets isAuth to true, and 1 or 0 sets it to false.
                        // The other flag is true only when is_full_info equals 1.
                        isAuth = data.getIs_auth() ==3;
                        items.add(new UserCenter("认证与特权", "", R.drawable.personal_icon_approve, 1, 0, 0, false
                                , new EnterpriseCetrSratus(data.getIs_full_info() == 1, isAuth)));
                        items.add(new Gap20());
                        items.add(new UserCenter("意见反馈", "", R.drawable.personal_icon_feedback, 2, 0, 0, true));
                        items.add(new UserCenter("身份切换", "", R.drawable.personal_icon_changeid, 4, 0, 0, false));
                        items.add(new Gap20());
                        items.add(new UserCenter("设置", "", R.drawable.personal_icon_setting, 5, 0, 0, false));
                        items.add(new Gap20());
                        items.add(new UserCenter("生活缴费", "", R.drawable.icon_ct, 6, 0, 0, false));
                        // The whole list is replaced and every row is redrawn.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only BaseSubscriber's handling runs, so the list and header keep their
                        // previous content.
                        super.onError(e);
                    }
                });
    }

    private PublishPostViewBinder publishPostViewBinder;
    private UserCenterViewBinder userCenterViewBinder;

    /**
     * The binders are released first, then the views are unbound, and only then does the base
     * class run.
     */
    @Override
    protected void onDestroyViewLazy() {
        userCenterViewBinder.realese();
        publishPostViewBinder.release();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyViewLazy();
    }

    @OnClick({R.id.more, R.id.image_view})
    public void onViewClicked(View view) {
        // Taps count only when NoDoubleClick.check returns false for the view id.
        if (!NoDoubleClick.check(view.getId())) {
            switch (view.getId()) {
                case R.id.more:
                    LoadingTool.launchActivity(getActivity(), EnterpriseDataActivity.class);
                    break;
                case R.id.image_view:
                    setAvter();
                    break;
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        ((TablesActivity) getActivity()).isUserCenter(true);
        // Fetching on each resume refreshes the counts and flags after the user returns from a
        // screen opened here.
        processNet();
    }

    private void setAvter() {
        // The path joins the external storage root, "/", the package name, a random name from
        // FileUtils and the text "jpeg".
        mTempPhotoPath = new File(Environment.getExternalStorageDirectory() + "/" + getContext().getPackageName() + FileUtils.generateRandomFilename() + "" +
                "jpeg");

        // The popup is created once and reused. Its callbacks read mTempPhotoPath when clicked, so
        // they use the path from the latest tap.
        if (bottomPopView != null)
            bottomPopView.show();
        else {
            bottomPopView = new BottomPopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                @Override
                public void onTopButtonClick() {
                    bottomPopView.dismiss();
                    // Both actions cast the host to BaseActivity and pass it the current temp
                    // path.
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
     * Gives callers outside the fragment the latest temp path.
     */
    public File getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    /**
     * mTempPhotoPath must already be set by setAvter, or the delete line throws. The temp file is
     * removed before the request, then the token and avatar are posted. On success the local
     * resultUri is shown instead of waiting for a download.
     */
    public void setAvatar(String avatar, Uri resultUri) {

        JSONObject jsonObject = new JSONObject();
        FileUtils.deleteFile(mTempPhotoPath.getPath());
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class).uploadAvatar(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean response) {
                        if (imageView != null)
                            imageView.setImageURI(resultUri);
                        showToast("上传头像成功");

                        // update db
                        User user = DbDataManager.getIntance().getUser();
                        // The stored user is changed only when it exists and has a non-empty only
                        // code. The avatar is then written back through addUser and copied into
                        // UserInfo.
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode())) {
                            user.setAvatar(avatar);
                            DbDataManager.getIntance().addUser(user);
                            //更新数据管理者内的 userInfo 里面信息
                            UserInfo.instance().setAvatar(avatar);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This does not call BaseSubscriber's handling; a failure only shows this
                        // toast, and the old avatar stays.
                        showToast("上传头像失败");
                    }
                });
    }
}
