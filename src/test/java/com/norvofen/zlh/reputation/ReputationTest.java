/*
 * Tests the HR user's reputation screens: credit, praise, level and medals. record writes rows
 * straight into the backend store's lists, and tapMine opens an entry from the user centre inside
 * TablesActivity. The centre's counters are computed from the credit, praise and order rows seeded
 * first. Rows added later change what the next opening of a screen shows, for example the
 * company.hr position that lets the credit list fill.
 */
package com.norvofen.zlh.reputation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.server.MyClassActivity;
import com.norvofen.zlh.view.activity.userCenter.MyMedalsActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.CerditActivity;
import com.norvofen.zlh.view.activity.userCenter.hr.GoodJobActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReputationTest extends AppTest {

    /**
     * Shared with ContactsTest through a static import; the view must be a TextView, or the cast
     * fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Numbers are stored as JSON numbers, and every other value is cast to String, so a value of
     * another type fails with a ClassCastException.
     */
    private void record(String list, Object... pairs) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Number) {
                r.addProperty((String) pairs[i], (Number) pairs[i + 1]);
            } else {
                r.addProperty((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        backend.store().list(list).add(r);
    }

    @Test
    public void hrSeesCreditPraiseLevelAndMedals() throws Exception {
        TablesActivity tables = login("hr", "13800021001");
        Store.User me = backend.store().userByMobile("13800021001", 1);
        // Credits of 5 and -2 add up to the 3 the centre shows.
        record("reputation.credits", "uid", me.uid, "title", "发布职位", "limit", 5, "create_time", "2026-12-01");
        record("reputation.credits", "uid", me.uid, "title", "爽约面试", "limit", -2, "create_time", "2026-12-03");
        // Stars 5 and 3 average to 4, shown as "4星".
        record("reputation.praises", "uid", me.uid, "star", 5, "create_time", "2026-12-02");
        record("reputation.praises", "uid", me.uid, "star", 3, "create_time", "2026-12-04");
        // One order won by this user counts as one delegation.
        record("commission.orders", "post_id", "1", "hr_uid", me.uid);

        tapMine(tables, R.id.ll_credit);
        // the centre counts them: credit, average praise, the delegations taken
        waitUntil(() -> "3".equals(text(tables, R.id.credit)));
        assertEquals("4星", text(tables, R.id.good));
        assertEquals("1", text(tables, R.id.delegation));
        CerditActivity credit = next(CerditActivity.class);
        // Waits for the loading dialog to close before reading the screen.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Without a company.hr record, the screen asks for completion and lists no credits,
        // although credits exist.
        assertEquals(View.VISIBLE, credit.findViewById(R.id.need_complete).getVisibility());
        assertEquals(0, ((RecyclerView) credit.findViewById(R.id.list)).getAdapter().getItemCount());

        record("company.hr", "uid", me.uid, "position", "招聘经理");
        Thread.sleep(600); // a second tap on the same view within 500 ms is dropped as a double tap
        tapMine(tables, R.id.ll_credit);
        CerditActivity filled = next(CerditActivity.class);
        waitUntil(() -> "3".equals(text(filled, R.id.credit)));
        // The update time is the latest create_time among the credits.
        assertEquals("最近更新时间    2026-12-03", text(filled, R.id.time));
        RecyclerView list = filled.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());

        tapMine(tables, R.id.ll_good);
        GoodJobActivity good = next(GoodJobActivity.class);
        waitUntil(() -> good.findViewById(R.id.empty).getVisibility() == View.INVISIBLE);
        // There is one 5-star praise and no 4-star praise; both praises count as satisfied bosses,
        // and the rating bar shows the average of 4.
        assertEquals("5星好评1次", text(good, R.id.five));
        assertEquals("4星好评0次", text(good, R.id.four));
        assertEquals("有2个BOSS对你表示满意", text(good, R.id.boss));
        assertEquals(4f, ((RatingBar) good.findViewById(R.id.later_service_star)).getRating(), 0.01f);

        // level and medals (no menu of the HR opens them: started as their host would)
        for (int l = 1; l <= 3; l++) {
            // Levels 1 to 3 need credit 0, 3 and 6.
            record("reputation.levels", "level", l, "title", "等级" + l, "content", "说明" + l, "credit", (l - 1) * 3);
        }
        Store.User rival = backend.store().addUser("13800021009", 1);
        // The rival's credit of 1 is below this user's 3, so the user beats every other user,
        // shown as 100%.
        record("reputation.credits", "uid", rival.uid, "title", "发布职位", "limit", 1, "create_time", "2026-12-01");
        MyClassActivity level = start(MyClassActivity.class, new Intent());
        waitUntil(() -> "超过100%的用户".equals(text(level, R.id.scale)));
        assertEquals("佣金收益0.00", text(level, R.id.earnings));
        assertEquals(4, ((RecyclerView) level.findViewById(R.id.list)).getAdapter().getItemCount());

        record("reputation.medals", "uid", me.uid, "medal_id", 7, "title", "伯乐之星", "medal_img", "", "content", "首次推荐成功", "create_time", "2026-12-05");
        record("reputation.medals", "uid", me.uid, "medal_id", 9, "title", "招聘达人", "medal_img", "", "content", "发布十个职位", "create_time", "2026-12-06");
        // The rival's copy of medal 7 is not counted, so the grid shows only this user's 2 medals.
        record("reputation.medals", "uid", rival.uid, "medal_id", 7, "title", "伯乐之星", "medal_img", "", "content", "首次推荐成功", "create_time", "2026-12-07");
        MyMedalsActivity medals = start(MyMedalsActivity.class, new Intent());
        RecyclerView grid = medals.findViewById(R.id.list);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // Same forced layout as laidOut in ContactsTest, so that the grid's children exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Tapping the second medal shows a popup with that medal's title and content.
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("招聘达人", ((TextView) pop.findViewById(R.id.content)).getText().toString());
        assertEquals("发布十个职位", ((TextView) pop.findViewById(R.id.position)).getText().toString());
    }
}
