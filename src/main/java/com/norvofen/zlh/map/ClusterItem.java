/*
 * A clusterable map point supplying its coordinates and the marker icon to draw.
 */
package com.norvofen.zlh.map;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {

    /**
     * 获取该推点的经纬度
     * 
     * @return a location
     */
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
