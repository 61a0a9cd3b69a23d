/*
 * Shows a paged list of system notifications and turns a tap on one into navigation, a toast or a
 * server action. initView builds a MultiTypeAdapter over the shared items list and starts the
 * first load through the refresh layout. onRefresh posts page, page_size and notice_type to rcMsg
 * and either replaces or appends the rows. New notifications arriving on RxBus are looked up in
 * the local database and inserted at the top. Tapping an unread row also calls read, which marks
 * the matching row as read and updates the unread counter.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SystemMessage;
import com.norvofen.zlh.bean.RxBean.SystemNotify;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.parse.CustomizeMessage;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.parse.CustomizeMessage.ParamsBean;
import com.norvofen.zlh.bean.responsebean.IdBean;
import com.norvofen.zlh.bean.responsebean.rcMsg;
import com.norvofen.zlh.bean.responsebean.rcMsg.RcMsgDataBean;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.CharacterUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.contact.ContactsListActivity;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.activity.enterprise.DeliveryManagementActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationDetailActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.NewFriendActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.activity.person.MyInviteViewActivity;
import com.norvofen.zlh.view.activity.publishPost.AffimEmployActivity;
import com.norvofen.zlh.view.activity.publishPost.AffirmCounselorActivity;
import com.norvofen.zlh.view.activity.publishPost.AffirmOrderActivity;
import com.norvofen.zlh.view.activity.publishPost.CheckPositionDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionProcessActivity;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.activity.server.CompetitionOrderDetailActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.activity.server.OccupationalAnnuityActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.activity.userCenter.WalletActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.SystemNotifyBinderViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:系统通知
 */

