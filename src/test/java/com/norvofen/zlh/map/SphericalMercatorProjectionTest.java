/*
 * Checks SphericalMercatorProjection on a 256-pixel world. The (0, 0) coordinate must land at
 * pixel 128,128, a place north-east of it must land up and right, and toLatLng must undo toPoint.
 */
package com.norvofen.zlh.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

public class SphericalMercatorProjectionTest {

    private final SphericalMercatorProjection projection = new SphericalMercatorProjection(256);

    @Test
    public void equatorAndMeridianMeetAtTheCentreAndNorthIsUp() {
        Point centre = projection.toPoint(new LatLng(0, 0));
        assertEquals(128, centre.x, 1e-9);
        assertEquals(128, centre.y, 1e-9);
        Point north = projection.toPoint(new LatLng(39.9, 116.4));
        // A smaller y for a northern latitude shows y grows southwards, and an eastern longitude
        // gives x above the centre.
        assertTrue(north.y < 128);
        assertTrue(north.x > 128);
    }

    @Test
    public void toLatLngInvertsToPoint() {
        // A western longitude checks that the round trip also holds on the negative side.
        LatLng place = new LatLng(31.23, -121.47);
        LatLng back = projection.toLatLng(projection.toPoint(place));
        assertEquals(place.latitude, back.latitude, 1e-9);
        assertEquals(place.longitude, back.longitude, 1e-9);
    }
}
