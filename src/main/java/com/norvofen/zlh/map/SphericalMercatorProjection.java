package com.norvofen.zlh.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Implements the spherical Mercator projection
 * To convert {@link LatLng}s to {@link Point}s, and vice-versa.
 */
public class SphericalMercatorProjection {
    final double mWorldWidth;

    /**
     * Creates a Projection, which will map latlngs to points on a plane of a certain size.
     *
     * @param worldWidth the size of the plane to project points onto, in pixels.
     */
    public SphericalMercatorProjection(double worldWidth) {
        mWorldWidth = worldWidth;
    }

    public Point toPoint(LatLng latLng) {
        // Longitude -180..180 maps to 0..1 of the width; e.g. with width 256, longitude 0 gives x
        // 128.
        double dx = latLng.longitude / 360 + .5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        // y grows southward: latitude 0 gives 0.5 of the width, northern latitudes less. Latitude
        // ±90 makes the log infinite.
        double dy = .5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + .5;
        return new Point(dx * mWorldWidth, dy * mWorldWidth);
    }

    public LatLng toLatLng(Point point) {
        double x = point.x / mWorldWidth - 0.5;
        final double lng = x * 360;
        double y = .5 - (point.y / mWorldWidth);
        // Inverse of the y formula in toPoint.
        final double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);
        return new LatLng(lat, lng);
    }
}
