package com.norvofen.zlh.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.SystemMessage;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.Message.NewFriendFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    ImageView actionTitleSub;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("新的朋友");
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, new NewFriendFragment(), "").commit();
        }
        User user = DbDataManager.getIntance().getUser();
        if (null != user && !TextUtils.isEmpty(user.getOnlyCode())){
            user.setFriendApplyNumber("0");
            DbDataManager.getIntance().addUser(user);
            UserInfo.instance().setFriendApplyNumber(0);
            clearFriendMassage();
        }
    }

    //阅读好友申请列表, 已读消息
    public void clearFriendMassage() {
        JSONObject params = new JSONObject();
        try {
            params.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).readApplay(params)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(NewFriendActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean responseBean) {
                        RxBus.getInstance().post(new SystemMessage(""));
                        Intent intent = new Intent("TABLE_PAGE_INDEX");
                        intent.putExtra("index", 10);
                        AL.instance().sendBroadcast(intent);
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                LoadingTool.launchActivity(this, ExploreActivity.class);
                break;
        }
    }
}
