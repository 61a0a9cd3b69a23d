/*
 * Builds a chain of guide pages. show then posts a runnable to the decor view that adds one
 * full-screen GuideLayout and puts page 0 into it. The layout paints the dim mask, clears each
 * highlight's shape, inflates the page's tip layout and turns taps into showNextPage calls.
 * showPage past the last page calls remove, which detaches the layout and resets the state.
 * guideLayout is set from the first showPage until remove, current tracks the page on screen, and
 * per-label show counts are kept in SharedPreferences.
 */
package com.norvofen.zlh.view.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvofen.zlh.view.guide.listener.OnGuideChangedListener;
import com.norvofen.zlh.view.guide.listener.OnLayoutInflatedListener;
import com.norvofen.zlh.view.guide.listener.OnPageChangedListener;
import com.norvofen.zlh.view.guide.model.HighLight;
import com.norvofen.zlh.view.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a newbie guide over an activity: one or more pages, each a dimmed mask with holes around
 * highlighted views plus an optional tip layout. A tap moves to the next page; after the last one
 * the guide is removed. With a label the guide is shown only once (remembered in preferences)
 * unless alwaysShow is set.
 *
 * <pre>
 * new Controller(activity).setLabel("homePage")
 *         .addPage(tipLayoutId, nextButtonId).addHighLight(searchView, HighLight.Shape.ROUND_RECTANGLE, 20, 10, null)
 *         .addPage(otherTipLayoutId).addHighLight(tabView)
 *         .show();
 * </pre>
 */
public class Controller {
    /**
     * Name of the SharedPreferences file that holds one int show count per label.
     */
    private static final String PREFS = "guide_label";

    private final Activity activity;
    private final SharedPreferences sp;
    private final List<Page> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;
    /**
     * -1 means no page is shown, so showNextPage from this state shows page 0.
     */
    private int current = -1;
    private GuideLayout guideLayout;
    private OnGuideChangedListener onGuideChangedListener;
    private OnPageChangedListener onPageChangedListener;

    public Controller(Activity activity) {
        this.activity = activity;
        this.sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Controller setLabel(String label) {
        this.label = label;
        return this;
    }

    public Controller alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Controller setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Controller setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
        return this;
    }

    /**
     * Starts a new page. layoutRes (0 for none) is inflated over the mask; a tap on one of
     * clickToNextIds in it moves on.
     */
    public Controller addPage(@LayoutRes int layoutRes, int... clickToNextIds) {
        Page page = new Page();
        page.layoutRes = layoutRes;
        // With no ids, the page still moves on through taps that reach the mask itself.
        page.clickToNextIds = clickToNextIds;
        pages.add(page);
        return this;
    }

    private Page lastPage() {
        if (pages.isEmpty()) {
            // A highlight or listener added before any addPage goes onto an implicit page with no
            // tip layout.
            addPage(0);
        }
        return pages.get(pages.size() - 1);
    }

