// Stand-in for the Baidu map SDK: a change of centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;

    /** A null target or NaN zoom keeps that part of the status. */
    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus s, float minZoom, float maxZoom) {
        float z = Float.isNaN(zoom) ? s.zoom : zoom;
        return new MapStatus(target != null ? target : s.target, Math.max(minZoom, Math.min(maxZoom, z)));
    }
}
