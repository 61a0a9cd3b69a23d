/*
 * Walks a new enterprise through the two-step certification form, covering each validation toast
 * in turn. It checks the stored record: is_auth set to 1, and an uploaded licence and logo. It
 * then sets is_auth to 3 and follows the certified path into the company and HR detail screens.
 * tapAgain spaces out repeated taps on the same button, so that the 500 ms no-double-click guard
 * does not swallow them.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCretFinshActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCretFirstTtepActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCretSecondTtepActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertSuccessActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.EnterpriseHrInfoActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.fragment.UserCenter.EnterpriseCenterNewFragment;

import org.junit.Test;

public class CertificationTest extends CompanyTestBase {

    @Test
    public void enterpriseCertifiesInStepsAndSeesItOnceApproved() throws Exception {
        TablesActivity tables = login("enterprise", "13800002002");
        Store.User u = backend.store().userByMobile("13800002002", 5);
        tab(tables, 3);
        View centre = fragment(tables, EnterpriseCenterNewFragment.class);
        // This tip is only shown when the account has no company record yet.
        waitUntil(() -> "老板，您还未进行公司认证".equals(text(centre, R.id.tip_text)));

        clickIn(centre, R.id.authentication);
        EnterpriseCretNewActivity status = next(EnterpriseCretNewActivity.class);
        waitUntil(() -> status.findViewById(R.id.next_step).getVisibility() == View.VISIBLE);
        click(status, R.id.next_step);
        EnterpriseCretFirstTtepActivity first = next(EnterpriseCretFirstTtepActivity.class);
        // The first tap on next is followed by a photo pick, so the licence is in place before the
        // validation checks below run.
        click(first, R.id.next);
        pickPhotos(first, photo("licence"));
        tapAgain(first, R.id.next);
        assertTrue(toasted("请填写企业名称"));
        // The company name goes into the legal_repr field; the info screen later shows it under
        // that same id.
        type(first, R.id.legal_repr, "诺文科技有限公司");
        tapAgain(first, R.id.next);
        assertTrue(toasted("请上传企业logo"));
        click(first, R.id.rl_header);
        // The top popup choice leads to a gallery pick, which pickAndCrop asserts through
        // ACTION_PICK.
        popup(R.id.top);
        pickAndCrop(first, photo("logo"));
        waitLong(() -> toasted("上传头像成功"));
        tapAgain(first, R.id.next);

        EnterpriseCretSecondTtepActivity second = next(EnterpriseCretSecondTtepActivity.class);
        type(second, R.id.name, "韩梅梅");
        click(second, R.id.next);
        assertTrue(toasted("请填写公司职务"));
        type(second, R.id.postsion, "人事经理");
        type(second, R.id.enterprise_call, "0755-26880000");
        click(second, R.id.next);
        EnterpriseCretFinshActivity finish = next(EnterpriseCretFinshActivity.class);
        assertTrue(text(finish, R.id.tip).startsWith("正在申请认证"));
        JsonObject r = record("company.enterprises", u.uid);
        assertEquals(1, r.get("is_auth").getAsInt());
        String licence = r.get("license").getAsString();
        // The stored licence URL ends in the upload key, so everything after the last '/' must
        // name an upload the store holds.
        assertNotNull(backend.store().upload(licence.substring(licence.lastIndexOf('/') + 1)));
        assertTrue(r.get("logo").getAsString().endsWith("person/avatar"));

        // Once is_auth reads 3, the centre treats the company as certified and hides its tip.
        r.addProperty("is_auth", 3);
        back(tables);
        waitUntil(() -> centre.findViewById(R.id.tip).getVisibility() == View.GONE);
        // The centre fragment's views live in the tables window, so the authentication row can be
        // found through the activity.
        tapAgain(tables, R.id.authentication);
        EnterpriseCertSuccessActivity success = next(EnterpriseCertSuccessActivity.class);
        waitUntil(() -> "诺文科技有限公司".equals(text(success, R.id.enterprise_name)));
        click(success, R.id.enterprise_info);
        EnterpriseInfoActivity info = next(EnterpriseInfoActivity.class);
        waitUntil(() -> "诺文科技有限公司".equals(text(info, R.id.legal_repr)));
        // The success screen stays open beneath the info screen, so its HR button can still be
        // clicked.
        click(success, R.id.hr_info);
        EnterpriseHrInfoActivity hr = next(EnterpriseHrInfoActivity.class);
        waitUntil(() -> "韩梅梅".equals(text(hr, R.id.name)));
        assertEquals("人事经理", text(hr, R.id.postsion));
        assertEquals("0755-26880000", text(hr, R.id.enterprise_call));
    }
}
