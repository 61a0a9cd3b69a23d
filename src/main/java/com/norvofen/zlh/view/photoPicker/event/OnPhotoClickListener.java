/*
 * Photo tap callback carrying the view, position and whether it was a double click.
 */
package com.norvofen.zlh.view.photoPicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean isDoubleClick);
}
