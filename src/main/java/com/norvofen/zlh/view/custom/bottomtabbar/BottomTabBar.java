/*
 * Builds a horizontal tab bar one addItem call at a time and keeps each tab view and its badge in
 * two parallel lists indexed by position. A tab's click calls selectTab with the position captured
 * when the tab was added. selectTab repaints the old and new tabs and then notifies the listener,
 * and setBadge updates one badge by the same index. No tab is highlighted until selectTab is first
 * called, because selected starts at -1.
 */
package com.norvofen.zlh.view.custom.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvofen.zlh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation row: equal-width tabs of an icon over a title, tinted with the primary colour
 * when selected, each with an unread badge over its icon.
 */
public class BottomTabBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * tabs and badges always grow together in addItem, so an index that is valid for one is valid
     * for the other.
     */
    private final List<View> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * -1 means nothing is selected yet, and selectTab then skips unpainting an old tab.
     */
    private int selected = -1;
    private final int selectedColor;
    private final int normalColor;

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        normalColor = ContextCompat.getColor(context, R.color.greyblack);
    }

    private int dp(float value) {
        // Converts dp to pixels for the screen density and truncates toward zero; for example, 24
        // dp at density 2.0 gives 48.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public BottomTabBar addItem(int iconRes, String title) {
        // The position is the tab count before this tab is added, so tabs are numbered 0, 1, 2 in
        // call order and the click listener keeps that number.
        final int position = tabs.size();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, dp(5), 0, dp(3));
        FrameLayout iconFrame = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        // The icon must stay the icon frame's first child and the title the tab's second child,
        // because paint finds both by these child indices.
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(15));
        badge.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.RED);
        round.setCornerRadius(dp(8));
        badge.setBackground(round);
        badge.setVisibility(GONE);
        // Top-right gravity inside the icon frame places the badge over the icon's upper corner
        // without moving the icon.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(15), Gravity.TOP | Gravity.RIGHT);
        iconFrame.addView(badge, badgeParams);
        iconFrame.setPadding(dp(10), 0, dp(10), 0);
        tab.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        // Width 0 with weight 1 shares the bar's width equally among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        badges.add(badge);
        // A new tab starts in the normal colour, so adding a tab after a selection does not change
        // which tab is highlighted.
        paint(position, false);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the tab; the listener hears only real changes, so a pager calling back here does
     * not loop.
     */
    public void selectTab(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= tabs.size() || position == selected) {
            return;
        }
        if (selected >= 0) {
            paint(selected, false);
        }
        selected = position;
        paint(position, true);
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    /**
     * Shows count on the tab's badge, "99+" above 99; 0 or less hides it.
     */
    public void setBadge(int position, int count) {
        if (position < 0 || position >= badges.size()) {
            return;
        }
        TextView badge = badges.get(position);
        // The text is set even when the badge is hidden, so a later positive count simply
        // overwrites it.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private void paint(int position, boolean on) {
        // The icon is tinted with a colour filter and the title with its text colour, so both
        // always show one colour per state.
        LinearLayout tab = (LinearLayout) tabs.get(position);
        int color = on ? selectedColor : normalColor;
        ImageView icon = (ImageView) ((FrameLayout) tab.getChildAt(0)).getChildAt(0);
        icon.setColorFilter(color);
        ((TextView) tab.getChildAt(1)).setTextColor(color);
    }
}
