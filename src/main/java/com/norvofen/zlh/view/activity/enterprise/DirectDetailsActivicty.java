/*
 * Shows the details of one job post, loaded from the server by the post id in the launching
 * intent, and offers different actions depending on who opens it. initView reads the "isPerson"
 * and "process" extras and the stored account type to choose the header action and which close
 * button or bottom bar to show. It then starts a pull-to-refresh whose listener calls getData, and
 * an RxBus event with index 3 triggers the same reload. getData fills the views and caches the
 * enterprise uid, HR name, location and delivery flag that the click handler reads later, so those
 * actions only work after a load has finished. Delivering a résumé and closing the post each send
 * the same token and post id to their own endpoint and update the screen locally on success.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DirectFragmentData;
import com.norvofen.zlh.bean.responsebean.demandReqdetail;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.activity.publishPost.PublishEditActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.custom.expandabletextview.ExpandableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectDetailsActivicty extends BaseActivity {
    @BindView(R.id.up)
    TextView up;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.hunting_post)
    TextView huntingPost;
    @BindView(R.id.category_function)
    TextView categoryFunction;
    @BindView(R.id.look)
    TextView look;
    @BindView(R.id.up_sum)
    TextView upSum;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.work_years)
    TextView workYears;
    @BindView(R.id.expect_salary)
    TextView expectSalary;
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.enterprise_logo)
    SimpleDraweeView enterpriseLogo;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.hr_avater)
    SimpleDraweeView hrAvater;
    @BindView(R.id.hr_name)
    TextView hrName;
    @BindView(R.id.hr_position)
    TextView hrPosition;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.enterprise_title)
    View enterpriseTitle;
    @BindView(R.id.close_ll)
    RelativeLayout closeLl;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Taken from the "isPerson" extra, default false. It switches the header action between the
     * report and edit screens, decides which bars are visible, and controls whether the enterprise
     * screen gets the "own" flag.
     */
    private boolean isPerson;
    //isDelivery是否投递过如果这个是true 就说明投递过
    boolean isDelivery;
    /**
     * These are cached from the last getData response and stay null until the first load succeeds.
     */
    private String nameTx;
    private String enterpriseUid;
    private String city1;
    private String address1;
    /**
     * The coordinates are kept as the server's strings and parsed to double only when the address
     * row is tapped.
     */
    private String post_latitude;
    private String post_longitude;
    @BindView(R.id.ll_enterprise_info)
    RelativeLayout llEnterpriseInfo;
    @BindView(R.id.address_ll)
    RelativeLayout addressLl;
    /**
     * Taken from the "process" extra, default 0. The value 4 hides the header action and the close
     * button.
     */
    private int process;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_direct_details_activicty;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isPerson = getIntent().getBooleanExtra("isPerson", false);
        process = getIntent().getIntExtra("process", 0);
        // Binding must come before any bound view is touched below.
        ButterKnife.bind(this);
        title.setText(R.string.position_details);

        // A person viewer gets the report label and no close button. Anyone else gets the edit
        // label and no bottom bar.
        if (isPerson) {
            enterpriseTitle.setVisibility(View.GONE);
            actionTitleSub.setText("举报");
            closeLl.setVisibility(View.GONE);
        } else {
            actionTitleSub.setText(R.string.edit);
            llBottom.setVisibility(View.GONE);
        }
        // Account type 1 overrides both branches above: the header text is blanked and the bottom
        // bar is hidden.
        if (PreferencesUtility.getInstance().getType() == 1) {
            actionTitleSub.setText("");
            llBottom.setVisibility(View.GONE);
        }

        // The listener is set before autoRefresh below, so that the automatic refresh reaches
        // getData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        // Because this check runs after the role checks, process 4 clears the header text in
        // either role.
        if (process == 4) {
            actionTitleSub.setText(null);
            closeLl.setVisibility(View.GONE);
        }
        refreshLayout.autoRefresh();

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed. Only index
        // 3 reloads; the index 2 event that closePosition posts is ignored here.
        RxBus.getInstance().register(DirectFragmentData.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<DirectFragmentData>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<DirectFragmentData>() {
            @Override
            public void accept(DirectFragmentData directFragmentData) throws Exception {
                if(directFragmentData.getIndex()==3){
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Sends the stored token and the post id extra, which is 0 if the extra is missing.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra(Constant.postId, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and the callbacks run on the main thread.
        // finishRefresh is called on both success and error, so the refresh indicator always
        // stops.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandReqdetail(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<demandReqdetail>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<demandReqdetail>(AL.instance()) {
            @Override
            public void onNext(demandReqdetail data) {
                refreshLayout.finishRefresh();
                // Any exception from the two counter lines is dropped, and the remaining fields
                // are still filled.
                try {
                    look.setText(String.valueOf(data.getVisits_num()));
                    upSum.setText(String.valueOf(data.getDelivery_num()));
                } catch (Exception e) {
                }
                huntingPost.setText(data.getTitle());
                categoryFunction.setText(data.getTrade());
                // MyHelpers maps the raw codes for city, education, work years and post status to
                // display text.
                workAddress.setText(MyHelpers.getCity(data.getCity()));
                education.setText(MyHelpers.getEducationShow(data.getEducation()));
                workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWork_years()));
                expectSalary.setText(data.getSalary());
                status.setText(MyHelpers.getPostStatus2(data.getRecruit_process()));
                etv.setText(data.getDuty());
                enterpriseLogo.setImageURI(data.getEnterprise_logo());
                enterpriseName.setText(data.getEnterprise_name());
                city.setText(data.getEnterprise_city());
                scale.setText(data.getEnterprise_scale());
                category.setText(data.getEnterprise_industry());
                address.setText(data.getAddress());
                hrAvater.setImageURI(data.getHr_avatar());
                hrName.setText(data.getHr_name());
                hrPosition.setText(data.getHr_position());
                time.setText(data.getLast_login_time());
                // City, address and coordinates are kept for the address screen opened from
                // address_ll.
                city1 = data.getCity();
                address1 = data.getAddress();
                post_latitude = data.getPost_latitude();
                post_longitude = data.getPost_longitude();
                // Only the value 1 counts as delivered. The button is redrawn right away to match.
                isDelivery = data.getIs_delivery() == 1;
                setUpBottpnStatus();
                enterpriseUid = data.getEnterprise_uid();
                nameTx = data.getHr_name();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.close_ll, R.id.up, R.id.contact, R.id.ll_enterprise_info, R.id.address_ll})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports true for this view id, the tap is dropped.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        // This fresh intent is used only by the enterprise-info and address cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // The report screen receives the launching intent with the post id re-put and type
                // 1 added. The edit screen receives the same intent unchanged, so it also carries
                // the post id.
                if (isPerson) {
                    getIntent().putExtra(Constant.postId, getIntent().getIntExtra(Constant.postId, 0));
                    getIntent().putExtra("type", 1);
                    LoadingTool.launchActivity(this, ReportActivity.class, getIntent());
                } else {
                    LoadingTool.launchActivity(this, PublishEditActivity.class, getIntent());
                }
                break;
            case R.id.close_ll:
                // closePosition runs only from the positive button; the negative button just
                // closes the dialog.
                new MaterialDialog.Builder(this)
                        .title("确定关闭职位吗？")
                        .negativeText("再想想")
                        .positiveText("关闭")
                        .positiveColor(ContextCompat.getColor(this, R.color.sub_color_second))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                closePosition();
                            }
                        })
                        .show();
                break;
            case R.id.up:
                // Once delivered, the button does nothing.
                if (!isDelivery) {
                    deliverResume();
                }
                break;
            case R.id.contact:
                // The uid is known only after a load. It is stored as the IM target id before the
                // private chat opens.
                if (!TextUtils.isEmpty(enterpriseUid)) {
                    PreferencesUtility.getInstance().setIMtargtID(enterpriseUid);
                    RongIM.getInstance().startPrivateChat(this, enterpriseUid, nameTx);
                }
                break;
            case R.id.ll_enterprise_info:
                // The "own" flag is added only for non-person viewers.
                if (!isPerson) {
                    intent.putExtra("own", true);
                }
                intent.putExtra("uid", enterpriseUid);
                LoadingTool.launchActivity(DirectDetailsActivicty.this, EnterpriseInfoActivity.class, intent);
                break;
            case R.id.address_ll:
                intent.putExtra("city", city1);
                intent.putExtra("address", address1);
                // The ternary has type double, so an empty string is sent as 0.0 and "31.2" is
                // sent as 31.2.
                intent.putExtra("latitude", TextUtils.isEmpty(post_latitude) ? 0 : Double.parseDouble(post_latitude));
                intent.putExtra("longitude", TextUtils.isEmpty(post_longitude) ? 0 : Double.parseDouble(post_longitude));
                LoadingTool.launchActivity(DirectDetailsActivicty.this, EnterpriseAddressActivity.class, intent);
                break;
        }
    }

    /**
     * The progress dialog is dismissed on both outcomes. On success the button state changes
     * locally, without a reload.
     */
    private void deliverResume() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra(Constant.postId, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).deliverResume(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<postId>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<postId>(AL.instance()) {
            @Override
            public void onNext(postId data) {
                progressDialog.dismiss();
                showToast("投递简历成功");
                isDelivery = true;
                setUpBottpnStatus();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Draws the delivery button in one of two states: a dark background with the delivered label,
     * or the primary color with the deliver label.
     */
    private void setUpBottpnStatus() {
        if (isDelivery) {
            up.setBackgroundColor(ContextCompat.getColor(this, R.color.ButtonDark));
            up.setText("已投递");
        } else {
            up.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            up.setText("投递简历");
        }
    }

    /**
     * On success the header text, status and close button are updated in place. Then an index 2
     * event is posted with the post id parsed from the response; if the parse fails, no event is
     * posted.
     */
    private void closePosition() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra(Constant.postId, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandCloseReq(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(this.<postId>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<postId>(AL.instance()) {
            @Override
            public void onNext(postId data) {
                progressDialog.dismiss();
                actionTitleSub.setText(null);
                status.setText("已下架");
                closeLl.setVisibility(View.GONE);
                DirectFragmentData rx = new DirectFragmentData();
                rx.setIndex(2);
                try{
                    rx.setPost_id(Integer.valueOf(data.getPost_id()));
                    RxBus.getInstance().post(rx);
                }catch (Exception e){

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });

    }
}
