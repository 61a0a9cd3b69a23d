/*
 * Runs a RongIM private conversation screen. The peer id comes from the embedded
 * ConversationFragment, and RongYunModel loads the relationship data for that peer; the flags in
 * that data decide what each action button does. A button click either passes a numeric code and a
 * post id to viewModel.exchangeWX, opens another screen with the peer's uid and name, or goes
 * through getPostList, which ends in confirmPosition or a PositionListPopView. Other parts of the
 * app reach back through a FRIEND_STATUS broadcast that is filtered by the peer uid and carries a
 * type that picks an action. Loading and error state flow from the view model's observable fields
 * into the progress dialog and toasts.
 */
package com.norvofen.zlh.view.RongYun;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.posttitles;
import com.norvofen.zlh.databinding.ActivityConversationBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.WebActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationDetailActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.activity.person.PublishCommssionPersonActivity;
import com.norvofen.zlh.view.activity.publishPost.DelegationActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.activity.upload.ResumeCommissionActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.CommissionEnterpriseActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.PersonCommissionDetailActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.PositionCommissionDetailActivity;
import com.norvofen.zlh.view.activity.userCenter.person.CommissionPersonSeeActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.PositionListPopView;
import com.norvofen.zlh.viewmodel.activity.RongYunModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import me.drakeet.multitype.Items;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife binds the views below only after data binding has set the layout, so these fields
 * are null until initView has run.
 */
