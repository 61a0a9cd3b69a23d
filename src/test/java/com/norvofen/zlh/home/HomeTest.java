/*
 * Checks the three role-specific home screens inside TablesActivity. Each screen shows
 * need_complete until the role's own profile record exists, then after a refresh lists data seeded
 * directly into the backend store. Records go in with seed and post before login or before a
 * refresh, so the screens find them when they load. After a tap, nextIntent inspects only the
 * started activity's intent without building the screen, so assertions cover which screen opens
 * and with which extras. The static helpers are also imported by SearchTest.
 */
package com.norvofen.zlh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.fragment.EnterpriseHomeFragment;
import com.norvofen.zlh.view.fragment.HrMainFragment;
import com.norvofen.zlh.view.fragment.MainNewFragment;
import com.norvofen.zlh.view.fragment.home.EnterpriseRecommandFragment;
import com.norvofen.zlh.view.fragment.home.EnterpriseTanletFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    /** Adds a record to a list of the stand-in's store, as the area that owns the list would. */
    static JsonObject seed(Store s, String list, String... pairs) {
        JsonObject r = new JsonObject();
        // Arguments are read as key, value, key, value, and every value is stored as a JSON
        // string. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            r.addProperty(pairs[i], pairs[i + 1]);
        }
        s.list(list).add(r);
        // The record is returned so callers can add non-string fields afterwards, such as a
        // numeric max_salary.
        return r;
    }

    /** An enterprise with a post in the given recruit_process, as hiring stores it. */
    static JsonObject post(Store s, Store.User e, String title, String process) {
        // Each post takes a fresh id from nextId, a fixed salary, city and trade, and the owner's
        // uid and name. Only the title and recruit_process vary, and the home and search lists
        // filter and order on those.
        return seed(s, "hiring.posts", "id", String.valueOf(s.nextId()), "uid", e.uid, "title", title, "recruit_process", process,
                "salary", "10k至20k", "city", "杭州", "trade", "互联网", "enterprise_name", e.name, "update_time", "2026-12-01 10:00");
    }

    /** The started screen's intent, which must be of the given class (the screen is not built). */
    Intent nextIntent(Class<?> screen) {
        // A one-element array lets the lambda keep the intent it found, since captured locals must
        // be effectively final.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once. Polling covers starts that happen after the tap returns.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Returns the first fragment of the given type in fm, failing the test instead of returning
     * null when none matches.
     */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap, then the main looper runs (ButterKnife lets the next click through only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the view with this id is not a TextView, and
        // NullPointerException if there is no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the adapter already holds count items, then measures with zero specs and lays
     * out in a fixed 1000×4000 box so the RecyclerView creates its child views. Without this,
     * getChildAt returns null. Callers wait for the count first.
     */
    static RecyclerView laidOut(View view, int id, int count) {
        RecyclerView list = view.findViewById(id);
        assertEquals(count, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void personHomeAsksForTheResumeThenListsRecruitingPostsAndBanners() {
        Store s = backend.store();
        Store.User e = s.addUser("13900000001", 5);
        e.name = "杭州云栖科技";
        post(s, e, "Java工程师", "3");
        // The draft post with recruit_process 1 is seeded between the two recruiting posts and is
        // expected to be missing from the person's list.
        post(s, e, "草稿职位", "1");
        post(s, e, "Android工程师", "3");
        seed(s, "home.banners", "img_url", "http://img/1.png", "active_url", "http://act/1");
        seed(s, "home.banners", "img_url", "http://img/2.png", "active_url", "http://act/2");

        TablesActivity tables = login("person", "13800002222");
        MainNewFragment home = fragment(tables.getSupportFragmentManager(), MainNewFragment.class);
        View view = home.getView();
        // With no résumé yet, need_complete shows first.
        waitUntil(() -> view.findViewById(R.id.need_complete).getVisibility() == View.VISIBLE);
        // closeGuide runs before tapOnScreen reaches need_complete, and the tap must open the
        // résumé form.
        closeGuide(tables);
        tapOnScreen(tables, view.findViewById(R.id.need_complete));
        nextIntent(ResumeBaseInfoActivity.class);

        String uid = s.userByMobile("13800002222", 0).uid;
        // The résumé base and expectation records for this uid are what hide need_complete on the
        // next refresh.
        seed(s, "resume.base", "uid", uid, "id", "1", "name", "张三");
        seed(s, "resume.expect", "uid", uid, "expect_trade", "Java工程师", "expect_city", "杭州");
        home.onRefresh();
        RecyclerView list = view.findViewById(R.id.swipe_target);
        // The adapter reports three items although only two posts recruit; the posts are read from
        // children 0 and 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.need_complete).getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Newest first: Android工程师 was stored last, so it leads and Java工程师 follows.
        assertEquals("Android工程师", text(list.getChildAt(0), R.id.hunting_post));
        assertEquals("Java工程师", text(list.getChildAt(1), R.id.hunting_post));
        assertEquals("杭州云栖科技", text(list.getChildAt(1), R.id.enterprise_name));

        // Child 1 is Java工程师, the first stored post, so the started detail screen's post_id must
        // equal that record's id.
        tap(list.getChildAt(1));
        assertEquals(Integer.parseInt(s.list("hiring.posts").get(0).get("id").getAsString()),
                nextIntent(DirectDetailsActivicty.class).getIntExtra("post_id", 0));

        ViewGroup banner = view.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose page count matches the two seeded
        // banners. Tapping page 0 opens that banner's active_url.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        tap(pager.getChildAt(0));
        assertEquals("http://act/1", nextIntent(WebGeneralActivity.class).getStringExtra("url"));
    }

    @Test
    public void hrHomeAsksForTheProfileThenListsPostsAndNotices() {
        Store s = backend.store();
        Store.User e = s.addUser("13900000002", 5);
        e.name = "西湖数据";
        post(s, e, "数据分析师", "3");
        // A post with recruit_process 4 is seeded between the two recruiting ones and is expected
        // to be left out of the HR list.
        post(s, e, "已关闭职位", "4");
        post(s, e, "产品经理", "3");
        seed(s, "home.dynamics", "text", "西湖数据发布了产品经理");
        seed(s, "home.dynamics", "text", "欢迎新伯乐");

        TablesActivity tables = login("hr", "13800003333");
        HrMainFragment home = fragment(tables.getSupportFragmentManager(), HrMainFragment.class);
        View view = home.getView();
        waitUntil(() -> view.findViewById(R.id.need_complete).getVisibility() == View.VISIBLE);
        tap(view.findViewById(R.id.need_complete));
        nextIntent(HRPerfectInformationActivity.class);
        // The marquee holds one child per seeded dynamic, even while the HR profile is still
        // incomplete.
        assertEquals(2, ((ViewGroup) view.findViewById(R.id.marqueeView)).getChildCount());

        // A company.hr record with name and position completes the HR profile, so the refresh then
        // loads the post list.
        seed(s, "company.hr", "uid", s.userByMobile("13800003333", 1).uid, "name", "李伯乐", "position", "猎头顾问");
        home.onRefresh();
        // Four items for two open posts; the posts sit in children 1 and 2, newest first, so 产品经理
        // precedes 数据分析师.
        waitUntil(() -> ((RecyclerView) view.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 4);
        RecyclerView list = laidOut(view, R.id.swipe_target, 4);
        assertEquals("产品经理", text(list.getChildAt(1), R.id.post_title));
        assertEquals("数据分析师", text(list.getChildAt(2), R.id.post_title));
        assertEquals("10k至20k", text(list.getChildAt(2), R.id.salary));
        // Tapping a post's logo opens the enterprise page for the owning user's uid.
        tap(list.getChildAt(2).findViewById(R.id.logo));
        assertEquals(e.uid, nextIntent(EnterpriseInfoActivity.class).getStringExtra("uid"));
    }

    @Test
    public void enterpriseHomeFindsTalentAndOnlineHeadhunters() {
        Store s = backend.store();
        // Two job seekers, each with a résumé base and an expectation record. The list is expected
        // to show exactly these two.
        for (String[] p : new String[][]{{"13700000001", "王五", "Java工程师"}, {"13700000002", "赵六", "测试工程师"}}) {
            String uid = s.addUser(p[0], 0).uid;
            seed(s, "resume.base", "uid", uid, "id", String.valueOf(s.nextId()), "name", p[1], "work_year", "3");
            seed(s, "resume.expect", "uid", uid, "expect_trade", p[2], "expect_city", "上海", "expect_min_salary", "8", "expect_max_salary", "12");
        }
        // This résumé has no expectation record and is not among the two listed.
        seed(s, "resume.base", "uid", s.addUser("13700000003", 0).uid, "id", "99");
        Store.User online = s.addUser("13600000001", 1);
        // Only this HR gets a token, which makes it the one kept by the online-only option below.
        s.issueToken(online);
        seed(s, "company.hr", "uid", online.uid, "name", "在线伯乐", "position", "顾问", "talent_field", "互联网");
        // Of the three HR records, the unfiltered list is expected to hold two, leaving out the
        // one seeded with only a name.
        seed(s, "company.hr", "uid", s.addUser("13600000002", 1).uid, "name", "离线伯乐", "position", "顾问");
        seed(s, "company.hr", "uid", s.addUser("13600000003", 1).uid, "name", "未完善");

        TablesActivity tables = login("enterprise", "13800004444");
        EnterpriseHomeFragment home = fragment(tables.getSupportFragmentManager(), EnterpriseHomeFragment.class);
        EnterpriseTanletFragment talent = fragment(home.getChildFragmentManager(), EnterpriseTanletFragment.class);
        View view = talent.getView();
        waitUntil(() -> view.findViewById(R.id.need_complete).getVisibility() == View.VISIBLE);
        tap(view.findViewById(R.id.need_complete));
        nextIntent(EnterpriseDataActivity.class);

        // An enterprise record for the logged-in user completes its profile, and autoRefresh
        // reloads the talent list.
        seed(s, "company.enterprises", "uid", s.userByMobile("13800004444", 5).uid, "enterprise_name", "东方科技", "hr_name", "孙经理");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> ((RecyclerView) view.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 2);
        RecyclerView list = laidOut(view, R.id.swipe_target, 2);
        // The seeker seeded second comes first. The salary is built from expect_min_salary 8 and
        // expect_max_salary 12 as 8k-12k, with a hyphen instead of the 至 used for posts.
        assertEquals("赵六", text(list.getChildAt(0), R.id.name));
        assertEquals("8k-12k", text(list.getChildAt(0), R.id.salary));
        // Child 1 is the first seeded seeker, so its uid is the one passed to ResumeLookActivity.
        tap(list.getChildAt(1));
        assertEquals(s.userByMobile("13700000001", 0).uid, nextIntent(ResumeLookActivity.class).getStringExtra("uid"));

        ((ViewPager) home.getView().findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        // The recommendation fragment is looked up only after the pager moves to page 1.
        EnterpriseRecommandFragment hrs = fragment(home.getChildFragmentManager(), EnterpriseRecommandFragment.class);
        View hrView = hrs.getView();
        waitUntil(() -> ((RecyclerView) hrView.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 2);
        tap(hrView.findViewById(R.id.category_ll));
        // The category menu has three options. Option 1 keeps only online HRs and sets the label
        // to 只看在线的伯乐, cutting the list from two to one.
        RecyclerView options = laidOut(hrView, R.id.option_list, 3);
        tap(options.getChildAt(1).findViewById(R.id.root_view));
        waitUntil(() -> ((RecyclerView) hrView.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 1);
        assertEquals("只看在线的伯乐", text(hrView, R.id.category_tv));
        RecyclerView hrList = laidOut(hrView, R.id.swipe_target, 1);
        assertEquals("在线伯乐", text(hrList.getChildAt(0), R.id.name));
        tap(hrList.getChildAt(0).findViewById(R.id.root_view));
        assertEquals(online.uid, nextIntent(HrHomepageActivity.class).getStringExtra("uid"));
    }
}
