/*
 * Shows another user's profile page, using the target uid and display flags read from the
 * launching Intent. Action buttons are hidden to match those flags, then the profile is fetched
 * over Retrofit to fill the header fields and a MultiType list. When the experience list is long,
 * the app bar becomes collapsible and an offset listener fades in a small avatar and swaps title
 * and icon styles. The overflow menu offers reporting and, for friends, unfriending. Unfriending
 * and accepting a request each send a FRIEND_STATUS broadcast, and the receiver registered in
 * initView handles matching broadcasts to toggle isFriend and the add button.
 */
package com.norvofen.zlh.view.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.friendPersonalHomePage;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.StatusBarUtil;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.message.PersonHomepage;
import com.norvofen.zlh.view.binder.message.PersonHomepageViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.popupwindow.ReportPopView;
import com.norvofen.zlh.view.popupwindow.UnfriendedPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife-bound views are usable only after ButterKnife.bind in initView; the plain fields
 * below hold Intent extras read in beforeInit plus state changed by requests and broadcasts.
 */
public class PersonHomepageActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.AppFragment_AppBarLayout)
    AppBarLayout AppFragmentAppBarLayout;
    @BindView(R.id.AppFragment_CollapsingToolbarLayout)
    CollapsingToolbarLayout AppFragmentCollapsingToolbarLayout;
    @BindView(R.id.action_title_sub)
    ImageView actionTitleSub;
    @BindView(R.id.small_head)
    SimpleDraweeView smallHead;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.bottom_ll)
    View bottomLl;
    @BindView(R.id.add_tx)
    TextView addTx;
    @BindView(R.id.add)
    FrameLayout add;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.position)
    TextView position;

    /**
     * Id of the profile being viewed, from the "uid" extra; it is sent in every request and
     * broadcast, and it is compared with the logged-in uid to detect the user's own page.
     */
    private String uid;
    /**
     * Holds a PersonHomepage card and Gap20 spacers, each drawn by its registered binder.
     */
    private MultiTypeAdapter adapter;
    /**
     * Chooses between the unfriend menu and the report-only menu, and hides the add button when
     * true; unfirend() and the receiver change it.
     */
    private boolean isFriend;
    private String nameTx;
    /**
     * True when the page is opened for a pending friend request, so the add button accepts the
     * request by posting add_id instead of opening AddRequireActivity.
     */
    private boolean addBoolean;
    /**
     * Request id from the "add_id" extra, defaulting to 0, and read only by add().
     */
    private int add_id;
    /**
     * Used only to hide the add button.
     */
    private boolean noFriend;
    /**
     * When true, the contact button is hidden.
     */
    private boolean isConversation;
    private MyBroadcastReceiver mBroadcastReceiver;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_homepage;
    }

    @Override
    protected void beforeInit() {
        // Placeholder name shown until the profile reply supplies a non-empty name; it is also
        // used in the collapsing title and when starting a chat.
        nameTx = getString(R.string.default_name);
        uid = getIntent().getStringExtra("uid");
        isFriend = getIntent().getBooleanExtra("isFriend", false);
        SystemBarHelper.immersiveStatusBar(this, 0f);
        addBoolean = getIntent().getBooleanExtra("add", false);
        add_id = getIntent().getIntExtra("add_id", 0);
        noFriend = getIntent().getBooleanExtra("noFriend", false);
        isConversation = getIntent().getBooleanExtra("isConversation", false);
        StatusBarUtil.from(this).setLightStatusBar(true).process();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Initial title, which the offset listener replaces once the header is collapsible.
        title.setText("个人主页");
        name.setText(nameTx);
        // The small avatar stays hidden until the offset listener makes it visible.
        smallHead.setVisibility(View.INVISIBLE);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds vertical spacing of the y20 dimension between list items.
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        adapter.register(PersonHomepage.class, new PersonHomepageViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());


        // Disabled so scrolling the list does not drive the app bar; setApplayoutListener turns it
        // back on for long lists.
        list.setNestedScrollingEnabled(false);

        View mAppBarChildAt = AppFragmentAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams =
                (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        // Clearing the scroll flags keeps the header fixed; setApplayoutListener later replaces
        // them when the list is long.
        mAppBarParams.setScrollFlags(0);
        smallHead.setVisibility(View.INVISIBLE);

        mBroadcastReceiver = new MyBroadcastReceiver();//创建BroadcastReceiver对象
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FRIEND_STATUS");
        // Only broadcasters holding Constant.BROADCAST_PERMISSION reach this receiver, and the
        // null handler means onReceive runs on the main thread.
        registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);

        // The add button is hidden for existing friends, when the noFriend extra is set, or when
        // the current user's role is "enterprise".
        if (isFriend || noFriend || PreferencesUtility.getInstance().getRole().equals("enterprise")) {
            add.setVisibility(View.GONE);
        }
        if (addBoolean) {
            addTx.setText("同意申请");
        }
        if (isConversation) {
            contact.setVisibility(View.GONE);
        }
        // On the user's own page, the bottom bar and overflow icon are hidden; both uids must be
        // non-empty, so two missing ids never count as a match.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(UserInfo.instance().getUid()) && uid.equals(UserInfo.instance().getUid())) {
            bottomLl.setVisibility(View.GONE);
            actionTitleSub.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void processNetworkData() {
        // The dialog is dismissed in both onNext and onError.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("user_id", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and is observed on the main thread;
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback touches views after that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).friendPersonalHomePage(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<friendPersonalHomePage>(AL.instance()) {
                    @Override
                    public void onNext(friendPersonalHomePage data) {
                        progressDialog.dismiss();
                        // The server name replaces the placeholder only when it is non-empty.
                        if (!TextUtils.isEmpty(data.getData().getName())) {
                            nameTx = data.getData().getName();

                        }
                        name.setText(nameTx);
                        smallHead.setImageURI(data.getData().getAvatar());
                        header.setImageURI(data.getData().getAvatar());

                        enterpriseName.setText(MyHelpers.getEnterpriseName(data.getData().getEnterprise_name()));
                        position.setText(MyHelpers.getPosition(data.getData().getExpect_position()));

                        // The list is rebuilt from scratch on each load: one card built from
                        // exp_data, followed by two Gap20 spacers.
                        Items items = new Items();

                        items.add(new PersonHomepage(data.getData().getExp_data()));
                        items.add(new Gap20());
                        items.add(new Gap20());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // Refreshes Rong IM's cached user info so chat screens show this name,
                        // passed through MyHelpers.getName, and this avatar.
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(uid, MyHelpers.getName(data.getData().getName()), Uri.parse(data.getData().getAvatar())));
                        // The header becomes collapsible only when exp_data has more than four
                        // entries: five enables it, four keeps the header fixed.
                        if (data.getData().getExp_data().size() > 4) {
                            setApplayoutListener();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }

    /**
     * 给applayout加监听器
     */
    private void setApplayoutListener() {
        // Re-enabling nested scrolling lets list scrolls move the app bar; SCROLL together with
        // EXIT_UNTIL_COLLAPSED collapses it down to the toolbar, and setLayoutParams applies the
        // new flags.
        list.setNestedScrollingEnabled(true);
        View mAppBarChildAt = AppFragmentAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams =
                (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        mAppBarChildAt.setLayoutParams(mAppBarParams);
        AppFragmentAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Converts the offset into a collapse fraction: verticalOffset runs from 0 to
                // minus the total scroll range, so -150 with a range of 300 gives 0.5.
                float offaet = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // Updates are skipped until the fraction moves at least 0.05 from the last applied
                // value; after 0.50, a value of 0.53 is ignored and 0.56 is applied. Values
                // outside 0 to 1 always pass.
                if (Math.abs(offaetBuff - offaet) < 0.05 && offaet >= 0.0f && offaet <= 1.0f) {
                    return;
                }
                // Recording the applied fraction is what makes the skip above measure from the
                // last update rather than from the previous callback.
                offaetBuff = offaet;
                Log.e(TAG, "offaet: " + offaet);
                if (smallHead.getVisibility() != View.VISIBLE) {
                    smallHead.setVisibility(View.VISIBLE);
                }
                // The avatar stays fully transparent below 0.2; above that, its alpha equals the
                // fraction, so 0.5 gives half opacity.
                if (offaet < 0.2) {
                    smallHead.setAlpha(0f);
                } else {
                    smallHead.setAlpha(offaet);
                }
                // Above 0.3, the title shows the bare name in sub_color_first. Otherwise it shows
                // the name plus a suffix in white, with alpha 1 minus the fraction, so a fraction
                // of 0.1 gives alpha 0.9.
                if (offaet > 0.3) {
                    title.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));

                    title.setText(nameTx);
                } else {
                    title.setTextColor(UIUtils.ChangeAlpha(getResources()
                            .getColor(R.color.color_white), 1 - offaet));
                    title.setText(nameTx + "的个人主页");
                }
                // Past 0.68, the back and more icons switch to the nav_back and icon_nav_more
                // drawables; below that, the _2 variants are used.
                if (offaet > 0.68) {
                    ivBack.setBackgroundResource(R.drawable.nav_back);
                    actionTitleSub.setImageResource(R.drawable.icon_nav_more);
                } else {
                    ivBack.setBackgroundResource(R.drawable.nav_back_2);
                    actionTitleSub.setImageResource(R.drawable.icon_nav_more_2);
                }
            }
        });
    }

    /**
     * Last applied collapse fraction, shared across listener calls; it starts at 0 to match the
     * expanded header.
     */
    float offaetBuff = 0.0f;

    @OnClick({R.id.add, R.id.back, R.id.contact, R.id.action_title_sub})
    public void onViewClicked(View view) {
        // Returns early whenever NoDoubleClick.check reports true for this view id.
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.add:
                // A pending request is accepted directly; otherwise AddRequireActivity opens with
                // this activity's Intent, so the same extras reach it.
                if (addBoolean) {
                    add();
                } else {
                    LoadingTool.launchActivity(this, AddRequireActivity.class, getIntent());
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.contact:
                // A chat starts only when uid is non-empty; the target id is saved to preferences
                // before startPrivateChat.
                if (!TextUtils.isEmpty(uid)) {
                    PreferencesUtility.getInstance().setIMtargtID(uid);
                    RongIM.getInstance().startPrivateChat(this, uid,
                            nameTx);
                }
                break;
            case R.id.action_title_sub:
                // Friends get a menu where index 0 reports and any other index asks for
                // confirmation before unfirend(); non-friends get a menu whose only action is
                // reporting.
                if (isFriend) {
                    UnfriendedPopView unfriendedPopView = new UnfriendedPopView(this, getWindow().getDecorView().getRootView()) {
                        @Override
                        public void onTopButtonClick(int index) {
                            if (index == 0) {
                                LoadingTool.launchActivity(PersonHomepageActivity.this, ReportActivity.class, getIntent());
                            } else {
                                new MaterialDialog.Builder(PersonHomepageActivity.this)
                                        .title(R.string.confirm_unfirend)
                                        .content(getString(R.string.confirm_unfirend_tip))
                                        .positiveText(R.string.ok)
                                        .negativeText(R.string.cancel)
                                        .negativeColor(ContextCompat.getColor(AL.instance(), R.color.greyblack))
                                        .buttonsGravity(GravityEnum.CENTER)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                                unfirend();

                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                                materialDialog.dismiss();
                                            }
                                        })
                                        .show();

                            }
                        }
                    };
                    unfriendedPopView.popUpMyOverflow();

                } else {
                    ReportPopView reportPopView = new ReportPopView(this, getWindow().getDecorView().getRootView()) {
                        @Override
                        public void onTopButtonClick(int index) {
                            LoadingTool.launchActivity(PersonHomepageActivity.this, ReportActivity.class, getIntent());
                        }
                    };
                    reportPopView.popUpMyOverflow();
                }
                break;

        }
    }

    /**
     * Posts friend_uid to deleteFriend. On success it clears isFriend, shows the add button, and
     * broadcasts type 2 so listening screens can update.
     */
    private void unfirend() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("friend_uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).deleteFriend(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();

                        showToast("解除好友关系成功");

                        isFriend = false;
                        add.setVisibility(View.VISIBLE);

                        Intent intent = new Intent("FRIEND_STATUS");
                        intent.putExtra("uid", uid);
                        intent.putExtra("type", 2);
                        sendBroadcast(intent);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Posts add_id to agreeAdd and, on success, broadcasts type 3; unlike unfirend(), it does not
     * itself change isFriend or the add button.
     */
    private void add() {

        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("add_id", add_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).agreeAdd(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        showToast("添加成功");
                        progressDialog.dismiss();

                        Intent intent = new Intent("FRIEND_STATUS");
                        intent.putExtra("uid", uid);
                        intent.putExtra("type", 3);// 2把好友关系设为false, 3把好友关系设为true
                        sendBroadcast(intent);
                    }


                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Handles FRIEND_STATUS broadcasts only when their uid matches this page. A missing type
     * defaults to 0, and types 0 and 1 change nothing.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String targetId = intent.getStringExtra("uid");
            int type = intent.getIntExtra("type", 0);// 2把好友关系设为false, 3把好友关系设为true
            if (uid.equals(targetId)) {
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        isFriend = false;
                        add.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        isFriend = true;
                        add.setVisibility(View.GONE);
                        break;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initView never registered the receiver; it is
        // unregistered before super.onDestroy.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);//在Activity退出的时候销毁BroadcastReceiver
        }
        super.onDestroy();
    }
}
