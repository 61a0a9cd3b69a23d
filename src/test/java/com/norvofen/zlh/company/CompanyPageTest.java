/*
 * Shows a company page to a person account, using company, post and collection records seeded
 * straight into the store. The test checks that the page lists only this company's posts and that
 * tapping one opens the post detail with its id. It then checks that collecting and uncollecting
 * add and remove the store's collection record.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CompanyPageTest extends CompanyTestBase {

    /**
     * Adds a post to the store's hiring.posts list under a fresh id from nextId and returns that
     * id, so the test can match it against the detail intent.
     */
    private long post(String uid, String title) {
        JsonObject p = new JsonObject();
        p.addProperty("id", backend.store().nextId());
        p.addProperty("uid", uid);
        p.addProperty("title", title);
        p.addProperty("salary", "8-12K");
        backend.store().list("hiring.posts").add(p);
        return p.get("id").getAsLong();
    }

    @Test
    public void personSeesACompanyWithItsPositionsAndCollectsIt() throws Exception {
        Store.User e = backend.store().addUser("13800002010", 5);
        JsonObject r = new JsonObject();
        r.addProperty("uid", e.uid);
        r.addProperty("enterprise_name", "蓝海物流");
        r.addProperty("industry", "物流");
        r.addProperty("scale", "50-99人");
        r.addProperty("hr_name", "王芳");
        backend.store().list("company.enterprises").add(r);
        long first = post(e.uid, "仓库主管");
        post(e.uid, "调度员");
        // A post from another company is seeded so that the count of 2 proves the page filters by
        // uid.
        post(backend.store().addUser("13800002011", 5).uid, "别家的职位");
        login("person", "13800002012");
        Store.User p = backend.store().userByMobile("13800002012", 0);

        EnterpriseInfoActivity page = start(EnterpriseInfoActivity.class, new Intent().putExtra("uid", e.uid));
        waitUntil(() -> "蓝海物流".equals(text(page, R.id.enterprise_name)));
        // The page opens in the not-collected state, since the store has no collection yet.
        assertEquals("+收藏", text(page, R.id.like));
        waitUntil(() -> "物流".equals(text(page, R.id.category)));
        assertEquals("50-99人", text(page, R.id.scale));
        assertEquals("王芳", text(page, R.id.hr_name));
        RecyclerView list = page.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // An unattached RecyclerView makes no view holders until it is measured and laid out;
        // without this, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click posts its work to the main looper, so idling it is what lets the detail start
        // be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DirectDetailsActivicty.class.getName(), detail.getComponent().getClassName());
        // The id is read as an int and widened to long for the comparison, which holds as long as
        // ids from nextId fit in an int.
        assertEquals(first, detail.getIntExtra("post_id", 0));

        click(page, R.id.like);
        waitUntil(() -> "已收藏".equals(text(page, R.id.like)));
        assertTrue(toasted("收藏成功"));
        // The collection record's target is the company's uid, not a post id.
        assertEquals(e.uid, backend.store().list("hiring.collections").get(0).get("target").getAsString());
        click(page, R.id.like);
        waitUntil(() -> toasted("已取消收藏"));
        // Uncollecting deletes the record rather than flagging it, so the list goes back to empty.
        assertEquals(0, backend.store().list("hiring.collections").size());
    }
}
