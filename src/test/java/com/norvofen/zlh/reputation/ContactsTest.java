package com.norvofen.zlh.reputation;

import static com.norvofen.zlh.reputation.ReputationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.contact.ContactsListActivity;
import com.norvofen.zlh.view.activity.contact.ContactsTestActivity;
import com.norvofen.zlh.view.activity.contact.ContactsTestFinshActivity;
import com.norvofen.zlh.view.activity.contact.StartContactActivity;
import com.norvofen.zlh.view.activity.server.AssetValuationActivity;
import com.norvofen.zlh.view.fragment.UserCenter.ContactsTotalFragment;

import org.junit.Test;

import java.util.List;

public class ContactsTest extends AppTest {

    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void answersAreScoredWithTheAppTablesAndRanked() throws Exception {
        login("person", "13800021002");
        Store.User other = backend.store().addUser("13800021003", 0);
        other.name = "李四";
        JsonObject done = new JsonObject();
        done.addProperty("uid", other.uid);
        done.addProperty("score", 300);
        backend.store().list("reputation.assessments").add(done);

        ContactsListActivity before = start(ContactsListActivity.class, new Intent());
        waitUntil(() -> before.findViewById(R.id.my_rank).getVisibility() == View.INVISIBLE); // not tested yet: not ranked
        before.findViewById(R.id.action_title_sub).performClick();
        assertEquals(StartContactActivity.class.getName(), shadowOf(before).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(600); // the same id is tapped on the ranking again below

        ContactsTestActivity test = start(ContactsTestActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment total = test.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(total instanceof ContactsTotalFragment);
        List<Fragment> pages = total.getChildFragmentManager().getFragments();
        assertEquals(9, pages.size());
        int[] answers = {1, 1, 0, 1, 0, 1, 2, 3, 0}; // 30+10+30+20+10+20+30+50+20
        for (Fragment page : pages) {
            int index = page.getArguments().getInt("index");
            if (index == 8) {
                page.getView().findViewById(R.id.next).performClick(); // not answered yet: stays
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shadowOf(test).getNextStartedActivity() == null);
            }
            laidOut(page.getView(), R.id.list).getChildAt(answers[index]).findViewById(R.id.option).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Fragment page : pages) {
            if (page.getArguments().getInt("index") == 8) {
                page.getView().findViewById(R.id.next).performClick();
            }
        }
        ContactsTestFinshActivity finish = next(ContactsTestFinshActivity.class);
        assertEquals("当前资产估值220份", text(finish, R.id.tip));
        assertEquals("220", text(finish, R.id.asset_add));

        ContactsListActivity ranking = start(ContactsListActivity.class, new Intent());
        waitUntil(() -> "220".equals(text(ranking, R.id.sums)));
        assertEquals("2", text(ranking, R.id.ranking));
        assertEquals(4, laidOut(ranking.getWindow().getDecorView(), R.id.swipe_target).getAdapter().getItemCount());
        ranking.findViewById(R.id.action_title_sub).performClick();
        next(AssetValuationActivity.class);
    }
}
