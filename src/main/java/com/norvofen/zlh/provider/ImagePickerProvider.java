package com.norvofen.zlh.provider;

import android.support.v4.content.FileProvider;

/**
 * 图片选择器 自定义 provider
 */

public class ImagePickerProvider extends FileProvider {
}
