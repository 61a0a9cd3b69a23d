/*
 * Chains preview options into a Bundle and starts PhotoPagerActivity for a result, with the
 * options as intent extras under keys the pager reads back. Unset options fall back to the pager's
 * defaults: no photos, the first page and a visible delete button.
 */
package com.norvofen.zlh.view.photoPicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Opens the full-screen preview (PhotoPagerActivity). With the delete button on, the remaining
 * paths come back with REQUEST_CODE under PhotoPicker.KEY_SELECTED_PHOTOS.
 */
public class PhotoPreview {
    /**
     * Compare with this in onActivityResult to tell a preview result from a picker result.
     */
    public static final int REQUEST_CODE = 666;
    static final String EXTRA_CURRENT_ITEM = "current_item";
    static final String EXTRA_PHOTOS = "photos";
    static final String EXTRA_SHOW_DELETE = "show_delete";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Bundle options = new Bundle();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photoPaths) {
            options.putStringArrayList(EXTRA_PHOTOS, photoPaths);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            options.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            options.putBoolean(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            intent.putExtras(options);
            // The result comes back to this activity's onActivityResult, with RESULT_OK whenever
            // the pager closes through back, an image tap or deleting the last photo.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
