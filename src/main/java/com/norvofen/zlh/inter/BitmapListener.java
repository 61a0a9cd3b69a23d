/*
 * Callback contract that delivers either a produced Bitmap or a failure with no details.
 */
package com.norvofen.zlh.inter;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onSuccess(Bitmap bitmap);
    void onFail();
}
