/*
 * Turns a flat set of map items into clusters for one zoom level, working in pixels on a Mercator
 * plane. Items live in an insertion-ordered set guarded by the instance lock, and getClusters
 * copies them into a list and projects each one once. It then greedily seeds clusters in that
 * order. Every call builds a fresh set of StaticCluster objects, so results never change when
 * items are added later.
 */
package com.norvofen.zlh.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups items that lie within MAX_DISTANCE_PX screen pixels of each other at a zoom level. Items
 * are taken in the order they were added; each one not yet grouped starts a cluster and takes in
 * every ungrouped item near it. A cluster sits at the mean position of its items.
 */
public class DistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    /**
     * Cluster radius in pixels, measured from the seed item, not from the cluster's centre.
     */
    static final int MAX_DISTANCE_PX = 80;
    /**
     * Insertion order fixes which items seed clusters; an item equal to one already present is not
     * added again.
     */
    private final Set<T> items = new LinkedHashSet<>();

    @Override
    public synchronized void addItem(T item) {
        items.add(item);
    }

    @Override
    public synchronized void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    @Override
    public synchronized void clearItems() {
        items.clear();
    }

    @Override
    public synchronized void removeItem(T item) {
        items.remove(item);
    }

    @Override
    public synchronized Set<? extends Cluster<T>> getClusters(double zoom) {
        // The map's pixel plane: 256 px for the whole world at zoom 0, doubling per level.
        SphericalMercatorProjection projection = new SphericalMercatorProjection(256 * Math.pow(2, zoom));
        // A snapshot, so the indexes of points, grouped and list stay aligned for the whole pass.
        List<T> list = new ArrayList<>(items);
        Point[] points = new Point[list.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = projection.toPoint(list.get(i).getPosition());
        }
        boolean[] grouped = new boolean[points.length];
        Set<StaticCluster<T>> clusters = new HashSet<>();
        for (int i = 0; i < points.length; i++) {
            if (grouped[i]) {
                continue;
            }
            List<T> members = new ArrayList<>();
            double sumX = 0, sumY = 0;
            // Starting at i takes in the seed itself at distance 0. Nearness is tested against the
            // seed only, so with the seed at x=0, items at x=-80 and x=80 both join while one at
            // x=81 is left to seed or join another cluster, and members can lie 160 px apart.
            for (int j = i; j < points.length; j++) {
                if (!grouped[j] && distance(points[i], points[j]) <= MAX_DISTANCE_PX) {
                    grouped[j] = true;
                    members.add(list.get(j));
                    sumX += points[j].x;
                    sumY += points[j].y;
                }
            }
            // A lone item keeps its exact position and skips the round trip through the
            // projection; larger groups sit at the mean pixel point. For example, points (0,0) and
            // (60,0) give (30,0).
            LatLng centre = members.size() == 1 ? members.get(0).getPosition()
                    : projection.toLatLng(new Point(sumX / members.size(), sumY / members.size()));
            clusters.add(new StaticCluster<>(centre, members));
        }
        // A HashSet, so clusters come back in no fixed order.
        return clusters;
    }

    @Override
    public synchronized Collection<T> getItems() {
        // A copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(items);
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Holds the members list given to it directly and keeps no copy.
     */
    static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items;

        StaticCluster(LatLng position, List<T> items) {
            this.position = position;
            this.items = items;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }
    }
}
