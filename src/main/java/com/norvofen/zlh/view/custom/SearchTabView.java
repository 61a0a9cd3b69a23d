/*
 * An image view that acts as a two-state open/closed indicator. It starts closed, showing the
 * closed icon, and each toggle call flips the state, swaps the icon and plays a half-second linear
 * rotation. The state field is public, so callers can read it directly or through isOpen, and
 * close resets it without any animation.
 */
package com.norvofen.zlh.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.norvofen.zlh.R;

@SuppressWarnings("unused")
public class SearchTabView extends AppCompatImageView {
    /**
     * These are the values held in state. toggle only tests for STATE_OFF, so any other value
     * takes the opening branch.
     */
    public static final int STATE_ON = 1;        // 开
    public static final int STATE_OFF = 2;       // 关

    /**
     * A new animator is built on every toggle call and started at once; only the latest one is
     * kept here.
     */
    private ObjectAnimator objectAnimator;

    private Context context;
    public int state;          // 当前状态

    public SearchTabView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SearchTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // 默认闭合
        state = STATE_OFF;
        setImageResource(R.drawable.icon_open);
    }

    /**
     * Returns the new state: true after opening, false after closing. Both branches animate the
     * rotation property from 180 to 0 degrees over 500 ms, and the icon is swapped before the turn
     * starts.
     */
    public boolean toggle() {
        boolean isOpen ;

        //当前为闭合状态，open: 180 -> 0
        if (state == STATE_OFF) {
            objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 180, 0);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            setImageResource(R.drawable.searchintroduce_icon_dropup);
            runOpenAnim();

            state = STATE_ON;
            isOpen = true ;
        } else {
            objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 180, 0);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            setImageResource(R.drawable.icon_open);
            runCloseAnim();

            state = STATE_OFF;
            isOpen = false ;
        }
        return isOpen;
    }

    /**
     * Closes without animating and without touching objectAnimator.
     */
    public void close() {
        state = STATE_OFF;
        setImageResource(R.drawable.icon_open);
    }

    public boolean isOpen() {
        return state == STATE_ON ;
    }

    private void runOpenAnim() {
        objectAnimator.start();
    }

    private void runCloseAnim() {
        objectAnimator.start();
    }
}
