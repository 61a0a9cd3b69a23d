/*
 * Shows a resume preview for another user inside ResumeLookFragment, with a bottom bar whose role
 * depends on the intent extras. A non-null "info" record gives an invite button. The "collect"
 * flag gives a favourite toggle, checked against the server. The "invite" flag gives an
 * interview-invitation button. Without any of these the bar is hidden. Server calls post the
 * stored token as JSON, run on the io scheduler, deliver on the main thread and stop at DESTROY.
 * Successful invite and favourite calls are broadcast on RxBus so other screens can update.
 * onActivityResult handles request code 0, for a finished invitation, and 1, for a completed
 * profile that unlocks chat.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PersonListRx;
import com.norvofen.zlh.bean.RxBean.ResumeColletRx;
import com.norvofen.zlh.bean.responsebean.collectStore;
import com.norvofen.zlh.bean.responsebean.nearbydetail;
import com.norvofen.zlh.bean.responsebean.resumeId;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.ResumeLookFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeLookActivity extends BaseActivity {
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.title)
    TextView title;
    /**
     * Read from the "collect" extra. It selects the favourite-toggle mode when info is null.
     */
    private boolean collectSwitch;
    private String uid, name;
    /**
     * When non-null, selects the invite mode in initView. ivitePerson reads its resume id.
     */
    private nearbydetail info;
    @BindView(R.id.invite)
    TextView invite;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.bottom_bar)
    FrameLayout bottomBar;
    private TextView isInvite;
    /**
     * Only the initial favourite label. isCollect overwrites it with the server's value.
     */
    private int is_collect;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.ll_collect)
    View llCollect;
    /**
     * Defaults to true. Enterprise invite mode forces it to false before the fragment is created,
     * so only the value at that point reaches the fragment.
     */
    private boolean hide;
    /**
     * enterpriseIsInvite selects the interview-invitation mode. inviteStasus records whether that
     * invitation is already sent, and becomes true after a successful result for request code 0.
     */
    private boolean enterpriseIsInvite, inviteStasus;
    /**
     * Set only by isCollect. When true, the invite button shows a publish-a-post prompt instead of
     * inviting.
     */
    private boolean noGetConcent;
    /**
     * Chat opens only when this is 1. It becomes 1 after the profile screen returns a non-null
     * result for request code 1.
     */
    private int isFillinfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_look;
    }

    @Override
    protected void beforeInit() {
        // initView and the click handlers read these copies instead of the intent.
        info = (nearbydetail) getIntent().getSerializableExtra("info");
        collectSwitch = getIntent().getBooleanExtra("collect", false);
        is_collect = getIntent().getIntExtra("is_collect", 0);
        uid = getIntent().getStringExtra("uid");
        name = MyHelpers.getName(getIntent().getStringExtra("name"));
        hide = getIntent().getBooleanExtra("hide", true);
        enterpriseIsInvite = getIntent().getBooleanExtra("invite", false);
        inviteStasus = getIntent().getBooleanExtra("inviteStasus", false);
        isFillinfo = getIntent().getIntExtra("isFillinfo", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Only the label depends on the type. A click on the sub-title opens ReportActivity
        // whatever the type is.
        if (PreferencesUtility.getInstance().getType() != 0)
            actionTitleSub.setText(getString(R.string.report));
        if (info != null) {
            invite.setVisibility(View.VISIBLE);
            llCollect.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            // Shows "已邀约" only when the record is both invited and has complete base info.
            if (info.getIs_invite() == 1 && info.isCompleteBaseInfo())
                invite.setText("已邀约");
        } else {
            // The label from the extra is shown at once. isCollect then corrects it from the
            // server and may turn the bar into a contact button.
            if (collectSwitch) {
                bottomBar.setVisibility(View.VISIBLE);
                if (is_collect == 0) {
                    collect.setText(R.string.add_collect);
                } else {
                    collect.setText(R.string.yet_collect);
                }
                isCollect();
            } else if (enterpriseIsInvite) {
                bottomBar.setVisibility(View.VISIBLE);
                if (!inviteStasus) {
                    collect.setText(R.string.inviteview);
                } else {
                    collect.setText(R.string.yet_inviteview);
                }
                hide = false;
            } else bottomBar.setVisibility(View.GONE);

        }

        title.setText("简历预览");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            ResumeLookFragment resumeLookFragment = ResumeLookFragment.newInstance(uid, info, hide);
            fragmentTransaction.add(R.id.fragment, resumeLookFragment, "").commit();
        }
    }

    /**
     * This overloads Activity.setTitle. Calls with a String argument resolve here and change the
     * title TextView, not the window title.
     */
    public void setTitle(String t) {
        title.setText(t);
    }

    @OnClick({R.id.back, R.id.contact, R.id.invite, R.id.collect, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // The whole incoming intent is forwarded, so the report screen gets the same
                // extras, including uid.
                LoadingTool.launchActivity(this, ReportActivity.class, getIntent());
                break;
            case R.id.contact:
                // An empty uid makes the contact button do nothing. An incomplete profile gets the
                // completion prompt instead of chat.
                if (!TextUtils.isEmpty(uid)) {
                    if (isFillinfo == 1) {
                        // The chat target id is stored before the private chat opens.
                        PreferencesUtility.getInstance().setIMtargtID(uid);
                        RongIM.getInstance().startPrivateChat(this, uid, name);
                    } else {
                        toCompleteInfo();
                    }
                }

                break;
            case R.id.invite:
                // Set by isCollect for an enterprise viewer when self_login is 0. The button then
                // offers to publish a post instead of inviting.
                if (noGetConcent) {
                    new MaterialDialog.Builder(this)
                            .title("发布职位才能获取精英联系方式哦，老板发布一个职位吧。")
                            .positiveText("发布职位")
                            .negativeText("再考虑考虑")
                            .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                            .buttonsGravity(GravityEnum.CENTER)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent();
                                    LoadingTool.launchActivity(ResumeLookActivity.this, PublishNewActivity.class, intent);
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // With complete base info the invite request is sent directly. Otherwise the
                    // user is asked to publish a post first.
                    if (info.isCompleteBaseInfo()) {
                        ivitePerson();
                    } else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.title(R.string.tip)
                                .content("发布完职位后才能邀请人才哦")
                                .positiveText("发布职位")
                                .negativeText("再考虑考虑")
                                .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                                .buttonsGravity(GravityEnum.CENTER)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Result code 1 with the original intent is set before
                                        // finishing, so the caller learns this screen was left to
                                        // publish a post.
                                        setResult(1, getIntent());
                                        Intent intent = new Intent();
                                        intent.putExtra("isCounselor", false);
                                        LoadingTool.launchActivity(ResumeLookActivity.this, PublishNewActivity.class, intent);
                                        finish();
                                        dialog.dismiss();
                                    }
                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
                break;
            case R.id.collect:
                // In invitation mode the collect button opens the invitation form, or only shows a
                // toast once the invitation is sent. In other modes it toggles the favourite.
                if (enterpriseIsInvite) {
                    if (inviteStasus) {
                        showToast("已经邀约成功了，可在面试管理中查看");
                    } else
                        LoadingTool.launchResultActivity(this, InterviewInvitationActivity.class, getIntent(), 0);
                } else toLike(uid);
                break;
        }
    }

    /**
     * Sends the post_id extra (0 if absent) with info's resume id. The progress dialog is shown
     * first and dismissed on both success and error. On success a PersonListRx with index 2
     * carries the returned resume id, invite flag and invited count to subscribers, and the screen
     * closes.
     */
    public void ivitePerson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra("post_id", 0));
            jsonObject.put("resume_id", info.getResume_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .addPerson(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<resumeId>(AL.instance()) {
                    @Override
                    public void onNext(resumeId data) {
                        progressDialog.dismiss();
                        PersonListRx rx = new PersonListRx();
                        rx.setIndex(2);
                        rx.setResume_id(data.getResume_id());
                        rx.setIs_invite(data.getIs_invite());
                        rx.setInvited_num(data.getInvited_num());
                        RxBus.getInstance().post(rx);
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();

                    }
                });
    }

    /**
     * The server's returned is_collect decides the new state. 0 means not collected, giving the
     * "add" label and the cancel toast. Any other value gives the collected label and the success
     * toast. The same state goes out as a ResumeColletRx with index 2 so other lists can update
     * that uid.
     */
    private void toLike(String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .collectStore(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<collectStore>(AL.instance()) {
                    @Override
                    public void onNext(collectStore data) {
                        progressDialog.dismiss();
                        if (data.getIs_collect() == 0) {
                            collect.setText(R.string.add_collect);
                        } else {
                            collect.setText(R.string.yet_collect);
                        }
                        if (data.getIs_collect() == 0) {
                            showToast(getString(R.string.cancel_collect));
                        } else {
                            showToast(getString(R.string.success_collect));
                        }

                        ResumeColletRx rx = new ResumeColletRx();
                        rx.setUid(data.getUid());
                        rx.setIs_collect(data.getIs_collect());
                        rx.setIndex(2);
                        RxBus.getInstance().post(rx);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server whether uid is already collected and relabels the button, without a progress
     * dialog. For an enterprise role with self_login 0, it hides the collect area and turns the
     * invite button into a contact request.
     */
    private void isCollect() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .collectJudge(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<collectStore>(AL.instance()) {
                    @Override
                    public void onNext(collectStore data) {
                        if (data.getIs_collect() == 0) {
                            collect.setText(R.string.add_collect);
                        } else {
                            collect.setText(R.string.yet_collect);
                        }
                        if (data.getSelf_login() == 0 && PreferencesUtility.getInstance().getRole().equals("enterprise")) {
                            llCollect.setVisibility(View.INVISIBLE);
                            invite.setVisibility(View.VISIBLE);
                            invite.setText("获取联系方式");
                            // Inside this branch self_login is always 0, so this always sets true.
                            // The flag is never set back to false here.
                            noGetConcent = data.getSelf_login() == 0;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs. This call shows no progress dialog, so
                        // there is nothing to dismiss.
                        super.onError(e);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored for both request codes.
        if (data != null) {
            if (requestCode == 0) {
                // Marking inviteStasus makes a later collect click show the "already invited"
                // toast instead of reopening the form.
                inviteStasus = true;
                collect.setText("已邀约");
                collect.setBackgroundColor(ContextCompat.getColor(this, R.color.line));
            } else if (requestCode == 1) isFillinfo = 1;
        }
    }

    /**
     * The dialog has only a positive button. It opens the enterprise profile editor with request
     * code 1, whose result unlocks chat in onActivityResult.
     */
    private void toCompleteInfo() {
        new MaterialDialog.Builder(this)
                .title("个人主页未完善")
                .content("老板，这么神秘，别人不会与你聊天哦～")
                .positiveText("完善主页")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        LoadingTool.launchResultActivity(ResumeLookActivity.this, EnterpriseDataActivity.class, 1);
                    }
                }).show();
    }

}
