/*
 * An immutable pair of doubles; the clustering code sums and averages these coordinates.
 */
package com.norvofen.zlh.map;

/**
 * A point on the plane of {@link SphericalMercatorProjection}.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
