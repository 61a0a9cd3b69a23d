/*
 * Shows the user's medals in a three-column grid and opens a detail popup for one of them.
 * processNetworkData fetches the list with the stored token, keeps it in medal_list and hands it
 * to a MultiTypeAdapter, where MedalViewBinder renders each item. MyMedalsRx events posted on
 * RxBus carry a medal id, which is looked up in medal_list to fill a MedalPopView. Both
 * subscriptions end when the activity is destroyed.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MyMedalsRx;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.StatusBarUtil;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.UserCenter.Medal;
import com.norvofen.zlh.view.binder.UserCenter.MedalViewBinder;
import com.norvofen.zlh.view.custom.SpaceItemDecoration;
import com.norvofen.zlh.view.popupwindow.MedalPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMedalsActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter adapter;
    /**
     * Latest list from the server, shared by the network callback and the RxBus handler, which
     * both run on the main thread. It is assigned only in onNext, so it stays null until the first
     * reply.
     */
    private List<Medal.MedalListBean> medal_list;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_medals;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0);
        StatusBarUtil.from(this).setLightStatusBar(true).process();
        ButterKnife.bind(this);
        adapter = new MultiTypeAdapter();
        adapter.register(Medal.MedalListBean.class, new MedalViewBinder());
        // Spacing is the y20 dimension in pixels, and the count 3 matches the grid's three
        // columns.
        list.addItemDecoration(new SpaceItemDecoration(AL.instance().getResources().getDimensionPixelSize(R.dimen.y20), 3));
        GridLayoutManager layoutManage = new GridLayoutManager(AL.instance(), 3);
        list.setLayoutManager(layoutManage);
        list.setAdapter(adapter);
        // Events are observed on the main thread because the handler builds and shows a popup. The
        // subscription is dropped on DESTROY.
        RxBus.getInstance().register(MyMedalsRx.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MyMedalsRx>() {
                    @Override
                    public void accept(MyMedalsRx data) throws Exception {
                        Medal.MedalListBean bean = null;
                        // The scan does not stop at the first match, so if two items share an id
                        // the later one is used.
                        for (Medal.MedalListBean item :medal_list) {
                            if (item.getMedal_id()==data.getId()){
                                bean=item;
                            }
                        }
                        // An id with no matching item shows nothing.
                        if (bean!=null){
                            MedalPopView popView = new MedalPopView(MyMedalsActivity.this, getWindow().getDecorView().getRootView());
                            popView.setUrl(bean.getMedal_img());
                            popView.setContent(bean.getTitle());
                            popView.setTime(bean.getCreate_time());
                            popView.setPotion(bean.getContent());
                            popView.show();
                        }

                    }
                });
    }

    @Override
    protected void processNetworkData() {
        // The request body carries only the token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).Medal(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<Medal>(AL.instance()) {
                    @Override
                    public void onNext(Medal data) {
                        progressDialog.dismiss();
                        // setItems replaces the whole list, and notifyDataSetChanged redraws every
                        // cell.
                        medal_list = data.getMedal_list();
                        adapter.setItems(medal_list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are passed to BaseSubscriber before the dialog is dismissed; the
                        // grid keeps its previous items.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
