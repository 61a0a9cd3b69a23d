/*
 * Shows one commissioned position from the HR side: the position's title, salary and state, the
 * enterprise contact, a count of recommended resumes and the list of those resumes. initView sets
 * up the list adapter and the pull-to-refresh listener, and autoRefresh then runs setData, which
 * posts the token and the post_id extra and fills the views from the response. That response also
 * stores the phone, enterprise uid and HR name, which the call, text, chat and push-resume clicks
 * read later, so those actions rely on a finished load. HRcommission events received over RxBus
 * open either the resume viewer or a web page for a file.
 */
package com.norvofen.zlh.view.activity.userCenter.hr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.norvofen.zlh.bean.RxBean.HRcommission;
import com.norvofen.zlh.bean.responsebean.entrustreqdetailhr;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.WebActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.activity.upload.ResumeCommissionActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Empty;
import com.norvofen.zlh.view.binder.EmptyViewBinder;
import com.norvofen.zlh.view.binder.Resume.FileResumeViewBinder;
import com.norvofen.zlh.view.binder.Sevice.CommissionHrViewBinder;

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

public class PositionCommissionDetailActivity extends BaseActivity {

    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.talk)
    TextView talk;
    @BindView(R.id.notify)
    TextView notify;

    private MultiTypeAdapter adapter;
    /**
     * Set in onNext from the enterprise data; these three stay null until the first successful
     * load, and onViewClicked reads them for dialing, texting, chatting and pushing resumes.
     */
    private String tellphone;
    private String uid;
    private String hrName;
    /**
     * True when the loaded post status is anything other than 2. It keeps its default false until
     * a response arrives, so the notify button is not blocked before then.
     */
    private boolean isEnd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_commission_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("委托管理");
        // Only a stored user type of 5 relabels the title-bar action as the report label; other
        // types keep whatever the layout gives it.
        if (PreferencesUtility.getInstance().getType() == 5) {
            actionTitleSub.setText(R.string.report);
        }

        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Regular resumes and uploaded resume files use different binders
        adapter.register(entrustreqdetailhr.ResumeDataBean.class)
                .to(new CommissionHrViewBinder(), new FileResumeViewBinder())
                .withClassLinker(new ClassLinker<entrustreqdetailhr.ResumeDataBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<entrustreqdetailhr.ResumeDataBean, ?>> index(@NonNull entrustreqdetailhr.ResumeDataBean data) {
                        // Items whose is_file is 0 use the regular resume binder, and any other
                        // value, for example 1, uses the file binder.
                        return data.getIs_file()==0?CommissionHrViewBinder.class:FileResumeViewBinder.class;
                    }
                });
        // Registered so that the single placeholder onNext adds for an empty resume list can be
        // shown.
        adapter.register(Empty.class,new EmptyViewBinder());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                setData();
            }
        });
        // Shows the refresh header and fires onRefresh, so the first load goes through the same
        // setData call as a manual pull.
        refreshLayout.autoRefresh();
        // The subscription is disposed at DESTROY, so events posted after the screen is gone do
        // not start activities from it.
        RxBus.getInstance()
                .register(HRcommission.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HRcommission>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HRcommission>() {
                    @Override
                    public void accept(HRcommission data) throws Exception {
                        Intent intent=new Intent();
                        // Index 100 opens the resume viewer with the uid, and 101 opens a web page
                        // titled with the file name and loading the file view URL. Any other index
                        // is ignored.
                        if (data.getIndex()==100){
                            intent.putExtra("uid",data.getUid());
                            LoadingTool.launchActivity(PositionCommissionDetailActivity.this,ResumeLookActivity.class,intent);
                        }else if (data.getIndex()==101){
                            intent.putExtra("title",data.getFile_name());
                            intent.putExtra("url",data.getFile_view_url());
                            LoadingTool.launchActivity(PositionCommissionDetailActivity.this,WebActivity.class,intent);
                        }
                    }
                });
    }

    /**
     * A post_id missing from the launching intent is sent as 0. If building the JSON throws, the
     * error is only printed and the request still goes out with whatever fields were set.
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra("post_id",0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and results come back on the main thread, so onNext
        // can touch views directly. The chain is cut at DESTROY.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .entrustreqdetailhr(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<entrustreqdetailhr>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<entrustreqdetailhr>(AL.instance()) {
            @Override
            public void onNext(entrustreqdetailhr data) {
                // The refresh indicator is stopped first, so it closes even if a later line in
                // this method throws.
                refreshLayout.finishRefresh();
                // Status 2 is the only value treated as ongoing. It sets the ongoing icon and
                // leaves isEnd false, and every other status shows the ended icon.
                isEnd =  data.getPost_data().getStatus()!=2;
                if (data.getPost_data().getStatus()==2){
                    iv.setImageResource(R.drawable.icon_ongoing);
                }else{
                    iv.setImageResource(R.drawable.bolemanagement_hasended);
                }
                position.setText(data.getPost_data().getTitle());
                salary.setText(data.getPost_data().getMonth_salary());
                header.setImageURI(data.getEnterprise_data().getAvatar());
                name.setText(data.getEnterprise_data().getHr_name());
                status.setText(data.getEnterprise_data().getOnline_status());
                etName.setText(data.getEnterprise_data().getEnterprise_name());
                // Puts the current recommendation count in orange before the total, so a current
                // count of 3 and a total of 10 reads as 3/10 with the 3 coloured.
                nums.setText(Html.fromHtml("我推荐的简历<font color=\"#ff864b\">"+data.getNow_recommend_count()+"</font>/"+data.getRecommend_count()));
                Items items = new Items();
                // An empty resume list becomes one Empty item carrying a notice, so the list shows
                // a message instead of nothing.
                if (data.getResume_data().size()==0){
                    items.add(new Empty("我暂无推荐任何人才"));
                }else{
                    items.addAll(data.getResume_data());
                }
                // A fresh Items list replaces the old one on each refresh, so a reload never
                // duplicates rows.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // These are kept after the views are filled, for the click handlers below.
                tellphone = data.getEnterprise_data().getTelephone();
                uid = data.getEnterprise_data().getEnterprise_uid();
                hrName = data.getEnterprise_data().getHr_name();

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // The parent subscriber handles the error first, then the refresh header is closed
                // so the spinner does not stay on after a failed request.
                super.onError(e);
                refreshLayout.finishRefresh();
            }
        });

    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.header, R.id.call, R.id.message, R.id.talk, R.id.notify})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for this view id, the click is dropped before any
        // action runs.
        if (NoDoubleClick.check(view.getId())){
            return;
        }
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                intent.putExtra("post_id",getIntent().getIntExtra("post_id",0));
                LoadingTool.launchActivity(this, ReportActivity.class,getIntent());
                break;
            case R.id.header:
                // The enterprise screen opens only after a load has set uid; before that, tapping
                // the avatar does nothing.
                if (!TextUtils.isEmpty(uid)) {
                    intent.putExtra("uid",uid);
                    LoadingTool.launchActivity(this, EnterpriseInfoActivity.class,intent);
                }
                break;
            case R.id.call:
                // ACTION_DIAL only opens the dialer with the number filled in, so the call
                // permission is not needed. If no load has finished, the number is built from a
                // null phone.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tellphone));
                startActivity(dialIntent);
                break;
            case R.id.message:
                // Opens a messaging app addressed to the same stored phone number.
                Intent mesIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tellphone));
                startActivity(mesIntent);
                break;
            case R.id.talk:
                // A chat starts only when uid is set. Before opening it, a FRIEND_STATUS broadcast
                // carrying the uid and type 13 is sent through the application object, and the uid
                // is stored as the IM target.
                if (!TextUtils.isEmpty(uid)) {
                    Intent messageintent = new Intent("FRIEND_STATUS");
                    messageintent.putExtra("uid", uid);
                    messageintent.putExtra("type", 13);
                    AL.instance().sendBroadcast(messageintent);
                    PreferencesUtility.getInstance().setIMtargtID(uid);
                    RongIM.getInstance().startPrivateChat(this, uid,hrName);
                }

                break;
            case R.id.notify:
                // An ended position only shows a toast. Otherwise the push-resume screen opens
                // with the HR name, the enterprise uid, the post_id and the push flag set.
                if (isEnd){
                    showToast("该职位已结束");
                }else{
                    intent.putExtra("push",true);
                    intent.putExtra("name",hrName);
                    intent.putExtra("uid",uid);
                    intent.putExtra("post_id",getIntent().getIntExtra("post_id",0));
                    LoadingTool.launchActivity(this, ResumeCommissionActivity.class,intent);
                }

                break;
        }
    }
}
