/*
 * Shrinks images for upload in two stages: decode subsampling by powers of two, then JPEG quality
 * steps until the bytes fit.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks photos before upload.
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    /** Decodes the image file at path, subsampled so neither side is much above 1280 px. */
    public static Bitmap comp(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again still leaves a side of at least 1280. For
        // 4000×3000 the sample becomes 2, giving 2000×1500, so a side can stay just under 2560. An
        // unreadable file gives a negative size, keeps the sample at 1, and the decode returns
        // null.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** JPEG bytes of the bitmap, lowering the quality until they fit in 200 KB. */
    public static byte[] bitmap2ByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 90, 80, down to 10; at 10 the bytes are returned even if still above 200
        // KB.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** The image file at path, shrunk and compressed for upload. */
    public static byte[] getCompByte(Context context, String path) {
        return bitmap2ByteArray(comp(context, path));
    }
}
