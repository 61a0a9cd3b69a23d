/*
 * Shows a read-only summary of the entrusted post, built from the extras the earlier screens put
 * on the shared intent: position, category, address, salary range, picked amount and
 * recommendation count. Its next-step button forwards the same intent to RecommendPayActivity, and
 * any PayResult event on RxBus closes it.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PayResult;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class RecommendGoldDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.recommend_number)
    TextView recommendNumber;
    @BindView(R.id.recommend_count)
    TextView recommendCount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recommend_gold_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("详情");
        position.setText(getIntent().getStringExtra("position"));
        category.setText(getIntent().getStringExtra("category"));
        address.setText(getIntent().getStringExtra("address"));
        // Missing numeric extras show as 0. For example, min_salary 10 and max_salary 20 give
        // 10-20K/月.
        salary.setText(getIntent().getIntExtra("min_salary", 0) +
                "-" + getIntent().getIntExtra("max_salary", 0) + "K/月");
        recommendNumber.setText("¥" + getIntent().getIntExtra("recommend_number", 0));
        recommendCount.setText("伯乐推荐人才" + getIntent().getIntExtra("recommend_count", 0) + "次");

        // Like the previous screen, this finishes on any PayResult regardless of its success flag,
        // until DESTROY.
        RxBus.getInstance().register(PayResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PayResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<PayResult>() {
                    @Override
                    public void accept(PayResult data) throws Exception {
                        finish();
                    }
                });
    }

    @OnClick({R.id.back, R.id.next_step})
    public void onViewClicked(View view) {
        // Both buttons act only when NoDoubleClick.check returns false for the clicked id;
        // otherwise the click is ignored.
        if (!NoDoubleClick.check(view.getId())) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.next_step:
                    LoadingTool.launchActivity(RecommendGoldDetailActivity.this, RecommendPayActivity.class,
                            getIntent());
                    break;
            }
        }
    }
}
