/*
 * Tells whether an image load should go ahead for a fragment, context or activity. Each overload
 * narrows to the Activity one, which returns false only when the activity is finishing or, on API
 * 17 and up, destroyed. A null fragment, a null activity or a non-Activity context gives true.
 */
package com.norvofen.zlh.view.photoPicker.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Fragment fragment) {
        if (fragment == null) {
            return true;
        }

        FragmentActivity fragmentActivity = fragment.getActivity();

        return canLoadImage(fragmentActivity);
    }

    public static boolean canLoadImage(Context context) {
        if (context != null && context instanceof Activity){
            Activity activity = (Activity) context;
            return canLoadImage(activity);
        }
        return true;
    }

    public static boolean canLoadImage(Activity activity) {
        if (activity == null) {
            return true;
        }

        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        boolean destroyed = Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();

        return !destroyed && !activity.isFinishing();
    }
}