    public Controller setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        lastPage().onLayoutInflatedListener = listener;
        return this;
    }

    public Controller addHighLight(View view) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null);
    }

    public Controller addHighLight(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        lastPage().highLights.add(new ViewHighLight(view, shape, round, padding, options));
        return this;
    }

    /**
     * Shows the first page once the window is laid out. Returns false when the label was already
     * shown or there is nothing to show.
     */
    public boolean show() {
        // A guide already on screen is never stacked a second time.
        if (pages.isEmpty() || guideLayout != null) {
            return false;
        }
        // Without a label nothing is remembered and count stays 0, so the guide shows on every
        // call.
        final int count = label == null ? 0 : sp.getInt(label, 0);
        // Example: the first show of "homePage" reads 0, shows and stores 1; the next call reads 1
        // and returns false unless alwaysShow is true.
        if (!alwaysShow && count > 0) {
            return false;
        }
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The activity may finish between show and this runnable; in that case nothing is
                // added and no count is stored.
                if (activity.isFinishing()) {
                    return;
                }
                showPage(0);
                if (label != null) {
                    // The count is written only when the guide actually appears, as the value read
                    // in show plus one.
                    sp.edit().putInt(label, count + 1).apply();
                }
                if (onGuideChangedListener != null) {
                    onGuideChangedListener.onShowed(Controller.this);
                }
            }
        });
        return true;
    }

    public void showPage(int position) {
        // Any out-of-range position ends the guide, which is how showNextPage after the last page
        // closes it.
        if (position < 0 || position >= pages.size()) {
            remove();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // One GuideLayout is created for the whole guide and reused for every later page.
        if (guideLayout == null) {
            guideLayout = new GuideLayout(activity);
            decor.addView(guideLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        current = position;
        guideLayout.setPage(pages.get(position));
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(position);
        }
    }

    public void showNextPage() {
        showPage(current + 1);
    }

    public void remove() {
        if (guideLayout == null) {
            return;
        }
        // The parent is looked up instead of assumed to be the decor, and a layout with no parent
        // is simply dropped.
        ViewGroup parent = (ViewGroup) guideLayout.getParent();
        if (parent != null) {
            parent.removeView(guideLayout);
        }
        // Clearing guideLayout lets show run again and makes a second remove a no-op, so onRemoved
        // fires once per shown guide.
        guideLayout = null;
        current = -1;
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }

    private static class Page {
        final List<HighLight> highLights = new ArrayList<>();
        int layoutRes;
        int[] clickToNextIds;
        OnLayoutInflatedListener onLayoutInflatedListener;
    }

    private static class ViewHighLight implements HighLight {
        private final View view;
        private final Shape shape;
        private final int round;
        private final int padding;
        private final HighlightOptions options;

        ViewHighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
            this.view = view;
            // A null shape falls back to a plain rectangle.
            this.shape = shape == null ? Shape.RECTANGLE : shape;
            this.round = round;
            this.padding = padding;
            this.options = options;
        }

        @Override
        public RectF getRectF(View targetView) {
            int[] target = new int[2];
            int[] own = new int[2];
            targetView.getLocationInWindow(target);
            view.getLocationInWindow(own);
            float left = own[0] - target[0];
            float top = own[1] - target[1];
            return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
        }

        @Override
        public Shape getShape() {
            return shape;
        }

        @Override
        public float getRadius() {
            // Half the larger side plus padding, so the circle covers the whole view; an 80 x 40
            // view with padding 10 gives 50.
            return Math.max(view.getWidth(), view.getHeight()) / 2f + padding;
        }

        @Override
        public int getRound() {
            return round;
        }

        @Override
        public HighlightOptions getOptions() {
            return options;
        }
    }

    /**
     * The mask: drawn in software so CLEAR can punch the highlight holes.
     */
    private class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * showPage sets this right after the layout is created, before the layout is drawn or
         * touched.
         */
        private Page page;

        GuideLayout(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; this turns it back on so the mask gets painted.
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Clickable so the mask takes every touch while the guide is shown.
            setClickable(true);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setPage(Page page) {
            this.page = page;
            // Removes the previous page's tip before this page's tip is added.
            removeAllViews();
            if (page.layoutRes != 0) {
                // Inflated with this as parent to get FrameLayout params, then added explicitly.
                View tip = LayoutInflater.from(getContext()).inflate(page.layoutRes, this, false);
                addView(tip);
                if (page.clickToNextIds != null) {
                    for (int id : page.clickToNextIds) {
                        View v = tip.findViewById(id);
                        // Ids not found in the tip are skipped.
                        if (v != null) {
                            v.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showNextPage();
                                }
                            });
                        }
                    }
                }
                // Called after the next-page clicks are wired, so the listener can still replace
                // those click handlers.
                if (page.onLayoutInflatedListener != null) {
                    page.onLayoutInflatedListener.onLayoutInflated(tip, Controller.this);
                }
            }
            // Redraws so the mask and holes match the new page's highlights.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills the whole layout with translucent black, which the CLEAR paint then erases
            // back to transparent inside each highlight shape.
            canvas.drawColor(0xB2000000);
            for (HighLight highLight : page.highLights) {
                // Rects are recomputed on every draw, so the holes follow their views' current
                // positions.
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
                HighlightOptions options = highLight.getOptions();
                if (options != null && options.onHighlightDrewListener != null) {
                    // The hook runs after the hole is cut, so anything it draws appears on top of
                    // the cleared area.
                    options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the finger lift acts; earlier events are still consumed so the whole gesture
            // stays with the mask.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (HighLight highLight : page.highLights) {
                    HighlightOptions options = highLight.getOptions();
                    // The first highlight with a click listener whose padded rect contains the
                    // lift point takes the tap instead of the page advancing; any other tap moves
                    // on.
                    if (options != null && options.onClickListener != null
                            && highLight.getRectF(this).contains(event.getX(), event.getY())) {
                        options.onClickListener.onClick(this);
                        return true;
                    }
                }
                showNextPage();
            }
            // Returning true for every event keeps touches from reaching the activity below.
            return true;
        }
    }
}
