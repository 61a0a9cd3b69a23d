/*
 * Shows a list of recommended contacts fetched from the server, with a title header, and routes
 * taps on the rows and on four entry buttons to other screens. The request uses the stored token
 * and the current coordinates. Row actions arrive as ExploreRx events on RxBus rather than through
 * adapter callbacks, and a FRIEND_STATUS broadcast reloads the list. While the fragment is paused,
 * isFront and needRefresh hold back any reload until the next lazy resume, so several broadcasts
 * lead to one fetch on return. IsEvaluation is set by the server response or by a bus event and
 * decides which contact screen the contacts button opens.
 */
package com.norvofen.zlh.view.fragment.Message;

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
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.RxBean.ExploreRx;
import com.norvofen.zlh.bean.responsebean.friendIntentionerRecommend;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.contact.ContactActivity;
import com.norvofen.zlh.view.activity.contact.StartContactActivity;
import com.norvofen.zlh.view.activity.message.AddRequireActivity;
import com.norvofen.zlh.view.activity.message.HotRecommendActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.MyFriendActivity;
import com.norvofen.zlh.view.activity.message.NearbyPersonActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.base.LazyFragment;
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

/**
 * 人脉探索
 */
public class ExploreFragment extends LazyFragment {

    private Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView list;

    private MultiTypeAdapter adapter;
    @BindView(R.id.loading_view)
    View loadingView;

    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * True between onResumeLazy and onPauseLazy; the receiver reloads at once only while this is
     * true.
     */
    private boolean isFront;
    /**
     * Set by the receiver when a status change arrives while paused; onResumeLazy reads it and
     * clears it.
     */
    boolean needRefresh = false;
    /**
     * Read by onViewClicked: false opens StartContactActivity and true opens ContactActivity. It
     * stays false until the setData response or an index-2 bus event sets it.
     */
    private boolean IsEvaluation;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_explore);
        unbinder = ButterKnife.bind(this, getContentView());
        title.setText("人脉探索");
        // Only two row classes are registered, the title header and the recommendation bean, so
        // any other item class put into this list has no binder.
        adapter = new MultiTypeAdapter();
        adapter.register(MainTitle.class, new MainTitleViewBinder());
        adapter.register(friendIntentionerRecommend.DataBean.class, new ExploreViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        // The first fetch runs as soon as the view is created; later fetches come only from
        // FRIEND_STATUS broadcasts.
        setData();
        // The subscription ends at the DESTROY event, and events are observed on the main thread
        // because the handler shows toasts and launches activities.
        RxBus.getInstance().register(ExploreRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ExploreRx>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<ExploreRx>() {
            @Override
            public void accept(ExploreRx data) throws Exception {
                Intent intent = new Intent();
                intent.putExtra("uid", data.getUid());
                // Status 1 means the two users are already friends; any other value is passed as
                // not a friend.
                intent.putExtra("isFriend", data.getStatus() == 1 ? true : false);
                // Index picks the action: 0 asks to add the person unless status already marks a
                // friend, 1 opens their homepage, and 2 marks the evaluation as done. Other index
                // values are ignored.
                if (data.getIndex() == 0) {
                    if (data.getStatus() == 1) {
                        showToast("您和TA已是好友关系");
                    } else {
                        LoadingTool.launchActivity(getActivity(), AddRequireActivity.class, intent);
                    }
                } else if (data.getIndex() == 1) {
                    // Type 0 opens the personal homepage and any other type opens the HR homepage,
                    // both with the same uid and isFriend extras.
                    if (data.getType() == 0) {
                        LoadingTool.launchActivity(getActivity(), PersonHomepageActivity.class, intent);
                    } else {
                        LoadingTool.launchActivity(getActivity(), HrHomepageActivity.class, intent);
                    }
                }else if (data.getIndex() == 2){
                    // This only flips the flag; the contacts button reads it on its next tap.
                    IsEvaluation=true;
                }
            }
        });


        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FRIEND_STATUS");
        // Only broadcasts from senders that hold Constant.BROADCAST_PERMISSION are delivered. The
        // receiver stays registered on this activity until onDestroy.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
        GuideUtils.getInstance().personHatPage(getActivity(), "personHatPage");
    }

    /**
     * Shows the loading view, posts the token and the current longitude and latitude, and replaces
     * the whole list on success. A JSONException while building the body is only logged, so the
     * request still goes out with whatever fields were already put.
     */
    private void setData() {
        loadingView.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("longitude", MyLocation.getInstance().getMlongitude());
            jsonObject.put("latitude", MyLocation.getInstance().getmLatitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).friendIntentionerRecommend(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<friendIntentionerRecommend>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<friendIntentionerRecommend>(AL.instance()) {
            @Override
            public void onNext(friendIntentionerRecommend data) {
                loadingView.setVisibility(View.GONE);
                // A value of 1 sets IsEvaluation to true and any other value sets it to false,
                // overwriting what an earlier bus event set.
                IsEvaluation=data.getIs_first_evaluation() == 1?true:false;
                Items items = new Items();
                // The header always sits at position 0, so recommendation rows start at position
                // 1.
                items.add(new MainTitle("全部推荐", true));
                items.addAll(data.getData());
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // BaseSubscriber's own error handling runs first. Then only the loading view is
                // hidden, and the items shown before stay in place.
                super.onError(e);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({ R.id.hop, R.id.people_nearby, R.id.contacts, R.id.my_friend})
    public void onViewClicked(View view) {
        // A tap that NoDoubleClick rejects for this view id is dropped before any navigation.
        if (NoDoubleClick.check(view.getId()))
            return;
        // Only the two contact screens receive this intent with isExplore; the other three
        // launches do not pass it.
        Intent intent = new Intent();
        intent.putExtra("isExplore",true);
        switch (view.getId()) {
            case R.id.hop:
                LoadingTool.launchActivity(getActivity(), HotRecommendActivity.class);
                break;
            case R.id.people_nearby:

                LoadingTool.launchActivity(getActivity(), NearbyPersonActivity.class);
                break;
            case R.id.contacts:
                if (!IsEvaluation){
                    LoadingTool.launchActivity(getActivity(), StartContactActivity.class,intent);
                }else {
                    LoadingTool.launchActivity(getActivity(), ContactActivity.class,intent);
                }
                break;
            case R.id.my_friend:
                LoadingTool.launchActivity(getActivity(), MyFriendActivity.class);
                break;
        }
    }

    /**
     * All three known types, 1, 2 and 3, lead to the same reload. Any other type is ignored,
     * including the default 0 when the extra is missing. While paused, the reload is only marked
     * in needRefresh, so repeated broadcasts collapse into one fetch.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                if (isFront) {
                    setData();
                } else {
                    needRefresh = true;
                }
            } else if (type == 2) {
                if (isFront) {
                    setData();
                } else {
                    needRefresh = true;
                }
            } else if (type == 3) {
                if (isFront) {
                    setData();
                } else {
                    needRefresh = true;
                }
            }

        }
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        isFront = true;
        if (needRefresh) {
            // Clears the flag before fetching, so the next resume does not reload again unless
            // another broadcast arrives.
            needRefresh = needRefresh ? false : true;
            setData();
        }

    }


    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        isFront = false;
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before onCreateViewLazy ran. Unregistering uses the same
        // activity the receiver was registered with.
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        // unbinder is null if the lazy view was never created.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
