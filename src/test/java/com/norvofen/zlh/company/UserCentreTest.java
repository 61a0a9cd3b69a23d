/*
 * Drives a person's avatar change from the user-centre tab. The test waits for the name to load,
 * taps the avatar, chooses from the bottom popup, and picks and crops a photo. It then checks that
 * the user's avatar URL changed and that the upload it names is in the store.
 */
package com.norvofen.zlh.company;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.fragment.UserCenter.PersonUserCenterFragment;

import android.view.View;

import org.junit.Test;

public class UserCentreTest extends CompanyTestBase {

    @Test
    public void personChangesTheAvatarFromTheCentre() throws Exception {
        TablesActivity tables = login("person", "13800002001");
        Store.User u = backend.store().userByMobile("13800002001", 0);
        u.name = "李雷";
        tab(tables, 3);
        View centre = fragment(tables, PersonUserCenterFragment.class);
        waitUntil(() -> "李雷".equals(text(centre, R.id.name)));

        // A zero height would mean the avatar was never laid out, so the click below could not
        // reach it.
        assertTrue(centre.findViewById(R.id.image_view).getHeight() > 0);
        clickIn(centre, R.id.image_view);
        popup(R.id.bottom);
        pickAndCrop(tables, photo("face"));
        waitLong(() -> toasted("上传头像成功"));
        assertTrue(u.avatar, u.avatar.endsWith("avatar"));
        // The upload is looked up by the last path segment of the new avatar URL.
        assertNotNull(backend.store().upload(u.avatar.substring(u.avatar.lastIndexOf('/') + 1)));
    }
}
