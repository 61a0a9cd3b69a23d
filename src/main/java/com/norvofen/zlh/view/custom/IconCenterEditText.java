/*
 * Centring happens only at draw time. When the field is unfocused and empty, onDraw shifts the
 * whole canvas right by half the free width before the normal EditText drawing, so the left
 * compound drawable and the hint move together. onFocusChanged forces a redraw so the shift is
 * added or removed as focus changes. init runs from every constructor; it makes the field
 * single-line with a search action and installs the editor listener that hides the keyboard and
 * forwards to the listener set through setOnSearchClickListener.
 */
package com.norvofen.zlh.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Search box whose left icon and hint sit in the middle while it is empty and unfocused, and move
 * to the left once it has focus or text. The keyboard's search or enter key fires
 * OnSearchClickListener.
 */
public class IconCenterEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    private OnSearchClickListener listener;

    public IconCenterEditText(Context context) {
        super(context);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some keyboards send an enter key event instead of the search action; only its
                // ACTION_DOWN counts, so one press triggers one search.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                    // With no listener set, the keyboard is still hidden and the action is still
                    // consumed.
                    if (listener != null) {
                        listener.onSearchClick(IconCenterEditText.this);
                    }
                    // Returning true consumes the action, so the default editor handling does not
                    // also run.
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (!hasFocus() && length() == 0 && left != null) {
            CharSequence hint = getHint();
            // The shift uses the width of icon, padding and hint together. For example, a 300px
            // field with no padding, a 40px icon, 10px drawable padding and a 100px hint leaves
            // 150px free, so the content moves 75px right.
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            float bodyWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // save and restore keep the translation limited to this one draw call.
            canvas.save();
            // Math.max keeps the shift at 0 when the content is wider than the field, so it is
            // never moved left.
            canvas.translate(Math.max(0, free / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
