/*
 * Covers a job seeker's side of applying. A certified firm publishes jobs through the backend with
 * the same calls the app makes. The seeker then opens a job's details, applies, follows links to
 * the place and the report screen, and is refused on a closed job. The seeker's application list
 * is checked in two tabs, all and unsuitable. Every backend call is asserted to answer code 200,
 * so a refused setup step fails the test at once.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseAddressActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.activity.person.MyPushActivity;
import com.norvofen.zlh.view.fragment.UserCenter.MyPushFragment;

import org.junit.Test;

public class ApplyTest extends HiringTestBase {

    /**
     * The title is filled in by String.format. The keys are unquoted and the strings
     * single-quoted, which Gson's lenient parsing accepts. Salaries 6 and 9 come back on screen as
     * "6k至9k", and the latitude 30.21 is what the address screen receives.
     */
    private static final String POST = "{title:'%s',city:'杭州市',address:'滨江区江南大道1号',post_latitude:'30.21',post_longitude:'120.21',min_salary:6,max_salary:9,duty:'排班'}";

    /**
     * Publishes as the firm with its own token and returns the new post's id from the answer.
     */
    private int post(Store.User firm, String title) {
        return call(firm, "demand/public/directreq", String.format(POST, title)).get("post_id").getAsInt();
    }

    /**
     * The firm is certified before it publishes. Each test makes its own firm on the same mobile.
     */
    private Store.User firm() {
        Store.User firm = other("13900000010", 5, "云帆物流");
        certify(firm);
        return firm;
    }

    /**
     * The details screen is an activity, so its fields are looked up from the window's decor view.
     */
    private String shown(DirectDetailsActivicty detail, int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    /** A seeker opens a published job (as the home list does), applies once, sees the place and the report screen; a closed job refuses. */
    @Test
    public void aSeekerOpensAJobAndAppliesToIt() {
        Store.User firm = firm();
        int open = post(firm, "调度员");
        int closed = post(firm, "司机");
        // The second job is closed before the seeker opens it, so applying to it later must be
        // refused.
        call(firm, "demand/close/req", "{post_id:" + closed + "}");
        login("person", "13800000010");
        DirectDetailsActivicty detail = start(DirectDetailsActivicty.class, new Intent().putExtra("post_id", open).putExtra("isPerson", true));
        waitUntil(() -> "调度员".equals(shown(detail, R.id.hunting_post)));
        // The four fields are joined into one string so a failure shows all of them. "1" is the
        // look count after this one opening, and "投递简历" is the button's label before applying.
        assertEquals("云帆物流 6k至9k 1 投递简历", shown(detail, R.id.enterprise_name) + " " + shown(detail, R.id.expect_salary) + " "
                + shown(detail, R.id.look) + " " + shown(detail, R.id.up));
        click(detail, R.id.up);
        waitUntil(() -> "已投递".equals(shown(detail, R.id.up)));
        assertEquals("投递简历成功", lastToast());
        // The only application row carries the seeker's uid.
        assertEquals(backend.store().userByMobile("13800000010", 0).uid,
                backend.store().list("hiring.applications").get(0).get("uid").getAsString());

        click(detail, R.id.address_ll);
        EnterpriseAddressActivity place = next(EnterpriseAddressActivity.class);
        // The address screen receives the latitude 30.21 from the POST template.
        assertEquals(30.21, place.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        click(detail, R.id.action_title_sub);
        assertEquals(open, next(ReportActivity.class).getIntent().getIntExtra("post_id", 0));

        DirectDetailsActivicty gone = start(DirectDetailsActivicty.class, new Intent().putExtra("post_id", closed).putExtra("isPerson", true));
        waitUntil(() -> "司机".equals(shown(gone, R.id.hunting_post)));
        click(gone, R.id.up);
        waitUntil(() -> "该职位已停止招聘".equals(lastToast()));
        // The refused application adds no row, so there is still exactly one.
        assertEquals(1, backend.store().list("hiring.applications").size());
    }

    /** The seeker's applications, all and those the enterprise found unsuitable; a row opens the job. */
    @Test
    public void aSeekerFollowsItsApplications() {
        Store.User firm = firm();
        int first = post(firm, "仓管");
        int second = post(firm, "叉车工");
        TablesActivity tables = login("person", "13800000011");
        Store.User me = backend.store().userByMobile("13800000011", 0);
        call(me, "demand/deliver/resume", "{post_id:" + first + "}");
        call(me, "demand/deliver/resume", "{post_id:" + second + "}");
        // The firm marks only the second application unsuitable, so the last tab must list just
        // that job.
        call(firm, "demand/resume/improper", "{post_id:" + second + ",uid:" + me.uid + "}");
        tab(tables, 3);
        click(tables, R.id.my_push);
        MyPushActivity push = next(MyPushActivity.class);
        RecyclerView all = list(push, 0);
        waitUntil(() -> all.getChildCount() == 2);
        // Newest first: the job applied to second is in row 0.
        assertEquals("叉车工 仓管", text(all.getChildAt(0), R.id.hunting_post) + " " + text(all.getChildAt(1), R.id.hunting_post));
        ((ViewGroup) push.findViewById(R.id.moretab_indicator)).getChildAt(4).performClick();
        RecyclerView improper = list(push, 4);
        waitUntil(() -> improper.getChildCount() == 1);
        assertEquals("叉车工 云帆物流", text(improper.getChildAt(0), R.id.hunting_post) + " " + text(improper.getChildAt(0), R.id.enterprise_name));

        // Row 1 is the first job, which the seeker applied to, so its details show the applied
        // label.
        all.getChildAt(1).findViewById(R.id.root_view).performClick();
        DirectDetailsActivicty detail = next(DirectDetailsActivicty.class);
        waitUntil(() -> "仓管".equals(shown(detail, R.id.hunting_post)));
        assertEquals("已投递", shown(detail, R.id.up));
    }

    /**
     * Finds the MyPushFragment whose "index" argument equals the tab and waits until its view and
     * list exist. It then lays the list out at a fixed 1080 by 4000 so the RecyclerView makes
     * child rows to read. It throws if no fragment has that index.
     */
    private RecyclerView list(MyPushActivity push, int tab) {
        for (Fragment f : push.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPushFragment && f.getArguments().getInt("index") == tab) {
                waitUntil(() -> f.getView() != null && f.getView().findViewById(R.id.list) != null);
                RecyclerView list = f.getView().findViewById(R.id.list);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return list;
            }
        }
        throw new AssertionError("no tab " + tab);
    }
}
