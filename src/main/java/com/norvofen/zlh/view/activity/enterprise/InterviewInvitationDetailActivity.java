/*
 * Shows one interview invitation, fetched by the id in the starting intent, and lets a person
 * accept or refuse it while it is still pending. initView reads the id and hides both answer
 * buttons. processNetworkData then posts the saved token and the id, fills the views from the
 * reply, and uses is_accept to show either the buttons or a status line. A tap on either button
 * calls process with 0 or 1, which posts that answer and, on success, replaces the buttons with
 * the matching status text. The remark row opens a read-only text screen unless the fetched remark
 * was empty.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.inviteDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewInvitationDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.postion)
    TextView postion;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.remark_more)
    View remarkMore;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.enterprise_logo)
    SimpleDraweeView enterpriseLogo;
    @BindView(R.id.refuse)
    View refuse;
    @BindView(R.id.accept_invist)
    View acceptInvist;
    @BindView(R.id.status)
    TextView status;
    /**
     * Read from the "interview_id" extra and defaults to 0 when the extra is missing; both
     * requests send it unchanged.
     */
    private int interviewId;
    /**
     * These four fields are filled from the detail reply in onNext, so they stay null or 0.0 until
     * that reply arrives.
     */
    private String personUid;
    private String enterpriseUid;
    private double enterprise_longitude;
    private double enterprise_latitude;
    /**
     * Set to true only when the fetched remark is null or empty, and from then on it makes a tap
     * on the remark row do nothing.
     */
    private boolean emptyRemark;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_interview_invitation_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        interviewId = getIntent().getIntExtra("interview_id",0);
        ButterKnife.bind(this);
        title.setText("面试邀请函");
        // The buttons start hidden so that nothing can be answered before the reply shows the
        // invitation is pending.
        refuse.setVisibility(View.INVISIBLE);
        acceptInvist.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void processNetworkData() {
        // The dialog is dismissed in both onNext and onError, so either outcome closes it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, so the request still goes out with whatever keys
        // were added before it.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("interview_id", interviewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results arrive on the main thread, where the views can be set, and
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).inviteDetail(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<inviteDetail>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<inviteDetail>(AL.instance()) {
            @Override
            public void onNext(inviteDetail data) {
                progressDialog.dismiss();
                enterpriseLogo.setImageURI(data.getEnterprise_logo());
                enterpriseName.setText(data.getEnterprise_name());
                name.setText(data.getPerson_name());
                postion.setText(data.getPost_title());
                address.setText(data.getAddress());
                time.setText(data.getInterview_time());
                remark.setText(data.getRemark());
                // TextUtils.isEmpty treats null and "" the same, and both hide the remark_more
                // marker.
                if (TextUtils.isEmpty( data.getRemark())){
                    emptyRemark=true;
                    remarkMore.setVisibility(View.INVISIBLE);
                }
                personUid =data.getPerson_uid();
                enterpriseUid= data.getEnterprise_uid();
                enterprise_latitude= data.getEnterprise_latitude();
                enterprise_longitude =data.getEnterprise_longitude();
                // a person can still answer an invitation that is pending (2)
                if (PreferencesUtility.getInstance().getRole().equals("person")
                        && data.getIs_accept()==2) {
                    refuse.setVisibility(View.VISIBLE);
                    acceptInvist.setVisibility(View.VISIBLE);
                }else if (data.getIs_accept()==1){
                    status.setText("已接受面试邀请");
                    status.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                    status.setVisibility(View.VISIBLE);
                }else if (data.getIs_accept()==0){
                    status.setText("已拒绝面试邀请");
                    status.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorAccent));
                    status.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.back, R.id.remark_ll, R.id.refuse, R.id.accept_invist, R.id.activity_interview_invitation_detail_click1})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for this view id, the tap is dropped before any
        // case runs.
        if (NoDoubleClick.check(view.getId())){
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.remark_ll:
                if (emptyRemark){
                    return;
                }
                // Hands the displayed remark text, a fixed title and two flags to the screen that
                // LoadingTool starts.
                intent.putExtra("isSingle", false);
                intent.putExtra("title", "面试备注");
                intent.putExtra("content", remark.getText().toString());
                intent.putExtra("noInput", true);
                LoadingTool.launchActivity(this, InputInformtionActivity.class, intent);
                break;
            case R.id.refuse:
                process(0);
                break;
            case R.id.accept_invist:
                process(1);
                break;
        }
    }
    /**
     * answer is 0 for refuse and 1 for accept, as chosen in onViewClicked. On success the buttons
     * are hidden for good and the status line is shown, so one answer per screen visit is sent.
     * bindToLifecycle ends the request at the lifecycle event that matches the one current when it
     * subscribed.
     */
    private void process(int answer) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("interview_id", interviewId);
            jsonObject.put("answer", answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).dealInvitation(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseReopenseBean>bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
            @Override
            public void onNext(BaseReopenseBean data) {
                progressDialog.dismiss();
                refuse.setVisibility(View.INVISIBLE);
                acceptInvist.setVisibility(View.INVISIBLE);
                // Uses the same text and colour mapping as the is_accept branch in
                // processNetworkData, so the screen looks the same after a reload.
                if (answer == 1) {
                    status.setText("已接受面试邀请");
                    status.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                    status.setVisibility(View.VISIBLE);
                }else if (answer == 0) {
                    status.setText("已拒绝面试邀请");
                    status.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorAccent));
                    status.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the buttons are left visible, so the user can answer again.
                progressDialog.dismiss();
            }
        });
    }
}
