/*
 * Covers the older company profile screen and the third certification step. It saves a full
 * profile with a cropped logo and answered pickers, checks the stored record, then the status
 * screen, then the licence re-upload that sets is_auth to 1. A last status screen, opened after
 * is_auth is set to 3, shows the certified layout.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCretFinshActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCretThirdTtepActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertStatusActivity;

import org.junit.Test;

public class OldCertificationTest extends CompanyTestBase {

    /**
     * Answers the latest startActivityForResult of the screen with RESULT_OK and the given data.
     */
    private void answer(Activity screen, Intent result) {
        shadowOf(screen).receiveResult(forResult(screen).intent, Activity.RESULT_OK, result);
    }

    @Test
    public void enterpriseSavesTheOldProfileAndSendsItsLicence() throws Exception {
        login("enterprise", "13800002004");
        Store.User u = backend.store().userByMobile("13800002004", 5);

        EnterpriseCertActivity profile = start(EnterpriseCertActivity.class, new Intent());
        click(profile, R.id.action_title_sub);
        // Saving before any logo is uploaded is refused with this toast.
        assertTrue(toasted("请上传企业logo"));
        click(profile, R.id.enterprise_logo);
        // The bottom popup choice also leads to a gallery pick; pickAndCrop checks this.
        popup(R.id.bottom);
        pickAndCrop(profile, photo("oldlogo"));
        waitLong(() -> toasted("上传头像成功"));
        type(profile, R.id.enterprise_name, "远航贸易");
        click(profile, R.id.rl_category);
        pickFirst();
        click(profile, R.id.rl_employees);
        pickFirst();
        click(profile, R.id.rl_trade);
        answer(profile, new Intent().putExtra("function", "贸易"));
        click(profile, R.id.rl_enterprise_address);
        answer(profile, new Intent().putExtra("province", "浙江省").putExtra("city", "杭州市").putExtra("county", "西湖区")
                .putExtra("detailed_address", "文三路2号"));
        click(profile, R.id.rl_enterprise_brife);
        answer(profile, new Intent().putExtra("content", "进出口贸易"));
        // Waits 1100 ms before the save tap, longer than the 550 ms tapAgain uses.
        Thread.sleep(1100);
        click(profile, R.id.action_title_sub);
        waitUntil(profile::isFinishing);
        assertTrue(toasted("保存成功"));
        JsonObject r = record("company.enterprises", u.uid);
        assertEquals("远航贸易", r.get("enterprise_name").getAsString());
        // This screen's first employees item is stored as "0-50人".
        assertEquals("0-50人", r.get("scale").getAsString());
        assertEquals("进出口贸易", r.get("descript").getAsString());
        assertEquals("浙江省杭州市西湖区文三路2号", r.get("address").getAsString());
        assertTrue(r.get("logo").getAsString().endsWith("avatar"));

        EnterpriseCertStatusActivity status = start(EnterpriseCertStatusActivity.class, new Intent());
        waitUntil(() -> "远航贸易".equals(text(status, R.id.enterprise_name)));
        // Before a licence is sent, the status screen reads "未认证".
        assertEquals("未认证", text(status, R.id.cetr_status));

        EnterpriseCretThirdTtepActivity third = start(EnterpriseCretThirdTtepActivity.class, new Intent());
        waitUntil(() -> "远航贸易".equals(text(third, R.id.enterprise_name)));
        // reup starts the photo pick that supplies the licence.
        click(third, R.id.reup);
        pickPhotos(third, photo("oldlicence"));
        click(third, R.id.next);
        next(EnterpriseCretFinshActivity.class);
        // r was fetched before the licence was sent, so the backend updates that same record
        // object in place.
        assertEquals(1, r.get("is_auth").getAsInt());
        String licence = r.get("license").getAsString();
        // The licence URL's last segment must be one of the upload keys the store holds.
        assertTrue(backend.store().uploadKeys().contains(licence.substring(licence.lastIndexOf('/') + 1)));

        // once certified, the status moves to the row's right edge and the arrow goes
        r.addProperty("is_auth", 3);
        EnterpriseCertStatusActivity certified = start(EnterpriseCertStatusActivity.class, new Intent());
        waitUntil(() -> "已认证".equals(text(certified, R.id.cetr_status)));
        // The more arrow is hidden once the company is certified.
        assertEquals(View.GONE, certified.findViewById(R.id.more).getVisibility());
    }
}
