/*
 * Covers collected items on both sides. An enterprise lists the résumés it collected, lets one go
 * with its heart button and clears the rest, and clearing an empty list is refused. A seeker lists
 * the companies it collected and opens one. Collections are made through the backend as the
 * collecting user before the screens open, and rows are read in the order the list shows them.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCollectActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.person.PersonCollectActivity;

import org.junit.Test;

public class CollectTest extends HiringTestBase {

    /** The enterprise's collected résumés: listed, one let go by its heart, the rest cleared; clearing nothing is refused. */
    @Test
    public void anEnterpriseKeepsAndClearsCollectedResumes() {
        TablesActivity tables = login("enterprise", "13900000030");
        Store.User me = backend.store().userByMobile("13900000030", 5);
        // expect_title is what the row shows as the position.
        Store.User wang = other("13800000030", 0, "王五");
        wang.info.addProperty("expect_title", "厨师");
        Store.User zhao = other("13800000031", 0, "赵六");
        call(me, "collect/store", "{uid:" + wang.uid + "}");
        call(me, "collect/store", "{uid:" + zhao.uid + "}");
        tab(tables, 3);
        click(tables, R.id.collection_management);
        EnterpriseCollectActivity collect = next(EnterpriseCollectActivity.class);
        waitUntil(() -> rows(collect, R.id.list).getChildCount() == 2);
        RecyclerView list = rows(collect, R.id.list);
        // The seeker collected second is listed first.
        assertEquals("赵六 王五 厨师", text(list.getChildAt(0), R.id.name) + " " + text(list.getChildAt(1), R.id.name)
                + " " + text(list.getChildAt(1), R.id.position));

        // The heart on row 0 takes back that collection, so one stored collection remains.
        list.getChildAt(0).findViewById(R.id.like).performClick();
        waitUntil(() -> collect.getString(R.string.cancel_collect).equals(lastToast()));
        assertEquals(1, backend.store().list("hiring.collections").size());
        // The clear button opens a confirmation dialog, and only the positive answer empties the
        // store and shows the empty view.
        click(collect, R.id.action_title_sub);
        answer(DialogAction.POSITIVE);
        waitUntil(() -> backend.store().list("hiring.collections").isEmpty()
                && collect.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // Pressing clear again with nothing collected shows a refusal toast instead.
        click(collect, R.id.action_title_sub);
        assertEquals("没有可清空的收藏哦", lastToast());
    }

    /** A seeker's collected companies, opened from its centre; a row leads to the company page. */
    @Test
    public void aSeekerSeesCollectedCompanies() {
        TablesActivity tables = login("person", "13800000032");
        Store.User me = backend.store().userByMobile("13800000032", 0);
        // This company has an empty user name and its name only in info, while the shop below has
        // a user name. Both rows still show a name, so the row shows whichever of the two is set.
        Store.User bank = other("13900000031", 5, "");
        bank.info.addProperty("enterprise_name", "远航银行");
        bank.info.addProperty("trade", "金融");
        Store.User shop = other("13900000032", 5, "小米便利店");
        call(me, "collect/store", "{uid:" + bank.uid + "}");
        call(me, "collect/store", "{uid:" + shop.uid + "}");
        tab(tables, 3);
        click(tables, R.id.collection);
        PersonCollectActivity collect = next(PersonCollectActivity.class);
        waitUntil(() -> rows(collect, R.id.list).getChildCount() == 2);
        RecyclerView list = rows(collect, R.id.list);
        assertEquals("小米便利店 远航银行", text(list.getChildAt(0), R.id.enterprise_name) + " " + text(list.getChildAt(1), R.id.enterprise_name));
        list.getChildAt(1).findViewById(R.id.root_view).performClick();
        // The row opens the company page with the company's uid as an extra.
        assertEquals(bank.uid, next(EnterpriseInfoActivity.class).getIntent().getStringExtra("uid"));
    }
}
