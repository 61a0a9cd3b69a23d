// Stand-in for shizhefei indicator (com.shizhefei.view): a row of tab views, one per adapter page.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout {
    /** Tabs share the width equally; false lets each tab take its own width. */
    boolean fill = true;
    private TextWidthColorBar scrollBar;
    private OnTransitionTextListener transition;
    /** Current page plus how far it is scrolled toward the next one. */
    private float position;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setScrollBar(TextWidthColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        updateTabs();
    }

    void bind(final ViewPager pager, IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) old.add(getChildAt(i));
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, i < old.size() ? old.get(i) : null, this);
            addView(tab, fill ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page, true));
        }
        select(pager.getCurrentItem());
    }

    void select(int page) {
        position = page;
        updateTabs();
        View tab = getChildAt(page);
        if (tab != null && getParent() instanceof HorizontalScrollView) {
            HorizontalScrollView scroll = (HorizontalScrollView) getParent();
            scroll.smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - scroll.getWidth() / 2, 0);
        }
    }

    void scrolled(int page, float offset) {
        position = page + offset;
        updateTabs();
    }

    private void updateTabs() {
        int current = Math.round(position);
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == current);
            if (transition != null) transition.onTransition(tab, Math.max(0f, 1f - Math.abs(position - i)));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (scrollBar == null || count == 0) return;
        int page = Math.min((int) Math.floor(position), count - 1);
        float offset = position - page;
        View a = getChildAt(Math.max(page, 0)), b = getChildAt(Math.min(page + 1, count - 1));
        float center = mix(a.getLeft() + a.getWidth() / 2f, b.getLeft() + b.getWidth() / 2f, offset);
        scrollBar.draw(canvas, center, mix(scrollBar.widthOf(a), scrollBar.widthOf(b), offset), getHeight());
    }

    private static float mix(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
