/*
 * Edits the enterprise data screen: each row is an InputContent row with its own content field,
 * and pickers and picker screens are answered directly. A first save with only some fields filled
 * must leave hr_name unset. The full save must write nature, scale, industry, gender and name into
 * the company record and close the screen. Going back must then refresh the centre's name and
 * company.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.fragment.UserCenter.EnterpriseCenterNewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class EnterpriseProfileTest extends CompanyTestBase {

    private String content(Activity screen, int row) {
        // Reads the content text of one InputContent row, found by the row's id.
        return text(screen.findViewById(row), R.id.content);
    }

    @Test
    public void enterpriseEditsItsHomepageAndContactPerson() throws Exception {
        TablesActivity tables = login("enterprise", "13800002003");
        Store.User u = backend.store().userByMobile("13800002003", 5);
        tab(tables, 3);
        View centre = fragment(tables, EnterpriseCenterNewFragment.class);
        clickIn(centre, R.id.more);
        EnterpriseDataActivity data = next(EnterpriseDataActivity.class);
        // The apply mobile showing the login number shows the screen's data has loaded.
        waitUntil(() -> "13800002003".equals(content(data, R.id.apply_mobile)));

        input(data, R.id.name, "赵强");
        input(data, R.id.enterprise_name, "星河软件");
        click(data, R.id.woman);
        click(data, R.id.action_title_sub);
        // The record must already exist, or this lookup fails; hr_name staying null shows the
        // partial save was refused.
        assertNull(record("company.enterprises", u.uid).get("hr_name"));

        click(data, R.id.rl_enterprise_quality);
        // The first nature item is stored as "民营企业" and the first scale item as "0-49人", as
        // checked below.
        pickFirst();
        click(data, R.id.rl_enterprise_scale);
        pickFirst();
        click(data, R.id.rl_enterprise_category);
        ShadowActivity.IntentForResult industry = forResult(data);
        shadowOf(data).receiveResult(industry.intent, Activity.RESULT_OK, new Intent().putExtra("function", "互联网"));
        click(data, R.id.rl_enterprise_address);
        ShadowActivity.IntentForResult address = forResult(data);
        shadowOf(data).receiveResult(address.intent, Activity.RESULT_OK, new Intent().putExtra("province", "广东省")
                .putExtra("city", "深圳市").putExtra("county", "南山区").putExtra("detailed_address", "科技园1号"));
        // The address parts are joined with no separators.
        assertEquals("广东省深圳市南山区科技园1号", content(data, R.id.rl_enterprise_address));
        // This second tap on save comes soon after the first, so it must clear the no-double-click
        // window.
        tapAgain(data, R.id.action_title_sub);
        waitUntil(data::isFinishing);

        JsonObject r = record("company.enterprises", u.uid);
        assertEquals("星河软件", r.get("enterprise_name").getAsString());
        assertEquals("民营企业", r.get("nature").getAsString());
        assertEquals("0-49人", r.get("scale").getAsString());
        assertEquals("互联网", r.get("industry").getAsString());
        // Picking woman is stored as hr_gender 1.
        assertEquals(1, r.get("hr_gender").getAsInt());
        back(tables);
        waitUntil(() -> "赵强".equals(text(centre, R.id.name)));
        assertEquals("星河软件", text(centre, R.id.enterprise_name));
    }
}
