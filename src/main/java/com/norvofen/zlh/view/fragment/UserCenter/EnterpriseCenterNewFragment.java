package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.userCenter;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.databean.MsgData;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.responsebean.enterpriseIndex;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.enterprise.DeliveryManagementActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCollectActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.enterprise.InviteManagmentActivity;
import com.norvofen.zlh.view.activity.publishPost.PositionUnpayActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertSuccessActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.activity.userCenter.IdChangeActivity;
import com.norvofen.zlh.view.activity.userCenter.SettingActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.CommentManagementActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.PositionManagementActivity;
import com.norvofen.zlh.view.activity.userCenter.help.HelpActivity;
import com.norvofen.zlh.view.base.LazyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enterprise-side user center screen. It shows the HR profile, the company certification state and
 * unread badges, and routes each menu row to its activity. Auth codes used here are 0 (not
 * certified), 2 (rejected) and 3 (certified).
 */
public class EnterpriseCenterNewFragment extends LazyFragment {
    Unbinder unbinder;

    @BindView(R.id.image_view)
    SimpleDraweeView imageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.tip_text)
    TextView tipText;
    @BindView(R.id.tip_button)
    TextView tipButton;
    @BindView(R.id.tip)
    LinearLayout tip;
    @BindView(R.id.interview_tip)
    ImageView interviewTip;
    @BindView(R.id.delivery_tip_iv)
    ImageView deliveryTipIv;
    @BindView(R.id.cert_tip)
    View certTip;
    @BindView(R.id.delivery_tip)
    View deliveryTip;
    @BindView(R.id.personal_tip)
    ImageView personalTip;
    @BindView(R.id.delivery_tip_tv)
    TextView deliveryTipTv;
    /**
     * Starts at 0 and is set to 3 before the view exists when the cached user is authenticated, so
     * taps on the certification rows go to the success page before the index request returns.
     * processNet overwrites it with the server value.
     */
    private int is_auth;
    private int hr_is_auth;

    /**
     * The lazy-load flag goes in under the key "intent_boolean_lazyLoad", which LazyFragment is
     * expected to read. Renaming the key here alone would silently change the loading behaviour.
     */
    public static EnterpriseCenterNewFragment newInstance(int index, boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        EnterpriseCenterNewFragment fragment = new EnterpriseCenterNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // This runs before super and before binding on purpose, because it touches no views. The
        // cached auth flag seeds is_auth.
        if (UserInfo.instance().isAuth())
            is_auth = 3;
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_enterprise_center_new);
        unbinder = ButterKnife.bind(this, contentView);
        // Listens for user-center bus events until DESTROY and only reacts to index 0, which
        // redraws the delivery badge. The events arrive on the main thread because the bound views
        // are touched inside.
        RxBus.getInstance().register(userCenter.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<userCenter>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<userCenter>() {
                    @Override
                    public void accept(userCenter data) throws Exception {
                        if (data.getIndex() == 0) {
                            if (MsgData.instance().getDeliveryNUm() > 0) {
                                deliveryTip.setVisibility(View.VISIBLE);
                                // Counts from 1 to 9 show the number over the plain unread icon.
                                // Above 9 the text is hidden and the "more" icon is shown instead.
                                // For example, 12 shows the more icon with no digits. This block
                                // mirrors onResumeLazy, so both places must be changed together.
                                if (MsgData.instance().getDeliveryNUm() <= 9){
                                    deliveryTipTv.setVisibility(View.VISIBLE);
                                    deliveryTipTv.setText(MyHelpers.getTablesMessageNumber(MsgData.instance().getDeliveryNUm()));
                                    deliveryTipIv.setImageResource(R.drawable.icon_unread);
                                } else{
                                    deliveryTipTv.setVisibility(View.INVISIBLE);
                                    deliveryTipIv.setImageResource(R.drawable.icon_unread_more);
                                }
                            } else {
                                deliveryTip.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the enterprise index for the current token and refreshes the header, the certification
     * prompts, the interview dot and the locally stored chat user. It is called on every resume,
     * so these views always reflect the latest server state.
     */
    private void processNet() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the put fails, the request still goes out with an empty body.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .enterpriseIndex(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<enterpriseIndex>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<enterpriseIndex>(AL.instance()) {
                    @Override
                    public void onNext(enterpriseIndex data) {
                        imageView.setImageURI(data.getAvatar());

                        if (!TextUtils.isEmpty(data.getHr_name()))
                            name.setText(data.getHr_name());
                        if (!TextUtils.isEmpty(data.getEnterprise_name()))
                            enterpriseName.setText(data.getEnterprise_name());
                        // The certification dot is hidden only when both the company and the HR
                        // are certified (3). Nothing in this method ever makes it visible again.
                        if (data.getIs_auth() == 3
                                && data.getHr_is_auth() == 3){
                            certTip.setVisibility(View.INVISIBLE);
                        }
                        hr_is_auth = data.getHr_is_auth();
                        is_auth = data.getIs_auth();
                        // The banner appears only for the two states that need action, 0 and 2.
                        // Any other value, including 3, hides it.
                        if (is_auth == 0) {
                            tip.setVisibility(View.VISIBLE);
                            tipText.setText("老板，您还未进行公司认证");
                        } else if (is_auth == 2) {
                            tip.setVisibility(View.VISIBLE);
                            tipText.setText("认证未通过，请提交真实有效的资料");
                        } else {
                            tip.setVisibility(View.GONE);
                        }
                        if (data.getInterviews_nums() > 0) {
                            interviewTip.setVisibility(View.VISIBLE);
                        } else {
                            interviewTip.setVisibility(View.GONE);
                        }
                        // The local user record and the chat profile are synced only for a user
                        // that has a non-empty only-code. Without one, the server response updates
                        // the screen but nothing is persisted.
                        User user;
                        user = DbDataManager.getIntance().getUser();
                        if (user != null && !TextUtils.isEmpty(user.getOnlyCode()))
                        {
                            if(data.getIs_auth() == 3){
                                // A certified company is stored as auth 100. Any other state is
                                // stored as 0.
                                user.setAuth(100);
                                certTip.setVisibility(View.GONE);
                            }
                            else {
                                user.setAuth(0);
                            }
                            user.setName(data.getHr_name());
                            user.setAvatar(data.getAvatar());
                            DbDataManager.getIntance().addUser(user);
                            //更新融云名字和头像
                            try {

                                // The chat profile is pushed only when a uid exists. Any exception
                                // from the chat SDK or from Uri.parse is swallowed, so a chat
                                // failure never interrupts the screen update.
                                if (!TextUtils.isEmpty(UserInfo.instance().getUid()))
                                    RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(UserInfo.instance().getUid(), data.getHr_name(), Uri.parse(data.getAvatar())));
                            }
                            catch (Exception e){
                            }
                            DbDataManager.getIntance().addUser(user);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    @Override
    protected void onDestroyViewLazy() {
        // The null check covers a lazy fragment that was destroyed before onCreateViewLazy ever
        // bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyViewLazy();
    }


    /**
     * Besides the named views, fragment_enterprise_center_new_click1 is wired too. It has no case
     * in the switch, so a tap on it is debounced and then does nothing.
     */
    @OnClick({R.id.help, R.id.image_view, R.id.tip, R.id.more, R.id.delivery_management, R.id.comment_management, R.id.position_management, R.id.collection_management,
            R.id.interview_management, R.id.order_management, R.id.personal_homepage, R.id.authentication, R.id.change, R.id.feedback, R.id.service_agreement, R.id.setting, R.id.fragment_enterprise_center_new_click1})
    public void onViewClicked(View view) {
        // A repeated tap on the same id inside the debounce window is ignored, which keeps an
        // activity from being opened twice.
        if (NoDoubleClick.check(view.getId()))
            return;
        else {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.help:
                    LoadingTool.launchActivity(getActivity(), HelpActivity.class);
                    break;
                case R.id.image_view:
                    LoadingTool.launchActivity(getActivity(), EnterpriseDataActivity.class);
                    break;
                // The banner and the certification row go to the result page only when is_auth is
                // 3, and to the certification form otherwise. The value may still be the cached
                // seed if no index response has arrived yet.
                case R.id.tip:
                    if (is_auth == 3) {
                        LoadingTool.launchActivity(getActivity(), EnterpriseCertSuccessActivity.class, intent);
                    } else {
                        LoadingTool.launchActivity(getActivity(), EnterpriseCretNewActivity.class, intent);
                    }
                    break;
                case R.id.more:
                    LoadingTool.launchActivity(getActivity(), EnterpriseDataActivity.class);
                    break;
                case R.id.delivery_management:
                    LoadingTool.launchActivity(getActivity(), DeliveryManagementActivity.class);
                    break;
                case R.id.comment_management:
                    LoadingTool.launchActivity(getActivity(), CommentManagementActivity.class);
                    break;
                case R.id.position_management:
                    LoadingTool.launchActivity(getActivity(), PositionManagementActivity.class);
                    break;
                case R.id.collection_management:
                    LoadingTool.launchActivity(getActivity(), EnterpriseCollectActivity.class);
                    break;
                case R.id.interview_management:
                    LoadingTool.launchActivity(getActivity(), InviteManagmentActivity.class);
                    break;
                case R.id.order_management:
                    LoadingTool.launchActivity(getActivity(), PositionUnpayActivity.class);
                    break;
                case R.id.personal_homepage:
                    LoadingTool.launchActivity(getActivity(), EnterpriseDataActivity.class);
                    break;
                case R.id.authentication:
                    if (is_auth == 3) {
                        LoadingTool.launchActivity(getActivity(), EnterpriseCertSuccessActivity.class, intent);
                    } else{
                        LoadingTool.launchActivity(getActivity(), EnterpriseCretNewActivity.class, intent);
                    }
                    break;
                case R.id.change:
                    LoadingTool.launchActivity(getActivity(), IdChangeActivity.class);
                    break;
                case R.id.feedback:
                    LoadingTool.launchActivity(getActivity(), FeeBackActivity.class);
                    break;
                case R.id.service_agreement:
                    intent.putExtra("url", "http://www.jobsite.example/user_agreement");
                    intent.putExtra("title", "服务协议");
                    LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
                    break;
                case R.id.setting:
                    LoadingTool.launchActivity(getActivity(), SettingActivity.class);
                    break;
            }
        }
    }

    /**
     * On every visible resume this refetches the index, redraws the delivery badge from MsgData,
     * and broadcasts TABLE_PAGE_INDEX with index 10 through the application context so the host
     * can update its tab state.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        processNet();
        if (MsgData.instance().getDeliveryNUm() > 0) {
            deliveryTip.setVisibility(View.VISIBLE);
            if (MsgData.instance().getDeliveryNUm() <= 9){
                deliveryTipTv.setVisibility(View.VISIBLE);
                deliveryTipTv.setText(MyHelpers.getTablesMessageNumber(MsgData.instance().getDeliveryNUm()));
                deliveryTipIv.setImageResource(R.drawable.icon_unread);
            } else{
                deliveryTipTv.setVisibility(View.INVISIBLE);
                deliveryTipIv.setImageResource(R.drawable.icon_unread_more);
            }
        } else {
            deliveryTip.setVisibility(View.GONE);
        }
        Intent intent = new Intent("TABLE_PAGE_INDEX");
        intent.putExtra("index", 10);
        AL.instance().sendBroadcast(intent);
    }
}
