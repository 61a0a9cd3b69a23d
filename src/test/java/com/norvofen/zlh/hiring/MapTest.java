/*
 * Checks the enterprise map tab. Seekers with coordinates and a wanted title are put in the store.
 * The test then opens the map, taps a seeker's spot until that seeker's card shows, and opens the
 * résumé from the card. It also checks that publishing sends an uncertified enterprise to
 * certification.
 */
package com.norvofen.zlh.hiring;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.fragment.PostJob.MapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MapTest extends HiringTestBase {

    /**
     * The map reads the seeker's place from latitude and longitude in info, and the card shows
     * expect_title.
     */
    private Store.User seeker(String mobile, String name, double lat, double lng) {
        Store.User u = other(mobile, 0, name);
        u.avatar = "http://cdn.example/" + mobile + ".png";
        u.info.addProperty("latitude", lat);
        u.info.addProperty("longitude", lng);
        u.info.addProperty("expect_title", "厨师");
        return u;
    }

    /**
     * Turns the coordinate into a screen point through the map's projection and sends a down and
     * an up event 5 pixels above it, at the same time, as one tap.
     */
    private void tap(MapView map, LatLng place) {
        Point p = map.getMap().getProjection().toScreenLocation(place);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
    }

    /** The map tab shows the seekers near the enterprise; a pin opens the seeker's card and résumé; publishing asks an uncertified enterprise to certify. */
    @Test
    public void anEnterpriseFindsSeekersNearItsPlace() {
        Store.User sun = seeker("13800000040", "孙七", 39.93, 116.43);
        seeker("13800000041", "周八", 39.88, 116.38);
        seeker("13800000042", "吴九", 31.23, 121.47);
        TablesActivity tables = login("enterprise", "13900000040");
        tab(tables, 2);
        View screen = null;
        // Takes the view of the MapFragment among the tab activity's fragments.
        for (Fragment f : tables.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) {
                screen = f.getView();
            }
        }
        View map = screen;
        waitUntil(() -> map.findViewById(R.id.baiduMapView) != null);
        MapView mapView = map.findViewById(R.id.baiduMapView);
        // The tap is repeated inside the wait because the markers only exist once the map has
        // loaded the seekers. A single early tap could hit nothing.
        waitUntil(() -> {
            tap(mapView, new LatLng(39.93, 116.43));
            return "孙七".equals(text(map, R.id.person_name));
        });
        assertEquals("厨师", text(map, R.id.person_position));
        map.findViewById(R.id.resume_look).performClick();
        assertEquals(sun.uid, next(ResumeLookActivity.class).getIntent().getStringExtra("uid"));

        // Publish opens a popup, its next2 button raises the certification dialog for an
        // uncertified enterprise, and the positive answer opens the certification screen.
        map.findViewById(R.id.publish).performClick();
        popup(R.id.next2);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && "老板，企业完成认证和完善资料后才能发布职位哦"
                .equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        answer(DialogAction.POSITIVE);
        next(EnterpriseCretNewActivity.class);
    }
}
