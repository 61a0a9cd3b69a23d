/*
 * Holds one eagerly created instance whose single method clears the Fresco pipeline's caches.
 */
package com.norvofen.zlh.utils;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Clears the image caches (the app loads images with Fresco).
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /** Drops memory and disk caches, so re-uploaded images under the same key load fresh. */
    public void clearImageAllCache(Context context) {
        // Does nothing until Fresco has been initialised, so it can be called before
        // configureCaches.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearCaches();
        }
    }
}
