/*
 * Shows an order screen for one post and closes itself when a payment-finished event for that post
 * arrives on the RxBus. The title depends on the is_compete extra. The body is an
 * AffirmOrderFragment built from the post_id, is_compete, expend and phase extras.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.FirstPayFinish;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.publish.AffirmOrderFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AffirmOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * Read from the intent in initView and passed to the fragment; it is not read anywhere else in
     * this activity.
     */
    private boolean expend;
    private boolean is_compete=false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_affirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        expend = getIntent().getBooleanExtra("expend", false);
        is_compete=getIntent().getBooleanExtra("is_compete",false);
        if(is_compete){
            title.setText("订单详情");
        }else{
            title.setText("确认订单");
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment it already holds, so adding it again would place a second copy in
        // R.id.fragment.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment, AffirmOrderFragment.newInstance(getIntent().getIntExtra("post_id", 0),
                    is_compete,expend,getIntent().getIntExtra("phase", 0)), "").commit();
        }
        // Events are delivered on the main thread so finish() runs there, and the subscription is
        // disposed when the activity reaches DESTROY.
        RxBus.getInstance().register(FirstPayFinish.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<FirstPayFinish>() {
            @Override
            public void accept(FirstPayFinish data) throws Exception {
                // Compares against post_id with default 0. If the extra is missing, an event whose
                // post id is 0 would also close this screen.
                if(getIntent().getIntExtra("post_id",0)==data.getPost_id())
                    finish();
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back id is bound to this handler, so every other id falls through without
        // action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
