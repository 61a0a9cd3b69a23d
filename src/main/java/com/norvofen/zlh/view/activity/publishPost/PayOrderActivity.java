/*
 * Resolves the post and payment ids from the extras, letting a stored notification override them
 * when "detail" names one, then passes them to PayOrderFragment. Completion comes either from a
 * direct paySucess call or from a successful PayResult on RxBus, and both paths end in paySucess.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.FirstPayFinish;
import com.norvofen.zlh.bean.RxBean.PayResult;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.parse.CustomizeMessage;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.publish.PayOrderFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Pays one phase of a post's order in PayOrderFragment ("post_id", "phase", "pay_id", "order_no",
 * "post_title"; from a notification, post and pay id come from the stored message "detail").
 * A successful payment (Alipay in the fragment, WeChat through a PayResult) ends the flow.
 */
public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * Kept after initView because paySucess must tag FirstPayFinish with the same post id the
     * payment was for.
     */
    private int postId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("订单支付");
        postId = getIntent().getIntExtra("post_id", 0);
        int payId = getIntent().getIntExtra("pay_id", 0);
        // Holds the id of a stored notification; when it is present and the notification is found,
        // its parameters take precedence over the extras.
        String msgId = (String) getIntent().getCharSequenceExtra("detail");
        if (!TextUtils.isEmpty(msgId)) {
            Notification msg = DbDataManager.getIntance().getNotification(msgId);
            if (msg != null) {
                CustomizeMessage.ParamsBean params = new Gson().fromJson(msg.getMsgContent(), CustomizeMessage.class).getParams();
                if (params != null) {
                    // The notification's post id always replaces the extra, while the pay id is
                    // replaced only when non-zero; for example, pay_id 0 in the message keeps the
                    // value from the extra.
                    postId = params.getPost_id();
                    if (params.getPay_id() != 0) payId = params.getPay_id();
                }
            }
        }
        // Runs only on first creation, because after recreation the FragmentManager restores the
        // existing fragment and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // The phase defaults to 1 when the extra is absent.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment,
                    PayOrderFragment.newInstance(payId, getIntent().getStringExtra("order_no"),
                            getIntent().getIntExtra("phase", 1), getIntent().getStringExtra("post_title"), postId), "").commit();
        }
        RxBus.getInstance().register(PayResult.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PayResult>() {
                    @Override
                    public void accept(PayResult data) throws Exception {
                        // Failed results are ignored, and the screen stays open for another
                        // attempt.
                        if (data.isSuccess()) paySucess();
                    }
                });
    }

    /**
     * Tells the counselor and order screens of this post that payment is done, then closes.
     */
    public void paySucess() {
        FirstPayFinish rx = new FirstPayFinish();
        rx.setPost_id(postId);
        RxBus.getInstance().post(rx);
        finish();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