public class SystemNotifyActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * Bound by ButterKnife in initView, so these views are null until that call has run.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_title)
    View llTitle;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Placeholder shown in place of the list when the first page comes back empty.
     */
    @BindView(R.id.include_no_data)
    View includeNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept as a field so the item click listener can be set on it after it is registered with the
     * adapter.
     */
    private SystemNotifyBinderViewBinder systemNotifyBinderViewBinder;
    private MultiTypeAdapter adapter;

    /**
     * The layout resource id handed back to BaseActivity for this screen.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_notify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run first, because every later step in initView uses the bound views.
        ButterKnife.bind(this);
        // The placeholder starts hidden and onRefresh shows it again only if page 1 returns no
        // rows.
        includeNoData.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        title.setText(R.string.sysytem_notify);
        adapter = new MultiTypeAdapter();
        systemNotifyBinderViewBinder = new SystemNotifyBinderViewBinder();
        // Only RcMsgDataBean rows have a binder, so items must hold only that type, which is what
        // the server results and the RxBus insert add.
        adapter.register(RcMsgDataBean.class, systemNotifyBinderViewBinder);
        // The adapter is given the same Items instance the activity changes later, so adding or
        // clearing items followed by a notify call is enough to refresh the list.
        adapter.setItems(items);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Spacing between rows comes from the y40 dimension, and the other two offsets are zero.
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y40), true));
        // The binder passes the row's tip view, its action type, its params JSON string and its
        // message id. actionType must not be null, because a switch on a null String throws
        // NullPointerException. The cases that read msgParas need paras to parse into a non-null
        // ParamsBean.
        systemNotifyBinderViewBinder.setOnItemClickListener((View tip, String actionType, String paras, int id) -> {
            // A visible tip marks the row as unread, so the server read call is made only once per
            // unread row. Navigation still happens either way.
            if (tip.getVisibility() == View.VISIBLE) {
                read(id);
            }
            Gson gson = new Gson();
            // Gson returns null when paras is null. Every case that calls a getter on msgParas
            // then fails, while cases that only launch an activity still work.
            ParamsBean msgParas = gson.fromJson(paras, ParamsBean.class);
            // One empty Intent is shared by all cases. Each case adds only the extras its target
            // screen reads, and launchActivity is given it as needed.
            Intent intent = new Intent();
            switch (actionType) {
                case "hr_biding":
                    //hr发起抢单
                    intent.putExtra("post_id", msgParas.getPost_id());
                    LoadingTool.launchActivity(this, OrderDetailActivity.class, intent);
                    break;
                case "enterprise_is_auth":
                    //认证状态跳转(聘顾认证)
                    LoadingTool.launchActivity(this, EnterpriseCretNewActivity.class);
                    break;
                case "hr_fill_info":
                    //hr填写个人资料
                    LoadingTool.launchActivity(this, HRPerfectInformationActivity.class);
                    break;
                case "hr_biding_detail":
                    //hr竞标订单详情
                    intent.putExtra("post_id", msgParas.getPost_id());
                    LoadingTool.launchActivity(this, CompetitionOrderDetailActivity.class, intent);
                    break;
                case "hr_confirm_service":
                    //hr领取单子
                    CustomizeMessage bean = gson.fromJson(paras, CustomizeMessage.class);
                    // The remaining time is worked out from the current time in milliseconds and
                    // the message's end_time. The order is accepted only when the result is above
                    // zero, and any value of zero or below shows the expired toast.
                    int remianTime = MyHelpers.getTime(new Date().getTime(), msgParas.getEnd_time());
                    if (remianTime > 0) {
                        // The order id is generated on the client by
                        // CharacterUtils.getRandomString(12) and sent as order_id in the accept
                        // request.
                        String orderId = CharacterUtils.getRandomString(12);
                        hrAccpetOrder(orderId, bean);
                    } else {
                        showToast("已过期");
                    }
                    break;
                case "hr_req_detail":
                    //hr查看聘单详情
                    intent.putExtra("post_id", msgParas.getPost_id());
                    LoadingTool.launchActivity(this, PositionOrderActivity.class, intent);
                    break;
                case "hr_package":
                    //hr购买套餐(我的钱包)
                    LoadingTool.launchActivity(this, WalletActivity.class);
                    break;
                case "enterprise_authing":
                    //企业认证审核（等待审核）
                    showToast("您提交的企业资料正在审核，请稍候");
                    break;
                case "enterprise_auth_success":
                    //企业认证通过并且认证成功（发顾问）
                    intent.putExtra("isCounselor", true);
                    LoadingTool.launchActivity(this, PublishNewActivity.class, intent);
                    break;
                case "enterprise_auth_fail":
                    //企业认证失败（聘顾认证被拒绝）
                    LoadingTool.launchActivity(this, EnterpriseCretNewActivity.class);
                    break;
                case "enterprise_authing_reqs":
                    //查看聘单审核情况
                    intent.putExtra("post_id", msgParas.getPost_id());
                    LoadingTool.launchActivity(this, CheckPositionDetailActivity.class, intent);
                    break;
                case "enterprise_choice_hr":
                    //企业选择HR
                    intent.putExtra("post_id", msgParas.getPost_id());
                    LoadingTool.launchActivity(this, AffirmCounselorActivity.class, intent);
                    break;
                case "enterprise_pay_dipost":
                    //聘单成功选择HR支付
                    intent.putExtra("post_id", msgParas.getPost_id());
                    // The three AffirmOrder/AffimEmploy payment cases share post_id, status and
                    // is_compete. Only phase (1, 2 or 3) and the uid/pay_id extras used by phases
                    // 2 and 3 tell the target screen which payment step to show.
                    intent.putExtra("status", true);
                    intent.putExtra("is_compete", true);
                    intent.putExtra("phase", 1);
                    LoadingTool.launchActivity(this, AffirmOrderActivity.class, intent);
                    break;
                case "enterprise_req_detail":
                    //企业查看聘单竞标HR
                    intent.putExtra("post_id", msgParas.getPost_id());
                    LoadingTool.launchActivity(this, PositionDetailActivity.class, intent);
                    break;
                case "enterprise_pay_sec":
                    //支付预约费
                    intent.putExtra("post_id", msgParas.getPost_id());
                    intent.putExtra("status", true);
                    intent.putExtra("is_compete", true);
                    intent.putExtra("uid", msgParas.getUid());
                    intent.putExtra("phase", 2);
                    intent.putExtra("pay_id", msgParas.getPay_id());
                    LoadingTool.launchActivity(this, AffimEmployActivity.class, intent);
                    break;
                // Same target and extras as enterprise_pay_sec above, with phase set to 3 instead
                // of 2.
                case "enterprise_pay_tail":
                    //支付尾款
                    intent.putExtra("post_id", msgParas.getPost_id());
                    intent.putExtra("status", true);
                    intent.putExtra("is_compete", true);
                    intent.putExtra("uid", msgParas.getUid());
                    intent.putExtra("phase", 3);
                    intent.putExtra("pay_id", msgParas.getPay_id());
                    LoadingTool.launchActivity(this, AffimEmployActivity.class, intent);
                    break;
                case "enterprise_user_process":
                    //查看流程状态
                    intent.putExtra("order_id", msgParas.getOrder_id());
                    LoadingTool.launchActivity(this, PositionProcessActivity.class, intent);
                    break;
                case "person_activity": {
                    //个人活动
                    intent.putExtra("url", msgParas.getUrl() + "?token=" + PreferencesUtility.getInstance().getPostToken());
                    LoadingTool.launchActivity(this, WebGeneralActivity.class, intent);
                }
                break;
                case "hr_activity": {
                    //hr活动
                    intent.putExtra("url", msgParas.getUrl() + "?token=" + PreferencesUtility.getInstance().getPostToken());
                    LoadingTool.launchActivity(this, WebGeneralActivity.class, intent);
                }
                break;
                case "enterprise_activity": {
                    //企业活动
                    intent.putExtra("url", msgParas.getUrl() + "?token=" + PreferencesUtility.getInstance().getPostToken());
                    LoadingTool.launchActivity(this, WebGeneralActivity.class, intent);
                }
                break;
                case "user_ischeck":
                    // 去认证
                    LoadingTool.launchActivity(this, CertificationActivity.class);
                    break;
                case "user_authing":
                    //等待审核
                    intent.putExtra("certing", true);
                    LoadingTool.launchActivity(this, CertificationStatusActivity.class, intent);
                    break;
                case "user_isfillinfo":
                    //填写简历
                    intent.putExtra("isPerson", true);
                    LoadingTool.launchActivity(this, ResumeCategoryActivity.class);
                    break;
                case "user_auth_success": {
                    //认证通过
                    intent.putExtra("certing", false);
                    LoadingTool.launchActivity(this, CertificationStatusActivity.class);
                }
                break;
                case "user_auth_fail":
                    //认证失败
                    LoadingTool.launchActivity(this, CertificationActivity.class);
                    break;
                case "hrIdcardCheck": {
                    //HR去审核
                    intent.putExtra("certing", true);
                    LoadingTool.launchActivity(this, CertificationStatusActivity.class, intent);
                }
                break;
                case "hr_idcardcheck_success":
                    //HR审核通过
                    showToast("您的实名认证已通过");
                    break;
                case "hr_idcardcheck_fail":
                    //HR审核失败
                    LoadingTool.launchActivity(this, CertificationActivity.class);
                    break;
                // These four personal action types fall through to one branch, and all of them
                // open the process screen for the message's order_id.
                case "user_be_choice":
                case "user_be_employ":
                case "user_finish_interview":
                case "user_entry_one_month":
                    //个人消息的跳转
                    intent.putExtra("order_id", msgParas.getOrder_id());
                    LoadingTool.launchActivity(this, PositionProcessActivity.class, intent);
                    break;
                case "hr_refuse_service":
                    //hr申请职业年金
                    intent.putExtra("isAuth", true);
                    LoadingTool.launchActivity(this, OccupationalAnnuityActivity.class, intent);
                    break;
                case "enterprise_choice_again":
                    //企业重新支付预约费
                    intent.putExtra("post_id", msgParas.getPost_id());
                    LoadingTool.launchActivity(this, AffirmCounselorActivity.class, intent);
                    break;
                case "enterprise_no_hr":
                    //转为客服处理
                    showToast("客服将与您联系处理该订单");
                    break;
                case "agree_add":
                    //查看该人
                    intent.putExtra("uid", msgParas.getUid());
                    intent.putExtra("isFriend", true);
                    // A user_type of 0 opens the personal homepage, and any other value opens the
                    // HR homepage. Both receive uid and isFriend=true.
                    if (msgParas.getUser_type() == 0) {
                        LoadingTool.launchActivity(this, PersonHomepageActivity.class, intent);
                    } else {
                        LoadingTool.launchActivity(this, HrHomepageActivity.class, intent);
                    }
                    break;
                case "friend_apply":
                    //新的朋友
                    LoadingTool.launchActivity(this, NewFriendActivity.class, intent);
                    break;
                case "user_new_invitation":
                    //有新的面试邀请，跳转到面试邀请详情
                    intent.putExtra("interview_id", msgParas.getInterview_id());
                    LoadingTool.launchActivity(this, InterviewInvitationDetailActivity.class, intent);
                    break;
                case "user_resume_see":
                    //有企业查看了你的简历
                    intent.putExtra("uid", msgParas.getUid());
                    LoadingTool.launchActivity(this, EnterpriseInfoActivity.class, intent);
                    break;
                case "hrRank":
                    //进入排行榜
                    LoadingTool.launchActivity(this, ContactsListActivity.class, intent);
                    break;
                case "interview_detail":
                    //面试详情
                    intent.putExtra("interview_id", msgParas.getInterview_id());
                    LoadingTool.launchActivity(this, MyInviteViewActivity.class, intent);
                    break;
                case "deliver_manage":
                    //跳转到投递管理页面
                    LoadingTool.launchActivity(this, DeliveryManagementActivity.class, intent);
                    break;
                // Unknown action types do nothing, so a new server type shows up as a row that
                // simply does not respond to taps.
                default:
                    break;
            }
        });
        // Listens for SystemNotify events on the main thread until the activity is destroyed. The
        // event carries only a message id, and the full content is read from the local
        // Notification table.
        RxBus.getInstance().register(SystemNotify.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<SystemNotify>() {
                    @Override
                    public void accept(SystemNotify data) throws Exception {
                        // Events with an empty id are ignored, and so are ids with no stored
                        // notification.
                        if (!TextUtils.isEmpty(data.getMsgId())) {
                            Notification notification = DbDataManager.getIntance().getNotification(data.getMsgId());
                            if (notification != null) {
                                Gson gson = new Gson();
                                // The same stored JSON is parsed twice: once as the row bean and
                                // once as CustomizeMessage. This lets its params object be
                                // serialized back into params_str, which is the string the click
                                // listener later parses as ParamsBean.
                                RcMsgDataBean msg = gson.fromJson(notification.getMsgContent(), RcMsgDataBean.class);
                                CustomizeMessage systemParams = gson.fromJson(notification.getMsgContent(), CustomizeMessage.class);
                                msg.setParams_str(gson.toJson(systemParams.getParams()));
                                // New messages go to index 0. Any later load-more computes its
                                // insert position from page alone, so the list is one row longer
                                // than that count assumes.
                                items.add(0, msg);
                                adapter.notifyItemInserted(0);
                                // The snackbar only announces the new row, and its action scrolls
                                // smoothly back to the top where the row was inserted.
                                Snackbar.make(refreshLayout, "您有新消息", Snackbar.LENGTH_SHORT)
                                        .setAction("点击查看", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                list.smoothScrollToPosition(0);
                                            }
                                        }).show();
                            }
                        }
                    }
                });
        // autoRefresh runs after the listener is set, so the first load goes through
        // onRefresh(RefreshLayout) with page reset to 1.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * The HR takes the service order of the notice.
     */
    private void hrAccpetOrder(String orderId, CustomizeMessage bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("order_id", orderId);
            jsonObject.put("post_id", bean.getParams().getPost_id());
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the request is still sent with
            // whatever fields were added before it.
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).hrOrderAccept(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        showToast("接单成功");
                    }
                });
    }

    /**
     * Reports message id as read. On success, the server's returned id, not the argument, is used
     * to find the row to update.
     */
    private void read(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().
                getProxy(RetrofitService.class)
                .readRcmsg(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<IdBean>(AL.instance()) {
                    @Override
                    public void onNext(IdBean data) {
                        // Walks the list until the first row whose id equals the returned id. It
                        // then returns, so at most one row is marked and the unread count drops by
                        // at most one per response.
                        for (int i = 0; i < items.size(); i++) {
                            try {
                                // A row that is not an RcMsgDataBean throws on the cast, and the
                                // empty catch skips it.
                                if (((RcMsgDataBean) items.get(i)).getId() == data.getId()) {
                                    ((RcMsgDataBean) items.get(i)).setIs_read(1);
                                    adapter.notifyItemChanged(i);
                                    // Besides updating the row, this lowers the shared unread
                                    // count and posts an empty SystemMessage on RxBus. It also
                                    // broadcasts TABLE_PAGE_INDEX with index 10, so other screens
                                    // listening for either can update.
                                    UserInfo.instance().setUnreadMessage(UserInfo.instance().getUnreadMessage() - 1);
                                    RxBus.getInstance().post(new SystemMessage(""));
                                    Intent intent = new Intent("TABLE_PAGE_INDEX");
                                    intent.putExtra("index", 10);
                                    AL.instance().sendBroadcast(intent);
                                    return;
                                }
                            } catch (Exception e) {

                            }

                        }
                    }

                    // Overrides onError with an empty body, so BaseSubscriber's own error handling
                    // is not invoked for this request.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 消息类型，请求时作为 notice_type 提交
     */
    private final int totalSecelt = 5;
    private MultiTypeAdapter typeAdapter;

    Boolean isShow = false;

    /**
     * Sent as notice_type on every page request. It starts at totalSecelt, which is 5, and nothing
     * shown here changes it.
     */
    private int currentSecelt = totalSecelt;
    private int offset = 0;
    /**
     * The single backing list shared with the adapter. It is filled by onRefresh, added to by the
     * RxBus handler and scanned by read.
     */
    Items items = new Items();
    /**
     * The 1-based page number for the next rcMsg request. It is changed only by onLoadMore,
     * onRefresh(RefreshLayout) and the onError rollback.
     */
    int page = 1;

    /**
     * Both the back button and activity_system_notify_click1 are routed here. Only back has a
     * branch, which closes the screen, and any other id falls to default and does nothing.
     */
    @OnClick({R.id.back, R.id.activity_system_notify_click1})
    public void onViewClicked(View view  ) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Moves to the next page before requesting it. If the request fails, onError steps page back
     * so the same page is requested again next time.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        onRefresh();
    }

    /**
     * Pull-to-refresh always starts over from the first page. The page == 1 branch in onRefresh()
     * then replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        onRefresh();
    }

    /**
     * Requests page with a fixed page_size of 20. The response handler branches on page, so page
     * must already be set by the caller before this runs.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page", page);
            jsonObject.put("page_size", 20);
            // Any JSONException is only printed and the request is still sent with the fields
            // added before the failure.
            jsonObject.put("notice_type", currentSecelt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().
                getProxy(RetrofitService.class)
                .rcMsg(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<rcMsg>(AL.instance()) {
                    @Override
                    public void onNext(rcMsg data) {
                        if (data.getRc_msg_data() != null && data.getRc_msg_data().size() != 0) {
                            includeNoData.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            // The insert position for appended rows assumes every earlier page
                            // held exactly 20 rows. For example, page 3 gives start = (3 - 1) * 20
                            // = 40.
                            int start = (page - 1) * (20);
                            // Page 1 replaces the whole list and ends the header animation. Later
                            // pages append and notify only the new range, which keeps the scroll
                            // position, and end the footer animation instead.
                            if (page == 1) {
                                items.clear();
                                items.addAll(data.getRc_msg_data());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                items.addAll(data.getRc_msg_data());
                                adapter.notifyItemRangeInserted(start, data.getRc_msg_data().size());
                                refreshLayout.finishLoadMore();
                            }
                            // A page with fewer or more than 20 rows is taken as the last one. For
                            // example, 13 rows on page 2 mark the footer as having no more data,
                            // while exactly 20 rows let load-more continue.
                            if (data.getRc_msg_data().size() != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // An empty first page clears the list and shows the placeholder. An
                            // empty later page leaves the current rows in place.
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                                list.setVisibility(View.INVISIBLE);
                                includeNoData.setVisibility(View.VISIBLE);
                            }
                            // Ends whichever animation is running, header or footer, because this
                            // branch can be reached from either refresh or load-more.
                            refreshLayout.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from onLoadMore so a failed page is fetched again.
                        // Page 1 stays at 1, because a failed refresh never changed it.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }


}
