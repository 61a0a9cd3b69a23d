// Stand-in for SwipeToLoadLayout: pull-to-refresh frame around its content with a spinner on top.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {
    private final ProgressBar spinner;
    private final int touchSlop;
    private final float trigger;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    private final Runnable notifyRefresh = new Runnable() {
        @Override
        public void run() {
            if (refreshing && refreshListener != null) refreshListener.onRefresh();
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull needed to refresh is fixed here at 64 dp of offset, which is 128 dp of finger
        // travel past the slop. SwipeToLoadLayout takes it from the header's height unless a
        // trigger offset is set.
        trigger = 64 * getResources().getDisplayMetrics().density;
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = size / 3;
        addView(spinner, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer views declared in the layout are replaced by the spinner.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == NO_ID) continue;
            try {
                String name = getResources().getResourceEntryName(child.getId());
                if ("swipe_refresh_header".equals(name) || "swipe_load_more_footer".equals(name)) child.setVisibility(GONE);
            } catch (Resources.NotFoundException ignored) {
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** This stand-in has no load-more gesture, so there is nothing to switch. */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    /** Shows or hides the spinner; turning it on tells the refresh listener. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        removeCallbacks(notifyRefresh);
        if (refreshing) {
            spinner.bringToFront();
            post(notifyRefresh);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!refreshEnabled || refreshing) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - downY > touchSlop && !canScrollUp(this)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float pull = Math.max(0, e.getY() - downY - touchSlop) / 2;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return refreshEnabled && !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pull > 0 && refreshEnabled && !refreshing && !canScrollUp(this)) dragging = true;
                if (dragging) offsetContent(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    offsetContent(0);
                    if (pull >= trigger && e.getActionMasked() == MotionEvent.ACTION_UP) setRefreshing(true);
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    private void offsetContent(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) getChildAt(i).setTranslationY(y);
        }
    }

    private boolean canScrollUp(View v) {
        if (v != this && (v == spinner || v.getVisibility() != VISIBLE)) return false;
        if (v != this && v.canScrollVertically(-1)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScrollUp(g.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
