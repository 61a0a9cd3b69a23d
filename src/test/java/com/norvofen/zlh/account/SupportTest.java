/*
 * Robolectric tests for the account area's support screens: help guides filtered by role, the
 * feedback form with a screenshot upload, web pages with their JavaScript bridge, and the service
 * tickets of one contract. Each test first seeds rows into named lists of the fake backend through
 * backend.store(). It then logs in with a role and drives the screens with helpers inherited from
 * AppTest, such as login, tapMine, next, click, type, waitUntil and lastToast. Finally it checks
 * both what the screens show and what the store now holds. Anything the app posts to the main
 * thread is only seen after the main looper has been idled, so clicks and bridge calls are each
 * followed by an idle before the next assertion.
 */
package com.norvofen.zlh.account;

import static com.norvofen.zlh.account.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.activity.ServiceTicketActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.post.PayDeatilsActivity;
import com.norvofen.zlh.view.activity.userCenter.FeeBackActivity;
import com.norvofen.zlh.view.activity.userCenter.help.HelpActivity;
import com.norvofen.zlh.view.activity.userCenter.help.HelpDetail2Activity;
import com.norvofen.zlh.view.activity.userCenter.help.HelpDetail4Activity;
import com.norvofen.zlh.view.activity.userCenter.help.HelpDetail6Activity;
import com.norvofen.zlh.view.activity.userCenter.help.HelpDetail7Activity;
import com.norvofen.zlh.view.photoPicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupportTest extends AppTest {

    /**
     * A RecyclerView creates its child views only after a measure and layout pass, and Robolectric
     * draws no frames, so without this getChildAt would return null. The list is given a fixed
     * 1080 by 1920 box, which is large enough for every row these tests read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the object the activity registered on R.id.web_view under the name "zlh", so the
     * test can call it the way page script would.
     */
    private static Object bridge(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("zlh");
    }

    /**
     * Looks up a public method with one String parameter per argument, so call(b, "getUid") finds
     * getUid() and a call with three strings finds the three-String overload. A method with any
     * other parameter types is not found, and getMethod throws NoSuchMethodException.
     */
    private static Object call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        // The cast makes the varargs array the argument list rather than a single argument.
        Object result = m.invoke(bridge, (Object[]) args);
        // Bridge methods hand their UI work to the main thread. Idling here ensures that started
        // activities and popups exist before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Pairs alternate key and value, so an odd count makes pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException. Every value is stored as a JSON string, for example "88"
     * rather than 88.
     */
    private void record(String list, String... pairs) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            r.addProperty(pairs[i], pairs[i + 1]);
        }
        backend.store().list(list).add(r);
    }

    @Test
    public void helpListsTheGuidesOfTheRoleAndOpensTheirPages() {
        // Four guides are seeded with type 5 and one with type 1. The enterprise list is expected
        // to hold four items, so the type-1 guide must be left out.
        for (String[] s : new String[][]{{"5", "如何发布职位"}, {"5", "如何找顾问"}, {"1", "顾问如何接单"}, {"5", "如何委托"}, {"5", "职位免费发布"}}) {
            JsonObject r = new JsonObject();
            r.addProperty("type", Integer.parseInt(s[0]));
            r.addProperty("title", s[1]);
            backend.store().list("account.strategies").add(r);
        }
        TablesActivity tables = login("enterprise", "13800003001");
        tapMine(tables, R.id.help);
        HelpActivity help = next(HelpActivity.class);
        RecyclerView list = help.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        layout(list);
        // With the type-1 guide dropped, row 1 is the second type-5 guide in insertion order.
        assertEquals("如何找顾问", text(list.getChildAt(1), R.id.title));
        // Row 3 is the last row, and its divider is hidden.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.line).getVisibility());

        list.getChildAt(1).performClick();
        // The click only queues startActivity, so the main looper is idled before next() reads the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The second row, at position 1, starts its detail page with an int extra id of 1.
        assertEquals(1, next(HelpDetail2Activity.class).getIntent().getIntExtra("id", -1));
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(next(HelpDetail4Activity.class).getWindow().getDecorView(), R.id.tv1).contains("免费发布"));
    }

    @Test
    public void hrGuidesOpenTheHrPages() {
        // Four type-1 guides are seeded for the hr role. In this list, rows 2 and 3 open the sixth
        // and seventh detail pages, and next() is relied on to check the class of each.
        for (String title : new String[]{"顾问如何接单", "如何推荐简历", "如何提现", "职场年金"}) {
            JsonObject r = new JsonObject();
            r.addProperty("type", 1);
            r.addProperty("title", title);
            backend.store().list("account.strategies").add(r);
        }
        tapMine(login("hr", "13800003005"), R.id.help);
        RecyclerView list = next(HelpActivity.class).findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        layout(list);
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(HelpDetail6Activity.class);
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(HelpDetail7Activity.class);
    }

    @Test
    public void feedbackWithAScreenshotIsUploadedAndStored() throws Exception {
        TablesActivity tables = login("person", "13800003002");
        tapMine(tables, R.id.feedback);
        FeeBackActivity feedback = next(FeeBackActivity.class);
        // Submitting before any text is typed only shows a toast.
        click(feedback, R.id.action_title_sub);
        assertEquals("请先填写反馈内容", lastToast());

        type(feedback, R.id.et, "搜索结果不准确");
        // The counter shows the typed length over a 500 limit. The typed text is 7 characters
        // long, which gives "7/500".
        assertEquals("7/500", text(feedback.getWindow().getDecorView(), R.id.number));
        // Choosing the bug category is what makes the stored row's type "bug".
        click(feedback, R.id.bug);
        click(feedback, R.id.iv);
        // Tapping the image slot starts the photo picker for a result. The test takes that intent
        // and answers it itself with receiveResult.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // A real 60 by 40 PNG is written to the app's files directory so the upload has a file to
        // read.
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(shot.getPath()))));
        // The user's token is kept so it can be restored as the upload token after the failing
        // attempt.
        String uptoken = PreferencesUtility.getInstance().getToken();
        // An upload token that the fake backend refuses makes the picture upload fail.
        PreferencesUtility.getInstance().setQiNiuToken("zlh:expired:e30=");
        click(feedback, R.id.action_title_sub);
        waitUntil(() -> "上传图片失败,请稍候再试".equals(lastToast()));
        // The failed upload ends the submit before any feedback row is written.
        assertTrue(backend.store().list("account.feedbacks").isEmpty());
        PreferencesUtility.getInstance().setQiNiuToken(uptoken);
        // A second tap on the same button within 500 ms is dropped as a double tap.
        Thread.sleep(500);
        click(feedback, R.id.action_title_sub);

        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        List<JsonObject> stored = backend.store().list("account.feedbacks");
        assertEquals(1, stored.size());
        assertEquals("bug", stored.get(0).get("type").getAsString());
        assertEquals("搜索结果不准确", stored.get(0).get("content").getAsString());
        String img = stored.get(0).get("img").getAsString();
        // The last path segment of the stored image address names the upload in the store, so a
        // non-null result shows the file arrived.
        assertNotNull(backend.store().upload(img.substring(img.lastIndexOf('/') + 1)));
    }

    @Test
    public void webPagesLoadTheirAddressAndTheBridgeActs() throws Exception {
        TablesActivity tables = login("hr", "13800003003");
        Store.User me = backend.store().userByMobile("13800003003", 1);
        // Two payment phases are seeded for order 88. Phase 1 is a paid deposit of 500, and phase
        // 3 is an unpaid final payment of 4500 with its own order number.
        record("account.payments", "order_id", "88", "uid", me.uid, "phase", "1", "post_title", "Java工程师",
                "money", "500", "status", "已支付", "order_no", "NO001", "time", "2026-12-01");
        record("account.payments", "order_id", "88", "uid", me.uid, "phase", "3", "post_title", "Java工程师",
                "money", "4500", "status", "未支付", "order_no", "NO003", "time", "2026-12-10");
        tapMine(tables, R.id.share);
        WebGeneralActivity web = next(WebGeneralActivity.class);
        assertEquals("分享", text(web.getWindow().getDecorView(), R.id.title));
        // The share page's address is the invite page followed by the logged-in user's token.
        assertEquals("https://share.app.example/invite_friend/" + me.token, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        Object zlh = bridge(web);
        // On an app page, getUid returns the logged-in user's uid.
        assertEquals(me.uid, call(zlh, "getUid"));
        // toShare shows a share PopupWindow that contains the R.id.wechat button.
        call(zlh, "toShare", "http://share.example/p/1");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertNotNull(share.getContentView().findViewById(R.id.wechat));

        // PayOrder opens the pay details for order 88, which load asynchronously. The wait lasts
        // until the final-payment part appears. The content must show the deposit as paid and the
        // final payment's order number.
        call(zlh, "PayOrder", "88");
        PayDeatilsActivity pay = next(PayDeatilsActivity.class);
        waitUntil(() -> text(pay.getWindow().getDecorView(), R.id.content).contains("尾款"));
        String shown = text(pay.getWindow().getDecorView(), R.id.content);
        assertTrue(shown, shown.contains("定金：￥500  已支付") && shown.contains("订单编号：NO003"));
        // sendEmploy opens the same screen. Its content starts with the given message, then a
        // blank line, then the post title.
        call(zlh, "sendEmploy", "u9", "88", "确认录用张三");
        PayDeatilsActivity employ = next(PayDeatilsActivity.class);
        waitUntil(() -> text(employ.getWindow().getDecorView(), R.id.content).startsWith("确认录用张三\n\nJava工程师"));
        // An unknown order still opens the screen, and the failure is reported only as a toast.
        call(zlh, "PayOrder", "99");
        next(PayDeatilsActivity.class);
        waitUntil(() -> "订单不存在".equals(lastToast()));

        // save finishes the page with result code 500 and hands back the given post_id.
        call(zlh, "save", "1234");
        assertTrue(web.isFinishing());
        assertEquals(500, shadowOf(web).getResultCode());
        assertEquals("1234", shadowOf(web).getResultIntent().getStringExtra("post_id"));
        // a page outside the app's own sites, such as a banner's, gets nothing from the bridge
        WebGeneralActivity outside = start(WebGeneralActivity.class, new Intent().putExtra("url", "http://act.example/1"));
        assertEquals("", call(bridge(outside), "getUid"));

        // WebActivity shows its title extra and loads its url extra unchanged.
        WebActivity page = start(WebActivity.class, new Intent().putExtra("title", "简历").putExtra("url", "http://h5.example/resume/7"));
        assertEquals("简历", text(page.getWindow().getDecorView(), R.id.title));
        assertEquals("http://h5.example/resume/7", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void serviceTicketsListTheOrdersOfTheContract() {
        login("enterprise", "13800003004");
        // Posts 31 and 32 belong to contract 7 and post 33 to contract 8. The create_time day is
        // taken from the post id's last digit.
        for (String[] o : new String[][]{{"31", "销售经理"}, {"32", "会计"}, {"33", "司机"}}) {
            record("account.serviceorders", "collect_id", o[0].equals("33") ? "8" : "7", "post_id", o[0], "enterprise_id", "e1",
                    "post_title", o[1], "enterprise_name", "小麦科技", "create_time", "2026-12-0" + o[0].charAt(1));
        }
        // Started for contract 7, the list is expected to show just its two orders.
        ServiceTicketActivity tickets = start(ServiceTicketActivity.class, new Intent().putExtra("collectId", "7"));
        RecyclerView list = tickets.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("会计", text(list.getChildAt(1), R.id.post_title));
        list.getChildAt(1).performClick();
        // Tapping an order opens a web page that receives the order's postId. Its address ends
        // with the post token and that post id.
        Intent web = next(WebGeneralActivity.class).getIntent();
        assertEquals("32", web.getStringExtra("postId"));
        assertTrue(web.getStringExtra("url").endsWith("token=" + PreferencesUtility.getInstance().getPostToken() + "&post_id=32"));

        // The title's sub action opens the whole order of this contract with show=true.
        click(tickets, R.id.action_title_sub);
        assertTrue(next(WebGeneralActivity.class).getIntent().getStringExtra("url").contains("orderBig?collect_id=7&show=true"));
        // The user info is still set at the end of the test.
        assertFalse(UserInfo.instance().getUid().isEmpty());
    }
}
