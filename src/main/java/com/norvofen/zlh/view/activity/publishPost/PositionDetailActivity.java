package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CompeleEmploy;
import com.norvofen.zlh.bean.parse.currentPostId;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.postDetail;
import com.norvofen.zlh.bean.responsebean.systemFirstTalk;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.publish.PositionCandidate;
import com.norvofen.zlh.view.binder.publish.PositionCandidateViewBinder;
import com.norvofen.zlh.view.binder.publish.PositionDetailTitleViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;
import com.norvofen.zlh.view.popupwindow.OrderMoreInfoPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情页 正在招聘 ，已过期的 职位详情页
 */

public class PositionDetailActivity extends BaseActivity {
    /**
     * Screen for one posted position, either still recruiting or expired, listing its candidates
     * below a header item. status true means expired and hides the hire action from each candidate
     * row.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.sumbit)
    View sumbit;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private OrderMoreInfoPopView popView;
    private PositionCandidateViewBinder viewBinder;
    private MultiTypeAdapter adapter;
    private ArrayList<PositionCandidate.CandidateBean> items;
    private String titleData;
    private int post_id;
    private postDetail.PostBean postBean;
    private boolean inFront;
    private boolean NeedRefresh;
    PositionCandidate myData;
    Boolean noBtn;
    private Boolean status;//true 已过期，false正在招聘
    private String enterTime;//入职时间
    private String uid;


    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_position_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both extras are read before binding. A missing post_id falls back to 0, and onPause also
        // writes 0 to currentPostId to mean "no position open".
        status = getIntent().getBooleanExtra("status", false);
        post_id = getIntent().getIntExtra("post_id", 0);
        ButterKnife.bind(this);
        title.setText("职位详情");
        actionTitleSub.setText("反馈");
        // The submit bar stays hidden until a candidate and an entry date are picked through the
        // date picker. Every refresh and every refusal hides it again.
        sumbit.setVisibility(View.GONE);
        adapter = new MultiTypeAdapter();
        if (status) {
            sumbit.setVisibility(View.GONE);
            noBtn = true;
        } else {
            noBtn = false;
        }
        //获取Header上面的子View
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap on the same view id within the NoDoubleClick window is dropped.
                // This guards the header buttons against launching twice.
                if (NoDoubleClick.check(v.getId())) {
                } else {
                    switch (v.getId()) {
                        case R.id.root_view:
                            Intent intent = new Intent();
                            intent.putExtra("uid", (String) v.getTag());
                            LoadingTool.launchActivity(PositionDetailActivity.this, HrHomepageActivity.class, intent);//跳转HR主页
                            break;
                        case R.id.more:
                            if (popView == null) {
                                // The popup is built lazily and reused. It keeps the postBean it
                                // was created with, so a later refresh does not reach an already
                                // created popup.
                                popView = new OrderMoreInfoPopView(PositionDetailActivity.this, getWindow().getDecorView().getRootView(), postBean) {
                                };
                            }
                            popView.show();
                            break;
                        case R.id.concact:
                            // The first-contact check runs in the background while the chat opens
                            // right away. The greeting may therefore arrive after the chat screen
                            // appears.
                            concactCheck();//初次沟通
                            // These cases read myData, which is only set after the first
                            // successful load. The header that raises them is only shown once that
                            // load is done.
                            PreferencesUtility.getInstance().setIMtargtID(myData.getAdviser().getHr_uid());
                            RongIM.getInstance().startPrivateChat(PositionDetailActivity.this, myData.getAdviser().getHr_uid(), MyHelpers.getName(myData.getAdviser().getName()));

                            break;
                        case R.id.phone:
                            // An empty phone number is reported as a network problem and no dialer
                            // is opened.
                            if (TextUtils.isEmpty(myData.getAdviser().getTelephone())) {
                                showToast("网络出了点小故障，请稍候再试试");
                                return;
                            }
                            Uri uri = Uri.parse("tel:" + myData.getAdviser().getTelephone());
                            Intent dialntent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(dialntent);//拨打该发布者手机号
                            break;

                    }
                }
            }
        };


        // The null first argument and noBtn are passed as they stand. noBtn is decided above from
        // status before the binder is built.
        viewBinder = new PositionCandidateViewBinder(null, noBtn);
        adapter.register(PositionCandidate.CandidateBean.class, viewBinder);
        adapter.register(PositionCandidate.class, new PositionDetailTitleViewBinder(listener));
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(this, 0));
        list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int verticalOffset = list.computeVerticalScrollOffset();
                // Once the list scrolls past the header height given by R.dimen.y138, the toolbar
                // shows the position's own title. Scrolling back above it restores the generic
                // title.
                if (verticalOffset > getResources().getDimension(R.dimen.y138)) {
                    title.setText(titleData);
                } else {
                    title.setText("职位详情");
                }

            }
        });
        items = new ArrayList<>();
        // Events from candidate rows and other screens arrive here on the main thread. The
        // subscription ends at DESTROY so a finished activity gets no more events.
        RxBus.getInstance()
                .register(CompeleEmploy.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<CompeleEmploy>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CompeleEmploy>() {
                    @Override
                    public void accept(final CompeleEmploy data) throws Exception {
                        Intent intent = new Intent();
                        switch (data.getIndex()) {
                            case 0:
                                //刷新当前职位
                                if (data.getPost_id() == post_id) {
                                    if (inFront) {
                                        processNetworkData();
                                    } else {
                                        NeedRefresh = true;
                                    }
                                    // A refresh also drops any pending hire choice, because the
                                    // candidate list it was picked from may have changed.
                                    uid = null;
                                    sumbit.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                //进度
                                intent.putExtra("order_id", data.getBean().getOrder_id());
                                LoadingTool.launchActivity(PositionDetailActivity.this, PositionProcessActivity.class, intent);
                                break;
                            case 4:
                                //拒绝
                                refuse(data.getBean().getOrder_id());
                                break;
                            case 2:
                                //入职 录用 选择入职时间
                                DatePicker picker = MyHelpers.getJoinEnterTimePicker(PositionDetailActivity.this);
                                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                                    @Override
                                    public void onDatePicked(String year, String month, String day) {
                                        // The date is joined as year-month-day exactly as the
                                        // picker returns it, with no padding added here. The
                                        // result is sent later as enter_time.
                                        enterTime = year + "-" + month + "-" + day;
                                        sumbit.setVisibility(View.VISIBLE);
                                        // The uid is stored only after a date is picked. Closing
                                        // the picker without choosing leaves the submit bar hidden
                                        // and uid unchanged.
                                        uid = data.getBean().getUid();

                                    }
                                });
                                picker.setTitleText("请选择录用人才的入职时间");
                                picker.show();
                                break;
                            case 3:
                                //待支付
                                if (data.getBean().getPay_id() == 0) {
                                    showToast("该人才已录用");
                                    return;
                                }
                                intent.putExtra("pay_id", data.getBean().getPay_id());
                                intent.putExtra("post_id", post_id);
                                // phase 2 is passed through to PayOrderActivity unchanged.
                                intent.putExtra("phase", 2);
                                intent.putExtra("post_title", data.getBean().getPost_title());
                                LoadingTool.launchActivity(PositionDetailActivity.this, PayOrderActivity.class, intent);
                                break;

                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.sumbit})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                LoadingTool.launchActivity(this, FeeBackActivity.class);//跳转意见反馈
                break;
            case R.id.sumbit:
                // This guards against the submit bar being reached before a candidate is chosen.
                // uid is cleared on every refresh and every refusal.
                if (TextUtils.isEmpty(uid)) {
                    showToast("请先选择想录用的人才");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("post_id", post_id);
                intent.putExtra("enter_time", enterTime);
                LoadingTool.launchActivity(this, AffimEmployActivity.class, intent);
                break;
        }
    }


    /**
     * Reloads the whole list. The header item is always at position 0 and the candidates follow in
     * server order.
     */
    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory
                .getInstacne().getProxy(RetrofitService.class)
                .nowjobDetails(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PositionCandidate>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<PositionCandidate>(AL.instance()) {
                    @Override
                    public void onNext(final PositionCandidate positionData) {
                        progressDialog.dismiss();
                        // items is cleared before it is refilled, so repeated loads do not keep
                        // candidates from earlier loads.
                        items.clear();
                        titleData = positionData.getPost().getTitle();
                        myData = positionData;
                        Items data = new Items();
                        data.add(myData);
                        items.addAll(positionData.getCandidate());
                        data.addAll(items);
                        adapter.setItems(data);
                        adapter.notifyDataSetChanged();
                        // The post is copied into postDetail.PostBean by a Gson round trip, so the
                        // popup gets its own type from the same JSON fields.
                        Gson gson = new Gson();
                        String temp = gson.toJson(positionData.getPost());
                        postBean = gson.fromJson(temp, postDetail.PostBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }


    /**
     * currentPostId records which position is on screen, presumably so that outside code can tell
     * whether this screen is showing it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        inFront = true;
        currentPostId.getIntance().setPost_id(post_id);
        // The flag is cleared before loading, so a reload is never run twice for the same missed
        // event.
        if (NeedRefresh) {
            NeedRefresh = false;
            processNetworkData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPostId.getIntance().setPost_id(0);
        inFront = false;
    }

    @Override
    protected void onDestroy() {
        viewBinder.release();
        super.onDestroy();
    }

    /**
     * Asks the server whether this is the first conversation with the HR user. Only when is_first
     * is 1 is an introduction message sent automatically. Send results and errors are ignored.
     */
    private void concactCheck() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", myData.getAdviser().getHr_uid());//发布者id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory
                .getInstacne().getProxy(RetrofitService.class)
                .systemFirstTalk(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<systemFirstTalk>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<systemFirstTalk>(AL.instance()) {
                    @Override
                    public void onNext(systemFirstTalk data) {
                        if (data.getIs_first() == 1) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("您好，我是").append(myData.getPost().getEnterprise_name())
                                    .append(myData.getPost().getEnterprise_hr_position())
                                    .append(" ").append(MyHelpers.getName(myData.getPost().getEnterprise_hr_name()));
                            TextMessage myTextMessage = TextMessage.obtain(builder.toString());
                            Message myMessage = Message.obtain(myData.getAdviser().getHr_uid(),
                                    Conversation.ConversationType.PRIVATE, myTextMessage);
                            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    private void refuse(final int order_id) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory
                .getInstacne().getProxy(RetrofitService.class)
                .serviceRefuseUser(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        showToast("操作成功");
                        // The list is reloaded after a successful refusal, and any pending hire
                        // choice is cleared along with it.
                        processNetworkData();
                        uid = null;
                        sumbit.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();

                    }
                });
    }

}
