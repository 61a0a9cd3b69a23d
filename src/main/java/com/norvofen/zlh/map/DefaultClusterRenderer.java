/*
 * Draws the clusters from the clustering step onto a Baidu map and sends marker taps back to the
 * listeners. onClustersChanged stores the latest cluster set, and draw() removes every earlier
 * marker before adding one per cluster. It records each marker's cluster in a map that
 * onMarkerClick reads. onAdd and onRemove switch the shown flag, so clusters that arrive while
 * removed are kept but not drawn until onAdd. Badge bitmaps are built on first use for each
 * cluster size and cached for the renderer's lifetime.
 */
package com.norvofen.zlh.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One marker per cluster: a single item shows its own icon, a group shows a round badge with its
 * size. Marker taps go to the cluster or item click listener.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    /**
     * Fill of the group badges, an ARGB int handed to GradientDrawable.setColor.
     */
    private static final int BADGE_COLOR = 0xE62D9FFF;
    private final Context context;
    private final BaiduMap map;
    /**
     * Every marker this renderer has put on the map, with the cluster it stands for; removeMarkers
     * empties it on each redraw.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    /**
     * Badge bitmaps keyed by cluster size, so each distinct size is rendered from a view only once
     * and is never evicted.
     */
    private final SparseArray<BitmapDescriptor> badges = new SparseArray<>();
    /**
     * Null until the first onClustersChanged, and draw does nothing while it is null.
     */
    private Set<? extends Cluster<T>> clusters;
    /**
     * False between onRemove and onAdd; draw then only clears markers.
     */
    private boolean shown = true;
    private ClusterManager.OnClusterClickListener<T> clusterClickListener;
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;

    public DefaultClusterRenderer(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /** This renderer opens no info windows, so there are no info window taps to report. */
    @Override
    public void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener) {
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void onAdd() {
        // Redraws the last stored clusters, if any arrived while removed.
        shown = true;
        draw();
    }

    @Override
    public void onRemove() {
        shown = false;
        removeMarkers();
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        // The set is kept by reference, and every change replaces all markers instead of updating
        // only the ones that differ.
        this.clusters = clusters;
        draw();
    }

    /** @return whether the tap was handled by a listener. */
    boolean onMarkerClick(Marker marker) {
        // A marker this renderer did not draw gives null, so the tap is reported unhandled and is
        // left to other handlers.
        Cluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            return false;
        }
        // A one-item cluster is reported as its only item, and any larger one as the cluster
        // itself.
        if (cluster.getSize() == 1) {
            return itemClickListener != null && itemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    private void draw() {
        // Old markers go first, so a redraw never leaves markers from an earlier cluster set on
        // the map.
        removeMarkers();
        if (!shown || clusters == null) {
            return;
        }
        for (Cluster<T> cluster : clusters) {
            // Only a one-item cluster uses its item's own icon; if that icon is null it falls back
            // to a badge reading "1".
            BitmapDescriptor icon = cluster.getSize() == 1 ? cluster.getItems().iterator().next().getBitmapDescriptor() : null;
            Marker marker = map.addOverlay(new MarkerOptions().position(cluster.getPosition())
                    .icon(icon != null ? icon : badge(cluster.getSize())));
            markers.put(marker, cluster);
        }
    }

    private void removeMarkers() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
    }

    private BitmapDescriptor badge(int size) {
        BitmapDescriptor badge = badges.get(size);
        if (badge == null) {
            float density = context.getResources().getDisplayMetrics().density;
            // Side in pixels: at density 2.0 a size of 5 gives 80 px and a size of 150 gives 96
            // px, making room for three digits.
            int side = Math.round((size < 100 ? 40 : 48) * density);
            TextView view = new TextView(context);
            view.setText(String.valueOf(size));
            view.setTextColor(Color.WHITE);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setGravity(Gravity.CENTER);
            view.setWidth(side);
            view.setHeight(side);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(BADGE_COLOR);
            circle.setStroke(Math.round(2 * density), Color.WHITE);
            view.setBackground(circle);
            // The TextView is never attached to a window; fromView renders it straight into the
            // bitmap.
            badge = BitmapDescriptorFactory.fromView(view);
            badges.put(size, badge);
        }
        return badge;
    }
}
