/*
 * Collects picker options into a Bundle through a chained builder and starts PhotoPickerActivity
 * for a result, with those options as intent extras. The keys are package-visible so the
 * activities in this package can read them back, and any option left unset falls back to the
 * default of the reading activity. toUri turns stored path strings into uris for the image views.
 */
package com.norvofen.zlh.view.photoPicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens the photo grid (PhotoPickerActivity). The full selection comes back to
 * onActivityResult with REQUEST_CODE and the paths under KEY_SELECTED_PHOTOS.
 */
public class PhotoPicker {
    /**
     * Match this in onActivityResult; PhotoPreview uses its own code, so the two results can be
     * told apart.
     */
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_GRID_COLUMN = "column";
    static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /**
     * Paths may be plain files or uris (http, res, android.resource ...).
     */
    public static Uri toUri(String path) {
        if (path == null) {
            // Null maps to the empty uri, so image views always get a value.
            return Uri.EMPTY;
        }
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public static class PhotoPickerBuilder {
        private final Bundle options = new Bundle();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            options.putInt(EXTRA_GRID_COLUMN, columnCount);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            options.putBoolean(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            options.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            // These paths show up already checked in the grid and count toward the limit.
            options.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtras(options);
            // Needs an Activity because the result comes back to its onActivityResult.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
