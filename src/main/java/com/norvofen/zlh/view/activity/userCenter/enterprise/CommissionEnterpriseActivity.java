/*
 * Shows one commissioned job post, the recruiter (HR) assigned to it and the resumes that
 * recruiter has recommended, and lets the user contact or remind that recruiter. setData is the
 * only loader: the pull-to-refresh listener calls it, and autoRefresh starts the first call. On
 * success it fills the header views and the list, and stores the recruiter's phone, id, name and
 * reminder flag in fields. The click handler and exchangeWX read those fields, so before the first
 * response the phone, id and name are still null and the reminder flag is 0. Taps inside list rows
 * come back through RxBus events and open either a resume page or a web preview of a file.
 */
package com.norvofen.zlh.view.activity.userCenter.enterprise;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommentManagementRx;
import com.norvofen.zlh.bean.responsebean.entrustreqdetail;
import com.norvofen.zlh.bean.responsebean.exchangedata;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.WebActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Empty;
import com.norvofen.zlh.view.binder.EmptyViewBinder;
import com.norvofen.zlh.view.binder.Resume.FileResumeEnterpriseViewBinder;
import com.norvofen.zlh.view.binder.enterprise.CommissionEnterpriseViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionEnterpriseActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.work_category)
    TextView workCategory;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.year_salary)
    TextView yearSalary;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.work_years)
    TextView workYears;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.good)
    TextView good;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notify)
    TextView notify;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.talk)
    TextView talk;
    @BindView(R.id.status)
    TextView status;

    /**
     * Holds either the recommended resume rows or a single Empty placeholder, set as a whole list
     * by setData.
     */
    private MultiTypeAdapter adapter;
    /**
     * 1 means the recruiter has already been reminded. It is loaded from the server in setData and
     * forced to 1 after exchangeWX succeeds, and the notify click checks it before sending.
     */
    private int isUrgeOnlines;
    /**
     * Recruiter phone number from the last successful load, used to build the dial and SMS URIs.
     */
    private String tellphone;
    //hr的id
    private String uid;
    /**
     * Recruiter name, passed to the private chat as the peer's display name.
     */
    private String hrName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commission_enterprise;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before any of the field accesses below, or they are still null.
        ButterKnife.bind(this);
        title.setText("委托管理");
        actionTitleSub.setText(R.string.report);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.register(entrustreqdetail.ResumeDataBean.class, new CommissionEnterpriseViewBinder());
        // The linker picks a binder for each row. is_file == 0 uses
        // CommissionEnterpriseViewBinder, and any other value (for example 1) uses
        // FileResumeEnterpriseViewBinder.
        adapter.register(entrustreqdetail.ResumeDataBean.class)
                .to(new CommissionEnterpriseViewBinder(), new FileResumeEnterpriseViewBinder())
                .withClassLinker(new ClassLinker<entrustreqdetail.ResumeDataBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<entrustreqdetail.ResumeDataBean, ?>> index(@NonNull entrustreqdetail.ResumeDataBean data) {
                        return data.getIs_file() == 0 ? CommissionEnterpriseViewBinder.class : FileResumeEnterpriseViewBinder.class;
                    }
                });

        // Shown when the server returns no resumes, so the list never renders blank.
        adapter.register(Empty.class, new EmptyViewBinder());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                setData();
            }
        });
        // autoRefresh fires the listener set just above, so the first load goes through setData
        // like a manual pull. The listener has to be registered before this call.
        refreshLayout.autoRefresh();

        // Row binders post CommentManagementRx events. This subscription handles them on the main
        // thread and stops at DESTROY.
        RxBus.getInstance().register(CommentManagementRx.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<CommentManagementRx>() {
            @Override
            public void accept(CommentManagementRx data) throws Exception {
                Intent intent = new Intent();
                // Index 100 opens a resume by uid, and 101 opens the file in WebActivity using its
                // name as the title and its view URL. Any other index is ignored.
                if (data.getIndex() == 100) {
                    intent.putExtra("uid", data.getUid());
                    LoadingTool.launchActivity(CommissionEnterpriseActivity.this, ResumeLookActivity.class, intent);
                } else if (data.getIndex() == 101) {
                    intent.putExtra("title", data.getFile_name());
                    intent.putExtra("url", data.getFile_view_url());
                    LoadingTool.launchActivity(CommissionEnterpriseActivity.this, WebActivity.class, intent);
                }
            }
        });

    }

    /**
     * Requests the commission detail for the post given by the "post_id" extra, then refreshes
     * every view and the list from the response.
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // getIntExtra falls back to 0 when the launching intent carries no post_id.
            jsonObject.put("post_id", getIntent().getIntExtra("post_id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Network work runs on the io scheduler and results arrive on the main thread so onNext
        // can touch views. The binding drops the result if the activity is destroyed first.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).entrustreqdetail(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<entrustreqdetail>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<entrustreqdetail>(AL.instance()) {
                    @Override
                    public void onNext(entrustreqdetail data) {
                        // The refresh spinner is stopped before any view work.
                        refreshLayout.finishRefresh();
                        // Status 2 shows the in-progress badge, and every other status shows the
                        // ended badge.
                        if (data.getPost_data().getStatus() == 2) {
                            iv.setImageResource(R.drawable.bolemanagement_haveinhand);
                        } else {
                            iv.setImageResource(R.drawable.bolemanagement_hasended);
                        }
                        isUrgeOnlines = data.getHr_data().getIs_urge_onlines();
                        // When the recruiter is already reminded, the notify button gets the same
                        // muted color and icon that exchangeWX applies after a successful
                        // reminder.
                        if (data.getHr_data().getIs_urge_onlines() == 1) {
                            notify.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                            Drawable dr = getResources().getDrawable(R.drawable.reminded);
                            // setCompoundDrawables needs explicit bounds, so the bounds are set to
                            // the drawable's own minimum size.
                            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                            notify.setCompoundDrawables(null, dr, null, null);
                        }

                        position.setText(data.getPost_data().getTitle());
                        workCategory.setText(data.getPost_data().getTrade());
                        workAddress.setText(data.getPost_data().getAddress());
                        yearSalary.setText(data.getPost_data().getMonth_salary());
                        salary.setText("¥" + data.getPost_data().getAmount());
                        header.setImageURI(data.getHr_data().getAvatar());
                        name.setText(data.getHr_data().getName());
                        credit.setText(data.getHr_data().getCredit_score() + "分");
                        workYears.setText("经验：" + MyHelpers.getWorkyearsSmall(data.getHr_data().getWork_years()));
                        service.setText("服务：" + data.getHr_data().getOrder_count());
                        good.setText("好评：" + MyHelpers.getPraise(data.getHr_data().getPraise()));
                        comment.setText("推荐的人才：" + data.getHr_data().getRecommend_resume_count());
                        status.setText(data.getHr_data().getStatus());
                        // Only the current count is colored. For example, now 3 and total 10
                        // renders an orange "3" followed by "/10".
                        nums.setText(Html.fromHtml("伯乐推荐的简历<font color=\"#ff864b\">" + data.getNow_recommend_count() + "</font>/" + data.getRecommend_count()));
                        Items items = new Items();
                        // An empty resume list becomes one Empty item with a message, which
                        // EmptyViewBinder displays.
                        if (data.getResume_data().size() == 0) {
                            items.add(new Empty("伯乐暂无推荐任何人才"));
                        } else {
                            items.addAll(data.getResume_data());
                        }
                        // The whole item list is replaced, so a full notifyDataSetChanged is used
                        // rather than range updates.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // Cached for the click handlers. Until this runs, the header and talk taps
                        // do nothing, and call and message use a null number.
                        tellphone = data.getHr_data().getTelephone();
                        uid = data.getHr_data().getHr_uid();
                        hrName = data.getHr_data().getName();

                    }

                    // On failure the spinner is stopped and the views keep whatever the previous
                    // load set.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @OnClick({R.id.back, R.id.action_title_sub, R.id.header, R.id.call, R.id.message, R.id.talk, R.id.notify})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports true for this view id, the click is dropped.
        if (NoDoubleClick.check(view.getId())) return;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Forwards this activity's own launch intent, so ReportActivity receives the same
                // extras, such as post_id.
                LoadingTool.launchActivity(CommissionEnterpriseActivity.this, ReportActivity.class,
                        getIntent());
                break;
            case R.id.header:
                // uid is empty until the first load finishes, so the header tap is ignored until
                // then.
                if (!TextUtils.isEmpty(uid)) {
                    intent.putExtra("uid", uid);
                    LoadingTool.launchActivity(CommissionEnterpriseActivity.this, HrHomepageActivity.class, intent);
                }
                break;
            case R.id.call:
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                Intent intent1 = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + tellphone));
                startActivity(intent1);
                break;
            case R.id.message:
                // SENDTO with an smsto URI opens an SMS composer addressed to the recruiter.
                Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + tellphone));
                startActivity(intent2);
                break;
            case R.id.talk:
                if (!TextUtils.isEmpty(uid)) {
                    // The chat target id is stored in preferences before the RongIM private chat
                    // is opened.
                    PreferencesUtility.getInstance().setIMtargtID(uid);
                    RongIM.getInstance().startPrivateChat(
                            CommissionEnterpriseActivity.this,
                            uid, hrName);//动态填写对方的用户名称
                }
                break;
            case R.id.notify:// 提醒查看微信
                // A reminder is sent only while the flag is not 1, so a reminded recruiter is not
                // sent a second request.
                if (isUrgeOnlines != 1) {
                    exchangeWX();
                }
                break;
        }
    }

    // 交换微信
    public void exchangeWX() {
        // The dialog is dismissed in both onNext and onError, so it cannot stay on screen after
        // the request ends.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("receiver_uid", uid);
            jsonObject.put("fun_type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).exchangedata(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<exchangedata>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<exchangedata>(AL.instance()) {
                    @Override
                    public void onNext(exchangedata bean) {
                        progressDialog.dismiss();
                        // Setting the flag here makes later notify taps skip the request even
                        // before the next refresh.
                        isUrgeOnlines = 1;
                        // Applies the same muted reminded style that setData uses when
                        // is_urge_onlines is 1.
                        notify.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                        Drawable dr = getResources().getDrawable(R.drawable.reminded);
                        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                        notify.setCompoundDrawables(null, dr, null, null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
