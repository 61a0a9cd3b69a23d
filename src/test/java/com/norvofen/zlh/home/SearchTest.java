/*
 * Covers both search screens against data seeded into the backend store. The newer SearchActivity
 * offers live suggestions and a history, and passes the query to SearchDetailActivity. The older
 * SearchActivity in the activity package lists results on its own screen. The role decides what a
 * query finds: people get posts and companies, enterprises get résumés matched on expect_trade,
 * and HRs get entrusted résumés and companies. Taps are checked through the started intent rather
 * than a built screen.
 */
package com.norvofen.zlh.home;

import static com.norvofen.zlh.home.HomeTest.laidOut;
import static com.norvofen.zlh.home.HomeTest.post;
import static com.norvofen.zlh.home.HomeTest.seed;
import static com.norvofen.zlh.home.HomeTest.tap;
import static com.norvofen.zlh.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.Search.SearchActivity;
import com.norvofen.zlh.view.activity.Search.SearchDetailActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.activity.server.ResumeEditActivity;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.fragment.MainNewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SearchTest extends AppTest {

    /**
     * A copy of HomeTest.nextIntent, which is an instance method on another test class and so
     * cannot be imported statically.
     */
    Intent nextIntent(Class<?> screen) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Reads the item count straight from the adapter, which works before layout, so waitUntil can
     * poll it.
     */
    static int count(View screen, int id) {
        return ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void personSearchesSuggestsOpensAPostAndKeepsTheHistory() {
        Store s = backend.store();
        Store.User e = s.addUser("13900000005", 5);
        e.name = "云栖";
        post(s, e, "Java工程师", "3");
        post(s, e, "产品经理", "3");
        post(s, e, "Java架构师", "3");
        // Java实习 is closed with recruit_process 4, so it matches the query but appears in neither
        // suggestions nor results.
        post(s, e, "Java实习", "4");
        // The enterprise record named Java科技 makes a company match the same query as the posts.
        seed(s, "company.enterprises", "uid", e.uid, "enterprise_name", "Java科技", "industry", "互联网");

        TablesActivity tables = login("person", "13800005555");
        MainNewFragment home = HomeTest.fragment(tables.getSupportFragmentManager(), MainNewFragment.class);
        tap(home.getView().findViewById(R.id.search));
        SearchActivity search = next(SearchActivity.class);
        // Searching with an empty query only shows a toast, and no screen opens.
        click(search, R.id.action_search);
        assertEquals(search.getString(R.string.no_input_search_tip), lastToast());

        // Lowercase java finds titles spelled Java. The suggestions are the two open posts newest
        // first, then the company.
        type(search, R.id.searchView, "java");
        waitUntil(() -> count(search.getWindow().getDecorView(), R.id.search_list) == 3);
        RecyclerView suggestions = laidOut(search.getWindow().getDecorView(), R.id.search_list, 3);
        assertEquals("Java架构师", text(suggestions.getChildAt(0), R.id.word));
        assertEquals("Java工程师", text(suggestions.getChildAt(1), R.id.word));
        assertEquals("Java科技", text(suggestions.getChildAt(2), R.id.word));
        ((TextView) search.findViewById(R.id.searchView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The keyboard's search action on searchView is what opens SearchDetailActivity.
        SearchDetailActivity detail = next(SearchDetailActivity.class);
        waitUntil(() -> count(detail.getWindow().getDecorView(), R.id.list) == 3);
        RecyclerView results = laidOut(detail.getWindow().getDecorView(), R.id.list, 3);
        // Results put the company first, then posts newest first, so child 2 is Java工程师, the first
        // stored post.
        assertEquals("Java科技", text(results.getChildAt(0), R.id.enterprise_name));
        assertEquals("Java架构师", text(results.getChildAt(1), R.id.hunting_post));
        tap(results.getChildAt(2));
        assertEquals(Integer.parseInt(s.list("hiring.posts").get(0).get("id").getAsString()),
                nextIntent(DirectDetailsActivicty.class).getIntExtra("post_id", 0));

        // A fresh SearchActivity lists the word saved by the earlier search, kept as typed in
        // lowercase.
        SearchActivity again = start(SearchActivity.class, new Intent());
        waitUntil(() -> count(again.getWindow().getDecorView(), R.id.history_list) == 1);
        RecyclerView history = laidOut(again.getWindow().getDecorView(), R.id.history_list, 1);
        assertEquals("java", text(history.getChildAt(0), R.id.word));
        tap(history.getChildAt(0).findViewById(R.id.delete));
        // Deleting the only history word empties home.history and hides the whole history section.
        waitUntil(() -> s.list("home.history").isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.history_search).getVisibility());
    }

    @Test
    public void enterpriseSearchFindsResumesByExpectedPosition() {
        Store s = backend.store();
        for (String[] p : new String[][]{{"13700000011", "周一", "Python开发"}, {"13700000012", "吴二", "前端开发"}, {"13700000013", "郑三", "销售"}}) {
            String uid = s.addUser(p[0], 0).uid;
            seed(s, "resume.base", "uid", uid, "id", String.valueOf(s.nextId()), "name", p[1]);
            seed(s, "resume.expect", "uid", uid, "expect_trade", p[2]);
        }
        login("enterprise", "13800006666");
        // The word is passed with surrounding spaces; it still matches 开发 titles, and history
        // stores it trimmed to 开发.
        SearchDetailActivity detail = start(SearchDetailActivity.class, new Intent().putExtra("word", " 开发 "));
        waitUntil(() -> count(detail.getWindow().getDecorView(), R.id.list) == 2);
        RecyclerView results = laidOut(detail.getWindow().getDecorView(), R.id.list, 2);
        // Two résumés match 开发 through expect_trade, newest first, so child 1 is the first seeded
        // seeker.
        assertEquals("吴二", text(results.getChildAt(0), R.id.name));
        assertEquals("Python开发", text(results.getChildAt(1), R.id.expect_title));
        tap(results.getChildAt(1));
        assertEquals(s.userByMobile("13700000011", 0).uid, nextIntent(ResumeLookActivity.class).getStringExtra("uid"));
        assertEquals("开发", s.list("home.history").get(0).get("word").getAsString());
    }

    /** An HR finds entrusted seekers and companies; a company page needs a filled HR profile. */
    @Test
    public void hrSearchListsEntrustsAndAsksForTheProfileBeforeACompany() {
        Store s = backend.store();
        for (String[] p : new String[][]{{"13700000031", "冯一", "UI设计", "3000"}, {"13700000032", "陈二", "平面设计", "5000"}}) {
            String uid = s.addUser(p[0], 0).uid;
            seed(s, "resume.base", "uid", uid, "id", String.valueOf(s.nextId()), "name", p[1]);
            seed(s, "resume.expect", "uid", uid, "expect_trade", p[2]);
            // Each seeker also gets an entrust record whose amount the HR results show as the
            // commission.
            seed(s, "commission.entrusts", "uid", uid, "amount", p[3]);
        }
        seed(s, "company.enterprises", "uid", s.addUser("13900000009", 5).uid, "enterprise_name", "设计院");
        login("hr", "13800001010");
        SearchDetailActivity detail = start(SearchDetailActivity.class, new Intent().putExtra("word", "设计"));
        // Three results: the two entrusted résumés newest first, then the company that also
        // matches 设计.
        waitUntil(() -> count(detail.getWindow().getDecorView(), R.id.list) == 3);
        RecyclerView results = laidOut(detail.getWindow().getDecorView(), R.id.list, 3);
        assertEquals("平面设计", text(results.getChildAt(0), R.id.expect_title));
        // Child 1 is the first seeker, whose amount 3000 is shown as 推荐金：3000.
        assertEquals("推荐金：3000", text(results.getChildAt(1), R.id.commission));
        tap(results.getChildAt(2));
        // This HR has no company.hr record, so opening the company shows a profile-incomplete
        // dialog, and its positive button leads to HRPerfectInformationActivity.
        assertEquals("个人信息未完善", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        nextIntent(HRPerfectInformationActivity.class);
    }

    @Test
    public void personSortsSearchResultsBySalary() {
        Store s = backend.store();
        Store.User e = s.addUser("13900000007", 5);
        // max_salary is added as a number after seeding: 35 for the post stored first and 20 for
        // the one stored second.
        post(s, e, "运维工程师", "3").addProperty("max_salary", 35);
        post(s, e, "运维主管", "3").addProperty("max_salary", 20);
        login("person", "13800007777");
        SearchDetailActivity detail = start(SearchDetailActivity.class, new Intent().putExtra("word", "运维"));
        waitUntil(() -> count(detail.getWindow().getDecorView(), R.id.list) == 2);
        // The default order is newest first, so 运维主管 leads until the salary sort puts the
        // max_salary 35 post on top.
        assertEquals("运维主管", text(laidOut(detail.getWindow().getDecorView(), R.id.list, 2).getChildAt(0), R.id.hunting_post));
        click(detail, R.id.option_ll);
        // Opening the options row and choosing the salary sort also relabels option_tv as 薪资排序.
        click(detail, R.id.sarary_sort_ll);
        waitUntil(() -> "运维工程师".equals(text(laidOut(detail.getWindow().getDecorView(), R.id.list, 2).getChildAt(0), R.id.hunting_post)));
        assertEquals("薪资排序", text(detail.getWindow().getDecorView(), R.id.option_tv));
    }

    /** The old search (no menu opens it): a person finds posts; opening one asks for the résumé first. */
    @Test
    public void oldSearchFindsPostsAndAsksAPersonForTheResume() {
        Store s = backend.store();
        Store.User e = s.addUser("13900000008", 5);
        e.name = "钱塘";
        post(s, e, "Go开发", "3");
        post(s, e, "销售", "3");
        post(s, e, "Go运维", "3");
        login("person", "13800008888");
        // Fully qualified because the imported SearchActivity with the same simple name is the
        // newer search screen.
        com.norvofen.zlh.view.activity.SearchActivity search = start(com.norvofen.zlh.view.activity.SearchActivity.class, new Intent());
        View screen = search.getWindow().getDecorView();
        click(search, R.id.action_search);
        assertEquals(search.getString(R.string.no_input_search_tip), lastToast());
        type(search, R.id.searchView, "Rust");
        click(search, R.id.action_search);
        // A word matching nothing replaces the list with the empty message in tv.
        waitUntil(() -> "暂无内容，换个词试试吧".equals(text(screen, R.id.tv)));

        type(search, R.id.searchView, "Go");
        click(search, R.id.action_search);
        // Go matches two of the three titles and leaves out 销售, newest first, so Go运维 leads.
        waitUntil(() -> count(screen, R.id.swipe_target) == 2);
        RecyclerView results = laidOut(screen, R.id.swipe_target, 2);
        assertEquals("Go运维", text(results.getChildAt(0), R.id.hunting_post));
        assertEquals("钱塘", text(results.getChildAt(1), R.id.enterprise_name));
        // A person with no résumé gets a popup window instead of the post detail. Its update
        // button opens ResumeEditActivity with the person's own uid.
        tap(results.getChildAt(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.update).performClick();
        assertEquals(s.userByMobile("13800008888", 0).uid, nextIntent(ResumeEditActivity.class).getStringExtra("uid"));
    }

    @Test
    public void oldSearchFindsResumesForAnHrAndOpensOne() {
        Store s = backend.store();
        for (String[] p : new String[][]{{"13700000021", "钱一", "Go开发"}, {"13700000022", "孙二", "销售"}, {"13700000023", "李三", "iOS开发"}}) {
            String uid = s.addUser(p[0], 0).uid;
            seed(s, "resume.base", "uid", uid, "id", String.valueOf(s.nextId()), "name", p[1]);
            seed(s, "resume.expect", "uid", uid, "expect_trade", p[2], "expect_city", "苏州");
        }
        login("hr", "13800009999");
        com.norvofen.zlh.view.activity.SearchActivity search = start(com.norvofen.zlh.view.activity.SearchActivity.class, new Intent());
        View screen = search.getWindow().getDecorView();
        type(search, R.id.searchView, "开发");
        click(search, R.id.action_search);
        // 开发 matches two of the three expectations, and the 销售 seeker is left out.
        waitUntil(() -> count(screen, R.id.swipe_target) == 2);
        RecyclerView results = laidOut(screen, R.id.swipe_target, 2);
        assertEquals("iOS开发", text(results.getChildAt(0), R.id.expect_title));
        // work_address shows the seeker's expect_city.
        assertEquals("苏州", text(results.getChildAt(1), R.id.work_address));
        tap(results.getChildAt(1));
        Intent look = nextIntent(ResumeLookActivity.class);
        assertEquals(s.userByMobile("13700000021", 0).uid, look.getStringExtra("uid"));
        // When opened from this HR list, the résumé screen gets review set to true.
        assertEquals(true, look.getBooleanExtra("review", false));
    }
}
