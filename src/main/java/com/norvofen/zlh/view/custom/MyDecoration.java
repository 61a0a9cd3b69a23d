/*
 * getItemOffsets reserves room after each item equal to the drawable's intrinsic size, and onDraw
 * paints the line into that room for every attached child. Both methods go through skip, so when
 * lastLine is false the last adapter item loses both its room and its line, and offsets and
 * drawing stay consistent. If the theme has no listDivider, mDivider is null and the decoration
 * adds neither space nor lines.
 */
package com.norvofen.zlh.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * List divider taken from the theme's listDivider. Orientation 0 (HORIZONTAL) draws horizontal
 * lines under the rows, any other value draws vertical lines right of the items. margin insets the
 * lines at both ends; lastLine decides whether the last item gets a line too.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    private final Drawable mDivider;
    private final int mOrientation;
    private final int margin;
    private final boolean lastLine;

    public MyDecoration(Context context, int orientation) {
        this(context, orientation, 0, true);
    }

    public MyDecoration(Context context, int orientation, int margin, boolean lastLine) {
        // Reads android:listDivider from the context's theme; the TypedArray is recycled right
        // away, as the framework requires.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        this.mOrientation = orientation;
        this.margin = margin;
        this.lastLine = lastLine;
    }

    private boolean skip(View child, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Uses the adapter position because child indices count only the attached views; this lets
        // the last-item test work at any scroll offset.
        return !lastLine && adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL_LIST) {
                // Adds the bottom margin and the current translation so the line follows the item
                // while it moves or animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the padded width minus margin at both ends, e.g. a width of 1080
                // with no padding and margin 30 runs from 30 to 1050.
                mDivider.setBounds(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop() + margin,
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - margin);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets whenever no line will be drawn, so no blank gap is left for it.
        if (mDivider == null || skip(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == HORIZONTAL_LIST) {
            // Bottom offset only, equal to the line height, which is exactly where onDraw places
            // the line.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            // Right offset only, equal to the line width, matching the vertical line that onDraw
            // places right of each item.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
