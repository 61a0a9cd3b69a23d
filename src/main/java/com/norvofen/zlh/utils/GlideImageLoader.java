/*
 * Banner loader backed by Fresco: createImageView supplies a SimpleDraweeView and displayImage
 * passes it the path as a parsed uri.
 */
package com.norvofen.zlh.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages shown with Fresco; paths are urls or res:// uris.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path != null) {
            // A null path leaves the view unchanged; other objects are read through toString.
            imageView.setImageURI(Uri.parse(path.toString()));
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
