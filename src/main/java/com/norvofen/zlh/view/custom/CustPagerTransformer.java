/*
 * ViewPager calls transformPage for every visible page as it scrolls. Scale and alpha follow the
 * page's position value. The sideways pull follows where the page actually sits in the window
 * relative to the screen centre.
 */
package com.norvofen.zlh.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card-stack look for a ViewPager with visible neighbours: pages away from the centre shrink,
 * fade a little and are pulled towards the centre page.
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;
    private final int maxTranslateOffsetX;

    public CustPagerTransformer(Context context) {
        // 180dp, the farthest a neighbouring card is pulled in.
        maxTranslateOffsetX = (int) (180 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 1 so that pages one or more steps away keep the minimum look: position 0.5
        // gives scale 0.925 and alpha 0.8, while position 2 gives 0.85 and 0.6.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * offset);
        int[] location = new int[2];
        page.getLocationInWindow(location);
        int pageCenterX = location[0] + page.getMeasuredWidth() / 2;
        int screenCenterX = page.getResources().getDisplayMetrics().widthPixels / 2;
        // Distance of the page centre from the screen centre, in half-screen units; Math.max
        // avoids dividing by zero. Because it is multiplied by (1 - scale), the centred page is
        // not moved; ratio 1 with scale 0.85 pulls a page 27dp towards the centre.
        float ratio = (float) (pageCenterX - screenCenterX) / Math.max(1, screenCenterX);
        page.setTranslationX(-ratio * maxTranslateOffsetX * (1 - scale));
    }
}
