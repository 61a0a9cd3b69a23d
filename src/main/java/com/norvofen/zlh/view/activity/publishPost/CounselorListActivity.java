/*
 * Loads the bidder list once through hrlist and inflates one row per counselor straight into a
 * LinearLayout, with no adapter or recycling. The post id read in initView is shared by the
 * request builder, the row actions and the RxBus subscription that can close the screen. Selecting
 * a counselor sends choicehr with the same post id plus that counselor's uid, and the order number
 * in the response is forwarded together with all of this activity's extras. Every subscription is
 * bound to DESTROY, so no callback runs after the activity is destroyed.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.FirstPayFinish;
import com.norvofen.zlh.bean.responsebean.choicehr;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.publish.CounselorInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All counselors that bid on a post ("post_id"). A row opens the counselor's profile; unless
 * "noShow" or "isOver" is set, "选TA" picks the counselor (choicehr) and goes on to order
 * confirmation, or just closes when "reselectHr" (deposit already paid).
 */
public class CounselorListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_ll)
    LinearLayout listLl;
    /**
     * Defaults to 0 when the extra is absent; it goes into every request body and is compared
     * against each incoming FirstPayFinish event.
     */
    private int postId;
    /**
     * Computed once in initView and true only when neither "noShow" nor "isOver" is set; for
     * example, isOver=true hides the select button on every row.
     */
    private boolean canSelect;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_counselor_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("全部顾问");
        postId = getIntent().getIntExtra("post_id", 0);
        canSelect = !getIntent().getBooleanExtra("noShow", false) && !getIntent().getBooleanExtra("isOver", false);
        // PayOrderActivity.paySucess posts FirstPayFinish carrying its own post id; only an event
        // for this same post closes the list, so paying for a different post leaves it open.
        RxBus.getInstance().register(FirstPayFinish.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<FirstPayFinish>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<FirstPayFinish>() {
                    @Override
                    public void accept(FirstPayFinish data) throws Exception {
                        if (data.getPost_id() == postId) finish();
                    }
                });
    }

    /**
     * Builds the body shared by both requests: token and post id are always included, and hr_uid
     * only when it is non-null, so json(null) is the list query and json(uid) is the selection. A
     * JSONException is only printed, and whatever was put so far is still returned.
     */
    private JSONObject json(String hrUid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", postId);
            if (hrUid != null) jsonObject.put("hr_uid", hrUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).hrlist(json(null))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<CounselorInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<CounselorInfo>(AL.instance()) {
                    @Override
                    public void onNext(CounselorInfo data) {
                        progressDialog.dismiss();
                        // Clears earlier rows first, so a repeated load replaces the list instead
                        // of appending duplicate rows.
                        listLl.removeAllViews();
                        for (CounselorInfo.HrListBean hr : data.getHr_list()) {
                            addRow(hr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first; this override only adds dismissing the dialog
                        // and leaves the rows that are already shown as they were.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Inflates with attachToRoot false, so the row takes listLl's layout params but is added
     * explicitly at the end. An empty name falls back to "顾问君", and the stats line reads, for
     * example, "服务 12    好评 5".
     */
    private void addRow(final CounselorInfo.HrListBean hr) {
        View row = getLayoutInflater().inflate(R.layout.item_counselor, listLl, false);
        ((SimpleDraweeView) row.findViewById(R.id.avatar)).setImageURI(hr.getHr_avatar());
        ((TextView) row.findViewById(R.id.name)).setText(TextUtils.isEmpty(hr.getHr_name()) ? "顾问君" : hr.getHr_name());
        ((TextView) row.findViewById(R.id.number)).setText("服务 " + hr.getHr_service_order_num() + "    好评 " + hr.getHr_has_like());
        View select = row.findViewById(R.id.select);
        select.setVisibility(canSelect ? View.VISIBLE : View.GONE);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choose runs only when NoDoubleClick.check returns false for the button id, which
                // filters repeated taps before a second choicehr request can go out.
                if (!NoDoubleClick.check(v.getId())) choose(hr.getHr_uid());
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere else on the row opens CounselorDetailActivity with the
                // counselor's uid in "uid".
                Intent intent = new Intent();
                intent.putExtra("uid", hr.getHr_uid());
                LoadingTool.launchActivity(CounselorListActivity.this, CounselorDetailActivity.class, intent);
            }
        });
        listLl.addView(row);
    }

    private void choose(String hrUid) {
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).choicehr(json(hrUid))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<choicehr>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<choicehr>(AL.instance()) {
                    @Override
                    public void onNext(choicehr data) {
                        progressDialog.dismiss();
                        // With "reselectHr" the counselor is only switched and the screen closes;
                        // otherwise the order confirmation screen opens.
                        if (getIntent().getBooleanExtra("reselectHr", false)) {
                            showToast("您已成功选择顾问");
                        } else {
                            // post_id and order_no are added to this activity's own intent, so
                            // every extra it was launched with travels on to AffirmOrderActivity
                            // along with them.
                            getIntent().putExtra("post_id", postId);
                            getIntent().putExtra("order_no", data.getOrder_no());
                            LoadingTool.launchActivity(CounselorListActivity.this, AffirmOrderActivity.class, getIntent());
                        }
                        // Runs in both branches, so this list is never left underneath the
                        // confirmation screen.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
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
