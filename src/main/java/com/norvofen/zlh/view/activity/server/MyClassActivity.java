/*
 * Shows the user's ranking page, which has a level icon, commission revenue, a percentile line and
 * a list of ranking entries fetched from the server. initView builds the RecyclerView and
 * registers one view binder per item class. processNetworkData then posts the stored token to
 * showLevel and, on the main thread, fills the header views and gives the adapter a new item list.
 * The adapter field is shared by these two steps, so initView must run first. Back finishes the
 * activity, and the sub-title action only shows a "not yet open" toast.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.showLevel;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.assets.MyRankingViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClassActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.ranking_icon)
    ImageView rankingIcon;
    @BindView(R.id.earnings)
    TextView earnings;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Created in initView and refilled in onNext; MultiTypeAdapter picks each row's binder by the
     * class of the item.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter();
        MyRankingViewBinder myRankingViewBinder = new MyRankingViewBinder();
        // Every class put into the item list needs a binder registered here: showLevel.ResBean
        // rows use the ranking binder, and Gap20 gives the spacer row at the end.
        adapter.register(showLevel.ResBean.class, myRankingViewBinder);
        adapter.register(Gap20.class, new Gap20ViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(layoutManager);
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and the request is still sent, without the token
            // field.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs on an IO thread and its result is delivered on the main thread.
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // onNext never touches views after that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).showLevel(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<showLevel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<showLevel>(AL.instance()) {
                    @Override
                    public void onNext(showLevel showLevel) {
                        progressDialog.dismiss();
                        rankingIcon.setBackgroundResource(MyHelpers.getLevelDrawble(showLevel.getHr_level()));
                        earnings.setText("佣金收益" + showLevel.getHr_commission_revenues());
                        scale.setText("超过" + showLevel.getHr_rank() + "的用户");
                        // The list is rebuilt on each load: the server's entries in order, then
                        // one Gap20 at the end. For example, 3 entries give 4 rows.
                        Items items = new Items();
                        items.addAll(showLevel.getRes());
                        items.add(new Gap20());
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing here keeps the dialog from staying on screen when the request
                        // fails; the views keep whatever they showed before.
                        progressDialog.dismiss();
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
                showToast("尚未开放");
                break;
        }
    }
}
