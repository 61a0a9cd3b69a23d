/*
 * Checks three older user-centre fragments by hosting each one directly in a logged-in
 * TablesActivity and reading what it shows. Each test logs in with a role, then fills the
 * in-memory store with that user's name, profile rows, talents or certification. It attaches the
 * fragment through host and waits for the loaded text before asserting. The seeding goes through
 * backend.store() lists keyed by the user's uid, so it must happen before the fragment is hosted
 * and starts its requests.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.databinding.FragmentUserinfoBinding;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.fragment.UserCenter.EnterpriseCenterFragment;
import com.norvofen.zlh.view.fragment.UserCenter.UserCenterNewFragment;
import com.norvofen.zlh.view.fragment.UserinfoFragment;

import org.junit.Test;

/**
 * The older user centres: nothing hosts them now. They cast their host to TablesActivity and TablesActivity keeps
 * the fields userinfoFragment / userCenterNewFragment / enterpriseCenterFragment for them, so the test hosts each
 * in the TablesActivity of its role.
 */
public class OldUserCentreTest extends CompanyTestBase {

    /**
     * Adds the fragment over the activity's content and commits with commitNow rather than commit,
     * so the transaction runs at once and getView already returns the inflated view. With a plain
     * commit the returned view would still be null.
     */
    private View host(TablesActivity tables, Fragment centre) {
        tables.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        return centre.getView();
    }

    @Test
    public void hrCentreShowsProfileTalentsAndCertification() {
        TablesActivity tables = login("hr", "13800002011");
        // The second argument follows the role login used: 1 here for hr, where the other tests
        // use 0 for person and 5 for enterprise.
        Store.User u = backend.store().userByMobile("13800002011", 1);
        u.name = "周敏";
        JsonObject hr = new JsonObject();
        hr.addProperty("uid", u.uid);
        hr.addProperty("name", "周敏");
        hr.addProperty("position", "招聘顾问");
        hr.addProperty("enterprise_name", "猎才咨询");
        // These rows are added straight to the store's lists, keyed by this user's uid, so the
        // fragment's requests find them without going through any screen.
        backend.store().list("company.hr").add(hr);
        // Two talents are owned by the user, so the view model's talent count has to reach "2".
        for (String talent : new String[]{"t1", "t2"}) {
            JsonObject t = new JsonObject();
            t.addProperty("owner", u.uid);
            t.addProperty("uid", talent);
            backend.store().list("reputation.talents").add(t);
        }
        JsonObject id = new JsonObject();
        id.addProperty("uid", u.uid);
        // With this is_check value the centre shows its finished-certification text, which the
        // wait below looks for in ce_status.
        id.addProperty("is_check", 3);
        backend.store().list("company.idcards").add(id);

        View centre = host(tables, UserinfoFragment.newInstance(3, true));
        // The data-binding root is the first child of the fragment's view, not that view itself,
        // so the binding and its view model are read from there.
        FragmentUserinfoBinding b = DataBindingUtil.getBinding(((ViewGroup) centre).getChildAt(0));
        // The name, the talent count and the certification status are filled in only after
        // loading, so the test waits for all three before checking the fields that came with them.
        waitUntil(() -> "周敏".equals(text(centre, R.id.user_name)) && "2".equals(b.getViewModel().tanles.get())
                && tables.getString(R.string.finish_ce).equals(text(centre, R.id.ce_status)));
        assertEquals("招聘顾问", text(centre, R.id.post));
        assertEquals("已完善", b.hrCeStatus.getText().toString());
        assertEquals("我的资料", text(centre, R.id.profile));
    }

    @Test
    public void newerHrCentreShowsTheNameOfTheLogin() {
        // The name is set on the user before login, so this centre can show it from the logged-in
        // user with nothing else seeded, and it is read with no wait.
        backend.store().addUser("13800002012", 1).name = "吴刚";
        TablesActivity tables = login("hr", "13800002012");
        View centre = host(tables, UserCenterNewFragment.newInstance(3, true));
        assertEquals("吴刚", text(centre, R.id.name));
        // No expertise was seeded, so the label shows its placeholder.
        assertEquals("擅长领域:待完善", text(centre, R.id.enterprise_name));
    }

    @Test
    public void enterpriseCentreShowsContactCompanyAndCertification() {
        TablesActivity tables = login("enterprise", "13800002013");
        Store.User u = backend.store().userByMobile("13800002013", 5);
        JsonObject e = new JsonObject();
        e.addProperty("uid", u.uid);
        e.addProperty("hr_name", "王芳");
        e.addProperty("enterprise_name", "华信科技");
        // With this is_auth value both certification buttons stay enabled, which the last two
        // assertions check.
        e.addProperty("is_auth", 3);
        backend.store().list("company.enterprises").add(e);

        View centre = host(tables, EnterpriseCenterFragment.newInstance(3, true));
        waitUntil(() -> "王芳".equals(text(centre, R.id.name)));
        assertEquals("华信科技", text(centre, R.id.enterprise_name));
        assertTrue(centre.findViewById(R.id.person_cert).isEnabled());
        assertTrue(centre.findViewById(R.id.enterprise_cert).isEnabled());
    }
}
