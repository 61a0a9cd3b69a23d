/*
 * Selection of Photo items with toggle, clear, count and membership checks.
 */
package com.norvofen.zlh.view.photoPicker.event;

import com.norvofen.zlh.view.photoPicker.entity.Photo;

public interface Selectable {
    void toggleSelection(Photo item);

    void clearSelection();

    int getSelectedItemCount();

    boolean isSelected(Photo item);
}
