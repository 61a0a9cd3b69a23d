/*
 * Static helpers for files and images: readable sizes, the upload size check, deleting, random
 * names, saving bitmaps as JPEG, fetching a resized bitmap through the Fresco pipeline, and
 * resolving a uri to a file path. No state is kept between calls. getPath sorts a uri by kind and
 * hands the content-backed cases, with an optional row selection, to getDataColumn, which reads
 * the media data column of the first matching row; each branch ends in a path or null.
 */
package com.norvofen.zlh.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.norvofen.zlh.inter.BitmapListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.UUID;

public class FileUtils {

    /** A size in bytes as text, e.g. 1536 gives "1.50KB". */
    public static String ShowLongFileSzie(long size) {
        // Two decimal places with no leading zero, which never shows because each branch divides a
        // value of at least 1; rounding means 1048575 bytes gives "1024.00KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Whether the file is over the 5 MB upload limit. */
    public static boolean Daewoo5M(File file) {
        // Strictly greater, so exactly 5242880 bytes passes; File.length() is 0 for a missing
        // file, which also passes.
        return file.length() > 5L * 1024 * 1024;
    }

    /** Deletes a regular file; a missing file or a directory is left alone. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // isFile() is false for a missing path or a directory, and && then skips delete() and
        // gives false.
        return file.isFile() && file.delete();
    }

    /** A unique name without extension, e.g. for upload keys and temp photos. */
    public static String generateRandomFilename() {
        // Millisecond time followed by the first 8 hex digits of a random UUID without dashes,
        // which separates names made in the same millisecond.
        return System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    /** Writes the bitmap as a JPEG to path; false when there is no bitmap or the write fails. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // Missing folders are created; if that fails, opening the stream throws and the catch
        // gives false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.d("FileUtils", "saveBitmap: " + e);
            return false;
        }
    }

    /** Saves a drawable resource as dir/fileName. */
    public static boolean saveDrawableToFile(Context context, String dir, String fileName, int resId) {
        // decodeResource gives null for a resource that cannot be decoded as a bitmap, and
        // saveBitmap turns that into false.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return saveBitmap(bitmap, new File(dir, fileName).getPath());
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Loads an image through Fresco, runs the optional postprocessor, and hands a width x height
     * copy to the listener on the main thread.
     */
    public static void getBitmapWithProcessor(String url, Context context, final int width, final int height,
                                              Postprocessor processor, final BitmapListener listener) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .setPostprocessor(processor)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        // Callbacks run on the main thread through the executor passed below; a null bitmap is
        // reported like a failure.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco recycles its bitmap after this call, so the listener gets a copy.
                if (bitmap == null) {
                    listener.onFail();
                } else {
                    listener.onSuccess(Bitmap.createScaledBitmap(bitmap, width, height, true));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                listener.onFail();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /** The file path behind a file:// or content:// uri, null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Picker document ids have the form type:rest and are split on the colon; an unknown
        // authority gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume maps to a path: "primary:DCIM/a.jpg" gives the
                    // external storage directory + "/DCIM/a.jpg"; anything else gives null.
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    // Other download ids must be numeric and are looked up under the public
                    // downloads uri; a non-numeric id gives null.
                    try {
                        return getDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // The type picks the media collection, defaulting to the external files one;
                    // the part after the last colon is the row id.
                    Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Files.getContentUri("external");
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[split.length - 1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String column = MediaStore.MediaColumns.DATA;
        // Only the data column of the first row is read; a null cursor or no rows gives null, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (RuntimeException e) {
            // A missing column from getColumnIndexOrThrow or a refused query is a
            // RuntimeException, logged here and turned into null.
            LogUtil.d("FileUtils", "getDataColumn: " + e);
        }
        return null;
    }
}
