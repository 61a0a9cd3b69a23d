/*
 * Shows one posted job together with up to three counselor cards, lets the user pick one
 * counselor, and submits that choice to the server. The job id comes either from a stored
 * notification or from the launch intent, and it is set before any request is made.
 * processNetworkData loads the job details, the avatar strip and the counselor list. It fills the
 * cards and records the order's pay status, which decides whether the publish button can submit. A
 * click on a card's select button stores hrUid, and sumbit then sends it with the job id. An RxBus
 * FirstPayFinish event for the same job closes the screen.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.AvaterImages;
import com.norvofen.zlh.bean.RxBean.FirstPayFinish;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.parse.CustomizeMessage;
import com.norvofen.zlh.bean.responsebean.choicehr;
import com.norvofen.zlh.bean.responsebean.demandPostId;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.PushQueue.PushHelper;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.publish.Avater;
import com.norvofen.zlh.view.binder.publish.AvaterBigViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AffirmCounselorActivity extends BaseActivity {

    @BindView(R.id.num_1000)
    TextView num_1000;
    /**
     * Boxed flag read from the launch intent in beforeInit. initView and processNetworkData unbox
     * it, so they depend on beforeInit having set it, or a NullPointerException follows. When it
     * is true, the deposit line reads as already paid and a successful submit finishes the
     * activity instead of opening the order screen.
     */
    private Boolean reselectHr;
    @BindView(R.id.number_counselor1)
    TextView numberCounselor1;
    @BindView(R.id.id_counselor1)
    TextView idCounselor1;
    @BindView(R.id.select_counselor1)
    TextView selectCounselor1;
    @BindView(R.id.name_counselor1)
    TextView nameCounselor1;
    @BindView(R.id.ll_counselor1)
    LinearLayout llCounselor1;
    @BindView(R.id.number_counselor2)
    TextView numberCounselor2;
    @BindView(R.id.id_counselor2)
    TextView idCounselor2;
    @BindView(R.id.select_counselor2)
    TextView selectCounselor2;
    @BindView(R.id.name_counselor2)
    TextView nameCounselor2;
    @BindView(R.id.ll_counselor2)
    LinearLayout llCounselor2;
    @BindView(R.id.number_counselor3)
    TextView numberCounselor3;
    @BindView(R.id.id_counselor3)
    TextView idCounselor3;
    @BindView(R.id.secelt_counselor3)
    TextView seceltCounselor3;
    @BindView(R.id.name_counselor3)
    TextView nameCounselor3;
    @BindView(R.id.ll_counselor3)
    LinearLayout llCounselor3;
    @BindView(R.id.more_counselor)
    TextView moreCounselor;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.hunting_post)
    TextView huntingPost;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.work_years)
    TextView workYears;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.expect_salary)
    TextView expectSalary;
    @BindView(R.id.cotent)
    FrameLayout cotent;
    @BindView(R.id.title)
    TextView title;
    /**
     * Feeds the horizontal avatar strip. Each item is an Avater that wraps one URL from the
     * response's avatar_list.
     */
    private MultiTypeAdapter adapter;
    @BindView(R.id.ll_retry)
    LinearLayout llRetry;
    /**
     * hr_list holds the counselors from the last successful response, and hrNums is its size. The
     * select handlers use hr_list to map a card back to a counselor uid.
     */
    private int hrNums;
    @BindView(R.id.avatar_counselor1)
    SimpleDraweeView avatarCounselor1;
    @BindView(R.id.avatar_counselor2)
    SimpleDraweeView avatarCounselor2;
    @BindView(R.id.avatar_counselor3)
    SimpleDraweeView avatarCounselor3;
    private List<demandPostId.HrListBean> hr_list;
    /**
     * Uid of the counselor the user last picked. It stays null until a select button succeeds, and
     * sumbit refuses to send while it is empty.
     */
    private String hrUid;
    @BindView(R.id.publish)
    FrameLayout publishBack;
    @BindView(R.id.publish_tv)
    TextView publishTv;
    @BindView(R.id.baiduMapView)
    MapView baiduMapaView;
    private BaiduMap mBaiduMap;
    @Override
    protected void beforeInit() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(AL.instance());
        // The extra named detail holds a notification id. When it is present, the post id is
        // parsed out of that stored notification's JSON content with Gson. Otherwise it falls back
        // to the post_id extra, which defaults to 0.
        String msgId = (String) getIntent().getCharSequenceExtra("detail");
        reselectHr = getIntent().getBooleanExtra("reselectHr", false);
        if (!TextUtils.isEmpty(msgId)) {
            Notification msg = DbDataManager.getIntance().getNotification(msgId);
            Gson gson = new Gson();
            CustomizeMessage customizeMessage = gson.fromJson(msg.getMsgContent(), CustomizeMessage.class);
            post_id = customizeMessage.getParams().getPost_id();
        }else{
            post_id = getIntent().getIntExtra("post_id", 0);
        }
    }

    /**
     * Job id used by every request and every forwarded intent. It is also compared with
     * FirstPayFinish events to decide when to close.
     */
    private int post_id;
    /**
     * Starts at 2, the only value for which sumbit sends a request. It is overwritten with the
     * server's payed field after each load.
     */
    private int payStatus = 2;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_affirm_counselor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("确认顾问");
        // Placeholder deposit text shown until the network response arrives. onNext replaces it
        // with the server's amount when reselectHr is false.
        if (reselectHr){
            num_1000.setText(Html.fromHtml("您已支付定金"));
        }else{
            num_1000.setText(Html.fromHtml("订单确认定金<font color=\"#ef5228\">1000元</font>"));
        }
        // Fills the three cards with fixed placeholder avatars. They stay visible if the server
        // returns no counselors, or more than three, because no switch case then touches the
        // cards.
        avatarCounselor1.setImageURI(AvaterImages.images[0]);
        avatarCounselor2.setImageURI(AvaterImages.images[1]);
        avatarCounselor3.setImageURI(AvaterImages.images[2]);
        // Starts with the middle card highlighted, because the first counselor in hr_list is drawn
        // there.
        setAlpha(1);
        adapter = new MultiTypeAdapter();
        adapter.register(Avater.class, new AvaterBigViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.HORIZONTAL, false));
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every avatar except the last gets a negative right offset of dimen x8, so each
                // one overlaps its right neighbour. The last keeps its full width, so the strip
                // does not end clipped.
                int count = parent.getChildPosition(view);
                if (count != (adapter.getItems().size() - 1))
                    outRect.right = -(int) view.getContext().getResources().getDimension(R.dimen.x8);

            }
        });
        PushHelper.setNeedProcess(true);
        // Listens for a finished first payment until the activity is destroyed. It closes this
        // screen only when the event's post id matches this job, so events for other jobs are
        // ignored.
        RxBus.getInstance().register(FirstPayFinish.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<FirstPayFinish>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<FirstPayFinish>() {
            @Override
            public void accept(FirstPayFinish data) throws Exception {
                if (AffirmCounselorActivity.this.post_id==data.getPost_id()){
                    finish();
                }
            }
        });
        mBaiduMap=baiduMapaView.getMap();
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", post_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they touch views. The subscription is dropped on DESTROY.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandPostId(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(this.<demandPostId>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<demandPostId>(AL.instance()) {
            @Override
            public void onNext(demandPostId data) {
                progressDialog.dismiss();
                llRetry.setVisibility(View.INVISIBLE);
                cotent.setVisibility(View.VISIBLE);
                huntingPost.setText(data.getTitle());
                workAddress.setText(data.getCity());
                workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(data.getWorkyears()));
                education.setText(MyHelpers.getEducationShow(data.getEducation()));
                expectSalary.setText(data.getSalary());
                // Repeats the initView choice, but with the deposit amount from the response in
                // the highlighted font.
                if (reselectHr){
                    num_1000.setText(Html.fromHtml("您已支付定金"));
                }else{
                    num_1000.setText(Html.fromHtml("订单确认定金<font color=\"#ef5228\">" + data.getDeposit_part_amount() + "</font>"));
                }

                Items items = new Items();
                for (String url : data.getAvatar_list())
                    items.add(new Avater(url));
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                hr_list = data.getHr_list();
                hrNums = data.getHr_list().size();
                // Server order and card order differ: index 0 goes to the middle card, index 1 to
                // the left card and index 2 to the right card. With two counselors, for example,
                // the middle and left cards are filled and the right select button is hidden. With
                // one counselor, only the middle card is filled and both side buttons are hidden.
                switch (hrNums) {
                    case 3:
                        setHrInfo3(data.getHr_list().get(2));
                        setHrInfo2(data.getHr_list().get(0));
                        setHrInfo1(data.getHr_list().get(1));
                        break;
                    case 2:
                        setHrInfo2(data.getHr_list().get(0));
                        setHrInfo1(data.getHr_list().get(1));
                        seceltCounselor3.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        setHrInfo2(data.getHr_list().get(0));
                        selectCounselor1.setVisibility(View.INVISIBLE);
                        seceltCounselor3.setVisibility(View.INVISIBLE);
                        break;
                }
                // Stored so that sumbit can block sending once the order is no longer in state 2.
                payStatus = data.getPayed();
                // Values 1, 3 and 4 hide the more-counselors entry and restyle the publish button
                // with a matching label and colour. Any other value leaves the button as laid out.
                switch (data.getPayed()) {
                    case 1:
                        moreCounselor.setVisibility(View.INVISIBLE);
                        publishTv.setText("您已成功选择了顾问");
                        publishBack.setBackgroundColor(ContextCompat.getColor(AL.instance(),R.color.ButtonDark));
                        break;
                    case 3:
                        moreCounselor.setVisibility(View.INVISIBLE);
                        publishBack.setBackgroundColor(ContextCompat.getColor(AL.instance(),R.color.red));
                        publishTv.setText("订单取消");
                        break;
                    case 4:
                        moreCounselor.setVisibility(View.INVISIBLE);
                        publishBack.setBackgroundColor(ContextCompat.getColor(AL.instance(),R.color.red));
                        publishTv.setText("订单过期");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
                llRetry.setVisibility(View.VISIBLE);
                cotent.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * setHrInfo3, setHrInfo1 and setHrInfo2 each fill one card: avatar, name (or a default label
     * when the name is empty), service and praise counts, and the certification code.
     */
    private void setHrInfo3(demandPostId.HrListBean hrBean) {
        avatarCounselor3.setImageURI(hrBean.getHr_avatar());
        nameCounselor3.setText(TextUtils.isEmpty(hrBean.getHr_name()) ? "顾问君" : hrBean.getHr_name());
        numberCounselor3.setText("服务 " + hrBean.getHr_service_order_num() + "    好评 " + hrBean.getHr_has_like());
        idCounselor3.setText("认证ID号" + hrBean.getOnly_code());
    }

    private void setHrInfo1(demandPostId.HrListBean hrBean) {
        avatarCounselor1.setImageURI(hrBean.getHr_avatar());
        nameCounselor1.setText(TextUtils.isEmpty(hrBean.getHr_name()) ? "顾问君" : hrBean.getHr_name());
        numberCounselor1.setText("服务 " + hrBean.getHr_service_order_num() + "    好评 " + hrBean.getHr_has_like());
        idCounselor1.setText("认证ID号" + hrBean.getOnly_code());
    }

    private void setHrInfo2(demandPostId.HrListBean hrBean) {
        avatarCounselor2.setImageURI(hrBean.getHr_avatar());
        nameCounselor2.setText(TextUtils.isEmpty(hrBean.getHr_name()) ? "顾问君" : hrBean.getHr_name());
        numberCounselor2.setText("服务 " + hrBean.getHr_service_order_num() + "    好评 " + hrBean.getHr_has_like());
        idCounselor2.setText("认证ID号" + hrBean.getOnly_code());
    }

    /**
     * Highlights the card at position 0, 1 or 2 (left, middle, right) at full alpha and scale 1.
     * The other two fade to 0.7 alpha and 0.9 scale. Any other position changes nothing.
     */
    private void setAlpha(int position) {
        switch (position) {
            case 0:
                llCounselor1.setAlpha(1f);
                llCounselor1.setScaleY(1.0f);
                llCounselor1.setScaleX(1.0f);
                llCounselor2.setAlpha(0.7f);
                llCounselor2.setScaleY(0.9f);
                llCounselor2.setScaleX(0.9f);
                llCounselor3.setAlpha(0.7f);
                llCounselor3.setScaleY(0.9f);
                llCounselor3.setScaleX(0.9f);
                break;
            case 1:
                llCounselor1.setAlpha(0.7f);
                llCounselor1.setScaleY(0.9f);
                llCounselor1.setScaleX(0.9f);
                llCounselor2.setAlpha(1f);
                llCounselor2.setScaleY(1.0f);
                llCounselor2.setScaleX(1.0f);
                llCounselor3.setAlpha(0.7f);
                llCounselor3.setScaleY(0.9f);
                llCounselor3.setScaleX(0.9f);
                break;
            case 2:
                llCounselor1.setAlpha(0.7f);
                llCounselor1.setScaleY(0.9f);
                llCounselor1.setScaleX(0.9f);
                llCounselor2.setAlpha(0.7f);
                llCounselor2.setScaleY(0.9f);
                llCounselor2.setScaleX(0.9f);
                llCounselor3.setAlpha(1f);
                llCounselor3.setScaleY(1.0f);
                llCounselor3.setScaleX(1.0f);
                break;
        }
    }

    /**
     * Dispatches every click on this screen. NoDoubleClick.check is consulted per view id, and
     * when it returns true the click is dropped.
     */
    @OnClick({R.id.back, R.id.ll_avater_list, R.id.more_counselor, R.id.ll_counselor1, R.id.select_counselor1, R.id.ll_counselor2, R.id.select_counselor2, R.id.ll_counselor3, R.id.secelt_counselor3,R.id.publish, R.id.id_btn_retry})
    public void onViewClicked(View view) {
        if (!NoDoubleClick.check(view.getId())) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.ll_avater_list:
                    // Writes into this activity's own intent and forwards it, so every original
                    // extra, such as detail and reselectHr, travels to the next screen too.
                    getIntent().putExtra("post_id",post_id);
                    LoadingTool.launchActivity(this, PositionCandidateListActivity.class, getIntent());
                    break;
                case R.id.more_counselor:
                    getIntent().putExtra("post_id", post_id);
                    // hrUid may still be null here if nothing has been selected yet.
                    getIntent().putExtra("hr_uid", hrUid);
                    getIntent().putExtra("reselectHr",reselectHr);
                    LoadingTool.launchActivity(this, CounselorListActivity.class, getIntent());
                    break;
                case R.id.ll_counselor1:
                    setAlpha(0);
                    break;
                case R.id.select_counselor1:
                    // The left card shows hr_list index 1, so it needs at least two entries.
                    // Tapping the card body alone only moves the highlight and does not change
                    // hrUid.
                    if (hr_list != null && hr_list.size() > 1) {
                        setAlpha(0);
                        hrUid = hr_list.get(1).getHr_uid();
                        secelt(0);
                    }
                    break;
                case R.id.ll_counselor2:
                    setAlpha(1);
                    break;
                case R.id.select_counselor2:
                    // The middle card shows index 0, so one entry is enough.
                    if (hr_list != null && hr_list.size() > 0) {
                        hrUid = hr_list.get(0).getHr_uid();
                        setAlpha(1);
                        secelt(1);
                    }
                    break;
                case R.id.ll_counselor3:
                    setAlpha(2);
                    break;
                case R.id.secelt_counselor3:
                    // The right card shows index 2, so it needs three entries.
                    if (hr_list != null && hr_list.size() > 2) {
                        hrUid = hr_list.get(2).getHr_uid();
                        setAlpha(2);
                        secelt(2);
                    }
                    break;
                case R.id.publish:
                    sumbit();
                    break;
                case R.id.id_btn_retry:
                    processNetworkData();
                    break;
            }
        }
    }

    /**
     * Sends the chosen counselor for this job. An empty hrUid only shows a toast, and a payStatus
     * other than 2 makes the click do nothing.
     */
    private void sumbit() {
        if (TextUtils.isEmpty(hrUid)) {
            showToast("请先选择顾问吧");
        }else if (payStatus == 2) {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                jsonObject.put("post_id", post_id);
                jsonObject.put("hr_uid", hrUid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServiceFactory.getInstacne().getProxy(RetrofitService.class).choicehr(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(this.<choicehr>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<choicehr>(AL.instance()) {
                @Override
                public void onNext(choicehr data) {
                    progressDialog.dismiss();
                    // Adds the returned order number to the forwarded intent, next to the job id.
                    getIntent().putExtra("post_id", post_id);
                    getIntent().putExtra("order_no", data.getOrder_no());
                    // During a reselection the deposit is already paid, so success just confirms
                    // and closes. Otherwise the order confirmation screen opens with the order
                    // number.
                    if (reselectHr){
                        showToast("您已成功选择顾问");
                        finish();
                    }else{
                        LoadingTool.launchActivity(AffirmCounselorActivity.this, AffirmOrderActivity.class, getIntent());

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only the dialog is dismissed, so hrUid stays set and the user can press
                    // publish again.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Gives the chosen position's button the filled style and selected label. The other two
     * buttons get the outlined style and label, so exactly one card looks selected. Positions
     * follow the card order, not hr_list order.
     */
    private void secelt(int position) {
        switch (position) {
            case 0:
                selectCounselor1.setText("已选");
                selectCounselor1.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                selectCounselor1.setBackgroundResource(R.drawable.shape_primary_fill_50);
                selectCounselor2.setText("选TA");
                selectCounselor2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                selectCounselor2.setBackgroundResource(R.drawable.shape_primary_nofill_50);
                seceltCounselor3.setText("选TA");
                seceltCounselor3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                seceltCounselor3.setBackgroundResource(R.drawable.shape_primary_nofill_50);
                break;
            case 1:
                selectCounselor2.setText("已选");
                selectCounselor2.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                selectCounselor2.setBackgroundResource(R.drawable.shape_primary_fill_50);
                selectCounselor1.setText("选TA");
                selectCounselor1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                selectCounselor1.setBackgroundResource(R.drawable.shape_primary_nofill_50);
                seceltCounselor3.setText("选TA");
                seceltCounselor3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                seceltCounselor3.setBackgroundResource(R.drawable.shape_primary_nofill_50);
                break;
            case 2:
                seceltCounselor3.setText("已选");
                seceltCounselor3.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                seceltCounselor3.setBackgroundResource(R.drawable.shape_primary_fill_50);
                selectCounselor1.setText("选TA");
                selectCounselor1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                selectCounselor1.setBackgroundResource(R.drawable.shape_primary_nofill_50);
                selectCounselor2.setText("选TA");
                selectCounselor2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                selectCounselor2.setBackgroundResource(R.drawable.shape_primary_nofill_50);
                break;
        }
    }

    @Override
    protected void onResume() {
        // The map view is told about each lifecycle step of the activity.
        super.onResume();
        //在activity执行onResume时执行mapView. onResume ()，实现地图生命周期管理

                baiduMapaView.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView. onPause ()，实现地图生命周期管理
        baiduMapaView.onPause();
    }
    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        baiduMapaView.onDestroy();
        // The map is destroyed before super.onDestroy runs.
        super.onDestroy();
    }
}
