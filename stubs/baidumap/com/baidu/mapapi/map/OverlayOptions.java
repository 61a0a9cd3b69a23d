// Stand-in for the Baidu map SDK: options for something drawn on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Marker create(BaiduMap map);
}
