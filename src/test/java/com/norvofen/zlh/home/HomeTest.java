package com.norvofen.zlh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.norvofen.zlh.view.fragment.MainNewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    /** Adds a record to a list of the stand-in's store, as the area that owns the list would. */
    static JsonObject seed(Store s, String list, String... pairs) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            r.addProperty(pairs[i], pairs[i + 1]);
        }
        s.list(list).add(r);
        return r;
    }

    /** An enterprise with a post in the given recruit_process, as hiring stores it. */
    static JsonObject post(Store s, Store.User e, String title, String process) {
        return seed(s, "hiring.posts", "id", String.valueOf(s.nextId()), "uid", e.uid, "title", title, "recruit_process", process,
                "salary", "10k至20k", "city", "杭州", "trade", "互联网", "enterprise_name", e.name, "update_time", "2026-12-01 10:00");
    }

    /** The started screen's intent, which must be of the given class (the screen is not built). */
    Intent nextIntent(Class<?> screen) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    static <T extends Fragment> T fragment(TablesActivity tables, Class<T> type) {
        for (Fragment f : tables.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void personHomeAsksForTheResumeThenListsRecruitingPostsAndBanners() {
        Store s = backend.store();
        Store.User e = s.addUser("13900000001", 5);
        e.name = "杭州云栖科技";
        post(s, e, "Java工程师", "3");
        post(s, e, "草稿职位", "1");
        post(s, e, "Android工程师", "3");
        seed(s, "home.banners", "img_url", "http://img/1.png", "active_url", "http://act/1");
        seed(s, "home.banners", "img_url", "http://img/2.png", "active_url", "http://act/2");

        TablesActivity tables = login("person", "13800002222");
        MainNewFragment home = fragment(tables, MainNewFragment.class);
        View view = home.getView();
        waitUntil(() -> view.findViewById(R.id.need_complete).getVisibility() == View.VISIBLE);
        view.findViewById(R.id.need_complete).performClick();
        nextIntent(ResumeBaseInfoActivity.class);

        String uid = s.userByMobile("13800002222", 0).uid;
        seed(s, "resume.base", "uid", uid, "id", "1", "name", "张三");
        seed(s, "resume.expect", "uid", uid, "expect_trade", "Java工程师", "expect_city", "杭州");
        home.onRefresh();
        RecyclerView list = view.findViewById(R.id.swipe_target);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.need_complete).getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Android工程师", text(list.getChildAt(0), R.id.hunting_post));
        assertEquals("Java工程师", text(list.getChildAt(1), R.id.hunting_post));
        assertEquals("杭州云栖科技", text(list.getChildAt(1), R.id.enterprise_name));

        list.getChildAt(1).performClick();
        assertEquals(Integer.parseInt(s.list("hiring.posts").get(0).get("id").getAsString()),
                nextIntent(DirectDetailsActivicty.class).getIntExtra("post_id", 0));

        ViewGroup banner = view.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertEquals("http://act/1", nextIntent(WebGeneralActivity.class).getStringExtra("url"));
    }
}
