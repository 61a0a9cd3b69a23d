/*
 * Shows one interview invitation, loaded by the id passed in the intent, from either the job
 * seeker's side or the enterprise's side depending on the isPerson extra. initView reads both
 * extras and adjusts the layout for the viewer's side, and processNetworkData requests the
 * invitation detail, fills the views and stores the uids and coordinates that the click handler
 * uses later. On the enterprise side the revoke button runs getReason, which shows the server's
 * revoke reasons in a single-choice dialog. Confirming runs cancelInterview, which sends the
 * chosen reasonIndex and posts two RxBus events.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.InviteEndRx;
import com.norvofen.zlh.bean.RxBean.InvitingRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.inviteDetail;
import com.norvofen.zlh.bean.responsebean.revokeIntreason;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewInvatationEnterpriseSeeActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.enterprise_logo)
    SimpleDraweeView enterpriseLogo;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.address_iv)
    View addressIv;
    @BindView(R.id.name_tip)
    TextView nameTip;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.postion)
    TextView postion;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.et)
    TextView et;
    @BindView(R.id.see_resume)
    ImageView seeResume;
    @BindView(R.id.hr_header)
    SimpleDraweeView hrHeader;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * Read from the "interview_id" extra, defaulting to 0 when absent, and sent with each of the
     * three requests.
     */
    private int interviewId;
    /**
     * True for the job seeker's view, false (the default) for the enterprise's view; it decides
     * the layout, which names are shown and what the see_resume button opens.
     */
    private boolean isPerson;
    /**
     * Both coordinates stay 0.0 until the detail response arrives, so an early tap on the address
     * opens the map screen with 0.0, 0.0.
     */
    private double enterprise_latitude;
    private double enterprise_longitude;
    /**
     * Null until the detail loads; the chat branch checks it with TextUtils.isEmpty before
     * starting a chat.
     */
    private String enterpriseUid;
    /**
     * Written by the reason dialog's selection callback and read by cancelInterview; its initial 0
     * matches the dialog's preselected first item.
     */
    private int reasonIndex;
    /**
     * Filled from the detail response and passed as "uid" to the resume screen.
     */
    private String personUid;


    @Override
    protected void initView(Bundle savedInstanceState) {
        interviewId = getIntent().getIntExtra("interview_id", 0);
        isPerson = getIntent().getBooleanExtra("isPerson", false);
        // Binding must come before any view is touched below, or the annotated fields are still
        // null.
        ButterKnife.bind(this);
        title.setText("面试邀请函");
        // The seeker sees the HR contact, so the button icon and the name label change; the
        // enterprise side hides the address arrow and the HR avatar instead.
        if (isPerson) {
            seeResume.setImageResource(R.drawable.interviewinvitation_news);
            nameTip.setText("招聘负责人");
        } else {
            addressIv.setVisibility(View.GONE);
            hrHeader.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_interview_invatation_enterprise_see;
    }

    @Override
    protected void processNetworkData() {
        // The dialog is dismissed in both onNext and onError, so a failed request does not leave
        // it on screen.
        progressDialog.show();
        JSONObject object = new JSONObject();
        // If put fails, the exception is only printed and the request still goes out with whatever
        // fields were added.
        try {
            object.put("token", PreferencesUtility.getInstance().getPostToken());
            object.put("interview_id", interviewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Work is subscribed on the io scheduler and results are observed on the main thread, so
        // onNext and onError can update views directly.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).inviteDetail(object)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<inviteDetail>(AL.instance()) {
                    @Override
                    public void onNext(inviteDetail data) {
                        progressDialog.dismiss();
                        enterpriseLogo.setImageURI(data.getEnterprise_logo());
                        enterpriseName.setText(data.getEnterprise_name());
                        // Only the enterprise side with process 1 gets the revoke text on the
                        // title button; every other case keeps the button's layout text.
                        if (!isPerson) {
                            if (data.getProcess() == 1) {
                                actionTitleSub.setText("撤销");
                            }
                            name.setText(data.getPerson_name());
                        } else {
                            name.setText(data.getEnterprise_hr_name());
                            hrHeader.setImageURI(data.getEnterprise_hr_avatar());
                        }
                        postion.setText(data.getPost_title());
                        address.setText(data.getAddress());
                        time.setText(data.getInterview_time());
                        salary.setText(data.getSalary());
                        et.setText(data.getRemark());
                        // Kept in fields because the click handler needs these after the response
                        // has been handled.
                        personUid = data.getPerson_uid();
                        enterpriseUid = data.getEnterprise_uid();
                        enterprise_latitude = data.getEnterprise_latitude();
                        enterprise_longitude = data.getEnterprise_longitude();
                        // Process 2 shows the ended tip and 3 the cancelled tip; any other value
                        // leaves the tip as the layout defines it.
                        if (data.getProcess() == 2) {
                            //已结束（s）
                            tip.setVisibility(View.VISIBLE);
                            tip.setText("已结束");
                        } else if (data.getProcess() == 3) {
                            //已取消（s）
                            tip.setVisibility(View.VISIBLE);
                            tip.setText("已取消");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.address_ll, R.id.see_resume})
    public void onViewClicked(View v) {
        // When the check returns true the tap counts as a repeat and is ignored.
        if (NoDoubleClick.check(v.getId())) {
            return;
        }
        // One empty intent serves every branch, but only the address and resume branches put
        // extras in it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The request runs on any tap of this view, whatever text it currently shows.
            case R.id.action_title_sub://撤销
                getReason();
                break;
            case R.id.address_ll://位置
                intent.putExtra("latitude", enterprise_latitude);
                intent.putExtra("longitude", enterprise_longitude);
                intent.putExtra("address", address.getText().toString());
                LoadingTool.launchActivity(this, EnterpriseAddressActivity.class, intent);
                break;
            case R.id.see_resume: //消息和简历
                // The seeker opens a private chat with the enterprise, titled with the shown
                // enterprise name; the target id is saved to preferences just before the chat
                // starts.
                if (isPerson) {
                    if (!TextUtils.isEmpty(enterpriseUid)) {
                        PreferencesUtility.getInstance().setIMtargtID(enterpriseUid);
                        RongIM.getInstance().startPrivateChat(this, enterpriseUid, enterpriseName.getText().toString());
                    }
                } else {
                    // The enterprise opens the candidate's resume, passing the candidate uid and
                    // fixed display flags.
                    intent.putExtra("uid", personUid);
                    intent.putExtra("collect", true);
                    intent.putExtra("is_collect", 0);
                    intent.putExtra("hide", false);
                    LoadingTool.launchActivity(this, ResumeLookActivity.class, intent);
                }
                break;
        }
    }

    /**
     * Fetches the revoke reasons for this interview and shows them in a confirm dialog with a
     * single-choice list; only the positive button goes on to cancelInterview.
     */
    private void getReason() {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("token", PreferencesUtility.getInstance().getPostToken());
            object.put("interview_id", interviewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).revokeIntreason(object)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<revokeIntreason>(AL.instance()) {
                    @Override
                    public void onNext(revokeIntreason data) {
                        progressDialog.dismiss();
                        // Reason contents are added in server order, so a list position is also
                        // the reason's index; for example, picking the third line gives which = 2.
                        ArrayList<String> reasons = new ArrayList<>();
                        for (revokeIntreason.ReasonsBean bean : data.getReasons()) {
                            reasons.add(bean.getContent());
                        }
                        new MaterialDialog.Builder(InterviewInvatationEnterpriseSeeActivity.this)
                                .title("取消面试会给求职者带来不好的影响")
                                .positiveText("是")
                                .negativeText("否")
                                .items(reasons)
                                .alwaysCallSingleChoiceCallback()
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        reasonIndex = which;
                                        // Returning true accepts the tapped item as the new
                                        // selection.
                                        return true;
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The negative button has no callback and only closes the
                                        // dialog.
                                        cancelInterview();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Sends the revoke request with the chosen reason's list position; on success it clears the
     * revoke text, shows a toast and posts events so other screens can react.
     */
    private void cancelInterview() {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("token", PreferencesUtility.getInstance().getPostToken());
            object.put("interview_id", interviewId);
            // The position from the dialog, not the reason text, is what the server receives, e.g.
            // 0 for the first reason.
            object.put("reason_index", reasonIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandRevokeInterview(object)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        // Clearing the text removes the visible revoke label after a successful
                        // cancel.
                        actionTitleSub.setText("");
                        showToast("撤销面试成功");
                        // Both events carry index 1, and InvitingRx also carries the interview id,
                        // so their subscribers can tell which interview changed.
                        InviteEndRx endRx = new InviteEndRx();
                        endRx.setIndex(1);
                        RxBus.getInstance().post(endRx);
                        InvitingRx invitingRx = new InvitingRx();
                        invitingRx.setIndex(1);
                        invitingRx.setInterview_id(interviewId);
                        RxBus.getInstance().post(invitingRx);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
