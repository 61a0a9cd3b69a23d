/*
 * Contract for drawing clusters on the map. A caller registers the four ClusterManager click
 * listener types, calls onAdd and onRemove to show or hide the cluster UI, and hands each newly
 * computed cluster set to onClustersChanged so the renderer can update it.
 */
package com.norvofen.zlh.map;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {

    /**
     * 点聚合点击
     *
     * @param listener
     */
    void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener);

    /**
     * 点聚合InfoWindow点击
     *
     * @return
     */
    void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener);

    /**
     * 点聚合InfoWindow点击
     *
     * @return
     */
    void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener);

    /**
     * 点聚合点击
     *
     * @return
     */
    void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener);

    /**
     * 显示点聚合UI
     */
    public void onAdd();

    /**
     * 隐藏点聚合UI
     */
    public void onRemove();

    /**
     * 点聚合UI更新
     *
     * @param clusters
     */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters);

}
