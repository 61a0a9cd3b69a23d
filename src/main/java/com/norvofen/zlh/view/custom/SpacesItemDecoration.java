/*
 * Gives every list row the same fixed side and bottom insets, and can also give a top inset to the
 * first row only.
 */
package com.norvofen.zlh.view.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps around list rows: left, right and bottom on every row; with firstTop the first row also
 * gets the bottom gap above it, so the list does not touch what is over it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;
    private final int bottom;
    private final boolean firstTop;

    public SpacesItemDecoration(int left, int right, int bottom, boolean firstTop) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.firstTop = firstTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        // Only adapter position 0 gets a top inset, and it reuses the bottom value. With bottom
        // 10, the first row sits 10 below the list top and 10 above the next row, and every other
        // row gets top 0.
        outRect.top = firstTop && parent.getChildAdapterPosition(view) == 0 ? bottom : 0;
    }
}
