/*
 * Callback on a photo check that returns a boolean, given position, photo and selected count.
 */
package com.norvofen.zlh.view.photoPicker.event;

import com.norvofen.zlh.view.photoPicker.entity.Photo;

public interface OnItemCheckListener {
    boolean onItemCheck(int position, Photo photo, int selectedItemCount);
}
