/*
 * Shows one commission record. It loads the record's details by the entrust_id extra and fills in
 * the recruiter's avatar, name, company, gender and recommendation progress. Recommended
 * enterprises are listed in a RecyclerView. initView binds the views, registers the two item
 * binders and subscribes to CommissionRx bus events; processNetworkData posts the request and
 * fills the screen in onNext. The response's HR data is kept in hrData, which the header and touch
 * click handlers read, so those clicks can only act once a response has arrived.
 */
package com.norvofen.zlh.view.activity.userCenter.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.selfentrustdetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Empty;
import com.norvofen.zlh.view.binder.EmptyViewBinder;
import com.norvofen.zlh.view.binder.person.CommissionPersonSeeViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionPersonSeeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.touch)
    TextView touch;
    @BindView(R.id.recommand_number)
    TextView recommandNumber;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.position)
    TextView position;
    /**
     * Holds either enterprise list beans or a single Empty placeholder; onNext replaces its items
     * as a whole.
     */
    private MultiTypeAdapter adapter;
    /**
     * Null until the detail response arrives; the header and touch click handlers read the HR uid
     * and name from it.
     */
    private selfentrustdetail.HrDataBean hrData;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commission_person_see;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("委托管理");
        actionTitleSub.setText(getString(R.string.report));
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        // Each item class must be registered before setItems, and these two are the only types
        // this list can show.
        adapter.register(selfentrustdetail.EnterpriseListBean.class, new CommissionPersonSeeViewBinder());
        adapter.register(Empty.class,new EmptyViewBinder());
        list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Listens for CommissionRx events on the shared RxBus. They are observed on the main
        // thread because the handler starts activities, and the subscription is disposed at
        // DESTROY.
        RxBus.getInstance().register(CommissionRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommissionRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommissionRx>() {
                    @Override
                    public void accept(CommissionRx commissionRx) throws Exception {

                        Intent intent = new Intent();

                        // Indexes 0 and 1 are accepted but do nothing. 200 opens a private chat
                        // with the event's uid, 201 opens the enterprise page with that uid as the
                        // "uid" extra, and other values have no effect.
                        if (commissionRx.getIndex() == 0) {

                        } else if (commissionRx.getIndex() == 1) {

                        } else if (commissionRx.getIndex() == 200) {
                            //跳转到私聊界面

                            PreferencesUtility.getInstance().setIMtargtID(commissionRx.getUid());
                            // The IM target id is stored just before the chat starts, so it holds
                            // the uid of the chat being opened.
                            RongIM.getInstance().startPrivateChat(CommissionPersonSeeActivity.this, commissionRx.getUid(), commissionRx.getName());
                        } else if (commissionRx.getIndex() == 201) {
                            intent.putExtra("uid", commissionRx.getUid());
                            LoadingTool.launchActivity(CommissionPersonSeeActivity.this, EnterpriseInfoActivity.class, intent);

                        }
                    }
                });

    }

    @Override
    protected void processNetworkData() {
        // The request body carries the stored post token and the entrust_id extra; a missing extra
        // sends 0. A JSONException is only printed, so the request still goes out with whatever
        // keys were put.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("entrust_id", getIntent().getIntExtra("entrust_id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed in onNext and in onError.
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .selfentrustdetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<selfentrustdetail>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<selfentrustdetail>(AL.instance()) {
                    @Override
                    public void onNext(selfentrustdetail selfentrustdetail) {
                        progressDialog.dismiss();

                        // Any status other than 2 swaps in the ended badge; with status 2 the
                        // image from the layout stays.
                        if(selfentrustdetail.getOrder_status() != 2){
                            iv.setImageResource(R.drawable.bolemanagement_hasended);
                        }

                        header.setImageURI(selfentrustdetail.getHr_data().getAvatar());
                        name.setText(MyHelpers.getName(selfentrustdetail.getHr_data().getName()));
                        position.setText(MyHelpers.getPosition(selfentrustdetail.getHr_data().getEnterprise_name()));
                        // Gender 1 picks the women icon, and every other value, including 0, shows
                        // the man icon.
                        if (selfentrustdetail.getHr_data().getGender() == 1) {
                            gender.setImageResource(R.drawable.icon_women);
                        } else {
                            gender.setImageResource(R.drawable.icon_man);
                        }


                        hrData = selfentrustdetail.getHr_data();
                        // Progress reads as now_count/recommend_count, e.g. 2 done out of 5 gives
                        // 已完成推荐2/5次.
                        recommandNumber.setText("已完成推荐"+selfentrustdetail.getNow_count()+"/"+selfentrustdetail.getRecommend_count()+"次");
                        Items items = new Items();
                        // An empty enterprise list shows one Empty placeholder row instead, so the
                        // list never appears blank.
                        if(selfentrustdetail.getEnterprise_list().size()==0){

                            items.add(new Empty("伯乐暂时还没有推荐哦"));
                        }else {
                            items.addAll(selfentrustdetail.getEnterprise_list());
                        }
                        // A fresh Items is set on each response, so a repeated load replaces the
                        // rows rather than appending to them.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the shared error handling, so the dialog also closes when the
                        // request fails.
                        progressDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.header, R.id.touch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:

                LoadingTool.launchActivity(this, ReportActivity.class);


                break;
            case R.id.header:
                // Before the detail response arrives hrData is null, so a tap on the header shows
                // the network-error toast instead of opening the home page.
                if (hrData == null) showToast(getString(R.string.net_error));
                else {
                    Intent intent = new Intent();
                    intent.putExtra("uid", hrData.getHr_uid());
                    LoadingTool.launchActivity(this, HrHomepageActivity.class, intent);
                }
                break;

            case R.id.touch:
                // Unlike the header, a tap here before data arrives is ignored without any
                // message.
                if (hrData != null) {
                    PreferencesUtility.getInstance().setIMtargtID(hrData.getHr_uid());
                    RongIM.getInstance().startPrivateChat(CommissionPersonSeeActivity.this, hrData.getHr_uid(), hrData.getName());
                }
                break;

        }
    }
}
