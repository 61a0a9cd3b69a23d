/*
 * Computes the distance between two coordinates with the haversine formula on a sphere of radius
 * 6378137 m, and formats it as metres or kilometres.
 */
package com.norvofen.zlh.utils;

import java.util.Locale;

public class MapUtils {
    private static final double EARTH_RADIUS = 6378137;

    /** Great-circle distance in metres between two points given in degrees. */
    public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.sin((radLat1 - radLat2) / 2);
        double b = Math.sin(Math.toRadians(lng1 - lng2) / 2);
        double h = a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b;
        // Math.min keeps rounding from pushing the root above 1, where asin would give NaN.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The distance as text: "850m" below a kilometre, otherwise "1.2km". */
    public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
        double metres = DistanceOfTwoPoints(lat1, lng1, lat2, lng2);
        // Math.round runs after the check, so 999.6 m shows as "1000m"; 1234 m becomes 1.234 and
        // "1.2km".
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }
}
