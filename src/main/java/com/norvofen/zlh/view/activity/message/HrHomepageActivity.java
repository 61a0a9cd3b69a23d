/*
 * Shows an HR user's personal page for the uid passed in the launching intent, together with its
 * own and contact flags. initView relabels the title action when the page isn't the user's own,
 * hides the chat button when contact is false, sets up the list adapter and starts listening for
 * bus events. processNetworkData then fetches the profile and fills the header fields, tag list
 * and service list. The contact flag also sets how many spacer rows follow the service row, and
 * the own flag decides whether bus events with index 0 open a position detail page.
 */
package com.norvofen.zlh.view.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HrHomepageRx;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.friendHrHomePage;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.userCenter.hr.PositionCommissionDetailActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.friend.HrHomeService;
import com.norvofen.zlh.view.binder.friend.HrHomeServiceListViewBinder;
import com.norvofen.zlh.view.binder.friend.HrHomeServiceViewBinder;
import com.norvofen.zlh.view.binder.message.PersonPublishPosition;
import com.norvofen.zlh.view.binder.message.PersonPublishPositionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.custom.expandabletextview.ExpandableTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才朋友--hr个人主页
 */

public class HrHomepageActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.position)
    TextView position;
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
    @BindView(R.id.trade_list)
    TagFlowLayout tradeList;
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.swipe_target)
    RecyclerView list;
    @BindView(R.id.concact_tv)
    TextView concactTv;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;


    /**
     * Created and given its binders in initView, then filled in onNext, so a response must arrive
     * after initView has run.
     */
    private MultiTypeAdapter adapter;
    private String uid;
    /**
     * Starts as the default name and is replaced only by a non-empty server name; it is shown in
     * the header and used as the chat title.
     */
    private String nameTx;
    /**
     * Read once in beforeInit; an absent extra gives false.
     */
    private boolean own;
    private boolean contact;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hr_homepage;
    }

    @Override
    protected void beforeInit() {
        // Set before initView so the header shows the default name until the profile loads.
        nameTx = getString(R.string.default_name);
        uid = getIntent().getStringExtra("uid");
        own = getIntent().getBooleanExtra("own", false);
        contact = getIntent().getBooleanExtra("contact", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (!contact) {
            concactTv.setVisibility(View.GONE);
        }
        if (!own) {
            actionTitleSub.setText(getString(R.string.report));
        }
        title.setText("个人主页");
        name.setText(nameTx);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setHasFixedSize(true);
        list.addItemDecoration(new SpacesItemDecoration(0, 0,
                getResources().getDimensionPixelSize(R.dimen.y20), true));
        // Every item class placed in the list needs a binder registered here first, or that row
        // can't be displayed.
        adapter.register(PersonPublishPosition.class, new PersonPublishPositionViewBinder());
        adapter.register(HrHomeService.class, new HrHomeServiceListViewBinder());
        adapter.register(friendHrHomePage.OrderListBean.class, new HrHomeServiceViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        // Events are delivered on the main thread, and bindUntilEvent ends the subscription at
        // DESTROY so the bus no longer calls into a finished activity.
        RxBus.getInstance().register(HrHomepageRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HrHomepageRx>() {
                    @Override
                    public void accept(HrHomepageRx data) throws Exception {
                        // Index 0 opens the position detail with the event's post_id only on the
                        // user's own page; index 1 shows a toast; any other index is ignored.
                        if (data.getIndex() == 0) {
                            if (own) {
                                Intent intent = new Intent();
                                intent.putExtra("post_id", data.getPost_id());
                                LoadingTool.launchActivity(HrHomepageActivity.this,
                                        PositionCommissionDetailActivity.class, intent);
                            }
                        } else if (data.getIndex() == 1) {
                            showToast(getString(R.string.coming_soon));
                        }
                    }
                });
    }

    @Override
    protected void processNetworkData() {
        // The dialog is dismissed in both onNext and onError, so every outcome of the request
        // closes it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged; the request is still sent with whichever fields were
        // put.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("hr_uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subscribeOn(io) runs the request off the main thread, while observeOn(mainThread) lets
        // onNext and onError touch views.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .friendHrHomePage(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<friendHrHomePage>(AL.instance()) {
                    @Override
                    public void onNext(friendHrHomePage data) {
                        progressDialog.dismiss();
                        // A null or empty name keeps the current nameTx, for example the default
                        // name.
                        if (!TextUtils.isEmpty(data.getName())) {
                            nameTx = data.getName();
                        }
                        name.setText(nameTx);
                        // The score is concatenated with the unit text, so a score of 90 shows as
                        // "90分".
                        credit.setText(data.getCredit_score() + "分");
                        enterpriseName.setText(data.getHr_enterprise_name());
                        position.setText(data.getPosition());
                        workYears.setText("经验：" + MyHelpers.getWorkyearsSmall(data.getWork_years()));
                        service.setText("服务：" + data.getOrder_count());
                        good.setText("好评：" + MyHelpers.getPraise(data.getPraise()));
                        comment.setText("推荐的人才：" + data.getRecommend_resume_count());
                        etv.setText(TextUtils.isEmpty(data.getProfession_desc())
                                ? "暂无个人描述":data.getProfession_desc());
                        // Only gender 1 selects the women icon; any other value, including 0,
                        // shows the man icon.
                        if (data.getGender() == 1){
                            gender.setImageResource(R.drawable.icon_women);
                        }else {
                            gender.setImageResource(R.drawable.icon_man);
                        }
                        // A new tag adapter is built from the talent field for each response; each
                        // tag is inflated against tradeList without attaching, and the flow layout
                        // adds the returned view itself.
                        TagAdapter<String> postAdapter = new TagAdapter<String>(data.getTalent_field()) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_hrpage,
                                        tradeList, false);
                                tv.setText(s);
                                return tv;
                            }
                        };
                        tradeList.setAdapter(postAdapter);
                        header.setImageURI(data.getAvatar());
                        // The list is rebuilt on each response as the service row wrapping the
                        // order list, then one spacer. Contact pages add three more spacers,
                        // giving 5 rows instead of 2.
                        Items items = new Items();
                        items.add(new HrHomeService(data.getOrder_list()));
                        items.add(new Gap20());
                        if (contact) {
                            items.add(new Gap20());
                            items.add(new Gap20());
                            items.add(new Gap20());
                        }
                        adapter.setItems(items);
                        // Replacing the items doesn't redraw the list, so the adapter is told its
                        // whole data set changed.
                        adapter.notifyDataSetChanged();
                        // Updates the chat library's cached name and avatar for this uid so chat
                        // screens show the loaded profile.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid,
                                MyHelpers.getName(data.getName()), Uri.parse(data.getAvatar())));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; the dismiss is still needed
                        // or the dialog would stay on screen.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.concact_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Forwards this activity's own intent, so the uid, own and contact extras reach
                // the report screen.
                LoadingTool.launchActivity(this, ReportActivity.class, getIntent());
                break;
            case R.id.concact_tv:
                // Broadcasts a friend status change with this uid and type 13, then stores the uid
                // as the chat target before opening the private chat. The chat title is nameTx,
                // which is still the default name if the profile hasn't loaded.
                Intent messageintent = new Intent("FRIEND_STATUS");
                messageintent.putExtra("uid", uid);
                messageintent.putExtra("type", 13);
                AL.instance().sendBroadcast(messageintent);
                PreferencesUtility.getInstance().setIMtargtID(uid);
                RongIM.getInstance().startPrivateChat(this, uid, nameTx);
                break;
            default:
                break;
        }
    }
}
