/*
 * Fills in the HR profile form from the HR centre. A partial save must leave the hr record's name
 * unset. The complete save must store name, years, city, field, description and gender and close
 * the form with a toast, after which the centre shows the new name.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.fragment.UserCenter.HrCenterFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HrProfileTest extends CompanyTestBase {

    @Test
    public void hrCompletesTheProfileShownInTheCentre() throws Exception {
        TablesActivity tables = login("hr", "13800002005");
        Store.User u = backend.store().userByMobile("13800002005", 1);
        tab(tables, 3);
        View centre = fragment(tables, HrCenterFragment.class);
        clickIn(centre, R.id.more);
        HRPerfectInformationActivity form = next(HRPerfectInformationActivity.class);
        // The phone row showing the login number shows the form has loaded.
        waitUntil(() -> "13800002005".equals(text(form.findViewById(R.id.phpne), R.id.content)));

        input(form, R.id.hr_name, "周敏");
        input(form, R.id.enterprise_job, "招聘顾问");
        input(form, R.id.enterprise_name, "猎才咨询");
        click(form, R.id.action_title_sub);
        JsonObject none = record("company.hr", u.uid);
        // The hr record exists but has no name, so the partial save was refused.
        assertNull(none.get("name"));

        click(form, R.id.rl_processing_years);
        pickFirst();
        // Clearing the dialog record means the wait below can only succeed on the address dialog,
        // not the years one already answered.
        ShadowAlertDialog.reset();
        click(form, R.id.rl_address);
        // The address picker appears later than the tap, so the test waits for it before
        // confirming.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pickFirst();
        click(form, R.id.rl_talent_field);
        shadowOf(form).receiveResult(forResult(form).intent, Activity.RESULT_OK, new Intent().putExtra("function", "互联网"));
        type(form, R.id.et_des, "十年招聘经验");
        click(form, R.id.woman);
        tapAgain(form, R.id.action_title_sub);
        waitUntil(form::isFinishing);
        assertTrue(toasted("保存成功"));

        JsonObject r = record("company.hr", u.uid);
        assertEquals("周敏", r.get("name").getAsString());
        // The first years item is stored as 2 and the first address item as the city "深圳市".
        assertEquals(2, r.get("work_years").getAsInt());
        assertEquals("深圳市", r.get("city").getAsString());
        assertEquals("互联网", r.get("talent_field").getAsString());
        assertEquals("十年招聘经验", r.get("profession_desc").getAsString());
        // Picking woman is stored as gender 1, the same value the enterprise form uses for
        // hr_gender.
        assertEquals(1, r.get("gender").getAsInt());
        back(tables);
        waitUntil(() -> "周敏".equals(text(centre, R.id.name)));
    }
}
