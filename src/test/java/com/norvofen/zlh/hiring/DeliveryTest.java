/*
 * Walks an enterprise through the applications its job received. It certifies, publishes a job,
 * and has two seekers apply through the backend. It then opens delivery management, refuses one
 * application and opens the other's résumé. Last it checks the read and improper flags each
 * application carries in the store.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.DeliveryManagementActivity;

import org.junit.Test;

public class DeliveryTest extends HiringTestBase {

    /** The enterprise sees the résumés sent to its jobs, turns one down and reads the other. */
    @Test
    public void theEnterpriseWorksThroughReceivedApplications() {
        TablesActivity tables = login("enterprise", "13900000020");
        Store.User me = backend.store().userByMobile("13900000020", 5);
        certify(me);
        // This job has no address; only the title, salary range and duty are sent.
        int post = call(me, "demand/public/directreq", "{title:'前台',min_salary:4,max_salary:6,duty:'接待'}").get("post_id").getAsInt();
        Store.User zhang = other("13800000020", 0, "张三");
        Store.User li = other("13800000021", 0, "李四");
        call(zhang, "demand/deliver/resume", "{post_id:" + post + "}");
        call(li, "demand/deliver/resume", "{post_id:" + post + "}");
        tab(tables, 3);
        click(tables, R.id.delivery_management);
        DeliveryManagementActivity inbox = next(DeliveryManagementActivity.class);
        waitUntil(() -> rows(inbox, R.id.list).getChildCount() == 2);
        RecyclerView list = rows(inbox, R.id.list);
        // The later applicant is in row 0.
        assertEquals("李四 前台 张三", text(list.getChildAt(0), R.id.name) + " " + text(list.getChildAt(0), R.id.post_title)
                + " " + text(list.getChildAt(1), R.id.name));
        // The earlier application is still unread, so its marker shows.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.unread).getVisibility());

        // Refusing removes the row from the list.
        list.getChildAt(0).findViewById(R.id.refuse).performClick();
        waitUntil(() -> rows(inbox, R.id.list).getChildCount() == 1);
        rows(inbox, R.id.list).getChildAt(0).findViewById(R.id.root_view).performClick();
        assertEquals(zhang.uid, next(ResumeLookActivity.class).getIntent().getStringExtra("uid"));
        // Opening the résumé hides the row's unread marker, once the list has reloaded.
        waitUntil(() -> rows(inbox, R.id.list).getChildAt(0).findViewById(R.id.unread).getVisibility() == View.GONE);
        JsonObject toZhang = backend.store().list("hiring.applications").get(0);
        JsonObject toLi = backend.store().list("hiring.applications").get(1);
        // "1 0 1 1" means the opened application is read and not improper, and the refused one is
        // both read and improper, so refusing also marks it read.
        assertEquals("1 0 1 1", toZhang.get("is_read") + " " + toZhang.get("improper") + " " + toLi.get("is_read") + " " + toLi.get("improper"));
    }
}
