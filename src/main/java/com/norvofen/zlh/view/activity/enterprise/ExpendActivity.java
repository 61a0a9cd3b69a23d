/*
 * Lists the user's payment expenditures. initView sets up a list whose rows are order entries
 * drawn by ExpendViewBinder, and it subscribes to ExpendRx bus events that open an order detail
 * screen. processNetworkData fetches the total spend and the order list using the login token. An
 * empty placeholder starts hidden and is shown only when the reply has no orders.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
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
import com.norvofen.zlh.bean.RxBean.ExpendRx;
import com.norvofen.zlh.bean.responsebean.managePayment;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.userCenter.enterprise.ExpendDetailActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.enterprise.ExpendViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpendActivity extends BaseActivity {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty)
    View empty;
    private Items items = new Items();
    private MultiTypeAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_expend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("支出");
        adapter = new MultiTypeAdapter();
        // Each OrderListBean in the list is drawn by ExpendViewBinder.
        adapter.register(managePayment.OrderListBean.class, new ExpendViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_1), false));
        // Hidden until the reply decides between the list and the placeholder.
        empty.setVisibility(View.GONE);
        // Handled on the main thread until DESTROY. Each event's uid is an order number, passed to
        // the detail screen as "order_no".
        RxBus.getInstance().register(ExpendRx.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<ExpendRx>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<ExpendRx>() {
            @Override
            public void accept(ExpendRx data) throws Exception {
                Intent intent = new Intent();
                intent.putExtra("order_no", data.getUid());
                LoadingTool.launchActivity(ExpendActivity.this, ExpendDetailActivity.class, intent);
            }
        });
    }

    /**
     * Only the token is sent. The reply supplies both the total and the list.
     */
    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request and dismissed in both onNext and onError.
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).managePayment(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<managePayment>(AL.instance()) {
            @Override
            public void onNext(managePayment data) {
                progressDialog.dismiss();
                nums.setText(String.valueOf(data.getTotal_expend()));
                // A null or empty list shows the placeholder and leaves the adapter's earlier rows
                // in place. A non-empty list replaces the rows and hides the placeholder with
                // INVISIBLE, which keeps its layout space.
                if (data != null && data.getOrder_list() != null && data.getOrder_list().size() != 0) {
                    adapter.setItems(data.getOrder_list());
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.INVISIBLE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissed after the base error handling, so the dialog does not stay up on
                // failure.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Bound to the back view only; closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
