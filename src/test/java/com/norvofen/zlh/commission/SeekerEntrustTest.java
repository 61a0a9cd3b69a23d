package com.norvofen.zlh.commission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.person.PublishCommssionPersonActivity;
import com.norvofen.zlh.view.activity.person.RecommandDetailActivity;
import com.norvofen.zlh.view.activity.publishPost.SelectHrActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SeekerEntrustTest extends AppTest {

    static Store.User seeker(Store store, String phone, String name) {
        Store.User u = store.userByMobile(phone, 0);
        u.name = name;
        u.info.addProperty("expect_position", "Java工程师");
        return u;
    }

    static Store.User hr(Store store, String phone, String name) {
        Store.User u = store.addUser(phone, 1);
        u.name = name;
        return u;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int count(android.app.Activity screen, int id) {
        return ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount();
    }

    /** Taps on the same view id within 500 ms are dropped by the app (NoDoubleClick). */
    static void pause() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Job 36: the seeker publishes an entrust from the green-channel tab, then picks among the HRs. */
    @Test
    public void seekerPublishesAnEntrustAndSeesTheHrs() {
        TablesActivity tables = login("person", "13800003601");
        seeker(backend.store(), "13800003601", "张三");
        hr(backend.store(), "13900003601", "王伯乐");
        hr(backend.store(), "13900003602", "李伯乐");
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(2);
        waitUntil(() -> "0".equals(text(tables, R.id.total_comm)));

        click(tables, R.id.publish);
        PublishCommssionPersonActivity publish = next(PublishCommssionPersonActivity.class);
        pause();
        click(publish, R.id.publish);
        assertEquals("请描述您的需求并选择推荐次数", lastToast());
        type(publish, R.id.content, "想找一份北京的后端工作");
        click(publish, R.id.recommend_count);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1次", text(publish, R.id.recommend_count));
        pause();
        click(publish, R.id.publish);
        SelectHrActivity select = next(SelectHrActivity.class);
        waitUntil(() -> count(select, R.id.list) == 2);

        waitUntil(() -> "1".equals(text(tables, R.id.total_comm)));
        click(tables, R.id.menu_new);
        RecyclerView list = tables.findViewById(R.id.other_list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecommandDetailActivity detail = next(RecommandDetailActivity.class);
        waitUntil(() -> "想找一份北京的后端工作".equals(text(detail, R.id.des)));
        assertEquals("Java工程师", text(detail, R.id.position));
    }
}
