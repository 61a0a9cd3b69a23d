/*
 * Shows the user's occupational annuity balance with a list of record details, and lets the user
 * move the balance into the wallet. initView binds views and registers one binder per item class.
 * It also hooks an offset listener that swaps the back icon and fades the title colors as the
 * collapsing header scrolls. processNetworkData shows the progress dialog and calls getDetail,
 * which loads the balance and the records. The withdow button posts the deposit request and, on
 * success, calls getDetail again so the balance and list are reloaded; both requests send only the
 * stored token and are disposed when the activity is destroyed.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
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
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.getCoinDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.StatusBarUtil;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.NoDataPageDetailViewBinder;
import com.norvofen.zlh.view.binder.assets.AssetTaskTitle;
import com.norvofen.zlh.view.binder.assets.AssetTaskTitleViewBinder;
import com.norvofen.zlh.view.binder.assets.OccupationViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class OccupationalAnnuityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.AppFragment_AppBarLayout)
    AppBarLayout AppFragmentAppBarLayout;
    @BindView(R.id.AppFragment_CollapsingToolbarLayout)
    CollapsingToolbarLayout AppFragmentCollapsingToolbarLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.nums)
    TextView nums;


    /**
     * Shared by initView, which registers the binders, and getDetail, which replaces its items
     * after every load.
     */
    private MultiTypeAdapter multiTypeAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_occupational_annuity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0);
        StatusBarUtil.from(this).setLightStatusBar(true).process();
        ButterKnife.bind(this);
        title.setText("职业年金");
        actionTitleSub.setText("帮助");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(Gap20.class,new Gap20ViewBinder());
        multiTypeAdapter.register(AssetTaskTitle.class, new AssetTaskTitleViewBinder());
        multiTypeAdapter.register(getCoinDetail.TaskRecordsBean.class, new OccupationViewBinder());
        // A bare BaseReopenseBean is put into the list as the empty-state marker, so this
        // registration is what draws the no-data page.
        multiTypeAdapter.register(BaseReopenseBean.class,new NoDataPageDetailViewBinder());
        swipeTarget.setAdapter(multiTypeAdapter);
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setLayoutManager(layoutManager);
        // getDimension returns pixels as a float; the cast to int drops the fraction.
        swipeTarget.addItemDecoration(new MyDecoration(this, 0,(int)getResources().getDimension(R.dimen.default_margin), false));
        StatusBarUtil.from(this).process();
        AppFragmentAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // offaet is the collapsed fraction of the header. It runs from 0 when fully
                // expanded to 1 when fully collapsed, because verticalOffset goes from 0 down to
                // minus the total scroll range. For example, an offset of -160 with a range of 200
                // gives 0.8.
                float offaet = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // The bar switches to the dark back icon and sub_color_first text only above 0.8;
                // at exactly 0.8 the else branch still runs.
                if (offaet > 0.8) {
                    back.setBackgroundResource(R.drawable.nav_back);
                    title.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                } else {
                    back.setBackgroundResource(R.drawable.nav_back_2);
                    // Below the threshold the white text fades as the header collapses, with 1 -
                    // offaet passed as the alpha factor. The example offset of 0.8 gives 0.2, and
                    // a fully expanded header gives 1.
                    title.setTextColor(UIUtils.ChangeAlpha(getResources().getColor(R.color.color_white), 1 - offaet));
                    actionTitleSub.setTextColor(UIUtils.ChangeAlpha(getResources().getColor(R.color.color_white), 1 - offaet));
                }

            }
        });
    }

    /**
     * withdow is the button that deposits the annuity into the wallet.
     */
    @OnClick({R.id.back, R.id.action_title_sub,R.id.withdow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                LoadingTool.launchActivity(this,OccupationalAnnuityHelpActivity.class);

                break;
            case R.id.withdow:
                withdow();
                break;

        }
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        // getDetail dismisses the dialog shown here, whether the request succeeds or fails.
        getDetail();
    }

    private void getDetail(){
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and the request goes out without the token.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).getCoinDetail(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new BaseSubscriber<getCoinDetail>(AL.instance()) {
                    @Override
                    public void onNext(getCoinDetail getCoinDetail) {
                        progressDialog.dismiss();
                        // String.valueOf writes the coin value as it is, with no formatting.
                        nums.setText(String.valueOf(getCoinDetail.getXm_coin()));
                        Items items = new Items();
                        // A null or empty record list gives one placeholder row for the no-data
                        // page. Otherwise the list is a Gap20 spacer, a "明细" title row, then every
                        // record in server order; for example, 5 records give 7 rows.
                        if(getCoinDetail.getTask_records()==null||getCoinDetail.getTask_records().size()==0){
                            items.add(new BaseReopenseBean());
                        }else {
                            items.add(new Gap20());
                            items.add(new AssetTaskTitle("明细", getResources().getColor(R.color.sub_color_first)));
                            items.addAll(getCoinDetail.getTask_records());
                        }

                        multiTypeAdapter.setItems(items);
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        // super.onError hands the failure on to BaseSubscriber after the dialog is
                        // gone.
                        super.onError(e);
                    }
                });

    }

    private void withdow(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).depositpackage(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean baseReopenseBean) {
                        progressDialog.dismiss();
                        showToast("存入钱包成功");
                        // Reloading after the deposit makes nums and the list show the balance and
                        // records as the server now reports them.
                        getDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

}
