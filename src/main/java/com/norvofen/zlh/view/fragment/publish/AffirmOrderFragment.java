/*
 * Shows the order confirmation screen for a post: order time, position, salary, a row of
 * overlapping avatars, the deposit amount and the card of the HR in charge. newInstance packs the
 * post id, phase and two flags into the arguments, and initView reads them back and sets up the
 * list. setData then loads the pay detail from one of two endpoints and records the payment
 * status. The submit button acts only while that status is 2. Depending on is_compete, it either
 * opens the payment screen at once or first places an order and hands its order number on.
 */
package com.norvofen.zlh.view.fragment.publish;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.getpaydetail;
import com.norvofen.zlh.bean.responsebean.placeOrder;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.PayOrderActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.publish.Avater;
import com.norvofen.zlh.view.binder.publish.AvaterViewBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AffirmOrderFragment extends BaseLayoutFragment {


    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_position)
    TextView orderPosition;
    @BindView(R.id.order_salary)
    TextView orderSalary;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.sumbit)
    TextView sumbit;
    @BindView(R.id.deposit_part_amount)
    TextView depositPartAmount;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.hr_name)
    TextView hrName;
    @BindView(R.id.hr_level)
    ImageView hrLevel;
    @BindView(R.id.hr_id)
    TextView hr_id;
    @BindView(R.id.hr_ll)
    View hrLl;
    @BindView(R.id.bottom)
    View bottom;

    private Unbinder bind;
    private MultiTypeAdapter adapter;

    private int post_id;
    /**
     * When true, submit opens the payment screen directly without placing an order first.
     */
    private boolean is_compete;
    /**
     * When true, the bottom bar is hidden and the detail is loaded from the total-pay endpoint
     * instead.
     */
    private boolean expend;
    private int phase;
    /**
     * Payment status from the server. Clicks go through only while it is 2, and it keeps that
     * initial 2 until the detail has loaded.
     */
    private int payStatus=2;


    /**
     * Arguments go into a Bundle instead of constructor fields so that they are still there when
     * the system recreates the fragment.
     */
    public static AffirmOrderFragment newInstance(int id, boolean is_compete, boolean expend,int phase){
        AffirmOrderFragment affirmOrderFragment=new AffirmOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("post_id",id);
        bundle.putInt("phase",phase);
        bundle.putBoolean("is_compete",is_compete);
        bundle.putBoolean("expend",expend);
        affirmOrderFragment.setArguments(bundle);
        return affirmOrderFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        post_id = getArguments().getInt("post_id");
        phase = getArguments().getInt("phase");
        is_compete = getArguments().getBoolean("is_compete", false);
        expend = getArguments().getBoolean("expend", false);
        View view = inflater.inflate(R.layout.fragment_affirm_order, container, false);
        bind = ButterKnife.bind(this, view);
        // Default label for the direct-payment case; setData may overwrite it later from the
        // payment status.
        if (is_compete) {
            sumbit.setText("立即支付");
        }
        if (expend) {
            bottom.setVisibility(View.GONE);
        }
        adapter = new MultiTypeAdapter();
        adapter.register(Avater.class, new AvaterViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.HORIZONTAL, false));
        // Gives every avatar except the last a negative right offset, so the next avatar overlaps
        // it by the x20 dimension; the last one keeps its full width.
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) != adapter.getItems().size() - 1) {
                    outRect.right = (int) -view.getContext().getResources().getDimension(R.dimen.x20);
                }
            }
        });
        return view;
    }

    @Override
    protected void setData() {
        // Shows the loading state until onNext switches to the content or onError switches to the
        // retry view.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
            jsonObject.put("phase", phase);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<getpaydetail> observable;
        // Both endpoints take the same token, post_id and phase body and return the same
        // getpaydetail type, so only the call differs.
        if (expend){
            observable= ServiceFactory.getInstacne().getProxy(RetrofitService.class).gettotalpaydetail(jsonObject);
        }else {
            observable=ServiceFactory.getInstacne().getProxy(RetrofitService.class).getpaydetail(jsonObject);
        }
        // The callbacks run on the main thread and stop once the fragment is destroyed.
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<getpaydetail>(AL.instance()) {
                    @Override
                    public void onNext(getpaydetail data) {
                        mLoadingAndRetryManager.showContent();
                        orderTime.setText(data.getPlace_time());
                        orderPosition.setText(data.getTitle());
                        orderSalary.setText(data.getSalary());
                        Items items = new Items();
                        // A null or empty avatar list leaves the items empty, so the adapter still
                        // gets reset.
                        if (data.getAvatar_list() != null && data.getAvatar_list().size() != 0) {
                            for (String avatar : data.getAvatar_list()) {
                                items.add(new Avater(avatar));
                            }
                        }
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // The status line and the deposit line both show the deposit part amount,
                        // prefixed with the yuan sign.
                        orderStatus.setText("￥"+data.getDeposit_part_amount());
                        depositPartAmount.setText("￥"+data.getDeposit_part_amount());
                        // An empty HR name is replaced with a fixed default name.
                        hrName.setText(TextUtils.isEmpty(data.getHr().getHr_name())?"伯乐君":data.getHr().getHr_name());
                        header.setImageURI(data.getHr().getHr_avatar());
                        hr_id.setText("认证id号：" + data.getHr().getHr_onlycode());
                        // Without an HR code, the HR row is hidden but keeps its space, and the
                        // submit button is removed from the layout.
                        if (TextUtils.isEmpty(data.getHr().getHr_onlycode())) {
                            hrLl.setVisibility(View.INVISIBLE);
                            sumbit.setVisibility(View.GONE);
                        }
                        hrLevel.setImageResource(MyHelpers.getLevelSmallDrawble(data.getHr().getHr_level()));
                        // Stored for onViewClicked, which ignores clicks unless the value is 2.
                        payStatus=data.getPayed();
                        // 1 = already paid with a dark button, 2 = pay now, 3 = cancelled and 4 =
                        // expired, both red. Any other value leaves the text set in initView.
                        switch (data.getPayed()) {
                            case 1:
                                sumbit.setText("您已支付");
                                sumbit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ButtonDark));
                                break;
                            case 2:
                                sumbit.setText("立即支付");
                                break;
                            case 3:
                                sumbit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                                sumbit.setText("订单取消");
                                //订单取消的按钮
                                break;
                            case 4:
                                sumbit.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
                                sumbit.setText("订单过期");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });

    }

    @OnClick({R.id.hr_ll, R.id.sumbit})
    public void onViewClicked(View view) {
        // A repeated click on the same view within NoDoubleClick's window returns true and is
        // ignored.
        if (NoDoubleClick.check(view.getId())){
            return;
        }
        if (payStatus!=2){
            return;
        }
        switch (view.getId()) {
            case R.id.hr_ll:
                break;
            case R.id.sumbit:
                //立即支付
                if (is_compete) {
                    Intent intent=new Intent();
                    intent.putExtra("post_id",post_id);
                    intent.putExtra("phase",1);
                    LoadingTool.launchActivity(getActivity(), PayOrderActivity.class,intent);
                } else {
                    // The progress dialog stays up until the order request succeeds or fails; both
                    // callbacks dismiss it.
                    progressDialog.show();
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                        jsonObject.put("post_id", post_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Places the order for this post. Its order number, the post id and phase 1
                    // are passed to the payment screen.
                    ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                            .placeOrder(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .subscribe(new BaseSubscriber<placeOrder>(AL.instance()) {
                                @Override
                                public void onNext(placeOrder data) {
                                    progressDialog.dismiss();
                                    Intent intent=new Intent();
                                    intent.putExtra("order_no",data.getOrder_no());
                                    intent.putExtra("post_id",post_id);
                                    intent.putExtra("phase",1);
                                    LoadingTool.launchActivity(getActivity(), PayOrderActivity.class,intent);
                                    // Finishes the host activity so this confirmation screen is no
                                    // longer in the back stack behind the payment screen.
                                    getActivity().finish();
                                }
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    progressDialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views bound in initView are released after the base class's own teardown.
        bind.unbind();
    }
}
