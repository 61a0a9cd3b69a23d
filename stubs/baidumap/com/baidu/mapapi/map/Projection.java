// Stand-in for the Baidu map SDK: Web Mercator mapping (256 px world at zoom 0) around the map's current centre and zoom.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * This stub uses plain spherical Web Mercator. Baidu's map works on BD-09 coordinates with its own
 * Mercator variant, so screen points here need not match the real SDK's.
 */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double worldX(double lng, double size) {
        return (lng / 360 + .5) * size;
    }

    private static double worldY(double lat, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return (.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus s = map.getMapStatus();
        double size = worldSize(s.zoom);
        double x = worldX(latLng.longitude, size) - worldX(s.target.longitude, size) + map.width() / 2.0;
        double y = worldY(latLng.latitude, size) - worldY(s.target.latitude, size) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus s = map.getMapStatus();
        double size = worldSize(s.zoom);
        double x = worldX(s.target.longitude, size) + point.x - map.width() / 2.0;
        double y = worldY(s.target.latitude, size) + point.y - map.height() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, (x / size - .5) * 360);
    }

    /** Ground metres covered by one pixel at the given latitude. */
    double metresPerPixel(double lat) {
        return 2 * Math.PI * 6378137 * Math.cos(Math.toRadians(lat)) / worldSize(map.getMapStatus().zoom);
    }
}
