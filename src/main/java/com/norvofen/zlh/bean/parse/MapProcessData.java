/*
 * Holds a centre longitude, latitude and an int zoom. The constructor sets all three and the
 * setters can change them; toString prints all three for logging.
 */
package com.norvofen.zlh.bean.parse;

public class MapProcessData {
    double  centLng;
    double  centLat;
    int   zoom;

    /**
     * Takes longitude first, then latitude; swapping the arguments would silently store a
     * different point.
     */
    public MapProcessData(double centLng, double centLat, int zoom) {
        this.centLng = centLng;
        this.centLat = centLat;
        this.zoom = zoom;
    }

    public double getCentLng() {
        return centLng;
    }

    public void setCentLng(double centLng) {
        this.centLng = centLng;
    }

    public double getCentLat() {
        return centLat;
    }

    public void setCentLat(double centLat) {
        this.centLat = centLat;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "MapProcessData{" +
                "centLng=" + centLng +
                ", centLat=" + centLat +
                ", zoom=" + zoom +
                '}';
    }
}
