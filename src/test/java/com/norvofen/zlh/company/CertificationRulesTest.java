/*
 * Checks how the enterprise centre and the certification status screen respond to the company
 * record's is_auth value. The test writes that value straight into the store. A value of 2 shows
 * the refused tip and a retry button, while 1 hides the button and answers any tap with an
 * in-review toast. The test ends with a company page opened for a uid that has no record.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCretFirstTtepActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.fragment.UserCenter.EnterpriseCenterNewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CertificationRulesTest extends CompanyTestBase {

    @Test
    public void aRefusedCompanyCertifiesAgainButOneInReviewWaits() throws Exception {
        TablesActivity tables = login("enterprise", "13800002007");
        // The record goes into the store before the tab is shown, so the centre's very first load
        // already reads it as refused.
        Store.User u = backend.store().userByMobile("13800002007", 5);
        JsonObject r = new JsonObject();
        r.addProperty("uid", u.uid);
        r.addProperty("is_auth", 2);
        backend.store().list("company.enterprises").add(r);
        tab(tables, 3);
        View centre = fragment(tables, EnterpriseCenterNewFragment.class);
        waitUntil(() -> "认证未通过，请提交真实有效的资料".equals(text(centre, R.id.tip_text)));

        clickIn(centre, R.id.tip);
        EnterpriseCretNewActivity status = next(EnterpriseCretNewActivity.class);
        // When the company was refused, the status screen labels its button "重新认证" and opens the
        // first certification step.
        waitUntil(() -> "重新认证".equals(text(status, R.id.next_step)));
        assertEquals("认证失败", text(status, R.id.tip));
        click(status, R.id.next_step);
        next(EnterpriseCretFirstTtepActivity.class);

        // The same JsonObject was added to the store's list, so changing it here changes what the
        // backend returns next.
        r.addProperty("is_auth", 1);
        // Pausing and resuming the status screen makes it reload, and this time it sees the
        // in-review state.
        back(status);
        waitUntil(() -> status.findViewById(R.id.next_step).getVisibility() == View.GONE);
        // performClick still fires on a GONE view, so this tap checks how the handler reacts
        // rather than what the layout shows.
        click(status, R.id.next_step);
        assertTrue(toasted("企业认证正在审核中，请稍等"));
        // A null here proves the in-review tap started no screen; the earlier start was already
        // taken by next.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        start(EnterpriseInfoActivity.class, new Intent().putExtra("uid", "999999"));
        // A uid with no company record is answered with this toast.
        waitUntil(() -> toasted("该企业不存在"));
    }
}
