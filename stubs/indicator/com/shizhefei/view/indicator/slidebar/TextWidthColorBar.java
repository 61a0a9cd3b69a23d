// Stand-in for shizhefei indicator (com.shizhefei.view): a coloured line under the selected tab, as wide as its text.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public class TextWidthColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    /** height is in pixels; indicator is the view the bar is drawn in. */
    public TextWidthColorBar(Context context, View indicator, int color, int height) {
        // The indicator argument is ignored here, and the width comes from whichever tab view
        // dispatchDraw passes in. The library uses the indicator to find the tab whose text width
        // the bar follows.
        paint.setColor(color);
        this.height = height;
    }

    public float widthOf(View tab) {
        if (!(tab instanceof TextView)) return tab.getWidth();
        TextView text = (TextView) tab;
        return Math.min(text.getPaint().measureText(String.valueOf(text.getText())), tab.getWidth());
    }

    public void draw(Canvas canvas, float centerX, float width, int bottom) {
        canvas.drawRect(centerX - width / 2, bottom - height, centerX + width / 2, bottom, paint);
    }
}
