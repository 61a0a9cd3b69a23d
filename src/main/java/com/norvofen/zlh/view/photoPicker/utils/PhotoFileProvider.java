package com.norvofen.zlh.view.photoPicker.utils;

import android.support.v4.content.FileProvider;

/**
 * {@link android.support.v4.content.FileProvider}
 * 需要设置好fileprovider在manifest中
 *
 */
public class PhotoFileProvider extends FileProvider{
}
