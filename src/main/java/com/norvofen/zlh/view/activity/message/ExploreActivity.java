/*
 * Shows a contact-exploration screen: a header row followed by recommended people near the
 * device's last known location, plus shortcuts to hot recommendations, nearby people, contacts and
 * friends. Row actions arrive as ExploreRx events on RxBus and either open the friend-request
 * screen or a homepage, or mark the evaluation as done. A "FRIEND_STATUS" broadcast triggers a
 * reload, which runs at once while the screen is in front and otherwise waits for onResume through
 * the needRefresh flag. The IsEvaluation flag, set from the server reply or by an event, decides
 * which contacts screen the contacts shortcut opens.
 */
package com.norvofen.zlh.view.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.RxBean.ExploreRx;
import com.norvofen.zlh.bean.responsebean.friendIntentionerRecommend;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.contact.ContactActivity;
import com.norvofen.zlh.view.activity.contact.StartContactActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.mainPager.MainTitle;
import com.norvofen.zlh.view.binder.mainPager.MainTitleViewBinder;
import com.norvofen.zlh.view.binder.message.ExploreViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExploreActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView list;
    /**
     * Holds a MainTitle header followed by recommendation beans, each type drawn by its own
     * registered binder.
     */
    private MultiTypeAdapter adapter;
    /**
     * True once the server reports a first evaluation (is_first_evaluation == 1) or an index-2
     * event arrives; the contacts shortcut reads it.
     */
    private boolean IsEvaluation;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_explore;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("人脉探索");
        adapter = new MultiTypeAdapter();
        adapter.register(MainTitle.class, new MainTitleViewBinder());
        adapter.register(friendIntentionerRecommend.DataBean.class, new ExploreViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds only bottom spacing of dimension y20 between rows.
        list.addItemDecoration(new SpacesItemDecoration(0,0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        setData();
        RxBus.getInstance().register(ExploreRx.class).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<ExploreRx>() {
            @SuppressWarnings("unchecked")
            @Override
            public void accept(ExploreRx data) throws Exception {
                Intent intent=new Intent();
                intent.putExtra("uid",data.getUid());
                // status 1 is read as already being friends, and the target screen receives it as
                // the "isFriend" boolean.
                intent.putExtra("isFriend",data.getStatus()==1);
                // Index 0 is the add-friend action: when already friends it only shows a toast,
                // otherwise it opens AddRequireActivity with the uid.
                if (data.getIndex()==0){
                    if (data.getStatus()==1){
                        showToast("您和TA已是好友关系");
                    }else {
                        LoadingTool.launchActivity(ExploreActivity.this, AddRequireActivity.class, intent);
                    }
                }else if (data.getIndex()==1){
                    // Index 1 picks the homepage by type: 0 opens PersonHomepageActivity and any
                    // other value opens HrHomepageActivity.
                    if (data.getType()==0){
                        LoadingTool.launchActivity(ExploreActivity.this,PersonHomepageActivity.class,intent);
                    }else {
                        LoadingTool.launchActivity(ExploreActivity.this,HrHomepageActivity.class,intent);
                    }
                }else if (data.getIndex()==2){
                    // Index 2 sets the flag directly, so the next contacts tap goes to
                    // ContactActivity without a reload.
                    IsEvaluation=true;
                }
            }
        });

        mBroadcastReceiver = new MyBroadcastReceiver();

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("FRIEND_STATUS");

        // Because the receiver is registered with Constant.BROADCAST_PERMISSION, Android delivers
        // a broadcast only when its sender holds that permission.
        registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
    }

    /**
     * Set by the receiver when a change arrives while the screen is not in front; onResume
     * consumes it.
     */
    boolean needRefresh = false;

    @SuppressWarnings("unchecked")
    private void setData() {
        // The dialog is dismissed in both onNext and onError, so it never stays up after the
        // request finishes.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Longitude and latitude come from the MyLocation singleton as they stand when the
            // request is built.
            jsonObject.put("longitude", MyLocation.getInstance().getMlongitude());
            jsonObject.put("latitude", MyLocation.getInstance().getmLatitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .friendIntentionerRecommend(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<friendIntentionerRecommend>(AL.instance()) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(friendIntentionerRecommend data) {
                        progressDialog.dismiss();
                        // For example, is_first_evaluation = 1 sets the flag to true and any other
                        // value sets it to false, replacing whatever an earlier event had set.
                        IsEvaluation =data.getIs_first_evaluation()==1;
                        // A fresh Items list replaces the whole adapter content, so reloading
                        // never duplicates rows and the header always stays at position 0.
                        Items items=new Items();
                        items.add(new MainTitle("全部推荐", true));
                        items.addAll(data.getData());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.hop, R.id.contacts, R.id.people_nearby, R.id.my_friend})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for this view id, the click is dropped.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        Intent intent=new Intent();
        // Only the two contacts branches pass this intent on.
        intent.putExtra("isExplore",true);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.hop:
                LoadingTool.launchActivity(this, HotRecommendActivity.class);
                break;
            case R.id.people_nearby:
                LoadingTool.launchActivity(this, NearbyPersonActivity.class);
                break;
            case R.id.contacts:
                // StartContactActivity opens while no evaluation is recorded; after that,
                // ContactActivity opens.
                if (!IsEvaluation) {
                    LoadingTool.launchActivity(this, StartContactActivity.class,intent);
                } else {
                    LoadingTool.launchActivity(this, ContactActivity.class,intent);
                }

                break;
            case R.id.my_friend:
                LoadingTool.launchActivity(this, MyFriendActivity.class);
                break;
        }
    }


    private MyBroadcastReceiver mBroadcastReceiver;

    /**
     * True between onResume and onPause; the receiver uses it to choose between reloading now and
     * deferring.
     */
    private boolean isFront;


    @Override
    public void onResume() {
        super.onResume();
        isFront=true;
        if(needRefresh){
            // This line runs only when needRefresh is true, so it always clears the flag, and one
            // deferred change causes one reload.
            needRefresh=needRefresh?false:true;
            setData();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        isFront=false;
    }

    // 需要在页面销毁的时候解绑，不然会报错误。
    @Override
    public void onDestroy() {

        // The receiver is created in initView; the null check covers a destroy that happens before
        // initView has run.
        if (mBroadcastReceiver != null) {

            unregisterReceiver(mBroadcastReceiver);

        }

        super.onDestroy();
    }
    // 广播的实现，根据 type 决定立即刷新还是回到前台时刷新

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
         public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0. Types 1, 2 and 3 are handled the same way, and any other
            // value is ignored.
            int type = intent.getIntExtra("type", 0);
            if (type == 1){
                if (isFront){
                    setData();
                }else{
                    needRefresh=true;
                }
            }else if (type==2) {
                if (isFront){
                    setData();
                }else{
                    needRefresh=true;
                }
            } else if (type==3){
                if (isFront){
                    setData();
                }else{
                    needRefresh=true;
                }

            }



        }

    }
}
