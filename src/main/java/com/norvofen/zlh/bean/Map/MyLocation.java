/*
 * Keeps one process-wide set of map values: an own position, two scroll positions (one marked
 * Friend) and a zoom level. Every caller shares the instance from getInstance. The public fields
 * and the accessors touch the same storage, so a write through either is seen by every reader.
 * Each double reads 0.0 until set, which looks the same as a real zero coordinate.
 */
package com.norvofen.zlh.bean.Map;

public class MyLocation {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static MyLocation instance;
    public double scrollLongitude;
    public  double scrollLongitudeFriend;
    public double scrollLatitude;
    public  double scrollLatitudeFriend;
    public double mlongitude;
    public double mLatitude;
    /**
     * Package-private, unlike the coordinates, so outside this package it is reachable only
     * through getZoom and setZoom; it reads 0 until set.
     */
    int zoom;
    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private MyLocation() {}

    public static MyLocation getInstance() {
        if (instance == null) {
            instance = new MyLocation();
        }
        return instance;
    }

    public double getScrollLongitude() {
        return scrollLongitude;
    }

    public void setScrollLongitude(double scrollLongitude) {
        this.scrollLongitude = scrollLongitude;
    }

    public double getScrollLatitude() {
        return scrollLatitude;
    }

    public void setScrollLatitude(double scrollLatitude) {
        this.scrollLatitude = scrollLatitude;
    }

    public double getMlongitude() {
        return mlongitude;
    }

    public void setMlongitude(double mlongitude) {
        this.mlongitude = mlongitude;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public double getScrollLongitudeFriend() {
        return scrollLongitudeFriend;
    }

    public void setScrollLongitudeFriend(double scrollLongitudeFriend) {
        this.scrollLongitudeFriend = scrollLongitudeFriend;
    }

    public double getScrollLatitudeFriend() {
        return scrollLatitudeFriend;
    }

    public void setScrollLatitudeFriend(double scrollLatitudeFriend) {
        this.scrollLatitudeFriend = scrollLatitudeFriend;
    }
}
