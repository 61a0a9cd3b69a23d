/*
 * Shows the details of one published requirement order: title, order number, time, position,
 * salary, status and a horizontal row of overlapping avatars. The data comes either from a
 * serialized RequirementListBean passed as the "info" extra, or, when that extra is absent, from a
 * network request keyed by the post_id extra. Both paths fill the same views the same way and
 * replace the avatar adapter's items.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.CheckRequirement;
import com.norvofen.zlh.bean.responsebean.reqlist;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.publish.Avater;
import com.norvofen.zlh.view.binder.publish.AvaterViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPositionDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_position)
    TextView orderPosition;
    @BindView(R.id.order_salary)
    TextView orderSalary;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Shows Avater items only; it is registered in initView before any items are set.
     */
    private MultiTypeAdapter adapter;
    /**
     * Taken from the "status" intent extra in both data paths; null or empty makes the status view
     * show the default text instead.
     */
    private String status;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_check_position_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        adapter = new MultiTypeAdapter();
        adapter.register(Avater.class, new AvaterViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.HORIZONTAL, false));
        // The offset is the negative of the x8 dimension. With 3 avatars, positions 0 and 1 get
        // that negative right offset, so the next avatar is drawn over them, and position 2 gets
        // 0, so the row does not end short.
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // overlap the avatars: every item but the last gets a negative right offset
                if(parent.getChildPosition(view)!=adapter.getItems().size()-1)
                    outRect.right=(int)-view.getContext().getResources().getDimension(R.dimen.x8);
            }
        });
        // The extra is read as a Serializable and cast, so it must be a
        // reqlist.RequirementListBean; null selects the network path below.
        reqlist.RequirementListBean info = (reqlist.RequirementListBean) getIntent().getSerializableExtra("info");

        if (info != null) {
            setdata(info);
        } else {
            setdata();
        }
    }

    /**
     * Network path: a progress dialog is shown before the request and dismissed in both onNext and
     * onError, so it closes whichever way the request ends.
     */
    private void setdata() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();

        try {
            // A JSONException is only printed, and the request is still sent with whatever keys
            // were put. post_id falls back to 0 when the extra is missing.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", getIntent().getIntExtra("post_id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription is disposed at DESTROY, so no view is touched after the activity is
        // destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandReqdata(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<CheckRequirement>(AL.instance()) {
            @Override
            public void onNext(CheckRequirement info) {
                progressDialog.dismiss();
                title.setText(info.getTitle());
                orderNumber.setText(info.getOrder_no());
                orderTime.setText(info.getPub_time());
                // The position view reuses the title value; the response supplies no separate
                // position field here.
                orderPosition.setText(info.getTitle());
                orderSalary.setText(info.getSalary());
                status = getIntent().getStringExtra("status");
                Items items = new Items();
                for (String avatar : info.getAvatar_list()) {
                    items.add(new Avater(avatar));
                }
                // setItems replaces the whole list, so a repeated call does not append, and
                // notifyDataSetChanged then redraws every row.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                orderStatus.setText(TextUtils.isEmpty(status) ? "审核中" : status);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same mapping as the network path's onNext, applied directly to the passed bean with no
     * request and no progress dialog.
     */
    private void setdata(reqlist.RequirementListBean info) {
        title.setText(info.getTitle());
        orderNumber.setText(info.getOrder_no());
        orderTime.setText(info.getPub_time());
        orderPosition.setText(info.getTitle());
        orderSalary.setText(info.getSalary());
        status = getIntent().getStringExtra("status");
        Items items = new Items();
        for (String avatar : info.getAvatar_list()) {
            items.add(new Avater(avatar));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        orderStatus.setText(TextUtils.isEmpty(status) ? "审核中" : status);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
