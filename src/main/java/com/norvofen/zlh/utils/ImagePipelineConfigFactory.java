/*
 * Initialises Fresco once with a 60 MB disk cache in the "image_cache" folder of the app's cache
 * directory, decoding bitmaps as RGB_565 with downsampling on.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Starts Fresco with its disk cache in the app's cache folder, so CacheUtil counts and clears it.
 */
public class ImagePipelineConfigFactory {
    private static final long DISK_CACHE_SIZE = 60L * 1024 * 1024;

    public static void configureCaches(Context context) {
        // Later calls return here, so the first configuration stays in force.
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getCacheDir())
                .setBaseDirectoryName("image_cache")
                .setMaxCacheSize(DISK_CACHE_SIZE)
                .build();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
    }
}
