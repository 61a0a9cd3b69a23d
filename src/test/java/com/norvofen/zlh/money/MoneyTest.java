/*
 * Exercises the wallet, withdrawal, recharge, payment, annuity and expense screens against the
 * in-process backend. Balances and orders are seeded through MoneyApi or by raw HTTP posts to the
 * backend's url(). The tests then drive the screens, waiting for the asynchronous answers, and
 * compare amounts on screen with the store's lists. HR users are logged in by loginAsHr, which
 * stops short of building the tables screen, so their screens are started directly with empty
 * intents. list() must run before tap(), since tap() relies on the layout list() performs.
 */
package com.norvofen.zlh.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.MoneyApi;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.bean.push.Withdraw;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.userCenter.WalletActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawRecordActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawRecordDetailActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawSuccessActivity;
import com.norvofen.zlh.view.activity.userCenter.person.WithdrawIncomeActivity;
import com.norvofen.zlh.view.custom.input.InputContent;

import com.norvofen.zlh.view.activity.login.ThirdpartyLoginActivity;

import com.norvofen.zlh.view.activity.PayActivity;
import com.norvofen.zlh.view.activity.enterprise.ExpendActivity;
import com.norvofen.zlh.view.activity.server.OccupationalAnnuityActivity;
import com.norvofen.zlh.view.activity.server.OccupationalAnnuityHelpActivity;
import com.norvofen.zlh.view.activity.userCenter.MingXiActivity;
import com.norvofen.zlh.view.activity.userCenter.RechargeActivity;
import com.norvofen.zlh.view.activity.userCenter.WithdrawItemDetailActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.ExpendDetailActivity;
import com.norvofen.zlh.view.fragment.UserCenter.OccupationAnnuityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MoneyTest extends AppTest {

    /**
     * Adds a user and issues a token so that screens and raw HTTP calls can act as it; no name is
     * set here.
     */
    private Store.User user(String phone, int type) {
        Store.User u = backend.store().addUser(phone, type);
        backend.store().issueToken(u);
        return u;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out at 1000 by 3000 on every call, so rows exist as children before
     * anything reads or taps them.
     */
    private RecyclerView list(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Performs no layout of its own; the list must come from list() so that the child at position
     * exists.
     */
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
        type(login, R.id.et_security_code, smsCode(login, phone));
        click(login, R.id.btLogin);
        // The one-element array lets the lambda store the started intent. waitUntil loops until
        // the login has fired its next activity.
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TablesActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /**
     * Switches the pager to its fourth page and idles the looper so the page is attached before
     * its rows are clicked.
     */
    private TablesActivity centre(TablesActivity tables) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return tables;
    }

    @Test
    public void hrWithdrawsFromTheWalletAndFindsTheRecord() {
        Store.User hr = user("13700000001", 1);
        // 300.00 plus 50.50 gives the 350.5 balance the wallet and the withdraw form both show.
        MoneyApi.credit(backend.store(), hr.uid, "推荐奖励", "300.00");
        MoneyApi.credit(backend.store(), hr.uid, "面试奖励", "50.50");
        loginAsHr("13700000001");
        // the intent of the HR centre's wallet row
        final WalletActivity wallet = start(WalletActivity.class, new Intent());
        waitUntil(() -> "350.5".equals(text(wallet, R.id.account_number)));
        final ViewPager tabs = (ViewPager) wallet.findViewById(R.id.moretab_viewPager);
        waitUntil(() -> list(tabs.getChildAt(0), R.id.list).getAdapter().getItemCount() == 2);
        // The first tab lists the two credits; row 1 is the 50.50 one, which the detail shows as
        // ￥50.50.
        tap(list(tabs.getChildAt(0), R.id.list), 1);
        final WithdrawIncomeActivity income = next(WithdrawIncomeActivity.class);
        waitUntil(() -> "钱包入账".equals(text(income, R.id.status)));
        assertEquals("￥50.50", text(income, R.id.number));

        click(wallet, R.id.jump);
        final WithdrawActivity withdraw = next(WithdrawActivity.class);
        waitUntil(() -> "350.5".equals(text(withdraw, R.id.can_number)));
        click(withdraw, R.id.sumbit);
        assertEquals("请输入提现金额", lastToast());
        // The total button fills in the whole available 350.5.
        click(withdraw, R.id.total_withdraw);
        assertEquals("350.5", text(withdraw, R.id.number));
        type(withdraw, R.id.number, "400");
        // Typing 400, more than is available, leaves the field at 350.5.
        assertEquals("350.5", text(withdraw, R.id.number));
        type(withdraw, R.id.number, "100");
        ((InputContent) withdraw.findViewById(R.id.kaihuhang)).setContent("招商银行");
        ((InputContent) withdraw.findViewById(R.id.name)).setContent("张三");
        ((InputContent) withdraw.findViewById(R.id.ID)).setContent("6225880012345678");
        ((InputContent) withdraw.findViewById(R.id.moible)).setContent("13700000001");
        click(withdraw, R.id.sumbit);
        WithdrawSuccessActivity success = next(WithdrawSuccessActivity.class);
        // Withdrawing 100 from 350.5 leaves a balance of 250.5, and the amount shows as 100.0.
        assertEquals("100.0", text(success, R.id.number));
        assertEquals("250.5", text(success, R.id.balance));

        click(success, R.id.action_title_sub);
        final WithdrawRecordActivity records = next(WithdrawRecordActivity.class);
        waitUntil(() -> list(records.getWindow().getDecorView(), R.id.list).getAdapter().getItemCount() == 1);
        tap(list(records.getWindow().getDecorView(), R.id.list), 0);
        final WithdrawRecordDetailActivity detail = next(WithdrawRecordDetailActivity.class);
        // The single record opens a detail that shows the bank entered on the form and the amount
        // as ￥100.0.
        waitUntil(() -> "申请成功".equals(text(detail, R.id.status)));
        assertEquals("招商银行", text(detail, R.id.rank));
        assertEquals("￥100.0", text(detail, R.id.number2));
    }
    /**
     * Chooses the zfb_pay entry of the latest popup. The caller must have opened the payment popup
     * first.
     */
    private void pickAlipay() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.zfb_pay).performClick();
    }

    @Test
    public void rechargeAndPayStayUnpaidAndTheBalanceDetailListsTheBills() {
        Store.User person = user("13600000001", 0);
        MoneyApi.credit(backend.store(), person.uid, "推荐奖励", "30");
        MoneyApi.credit(backend.store(), person.uid, "入职奖励", "20");
        login("person", "13600000001");
        RechargeActivity recharge = start(RechargeActivity.class, new Intent());
        click(recharge, R.id.bt_register);
        // An empty amount is refused before any popup opens.
        assertEquals("请先输入充值金额", lastToast());
        // The oversized value passes the empty check and opens the popup, and only then is it
        // refused with the incorrect-amount toast.
        type(recharge, R.id.et_signle, "99999999999"); // more than an amount holds
        click(recharge, R.id.bt_register);
        pickAlipay();
        waitUntil(() -> "请输入正确的充值金额".equals(lastToast()));
        type(recharge, R.id.et_signle, "");
        // the amount takes digits only: a typed point is dropped
        EditText amount = recharge.findViewById(R.id.et_signle);
        amount.requestFocus();
        for (char c : "20.0".toCharArray()) {
            // Maps each character to a key code, digits as KEYCODE_0 plus the digit. Because the
            // field takes digits only, the keys 2, 0, point, 0 end up as 200.
            amount.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, c == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_0 + c - '0', 0));
        }
        assertEquals("200", amount.getText().toString());
        click(recharge, R.id.bt_register);
        pickAlipay();
        // Choosing a payment method creates one order in money.orders, still unpaid.
        waitUntil(() -> backend.store().list("money.orders").size() == 1);
        JsonObject order = backend.store().list("money.orders").get(0);
        assertEquals(false, order.get("paid").getAsBoolean());

        PayActivity pay = start(PayActivity.class, new Intent());
        click(pay, R.id.button);
        pickAlipay();
        waitUntil(() -> backend.store().list("money.orders").size() == 2);
        // The pay screen's order carries the fixed order number asserted here.
        assertEquals("123456789", backend.store().list("money.orders").get(1).get("order_no").getAsString());

        final WithdrawItemDetailActivity detail = start(WithdrawItemDetailActivity.class,
                new Intent().putExtra("order_no", order.get("order_no").getAsString()));
        // The first order's detail, looked up by its order_no, shows it as unpaid for 200.
        waitUntil(() -> "未支付".equals(text(detail, R.id.status)));
        assertEquals("200", text(detail, R.id.number));

        final MingXiActivity mingXi = start(MingXiActivity.class, new Intent());
        final ViewPager tabs = (ViewPager) mingXi.findViewById(R.id.viewPager);
        // The balance detail builds three tabs, and the first lists only the two credits, 30 and
        // 20.
        waitUntil(() -> tabs.getChildCount() == 3 && list(tabs.getChildAt(0), R.id.list).getAdapter().getItemCount() == 2);
        // the recharge did not reach the wallet
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        // The wallet stays at 30 plus 20, shown as 50.0, since the unpaid recharge was never
        // credited.
        waitUntil(() -> "50.0".equals(text(wallet, R.id.account_number)));
    }

    @Test
    public void hrDepositsTheAnnuityIntoTheWalletOnceItReaches200() throws Exception {
        Store.User hr = user("13700000002", 1);
        MoneyApi.earnCoins(backend.store(), hr.uid, "推荐简历", "120");
        MoneyApi.earnCoins(backend.store(), hr.uid, "服务企业", "80.5");
        loginAsHr("13700000002");
        // the intent of the HR centre's annuity row
        final OccupationalAnnuityActivity annuity = start(OccupationalAnnuityActivity.class, new Intent());
        // 120 plus 80.5 coins gives 200.5, just over the 200 needed to deposit.
        waitUntil(() -> "200.5".equals(text(annuity, R.id.nums)));
        final RecyclerView records = (RecyclerView) annuity.findViewById(R.id.swipe_target);
        assertEquals(4, records.getAdapter().getItemCount());
        click(annuity, R.id.action_title_sub);
        assertEquals("职业年金说明", text(next(OccupationalAnnuityHelpActivity.class), R.id.title));

        click(annuity, R.id.withdow);
        // The deposit moves all 200.5 to the wallet, drops the annuity to 0.0 and adds one row,
        // taking the list from 4 to 5.
        waitUntil(() -> ShadowToast.showedToast("存入钱包成功") && "0.0".equals(text(annuity, R.id.nums)));
        assertEquals(5, records.getAdapter().getItemCount());
        click(annuity, R.id.withdow);
        // A second deposit at 0.0 is below 200 and is refused with this toast.
        waitUntil(() -> ShadowToast.showedToast("职业年金满200元才能存入钱包"));
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        waitUntil(() -> "200.5".equals(text(wallet, R.id.account_number)));

        // the share card, shown on a screen of its own, shares the HR's medals (as the reputation area keeps them)
        JsonObject medal = new JsonObject();
        medal.addProperty("uid", hr.uid);
        // Only the uid is stored; one medal entry for this HR is enough to make getMedals return
        // 1.
        backend.store().list("reputation.medals").add(medal);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OccupationAnnuityFragment card = OccupationAnnuityFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        // the card shares what the stand-in answered: wait for that answer
        java.lang.reflect.Field info = OccupationAnnuityFragment.class.getDeclaredField("info");
        info.setAccessible(true);
        waitUntil(() -> info.get(card) != null);
        assertEquals(1, ((com.norvofen.zlh.bean.responsebean.wxCoin) info.get(card)).getMedals());
        assertEquals("秀一下", text(host, R.id.title));
        click(host, R.id.button);
        // Choosing the wechat entry of the share popup ends in the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechat).performClick();
        assertEquals("请先安装微信", lastToast());
    }

    @Test
    public void enterpriseSeesItsPaidOrdersAsExpenses() throws Exception {
        Store.User enterprise = user("13500000001", 5);
        login("enterprise", "13500000001");
        // two paid orders and one left unpaid, through the payment endpoint
        backend.store().setPaid(true);
        pay(enterprise, "E1", "委托招聘：Java工程师", 1200);
        pay(enterprise, "E2", "委托招聘：测试工程师", 800);
        backend.store().setPaid(false);
        pay(enterprise, "E3", "委托招聘：产品经理", 500);
        final ExpendActivity expend = start(ExpendActivity.class, new Intent());
        // Only the paid orders count: 1200 plus 800 makes 2000, with the 500 left out.
        waitUntil(() -> "2000".equals(text(expend, R.id.nums)));
        RecyclerView orders = list(expend.getWindow().getDecorView(), R.id.list);
        assertEquals(2, orders.getAdapter().getItemCount());
        // Row 1 is E2, so the list keeps the orders in the order they were paid.
        tap(orders, 1);
        final ExpendDetailActivity detail = next(ExpendDetailActivity.class);
        waitUntil(() -> "E2".equals(text(detail, R.id.order_no)));
        assertEquals("委托招聘：测试工程师", text(detail, R.id.position));
        assertEquals("已支付", text(detail, R.id.status));
        // the payment notice opens the detail by its order number
        final ExpendDetailActivity unpaid = start(ExpendDetailActivity.class, new Intent().putExtra("order_no", "E3"));
        waitUntil(() -> "待支付".equals(text(unpaid, R.id.status)));
    }

    @Test
    public void aWithdrawalBeyondWhatIsLeftIsRefusedAndTheFormKeepsItsInput() throws Exception {
        Store.User hr = user("13700000003", 1);
        MoneyApi.credit(backend.store(), hr.uid, "推荐奖励", "100");
        loginAsHr("13700000003");
        final WithdrawActivity withdraw = start(WithdrawActivity.class, new Intent());
        waitUntil(() -> "100.0".equals(text(withdraw, R.id.can_number)));
        // meanwhile 80 leave the wallet from another device
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "order/withdraw").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"token\":\"" + hr.token + "\",\"amount\":80,\"bank\":\"工商银行\",\"name\":\"李四\",\"to_bank_card\":\"6222\",\"mobile\":\"13700000003\"}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
        type(withdraw, R.id.number, "50");
        ((InputContent) withdraw.findViewById(R.id.kaihuhang)).setContent("招商银行");
        ((InputContent) withdraw.findViewById(R.id.name)).setContent("张三");
        ((InputContent) withdraw.findViewById(R.id.ID)).setContent("6225880012345678");
        ((InputContent) withdraw.findViewById(R.id.moible)).setContent("13700000003");
        click(withdraw, R.id.sumbit);
        // 50 is more than the 20 left, so the server refuses it. The screen stays open and the
        // Withdraw singleton still holds the bank.
        waitUntil(() -> ShadowToast.showedToast("提现金额超出可提现余额"));
        assertEquals(false, withdraw.isFinishing());
        assertEquals("招商银行", Withdraw.getInstance().getBank());
        // There are two bills: the credit and the 80 withdrawal. The refused 50 added none.
        assertEquals(2, backend.store().list("money.bills").size());
        // the form opened again shows no amount, so none is sent
        withdraw.finish();
        Thread.sleep(510); // a second tap on the same button within half a second is dropped
        click(start(WithdrawActivity.class, new Intent()), R.id.sumbit);
        waitUntil(() -> ShadowToast.showedToast("请输入提现金额"));
    }

    /**
     * Posts a payment order as the user and requires an HTTP 200 answer. Whether the order counts
     * as paid depends on the store's setPaid flag at that moment.
     */
    private void pay(Store.User u, String orderNo, String subject, int amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "order/create/payment").openConnection();
        c.setDoOutput(true);
        JsonObject body = new JsonObject();
        body.addProperty("token", u.token);
        body.addProperty("order_no", orderNo);
        body.addProperty("subject", subject);
        body.addProperty("amount", amount);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
