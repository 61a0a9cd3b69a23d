// Stand-in for the Baidu map SDK: places a child of the map view at a screen point, aligned by the given edges.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class MapViewLayoutParams extends FrameLayout.LayoutParams {
    public static final int ALIGN_LEFT = 1, ALIGN_RIGHT = 2, ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_TOP = 8, ALIGN_BOTTOM = 16, ALIGN_CENTER_VERTICAL = 32;

    public enum ELayoutMode { absoluteMode }

    private MapViewLayoutParams(int width, int height) {
        super(width, height, Gravity.LEFT | Gravity.TOP);
    }

    public static final class Builder {
        private int width = WRAP_CONTENT, height = WRAP_CONTENT, alignX = ALIGN_CENTER_HORIZONTAL, alignY = ALIGN_BOTTOM;
        private Point point = new Point();

        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        public MapViewLayoutParams build() {
            MapViewLayoutParams p = new MapViewLayoutParams(width, height);
            int w = Math.max(0, width), h = Math.max(0, height);
            p.leftMargin = point.x - (alignX == ALIGN_RIGHT ? w : alignX == ALIGN_CENTER_HORIZONTAL ? w / 2 : 0);
            p.topMargin = point.y - (alignY == ALIGN_BOTTOM ? h : alignY == ALIGN_CENTER_VERTICAL ? h / 2 : 0);
            return p;
        }
    }
}
