/*
 * A frame layout that stacks card views, shifting each deeper card down and narrowing it, and
 * restacks the remaining cards when the top card has moved a full screen width sideways. Cards
 * enter through addCard at index 0, so each new card goes behind the existing ones, and depth is
 * counted from the top child. Movement arrives as TopCardMovedEvent objects on a shared RxBus; the
 * subscription is made in init, disposed on detach and made again on re-attach. Every child except
 * the top one is cast to TinderCardView when restacking, so only such cards may be added.
 */
package com.norvofen.zlh.view.custom.TinderStack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;

import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TinderStackLayout extends FrameLayout {


    /**
     * Length in milliseconds of both the add animation and the restack animation.
     */
    private static final int DURATION = 300;
    private Disposable subscribe;
    private Disposable busSubscription;
    /**
     * Compared with the absolute event position to tell that the top card has fully left the
     * screen.
     */
    private int screenWidth;
    /**
     * Vertical step per level of depth: 8 dp converted to pixels in init.
     */
    private int yMultiplier;

    public TinderStackLayout(Context context) {
        super(context);
        init();
    }

    public TinderStackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TinderStackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Posts the new child count on the bus, but only while the subscribe field holds a value.
        if (subscribe != null) {
            RxBus.getInstance().post(getChildCount());
        }
    }


    @Override
    public void removeView(View view) {
        super.removeView(view);
        if (subscribe != null) {
            RxBus.getInstance().post(getChildCount());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already subscribed, so the first attach finds a live subscription and does
        // nothing. After a detach has disposed it, a new subscription is made here.
        if (busSubscription == null || busSubscription.isDisposed()) {
            setUpRxBusSubscription();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (busSubscription != null) {
            busSubscription.dispose();
        }
    }

    private void init() {
        setClipChildren(false);
        screenWidth = UIUtils.getScreenWidth(getContext());
        yMultiplier = UIUtils.dp2px(getContext(), 8);
        setUpRxBusSubscription();
    }

    /**
     * Listens for every bus event on the main thread and reacts only to TopCardMovedEvent; the
     * subscription is kept and disposed when the view is detached from its window.
     */
    private void setUpRxBusSubscription() {
        busSubscription = RxBus.getInstance().register(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        if (event != null) {
                            if (event instanceof TopCardMovedEvent) {
                                float posX = ((TopCardMovedEvent) event).getPosX();
                                int count = getChildCount();
                                // Starts at count - 2 to skip the top child, which is the card
                                // being moved, so the card right under it gets depth 0. With 4
                                // children, index 2 goes to y 0 at full width, index 1 to y 8 dp
                                // at 0.98 width, and index 0 to 16 dp at 0.96 width.
                                for (int i = count - 2; i >= 0; i--) {
                                    TinderCardView tcv = (TinderCardView) getChildAt(i);
                                    if (tcv != null){
                                        // This is an exact equality, so only a position of exactly
                                        // plus or minus screenWidth triggers restacking.
                                        if (Math.abs(posX) == screenWidth) {
                                            float v = ((float) (count - 2 - i)) / 50;
                                            // A ViewPropertyAnimator starts by itself on the next
                                            // frame, so no start call is needed.
                                            tcv.animate()
                                                    .x(0)
                                                    .y((count - 2 - i) * yMultiplier)
                                                    .scaleX(1 - v)
                                                    .rotation(0)
                                                    .setInterpolator(new AnticipateOvershootInterpolator())
                                                    .setDuration(DURATION);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

    }

    public void addCard(TinderCardView tc) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The count before adding is the new card's depth, since the card goes to the bottom. With
        // 3 cards already present, it lands at 3 times yMultiplier with scaleX 0.94. Width shrinks
        // by 2 percent per level and reaches zero at depth 50.
        int count = getChildCount();
        addView(tc, 0, lp);
        float v = ((float) count) / 50;
        tc.animate()
                .x(0)
                .y(count * yMultiplier)
                .scaleX(1 - v)
                .setInterpolator(new AnticipateOvershootInterpolator())
                .setDuration(DURATION);
    }
}