public class ConversationActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_commssion)
    LinearLayout llCommssion;
    @BindView(R.id.ll_resume)
    LinearLayout llResume;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.commssion)
    TextView commssion;
    @BindView(R.id.iv_commssion)
    ImageView ivCommssion;
    @BindView(R.id.resume)
    TextView resume;
    @BindView(R.id.iv_resume)
    ImageView ivResume;

    /**
     * Pixel threshold for treating a layout shift as the soft keyboard opening or closing.
     * initView sets it to a third of the screen height, so a screen 1920 px tall gives 640.
     */
    private int keyHeight;

    /**
     * Uid of the chat peer, read from the ConversationFragment. It keys every network call, is the
     * uid extra passed to launched screens, and filters incoming FRIEND_STATUS broadcasts. It
     * stays null when the activity starts without intent data.
     */
    private String targetId;
    /**
     * Created and registered only in the intent-data branch of initView, which is why onDestroy
     * checks it for null before unregistering.
     */
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * Holds the peer relationship data (data), the peer role (type) and the observable loading and
     * error fields that this activity listens to.
     */
    private RongYunModel viewModel;
    private ActivityConversationBinding binding;
    /**
     * Kept as a field so that a type 3 broadcast can dismiss the post picker that getPostList
     * opened.
     */
    private PositionListPopView popView;

    /**
     * The layout is inflated through DataBindingUtil in initView instead of through this id.
     */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    /**
     * Sets up the screen in a fixed order: bind the layout, create the view model, bind the views
     * and ask for permissions. Then, only when the launch intent has a data URI, it reads the
     * title and peer id, wires the listeners and the receiver, and starts the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Data binding must set the content view before ButterKnife.bind runs, because the bound
        // views come from this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation);
        viewModel = new RongYunModel(this, binding);
        ButterKnife.bind(this);
        requestPermissions();

        Intent intent = getIntent();

        // RongIM opens conversations with a data URI. Without one, none of the setup below runs,
        // so targetId, the receiver and the loading callbacks all stay unset.
        if (intent != null && intent.getData() != null) {
            //获取会话标题
            String targetTitle = intent.getData().getQueryParameter("title");
            title.setText(targetTitle);
            /**
             * 获取临时会话对方的 id
             * 判断targetId和自己的id是不是一样，如果一样说明是自己跟自己聊天，
             * 是的话就不需要举报了。不是就需要显示举报的按钮了
             */
            ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
            targetId = fragment.getTargetId();
            if (!UserInfo.instance().getUid().equals(targetId)) {
                actionTitleSub.setText(getString(R.string.report));
            }
            PreferencesUtility.getInstance().setIMtargtID(targetId);
            /**
             * 获取屏幕高度
             */
            int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
            // Installs the portrait and message click handler on the shared RongIM instance.
            // onDestroy sets it back to null.
            RongIM.getInstance().setConversationClickListener(new MyConversationClickListener());
            /**
             * 注册广播接收者
             */
            mBroadcastReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("FRIEND_STATUS");
            // Only senders holding Constant.BROADCAST_PERMISSION can deliver FRIEND_STATUS here.
            // The null handler means onReceive runs on the main thread, so it can start activities
            // and show dialogs directly.
            registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);

            // Both callbacks are added before isShowLoading is set to true below, so the very
            // first load already shows the progress dialog.
            viewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // Each change to isShowLoading shows or hides the base class's progressDialog.
                    // getPostList also drives this same dialog directly.
                    if (viewModel.isShowLoading.get()) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                }
            });
            viewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (!TextUtils.isEmpty(viewModel.errorMessage.get())) {
                        Toast.makeText(getApplicationContext(), viewModel.errorMessage.get(), Toast.LENGTH_SHORT).show();
                        // Clearing the message lets the same text raise a toast again the next
                        // time it is set. The change callback that this set fires sees an empty
                        // string and does nothing, so it cannot loop.
                        viewModel.errorMessage.set("");
                    }
                }
            });
            viewModel.isShowLoading.set(true);
            // Loads the peer relationship into viewModel.data. Button clicks depend on that result
            // and repeat this call while it is still null.
            viewModel.processNetworkData(targetId);
        }
    }

    /**
     * Asks for microphone and storage access each time the screen is set up. requestEach emits one
     * Permission per name, whether it was granted or not.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.RECORD_AUDIO)) {
                        }
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        }
                    }
                });
    }

    /**
     * Handles the back button, the report action and the four action buttons. A click is dropped
     * first when NoDoubleClick.check reports a repeat for the same view id.
     */
    @OnClick({R.id.back, R.id.action_title_sub, R.id.ll_wx, R.id.ll_phone, R.id.ll_commssion, R.id.ll_resume})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            this.finish();
        }
        Intent intent = new Intent();
        // name is taken from the title shown in the bar, which came from the URI's title
        // parameter. Every screen launched from the switch below gets both extras.
        intent.putExtra("uid", targetId);
        intent.putExtra("name", title.getText().toString());
        // Every action needs the relationship flags. Until the first load succeeds, a click only
        // shows a network error and retries the load; for example, tapping ll_wx before the
        // response arrives sends nothing.
        if (viewModel.data == null) {
            showToast(getString(R.string.net_error));
            viewModel.processNetworkData(targetId);
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                //举报
                LoadingTool.launchActivity(this, ReportActivity.class, intent);
                break;
            // Sends code 0 through exchangeWX only while getIs_sending_wx is 0. With any other
            // value the tap is ignored.
            case R.id.ll_wx:
                //交换微信
                if (viewModel.data.getIs_sending_wx() == 0) {
                    viewModel.exchangeWX(0, 0);
                }
                break;
            // Same rule as the WeChat button, using getIs_sending_tel and code 1.
            case R.id.ll_phone:
                if (viewModel.data.getIs_sending_tel() == 0) {
                    viewModel.exchangeWX(1, 0);
                }
                break;
            // Role pairs are checked in order, comparing the user's own type from preferences with
            // the peer's user_type. HR facing type 0 sends code 4, and type 0 facing HR sends code
            // 2, each only when both entrust flags are 0. Type 5 facing type 0 opens the interview
            // screen. Every other pairing falls through to getPostList; for example, an own type 5
            // facing a peer of type 1 ends up there.
            case R.id.ll_commssion:
                if (PreferencesUtility.getInstance().getType() == 1 && viewModel.data.getUser_type() == 0) {
//                自己是HR，对方是求职者
                    if (viewModel.data.getIs_entrust() == 0 && viewModel.data.getIs_ask_entrust() == 0) {
                        viewModel.exchangeWX(4, 0);
                    }
                    break;
                }
                if (PreferencesUtility.getInstance().getType() == 0 && viewModel.data.getUser_type() == 1) {
//                自己是求职者，对方是boss
                    if (viewModel.data.getIs_entrust() == 0 && viewModel.data.getIs_ask_entrust() == 0) {
                        viewModel.exchangeWX(2, 0);
                    }
                    break;
                }
                if (PreferencesUtility.getInstance().getType() == 5 && viewModel.data.getUser_type() == 0) {
//                    自己是企业，对方是求职者，邀请面试
                    LoadingTool.launchActivity(this, InterviewInvitationActivity.class, intent);
                    break;
                }
                getPostList();
                break;
            // An HR facing a type 5 peer opens ResumeCommissionActivity with request code 0, but
            // only when getIs_ask_entrust equals 2; onActivityResult forwards that screen's result
            // to sendMes. Any other pairing sends code 3, and only while getIs_urge_onlines is
            // still 0.
            case R.id.ll_resume:
                if (PreferencesUtility.getInstance().getType() == 1 && viewModel.data.getUser_type() == 5) {
//                自己是HR，对方是企业
                    if (viewModel.data.getIs_ask_entrust() == 2) {
                        LoadingTool.launchResultActivity(this, ResumeCommissionActivity.class, intent, 0);
                    } else {
                        showToast("您和TA还没有建立委托关系哦");
                    }
                    break;
                }
                    //催上线
//                    0是没向对方请求过，1是向对方请求过了
                if (viewModel.data.getIs_urge_onlines() == 0) {
                    viewModel.exchangeWX(3, 0);
                }
                break;
        }
    }

    /**
     * Requests the post titles tied to this peer (receiver_uid) and lets the user pick one. It
     * does nothing when either entrust flag is non-zero, the same guard the HR and job-seeker
     * branches use.
     */
    private void getPostList() {
        if (viewModel.data.getIs_entrust() == 0 && viewModel.data.getIs_ask_entrust() == 0) {
            // The progress dialog is shown directly here rather than through isShowLoading, and
            // both result callbacks dismiss it.
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException is only printed, so the request still goes out with whatever
                // fields were put before the failure.
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("receiver_uid", targetId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The call runs on the io scheduler and its result is handled on the main thread. The
            // subscription is dropped on DESTROY, so no callback touches a finished activity.
            ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .posttitles(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<posttitles>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSubscriber<posttitles>(AL.instance()) {
                        @Override
                        public void onNext(posttitles data) {
                            progressDialog.dismiss();
                            // Branches on the list size. Exactly one post skips the picker and
                            // goes straight to confirmPosition. Two or more open
                            // PositionListPopView. An empty list shows a publish prompt leading to
                            // DelegationActivity for type 5 users, and a toast for everyone else.
                            if (data.getPost_list().size() == 1) {
//                                只有一个职位，直接弹出确认
                                confirmPosition(data.getPost_list().get(0).getTitle(), data.getPost_list().get(0).getPost_id());
                            } else if (data.getPost_list().size() > 1) {
//                                有多个职位，显示弹窗
                                Items items = new Items();
                                items.addAll(data.getPost_list());
                                // The picker is anchored to the window's root view and receives
                                // the post list and the peer uid.
                                popView = new PositionListPopView(ConversationActivity.this, getWindow().getDecorView().getRootView(), items, targetId);
                                popView.show();
                            } else {
//                                没有发布职位
                                if (PreferencesUtility.getInstance().getType() == 5) {
                                    new MaterialDialog.Builder(ConversationActivity.this)
                                            .title("需要发布职位后才能委托伯乐哦！")
                                            .positiveText(R.string.publish)
                                            .negativeText(R.string.close)
                                            .buttonsGravity(GravityEnum.CENTER)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    LoadingTool.launchActivity(ConversationActivity.this, DelegationActivity.class);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                } else {
                                    showToast("对方还没有发布过职位");
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // Dismissed after BaseSubscriber's own error handling, so a failed
                            // request does not leave the dialog showing.
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Asks the user to confirm one post by its title, then passes its post_id to exchangeWX: code
     * 2 when the own type is 5, and code 4 for any other type. For example, a type 1 user
     * confirming post 37 calls exchangeWX(4, 37). The negative button only closes the dialog and
     * sends nothing.
     */
    private void confirmPosition(String title, int post_id) {
        if (PreferencesUtility.getInstance().getType() == 5) {
//            自己是企业
            new MaterialDialog.Builder(this)
                    .title("确认委托" + title + "职位吗?")
                    .positiveText(R.string.confirm)
                    .negativeText("再看看")
                    .buttonsGravity(GravityEnum.CENTER)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            viewModel.exchangeWX(2, post_id);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title("确认求委托" + title + "职位吗?")
                    .positiveText(R.string.confirm)
                    .negativeText("再看看")
                    .buttonsGravity(GravityEnum.CENTER)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            viewModel.exchangeWX(4, post_id);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Compares the bottom edge before and after a layout pass against keyHeight. With keyHeight at
     * 640, a bottom that moves from 1920 to 1100 has shrunk by 820, which counts as the keyboard
     * opening; the reverse move counts as closing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom - bottom > keyHeight) {
        } else if (bottom - oldBottom > keyHeight) {

        }
    }

    /**
     * Every returning screen triggers a reload of the relationship data, so the flags reflect
     * whatever was done on that screen. Then only request code 0, the code used for
     * ResumeCommissionActivity, sends the chosen user_info list with the returned post_id, or 0
     * when it is absent. A result without data skips that step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.processNetworkData(targetId);
//        选择联系人的相关信息
        if (data != null) {
            if (requestCode == 0) {
                viewModel.sendMes(data.getParcelableArrayListExtra("user_info"), 0, data.getIntExtra("post_id", 0));
            }
        }
    }

    /**
     * The receiver is unregistered only if initView registered it. The click listener is cleared
     * so that the shared RongIM instance stops calling into this activity once it is gone.
     */
    @Override
    protected void onDestroy() {
        //注销广播接收者
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        RongIM.getInstance().setConversationClickListener(null);
        super.onDestroy();
    }

    /**
     * Handles FRIEND_STATUS broadcasts, acting only when their uid equals targetId, so events
     * meant for another conversation are ignored. A missing type reads as 0 and matches no branch.
     * Most branches reuse the received intent as the launch intent, so every extra in the
     * broadcast travels to the opened screen, with the listed key added or overwritten.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String target = intent.getStringExtra("uid");
            final String tellphone = intent.getStringExtra("tellphone");
            final int type = intent.getIntExtra("type", 0);
            if (!TextUtils.isEmpty(target)) {
                if (target.equals(targetId)) {
                    //发短信
                    if (type == 1) {
                        // Types 1 and 2 hand the broadcast's tellphone to the system SMS composer
                        // and to the dialer. Neither sends or calls anything until the user acts.
                        Intent mesIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tellphone));
                        startActivity(mesIntent);
                    } else if (type == 2) {
                        //打开拨号界面
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tellphone));
                        startActivity(callIntent);
                    } else if (type == 3) {
//                        发出委托,携带了titile名称了
                        popView.dismiss();
                        // The post title and id arrive in the broadcast; post_id is 0 when absent.
                        confirmPosition(intent.getStringExtra("title"), intent.getIntExtra("post_id", 0));
                    } else if (type == 4) {
//                        查看面试邀请详情
                        intent.putExtra("interview_id", intent.getIntExtra("interview_id", 0));
                        // interview_id is read and written back under the same key, so the detail
                        // screen always finds the extra, with 0 when the broadcast had none.
                        LoadingTool.launchActivity(ConversationActivity.this, InterviewInvitationDetailActivity.class, intent);
                    } else if (type == 5) {
//                        求职者查看企业
                        intent.putExtra("post_id", intent.getIntExtra("post_id", 0));
                        // Types 5 and 6 write post_id back the same way, guaranteeing the extra
                        // with 0 as the fallback.
                        LoadingTool.launchActivity(ConversationActivity.this, CommissionEnterpriseActivity.class, intent);
                    } else if (type == 6) {
//                        企业查看职位详情
                        intent.putExtra("post_id", intent.getIntExtra("post_id", 0));
                        LoadingTool.launchActivity(ConversationActivity.this, PositionCommissionDetailActivity.class, intent);
                    } else if (type == 7) {
//                        企业查看求职者详情
                        intent.putExtra("entrust_id", intent.getIntExtra("post_id", 0));
                        LoadingTool.launchActivity(ConversationActivity.this, CommissionPersonSeeActivity.class, intent);
                    } else if (type == 8) {
//                        求职者查看详情
                        intent.putExtra("entrust_id", intent.getIntExtra("post_id", 0));
                        // As with type 7, the id arrives as post_id and is forwarded under the key
                        // entrust_id, with 0 when absent.
                        LoadingTool.launchActivity(ConversationActivity.this, PersonCommissionDetailActivity.class, intent);
                    } else if (type == 9) {
//                        查看简历
                        intent.putExtra("uid", intent.getStringExtra("person_uid"));
                        // uid is replaced by person_uid, so ResumeLookActivity receives that value
                        // instead of the peer uid the broadcast carried.
                        LoadingTool.launchActivity(ConversationActivity.this, ResumeLookActivity.class, intent);
                    } else if (type == 10) {
//                        点击链接
                        intent.putExtra("url", intent.getStringExtra("url"));
                        intent.putExtra("title", intent.getStringExtra("title"));
                        LoadingTool.launchActivity(ConversationActivity.this, WebActivity.class, intent);
                    } else if (type == 12) {
//                        点击头像栏跳转到企业主页
                        intent.putExtra("uid", targetId);
                        LoadingTool.launchActivity(ConversationActivity.this, EnterpriseInfoActivity.class, intent);
                    } else if (type == 11) {
//                        点击头像栏跳转到HR主页
                        intent.putExtra("uid", targetId);
                        LoadingTool.launchActivity(ConversationActivity.this, HrHomepageActivity.class, intent);
                    } else if (type == 13) {
                        finish();
                    } else if (type == 14) {
//                        完善基本信息
                        LoadingTool.launchActivity(ConversationActivity.this, ResumeBaseInfoActivity.class, intent);
                    } else if (type == 15) {
//                        完善HR基本信息
                        LoadingTool.launchActivity(ConversationActivity.this, HRPerfectInformationActivity.class, intent);
                    } else if (type == 16) {
//                        完善企业资料
                        LoadingTool.launchActivity(ConversationActivity.this, EnterpriseDataActivity.class, intent);
                    }else if (type == 17) {
//                        对方没有发布委托
                        new MaterialDialog.Builder(ConversationActivity.this)
                                .title("需要发布委托后才能委托伯乐哦！")
                                .positiveText(R.string.publish)
                                .negativeText(R.string.close)
                                .buttonsGravity(GravityEnum.CENTER)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        LoadingTool.launchActivity(ConversationActivity.this, PublishCommssionPersonActivity.class);
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        }

    }

    /**
     * Only portrait taps get custom handling here. Every other callback returns false and leaves
     * the click to the library's default behavior.
     */
    private class MyConversationClickListener implements RongIM.ConversationClickListener {
        /**
         * 当点击用户头像后执行。
         *
         * @param context              上下文。
         * @param conversationType     会话类型。
         * @param user                 被点击的用户的信息。
         * @param targetId
         * @return 如果用户自己处理了点击后的逻辑处理，则返回 true，否则返回 false，走 SDK 默认处理逻辑。
         */
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, final io.rong.imlib.model.UserInfo user, String targetId) {
            Intent intent = new Intent();
            // The targetId parameter shadows the field, so the peer id is read through
            // ConversationActivity.this.targetId, while the uid extra below uses the parameter. A
            // tap on the peer's portrait opens the page that matches viewModel.type (1, 0 or 5),
            // with isConversation set. Any other portrait opens the user's own page chosen by the
            // preference type, with own set. Other type values open nothing, yet true is still
            // returned, so the library's default action never runs.
            if(ConversationActivity.this.targetId.equals(user.getUserId())){
//                跳转到查看主页
                intent.putExtra("uid", targetId);
                intent.putExtra("isConversation",true);
                if(viewModel.type==1){
                    LoadingTool.launchActivity(ConversationActivity.this,HrHomepageActivity.class,intent);
                }else if(viewModel.type==0){
                    LoadingTool.launchActivity(ConversationActivity.this,ResumeLookActivity.class,intent);
                }else if(viewModel.type==5){
                    LoadingTool.launchActivity(ConversationActivity.this,EnterpriseInfoActivity.class,intent);
                }
            }else {
//                跳转到自己的个人主页
                intent.putExtra("uid", UserInfo.instance().getUid());
                if(PreferencesUtility.getInstance().getType()==1){
                    intent.putExtra("own",true);
                    LoadingTool.launchActivity(ConversationActivity.this,HrHomepageActivity.class, intent);
                }else if(PreferencesUtility.getInstance().getType()==0){
                    intent.putExtra("own",true);
                    LoadingTool.launchActivity(ConversationActivity.this,ResumeLookActivity.class,intent);
                }else if(PreferencesUtility.getInstance().getType()==5){
                    intent.putExtra("own",true);
                    LoadingTool.launchActivity(ConversationActivity.this,EnterpriseInfoActivity.class,intent);
                }
            }
            return true;
        }

        /**
         * 当长按用户头像后执行。
         *
         * @param context              上下文。
         * @param conversationType     会话类型。
         * @param user                 被点击的用户的信息。
         * @param targetId
         * @return 如果用户自己处理了长按后的逻辑处理，则返回 true，否则返回 false，走 SDK 默认处理逻辑。
         */
        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo user, String targetId) {
            return false;
        }

        /**
         * 当点击消息时执行。
         *
         * @param context 上下文。
         * @param view    触发点击的 View。
         * @param message 被点击的消息的实体信息。
         * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false, 走 SDK 默认处理逻辑。
         */
        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }

        /**
         * 当长按消息时执行。
         *
         * @param context 上下文。
         * @param view    触发长按的 View。
         * @param message 被长按的消息的实体信息。
         * @return 如果用户自己处理了长按后的逻辑处理，则返回 true，否则返回 false，走 SDK 默认处理逻辑。
         */
        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }

        /**
         * 当点击链接消息时执行。
         *
         * @param context 上下文。
         * @param link    被点击的链接。
         * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，走 SDK 默认处理逻辑。
         */
        @Override
        public boolean onMessageLinkClick(Context context, String link, Message message) {
            return false;
        }
    }
}
