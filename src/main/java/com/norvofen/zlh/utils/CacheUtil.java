/*
 * Reports and empties the app's cache storage. Both cache directories, internal and external, are
 * walked recursively to sum file sizes or delete their contents. Cleaning also asks GlideCacheUtil
 * to drop image caches first.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.norvofen.zlh.view.AL;

import java.io.File;

/**
 * The app's cache folders (internal and external), images included.
 */
public class CacheUtil {

    /** Total size of the caches as text, e.g. "1.2 MB". */
    public static String getCacheSize() {
        Context context = AL.instance();
        // getExternalCacheDir can be null when external storage is unavailable, and size counts
        // that as 0.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public static void cleanCache() {
        Context context = AL.instance();
        GlideCacheUtil.getInstance().clearImageAllCache(context);
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what is inside dir, keeping dir itself. */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first so that each directory is empty when delete is called on
            // it; for a file, clear finds no children and returns.
            clear(child);
            child.delete();
        }
    }
}
