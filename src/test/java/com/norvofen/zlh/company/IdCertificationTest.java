/*
 * Sends an HR's real-name certification. It checks that a short ID number is refused, then submits
 * a full one with front and back photos and checks the idcards record and uploaded file. Finally
 * it opens the system notice list and follows the notice to the status screen.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.CertificationActivity;
import com.norvofen.zlh.view.activity.CertificationStatusActivity;
import com.norvofen.zlh.view.activity.SystemNotifyActivity;
import com.norvofen.zlh.view.activity.userCenter.HRCertActivity;

import org.junit.Test;

public class IdCertificationTest extends CompanyTestBase {

    @Test
    public void hrSendsTheIdCardForRealNameCertification() throws Exception {
        login("hr", "13800002006");
        Store.User u = backend.store().userByMobile("13800002006", 1);
        // Both extras are -1, and the HR centre's entry to certification is reached from there.
        HRCertActivity privileges = start(HRCertActivity.class, new Intent().putExtra("is_auth", -1).putExtra("is_check", -1));
        click(privileges, R.id.ll_to_cert);
        CertificationActivity cert = next(CertificationActivity.class);
        type(cert, R.id.name, "孙丽");
        type(cert, R.id.ID, "4403011990");
        click(cert, R.id.bt_sumbit);
        // A 10-character ID number is rejected with this toast before any upload starts.
        assertTrue(toasted("请输入正确的身份证号"));
        type(cert, R.id.ID, "44030119900101123X");
        click(cert, R.id.ID_front);
        // One pick delivers both photos, front and back, in that order.
        pickPhotos(cert, photo("front"), photo("back"));
        click(cert, R.id.bt_sumbit);
        // Both uploads have to finish before the screen closes, so the longer wait is used.
        waitLong(cert::isFinishing);
        assertTrue(toasted("上传成功"));

        JsonObject r = record("company.idcards", u.uid);
        assertEquals("孙丽", r.get("name").getAsString());
        // A sent certification is stored with is_check 1.
        assertEquals(1, r.get("is_check").getAsInt());
        String back = r.get("idcard_back").getAsString();
        assertNotNull(backend.store().upload(back.substring(back.lastIndexOf('/') + 1)));

        // the stand-in tells the HR the certification was sent; the notice shows its state
        SystemNotifyActivity notices = start(SystemNotifyActivity.class, new Intent());
        notices.onRefresh(); // what pulling the list down does; the refresh animation doesn't run here
        RecyclerView list = notices.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Laying out the list makes getChildAt(0) return a row rather than null.
        list.layout(0, 0, 1080, 2000);
        assertEquals("实名认证已提交", text(list.getChildAt(0), R.id.title));
        list.getChildAt(0).performClick();
        CertificationStatusActivity status = next(CertificationStatusActivity.class);
        assertEquals("认证已申请", text(status, R.id.title));
        // With the certification applied for, the status screen shows the rl_no row.
        assertEquals(View.VISIBLE, status.findViewById(R.id.rl_no).getVisibility());
    }
}
