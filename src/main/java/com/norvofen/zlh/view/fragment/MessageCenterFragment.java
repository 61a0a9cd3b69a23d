package com.norvofen.zlh.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SystemMessage;
import com.norvofen.zlh.bean.responsebean.allUnread;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.RongYun.ConversationListAdapterEx;
import com.norvofen.zlh.view.activity.SystemNotifyActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.popupwindow.CompletePersonInfoPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterFragment extends LazyFragment implements OnRefreshListener {
    private final String TAG = "MessageCenterFragment";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    ImageView actionTitleSub;
    Unbinder unbinder;
    private CompletePersonInfoPopView completePersonInfoPopView;
    boolean ConversationListInitSuccess = false;
    private ConversationListFragment mConversationListFragment = null;
    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_message_center);
        unbinder = ButterKnife.bind(this,getContentView());
        back.setVisibility(View.INVISIBLE);
        title.setText("消息");
        if (!PreferencesUtility.getInstance().getRole().equals("enterprise")) {
            if (PreferencesUtility.getInstance().getRole().equals("person")) {
                GuideUtils.getInstance().messagePage(getActivity(), "personMessagePage");
            } else {
                GuideUtils.getInstance().messagePage(getActivity(), "hrMessagePage");
            }
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.subconversationlist, initConversationList(), "").commit();
        RxBus.getInstance().register(SystemMessage.class).observeOn(AndroidSchedulers.mainThread()).
                compose(this.<SystemMessage>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<SystemMessage>() {
            @Override
            public void accept(SystemMessage data) throws Exception {
                if (data.getIndex() == 1) {
                    if (!ConversationListInitSuccess) {
                        setRMMessagelist();
                    }
                } else {
                    getUnReadMassage();
                }
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (!ConversationListInitSuccess) {
            setRMMessagelist();
        }
        getUnReadMassage();
    }

    private void setRMMessagelist() {
    }

    public void getUnReadMassage(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).allUnread(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).compose(this.<allUnread>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseSubscriber<allUnread>(AL.instance()) {
            @Override
            public void onNext(allUnread data) {
                if (data.getAll_news() > 0){
                    actionTitleSub.setImageResource(R.drawable.news_notice_point);
                }else {
                    actionTitleSub.setImageResource(R.drawable.news_notice);
                }
            }
        });
    }


    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
        ConversationListInitSuccess = false;
    }

    private Fragment initConversationList() {
        if (mConversationListFragment == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            listFragment.setAdapter(new ConversationListAdapterEx(io.rong.imkit.RongContext.getInstance()));
            Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置订阅号非聚合显示
                    .build();
            mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
                    Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
            listFragment.setUri(uri);
            mConversationListFragment = listFragment;
            return listFragment;
        } else {
            return mConversationListFragment;
        }
    }

    @OnClick(R.id.action_title_sub)
    public void onViewClicked() {
        LoadingTool.launchResultActivity(getActivity(), SystemNotifyActivity.class,0);
    }
}
