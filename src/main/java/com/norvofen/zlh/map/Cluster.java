/*
 * Read-only view of one map cluster: its display centre, how many items it holds and those items.
 */
package com.norvofen.zlh.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    /**
     * 点聚合显示中心点
     * @return
     */
    LatLng getPosition();

    /**
     * 点聚合包含的数量
     * @return
     */
    int getSize();

    /**
     * 点聚合所有ClusterItem
     * @return
     */
    Collection<T> getItems();
}
