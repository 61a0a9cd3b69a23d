/*
 * Drives the enterprise's position-management screen. Posts are created directly through the
 * backend with call, and the screen then lists, opens, edits, closes and filters them. Assertions
 * read both the rendered rows and the backend store's hiring.posts list. Each test logs in and
 * certifies the user before creating posts, and only then opens tab 3 and position management, so
 * the posts already exist when the list first loads.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.activity.publishPost.PublishEditActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.PositionManagementActivity;

import org.junit.Test;

public class PositionTest extends HiringTestBase {

    /**
     * Body for a new post, with %s taking the title. The bounds min_salary 8 and max_salary 12 are
     * what the detail screen later shows as 8k至12k, and the status filter test relies on every
     * post sharing these fields.
     */
    private static final String POST = "{title:'%s',trade:'金融',city:'上海市',education:2,work_years:1,min_salary:8,max_salary:12,duty:'记账'}";

    /** The enterprise's posts are listed; one is opened, edited (an empty duty is refused) and closed. */
    @Test
    public void theEnterpriseListsEditsAndClosesItsPositions() {
        TablesActivity tables = login("enterprise", "13900000002");
        Store.User me = backend.store().userByMobile("13900000002", 5);
        certify(me);
        // The posts are created in this order, but the list is expected newest first: 出纳 in row 0
        // and 会计 in row 1.
        call(me, "demand/public/directreq", String.format(POST, "会计"));
        call(me, "demand/public/directreq", String.format(POST, "出纳"));
        tab(tables, 3);
        click(tables, R.id.position_management);
        PositionManagementActivity manage = next(PositionManagementActivity.class);
        // The rows arrive after the screen starts, so the test waits for both before reading
        // children; getChildAt would otherwise return null.
        waitUntil(() -> rows(manage, R.id.list).getChildCount() == 2);
        RecyclerView list = rows(manage, R.id.list);
        assertEquals("出纳 会计", text(list.getChildAt(0), R.id.hunting_post) + " " + text(list.getChildAt(1), R.id.hunting_post));

        // Row 1 is 会计, the earlier post, because the list shows the newest post first.
        list.getChildAt(1).findViewById(R.id.root_view).performClick();
        DirectDetailsActivicty detail = next(DirectDetailsActivicty.class);
        waitUntil(() -> "会计".equals(text(detail.getWindow().getDecorView(), R.id.hunting_post)));
        // A post published through directreq shows 招聘中 as its status, with the salary built from
        // min_salary 8 and max_salary 12.
        assertEquals("招聘中 8k至12k", text(detail.getWindow().getDecorView(), R.id.status) + " "
                + text(detail.getWindow().getDecorView(), R.id.expect_salary));
        click(detail, R.id.action_title_sub);
        PublishEditActivity edit = next(PublishEditActivity.class);
        waitUntil(() -> "会计".equals(text(edit.getWindow().getDecorView(), R.id.position)));
        // Clearing the duty makes the save fail with a toast asking for both title and duty. The
        // edit screen stays open, so the same form is corrected and saved below.
        type(edit, R.id.duty, "");
        click(edit, R.id.action_title_sub);
        assertEquals("请填写职位名称和工作内容", lastToast());
        type(edit, R.id.position, "总账会计");
        type(edit, R.id.duty, "记账和报税");
        click(edit, R.id.rl_salary);
        // This test expects picker indices 9 and 19 to come out as 10k至20k on the detail screen.
        pick(9, 19);
        click(edit, R.id.action_title_sub);
        // Saving returns to the detail screen, which is still alive, and the wait covers its
        // reload with the new title.
        waitUntil(() -> "总账会计".equals(text(detail.getWindow().getDecorView(), R.id.hunting_post)));
        assertEquals("10k至20k", text(detail.getWindow().getDecorView(), R.id.expect_salary));

        click(detail, R.id.close_ll);
        // Confirming the dialog closes the post. The detail screen then reads 已下架, while the
        // management list shows 已关闭 for the same post.
        answer(DialogAction.POSITIVE);
        waitUntil(() -> "已下架".equals(text(detail.getWindow().getDecorView(), R.id.status)));
        JsonObject post = backend.store().list("hiring.posts").get(0);
        // recruit_process 4 is the value the stored post carries once closed, and the edited title
        // and duty are persisted alongside it.
        assertEquals("总账会计 记账和报税 4", post.get("title").getAsString() + " " + post.get("duty").getAsString() + " "
                + post.get("recruit_process").getAsString());
        // The management list under the detail screen already shows the closed status at the same
        // row.
        assertEquals("已关闭", text(rows(manage, R.id.list).getChildAt(1), R.id.status));
    }

    /** The title's status menu filters the list: drafts, recruiting and closed posts each under their own entry. */
    @Test
    public void theStatusMenuFiltersPositions() {
        TablesActivity tables = login("enterprise", "13900000004");
        Store.User me = backend.store().userByMobile("13900000004", 5);
        certify(me);
        // demand/conserve/req stores a draft instead of publishing, so the three posts cover
        // draft, recruiting and closed.
        call(me, "demand/conserve/req", String.format(POST, "草稿岗"));
        call(me, "demand/public/directreq", String.format(POST, "在招岗"));
        // The post_id from the publish response is needed to close that post through
        // demand/close/req.
        int closed = call(me, "demand/public/directreq", String.format(POST, "关闭岗")).get("post_id").getAsInt();
        call(me, "demand/close/req", "{post_id:" + closed + "}");
        tab(tables, 3);
        click(tables, R.id.position_management);
        PositionManagementActivity manage = next(PositionManagementActivity.class);
        waitUntil(() -> rows(manage, R.id.list).getChildCount() == 3);
        // Expected title and status for menu entries 1 to 3, in menu order. Entry 0 of typeList is
        // never chosen here.
        String[] expected = {"在招岗 招聘中", "草稿岗 草稿", "关闭岗 已关闭"};
        for (int entry = 1; entry <= 3; entry++) {
            // The title is tapped on every pass so the status menu is open before its entry is
            // chosen.
            click(manage, R.id.ll_title);
            rows(manage, R.id.typeList).getChildAt(entry).findViewById(R.id.root_view).performClick();
            // This copy is effectively final so the lambda can capture it; the changing loop
            // variable entry cannot be captured.
            String want = expected[entry - 1];
            // The wait passes only once the list has shrunk to the one matching post, so the
            // three-row unfiltered list never satisfies it.
            waitUntil(() -> rows(manage, R.id.list).getChildCount() == 1
                    && want.equals(text(rows(manage, R.id.list).getChildAt(0), R.id.hunting_post) + " "
                    + text(rows(manage, R.id.list).getChildAt(0), R.id.status)));
        }
    }
}
