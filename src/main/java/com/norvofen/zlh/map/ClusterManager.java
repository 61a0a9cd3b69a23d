/*
 * Keeps a Baidu map's cluster markers in step with a set of items. Items go into an Algorithm,
 * cluster() asks it for clusters at the map's current zoom and passes them to a
 * DefaultClusterRenderer, which also holds the click listeners and answers marker clicks. The last
 * clustered zoom is kept, so a finished map move reclusters only when the zoom differs. Every
 * finished move's MapStatus is also posted on the RxBus.
 */
package com.norvofen.zlh.map;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.norvofen.zlh.utils.rx.RxBus;

import java.util.Collection;

/**
 * Groups map items into clusters and keeps their markers drawn. Set it as the map's status and
 * marker click listener: it reclusters when the zoom changes, and whenever items are added or
 * cleared.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final Algorithm<T> algorithm = new DistanceBasedAlgorithm<>();
    private final DefaultClusterRenderer<T> renderer;
    /**
     * The value is -1 until cluster() first runs. It is compared by exact float equality, so any
     * zoom difference, however small, reclusters.
     */
    private float zoom = -1;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map);
    }

    /**
     * Every add reclusters and redraws, so adding 50 items runs cluster() 50 times.
     */
    public void addItem(T item) {
        algorithm.addItem(item);
        cluster();
    }

    public Collection<T> getItems() {
        return algorithm.getItems();
    }

    /**
     * Reclustering after the clear passes an empty result to the renderer.
     */
    public void clearItems() {
        algorithm.clearItems();
        cluster();
    }

    /** Redraws the clusters for the map's current zoom. */
    public void cluster() {
        // Recording the zoom before clustering ties the drawn clusters to that zoom for the later
        // comparison.
        zoom = map.getMapStatus().zoom;
        renderer.onClustersChanged(algorithm.getClusters(zoom));
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        renderer.setOnClusterClickListener(listener);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        renderer.setOnClusterItemClickListener(listener);
    }

    /**
     * Start and in-progress changes do nothing, so clustering work happens only after a move ends.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /** Clusters depend only on the zoom, so a plain pan keeps them. The screens hear the new status on the RxBus. */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != zoom) {
            cluster();
        }
        // The status is posted on every finished change, whether or not it reclustered.
        RxBus.getInstance().post(status);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks are handed to the renderer, which holds the listeners set above.
        return renderer.onMarkerClick(marker);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }
}
