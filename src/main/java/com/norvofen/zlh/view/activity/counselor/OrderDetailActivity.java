/*
 * Shows a job post's details and lets the user bid on it. The post id comes from a stored
 * notification when the "detail" extra names one, and otherwise from the "post_id" extra; that id
 * is handed to OrderDetailFragment. The confirm button calls acceptOrder(), which sends the token
 * and post id to the bidding endpoint. The reply either asks the user to complete their profile,
 * or shows a success popup whose dismissal opens FootmarkActivity. overdue() is public so other
 * code can hide the confirm button.
 */
package com.norvofen.zlh.view.activity.counselor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.parse.CustomizeMessage;
import com.norvofen.zlh.bean.responsebean.FillInfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.PushQueue.PushHelper;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.FootmarkActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.counselor.OrderDetailFragment;
import com.norvofen.zlh.view.popupwindow.CompletePersonInfoPopView;
import com.norvofen.zlh.view.popupwindow.JoinSucessPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.confirm)
    View confirm;




    /**
     * The parsed push message; when it has params, their post id replaces the one taken from the
     * intent.
     */
    private CustomizeMessage newOrder;

    private CompletePersonInfoPopView completePersonInfoPopView;

    private JoinSucessPopView popView;

    private OrderDetailFragment orderDetailFragment;

    private String msgId;

    private int post_id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "detail" extra is a notification id, used as the key for the local database lookup
        // below.
        msgId = (String) getIntent().getCharSequenceExtra("detail");
        post_id = getIntent().getIntExtra("post_id", 0);
        if (!TextUtils.isEmpty(msgId)) {
            Notification notification = DbDataManager.getIntance().getNotification(msgId);
            Gson gson = new Gson();
            // The stored notification's message content is JSON that Gson maps onto
            // CustomizeMessage.
            newOrder = gson.fromJson(notification.getMsgContent(), CustomizeMessage.class);
        } else {
            // An empty message lets the next line run the same way in both branches; with no
            // params it keeps the intent's post_id.
            newOrder = new CustomizeMessage();
        }
        // For example, an intent post_id of 5 with a message whose params hold 12 gives 12; if
        // getParams() is null, the 5 is kept.
        post_id = newOrder.getParams() != null ? newOrder.getParams().getPost_id() : post_id;
        ButterKnife.bind(this);
        // The fragment is added only on first creation; after recreation orderDetailFragment is
        // not reassigned and the restored fragment stays in place.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            orderDetailFragment = OrderDetailFragment.newInstance(post_id);
            fragmentTransaction.add(R.id.fragment, orderDetailFragment, "").commit();
        }
        title.setText("职位详情");
        PushHelper.setNeedProcess(true);
    }

    @OnClick({R.id.back, R.id.confirm, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                acceptOrder();
                break;
            case R.id.action_title_sub:
                break;
        }
    }


    /**
     * Hides the confirm button so acceptOrder() can no longer be started from this screen; nothing
     * in this class calls it.
     */
    public void overdue() {
        confirm.setVisibility(View.GONE);
    }

    public void acceptOrder() {
        //判断个人信息是否完善
        progressDialog.show();
        // The progress dialog shown above is closed in both onNext and onError, so each outcome of
        // the request hides it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            // A JSONException from put is only logged, and the request is still sent with whatever
            // fields were added.
            e.printStackTrace();
        }
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks touch views. bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, so no callback runs after that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).bidding(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<FillInfo>(AL.instance()) {
            @Override
            public void onNext(FillInfo data) {
                progressDialog.dismiss();
                // A false is_fillinfo means the profile is incomplete, so the bid is not treated
                // as accepted and the user is sent to fill in their information.
                if (!data.getIs_fillinfo()) {
                    showToast("请先完善您的资料");
                    // The profile popup is created once and reused on later confirm taps; its
                    // button dismisses it before opening HRPerfectInformationActivity.
                    if (completePersonInfoPopView == null) {
                        completePersonInfoPopView = new CompletePersonInfoPopView(OrderDetailActivity.this, getWindow().getDecorView().getRootView()) {
                            @Override
                            public void onUpdateClick() {
                                completePersonInfoPopView.dismiss();
                                LoadingTool.launchActivity(OrderDetailActivity.this, HRPerfectInformationActivity.class);
                            }
                        };
                    }
                    completePersonInfoPopView.show();
                } else {
                    // A new success popup is built on each successful bid and held in a local
                    // variable; the popView field is not assigned here.
                    JoinSucessPopView popView = new JoinSucessPopView(OrderDetailActivity.this, getWindow().getDecorView().getRootView(), "") {
                        @Override
                        public void onUpdateClick(String s) {

                        }

                        @Override
                        public void onMyDismiss() {
                            // Finishing before the launch means FootmarkActivity replaces this
                            // screen, so pressing back there does not return to the post details.
                            finish();
                            LoadingTool.launchActivity(OrderDetailActivity.this, FootmarkActivity.class);
                        }
                    };

                    popView.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, then the progress dialog is
                // closed.
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

}
