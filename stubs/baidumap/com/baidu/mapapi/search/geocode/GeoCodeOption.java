// Stand-in for the Baidu map SDK: what to geocode; the stand-in geocoder answers every address alike.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
