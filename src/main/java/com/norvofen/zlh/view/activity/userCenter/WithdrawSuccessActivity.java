/*
 * Shows the result of a withdrawal, using only values passed in the launching intent: amount,
 * bank, account and remaining balance. It links to the record list. When it is destroyed, it posts
 * a `WithdrawDetailRx` with index 100 on the RxBus so that subscribers can react.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.WithdrawDetailRx;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * 提现成功界面
 */

public class WithdrawSuccessActivity extends BaseActivity {

    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.balance)
    TextView balance;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("钱包提现");
        actionTitleSub.setText("提现记录");
        // A missing float extra defaults to 0, which `String.valueOf` renders as "0.0".
        number.setText(String.valueOf(getIntent().getFloatExtra("amount",0)));
        bank.setText(getIntent().getStringExtra("bank"));
        account.setText(getIntent().getStringExtra("account"));
        // The key is read as "banlance", exactly as spelled, so the sender must use the same
        // spelling.
        balance.setText(String.valueOf(getIntent().getFloatExtra("banlance",0)));
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // The list screen is started with this activity's own intent, so it receives the
                // same extras.
                LoadingTool.launchActivity(this,WithdrawRecordActivity.class,getIntent());
                break;
            // The confirm button and the back button both just close the screen.
            case R.id.sumbit:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is posted on every destroy, whichever way the screen was left. Subscribers that
        // filter on index 100 receive it.
        WithdrawDetailRx rx=new WithdrawDetailRx();
        rx.setIndex(100);
        RxBus.getInstance().post(rx);
    }
}
