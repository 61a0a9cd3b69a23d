/*
 * Splits a fixed gap across grid columns so every cell loses the same total width and every row
 * gets the same gap below it.
 */
package com.norvofen.zlh.view.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a grid of spanCount columns: space between columns and under every row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position means the view has no adapter position, so its offsets are left as
        // they are.
        if (position < 0) {
            return;
        }
        // With space 30 and spanCount 3, the left/right insets for the columns are 0/20, 10/10 and
        // 20/0, so each cell loses 20 and each gap between neighbours is 30.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
