/*
 * Draws the gauge in onDraw and animates it by redrawing itself: each frame moves currentPercent
 * two points towards targetPercent and schedules another frame until the two meet.
 * setTargetPercent resets the shown value to 0, so every new target replays the fill from empty.
 * The arcs fit a square centred in the padded area, shrunk by the stroke width so the thick
 * rounded stroke stays inside the view.
 */
package com.norvofen.zlh.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small gauge: a 270 degree grey track with a coloured arc that grows to the target percent and
 * the percent drawn in the middle.
 */
public class GuaSmall extends View {
    /**
     * Android measures angles clockwise from three o'clock, so 135 degrees is the lower left. A
     * 270 degree sweep ends at the lower right and leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int targetPercent;
    private float currentPercent;

    public GuaSmall(Context context) {
        this(context, null);
    }

    public GuaSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        // Copies style, cap and stroke width from the track, so only the colour differs between
        // the two arcs.
        arcPaint.set(trackPaint);
        arcPaint.setColor(Color.parseColor("#FFAA00"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Percent from 0 to 100; values outside are clamped. The arc animates towards it.
     */
    public void setTargetPercent(int percent) {
        targetPercent = Math.max(0, Math.min(100, percent));
        // Restarts the fill from 0% on every call, even when the target is unchanged.
        currentPercent = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        // The side of the square is the smaller padded dimension minus one stroke. For example, a
        // 100 by 80 view with no padding and a 12px stroke gives size 68, placed at left 16 and
        // top 6.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (currentPercent > 0) {
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * currentPercent / 100f, false, arcPaint);
        }
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // by about half the text height, which centres the digits vertically.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(currentPercent) + "%", oval.centerX(), baseline, textPaint);
        if (currentPercent < targetPercent) {
            // Each step adds 2, clamped to the target: a target of 75 is reached after 38 steps,
            // the last one clamped from 76 to 75.
            currentPercent = Math.min(targetPercent, currentPercent + 2);
            // Once currentPercent equals the target this branch is skipped, so the animation stops
            // by itself.
            postInvalidateOnAnimation();
        }
    }
}
