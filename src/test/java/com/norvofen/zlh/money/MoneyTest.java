package com.norvofen.zlh.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.MoneyApi;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.bean.push.Withdraw;
import com.norvofen.zlh.interview.Singletons;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.userCenter.WalletActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawRecordActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawRecordDetailActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawSuccessActivity;
import com.norvofen.zlh.view.activity.userCenter.person.WithdrawIncomeActivity;
import com.norvofen.zlh.view.custom.input.InputContent;

import com.norvofen.zlh.view.activity.login.ThirdpartyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MoneyTest extends AppTest {

    @Before
    public void fresh() {
        Singletons.reset();
        Withdraw.clear();
    }

    private Store.User user(String phone, int type) {
        Store.User u = backend.store().addUser(phone, type);
        backend.store().issueToken(u);
        return u;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RecyclerView list(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private void tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the real screens as login() does, but leaves the tables screen unbuilt: the HR home's
     * refresh header wants an animation where the generated art is a plain picture.
     */
    private void loginAsHr(String phone) {
        ThirdpartyLoginActivity login = toLogin("hr");
        type(login, R.id.etPhone, phone);
        click(login, R.id.bt_verification_code);
        waitUntil(() -> backend.store().smsCode(phone) != null);
        type(login, R.id.et_security_code, backend.store().smsCode(phone));
        click(login, R.id.btLogin);
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TablesActivity.class.getName(), started[0].getComponent().getClassName());
    }

    private TablesActivity centre(TablesActivity tables) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return tables;
    }

    @Test
    public void hrWithdrawsFromTheWalletAndFindsTheRecord() {
        Store.User hr = user("13700000001", 1);
        MoneyApi.credit(backend.store(), hr.uid, "推荐奖励", "300.00");
        MoneyApi.credit(backend.store(), hr.uid, "面试奖励", "50.50");
        loginAsHr("13700000001");
        // the intent of the HR centre's wallet row
        final WalletActivity wallet = start(WalletActivity.class, new Intent());
        waitUntil(() -> "350.5".equals(text(wallet, R.id.account_number)));
        final ViewPager tabs = (ViewPager) wallet.findViewById(R.id.moretab_viewPager);
        waitUntil(() -> list(tabs.getChildAt(0), R.id.list).getAdapter().getItemCount() == 2);
        tap(list(tabs.getChildAt(0), R.id.list), 1);
        final WithdrawIncomeActivity income = next(WithdrawIncomeActivity.class);
        waitUntil(() -> "钱包入账".equals(text(income, R.id.status)));
        assertEquals("￥50.50", text(income, R.id.number));

        click(wallet, R.id.jump);
        final WithdrawActivity withdraw = next(WithdrawActivity.class);
        waitUntil(() -> "350.5".equals(text(withdraw, R.id.can_number)));
        click(withdraw, R.id.sumbit);
        assertEquals("请输入提现金额", lastToast());
        click(withdraw, R.id.total_withdraw);
        assertEquals("350.5", text(withdraw, R.id.number));
        type(withdraw, R.id.number, "400");
        assertEquals("350.5", text(withdraw, R.id.number));
        type(withdraw, R.id.number, "100");
        ((InputContent) withdraw.findViewById(R.id.kaihuhang)).setContent("招商银行");
        ((InputContent) withdraw.findViewById(R.id.name)).setContent("张三");
        ((InputContent) withdraw.findViewById(R.id.ID)).setContent("6225880012345678");
        ((InputContent) withdraw.findViewById(R.id.moible)).setContent("13700000001");
        click(withdraw, R.id.sumbit);
        WithdrawSuccessActivity success = next(WithdrawSuccessActivity.class);
        assertEquals("100.0", text(success, R.id.number));
        assertEquals("250.5", text(success, R.id.balance));

        click(success, R.id.action_title_sub);
        final WithdrawRecordActivity records = next(WithdrawRecordActivity.class);
        waitUntil(() -> list(records.getWindow().getDecorView(), R.id.list).getAdapter().getItemCount() == 1);
        tap(list(records.getWindow().getDecorView(), R.id.list), 0);
        final WithdrawRecordDetailActivity detail = next(WithdrawRecordDetailActivity.class);
        waitUntil(() -> "申请成功".equals(text(detail, R.id.status)));
        assertEquals("招商银行", text(detail, R.id.rank));
        assertEquals("￥100.0", text(detail, R.id.number2));
    }
}
