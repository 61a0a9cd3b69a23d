/*
 * Draws a heart path scaled into the view's padded square and animates between two states. toggle
 * flips checked, then a 300 ms animator blends the colour from the current colour toward the
 * target and scales the heart from 0.6 to 1, which onDraw applies around the heart's centre.
 * setChecked animates only on a real change, while setCheckedWithoutAnimator jumps straight to the
 * final look. Starting a new animation cancels the previous one, so rapid changes blend from
 * whatever colour is on screen.
 */
package com.norvofen.zlh.view.custom.like;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Checkable;

/**
 * Heart-shaped like button. Checked is a filled red heart, unchecked a grey outline; toggle
 * animates the colour (through ArgbEvaluator) and pops the heart.
 */
public class LikeView extends View implements Checkable {
    private static final int COLOR_OFF = Color.parseColor("#BBBBBB");
    private static final int COLOR_ON = Color.parseColor("#FF4D4D");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;
    /**
     * Holds the colour drawn right now, which lies between COLOR_OFF and COLOR_ON while an
     * animation runs.
     */
    private int color = COLOR_OFF;
    private float scale = 1f;
    private ValueAnimator animator;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets a 2 dp stroke in pixels; onDraw also insets the heart by this width on each side so
        // the outline is not clipped.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            toggle();
        }
    }

    /**
     * Sets the state at once, e.g. from loaded data.
     */
    public void setCheckedWithoutAnimator(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        this.checked = checked;
        color = checked ? COLOR_ON : COLOR_OFF;
        // Resets scale in case a cancelled animation left the heart partway through its pop.
        scale = 1f;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
        // from is the colour on screen now, not the colour of the old state, so interrupting an
        // animation does not make the colour jump.
        final int from = color;
        final int to = checked ? COLOR_ON : COLOR_OFF;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        // Overshoot tension 3 pushes the fraction past 1 before it settles, which produces the
        // pop.
        animator.setInterpolator(new OvershootInterpolator(3f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // The fraction can exceed 1 under the overshoot, so it is clamped to 0..1 for the
                // colour blend, while scale uses it unclamped; f = 1.1 gives the target colour and
                // scale 1.04.
                color = (Integer) ArgbEvaluator.getInstance().evaluate(Math.max(0f, Math.min(1f, f)), from, to);
                scale = 0.6f + 0.4f * f;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - stroke * 2;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - stroke * 2;
        // The heart fits the smaller side. For example, 100 x 60 usable pixels gives size 60,
        // centred horizontally at w / 2 and offset vertically by (h - size) / 2.
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + stroke + w / 2;
        float top = getPaddingTop() + stroke + (h - size) / 2;
        heart.reset();
        // Path points are fractions of size measured from the centre line: the top dip is at 0.3,
        // the widest points at ±0.5 and the tip at 0.95.
        heart.moveTo(cx, top + size * 0.3f);
        heart.cubicTo(cx - size * 0.1f, top, cx - size * 0.5f, top, cx - size * 0.5f, top + size * 0.32f);
        heart.cubicTo(cx - size * 0.5f, top + size * 0.6f, cx - size * 0.15f, top + size * 0.78f, cx, top + size * 0.95f);
        heart.cubicTo(cx + size * 0.15f, top + size * 0.78f, cx + size * 0.5f, top + size * 0.6f, cx + size * 0.5f, top + size * 0.32f);
        heart.cubicTo(cx + size * 0.5f, top, cx + size * 0.1f, top, cx, top + size * 0.3f);
        heart.close();
        canvas.save();
        // Scales around the heart's middle so the pop grows from the centre; save and restore keep
        // the scale from reaching later drawing.
        canvas.scale(scale, scale, cx, top + size / 2);
        paint.setColor(color);
        // The style switches as soon as checked flips, while the colour is still animating toward
        // its target.
        paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
        canvas.restore();
    }
}
