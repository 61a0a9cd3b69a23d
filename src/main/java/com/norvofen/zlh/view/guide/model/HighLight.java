/*
 * Describes a guide highlight: its area as a RectF for a target view, one of four shapes, a
 * radius, a round value and optional HighlightOptions.
 */
package com.norvofen.zlh.view.guide.model;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.View;

public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    /**
     * get the rect/circle/oval coordinate
     *
     */
    RectF getRectF(View targetView);

    Shape getShape();

    float getRadius();

    int getRound();

    @Nullable
    HighlightOptions getOptions();
}
