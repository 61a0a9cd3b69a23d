package com.norvofen.zlh.utils;

import android.content.Context;

public class ProviderUtil {
    /** Authority of the app's FileProvider (provider.ImagePickerProvider in the manifest). */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
