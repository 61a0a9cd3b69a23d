package com.norvofen.zlh.map;

import java.util.Collection;
import java.util.Set;

/**
 * Clustering strategy over ClusterItems; items are added or removed here and grouped into clusters
 * on demand for a given zoom level.
 */
public interface Algorithm<T extends ClusterItem> {
    /**
     * Adds an item to the algorithm
     *
     * @param item the item to be added
     */
    void addItem(T item);

    /**
     * Adds a collection of items to the algorithm
     *
     * @param items the items to be added
     */
    void addItems(Collection<T> items);

    /**
     * Removes all items from the algorithm
     */
    void clearItems();

    /**
     * Removes an item from the algorithm
     *
     * @param item the item to be removed
     */
    void removeItem(T item);

    /**
     * Calculates and returns clusters for a given zoom. This can take some time to return. Best to call this from a background thread.
     *
     * @param zoom the zoom level for the cluster
     */
    Set<? extends Cluster<T>> getClusters(double zoom);

    /**
     * @return all items in the algorithm.
     */
    Collection<T> getItems();
}
